/*
 * Carries one journalInfo query parameter for journal requests, bound to its request key. The
 * class is marked as a JAXB root element, and its class-level annotation also names an XML file of
 * validation conditions.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The journalInfo pattern allows only one or more ASCII letters, so "timer" fits but "a1" and an
 * empty value do not.
 */
@XmlRootElement
@ValidateCondition(xml = "validation-journal-get-post.xml")
public class JournalQueryModel extends QueryModelBase {

    // ジャーナル情報
    @RestRequestMapKey("journalInfo")
    @ValidateConditionString(value = "journalInfo", regexp = "^[a-zA-Z]+$")
    private String journalInfo;

    /**
     * @return the journalInfo
     */
    public String getJournalInfo() {
        return journalInfo;
    }

    /**
     * @param journalInfo the journalInfo to set
     */
    public void setJournalInfo(String journalInfo) {
        this.journalInfo = journalInfo;
    }

}
