/*
 * Holds a single Integer journal identifier as the key of a REST object ID. The field carries key
 * order 1, a ToInt conversion marker and a declared validation range of min 0 to max 255.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

public class JournalObjectIdModel extends ObjectIdModelBase {

    /**
    * JournalID
    */
    @ObjectIdMapKey(order = 1)
    @MapCvt(type = 1, value = ToInt.class)
    @ValidateConditionInt(value = "journalId", min = 0, max = 255)
    private Integer journalId;


    /**
     * Returns the value as stored, which is null when nothing was set.
     */
    public Integer getJournalId() {
        return journalId;
    }


    public void setJournalId(Integer journalId) {
        this.journalId = journalId;
    }

}
