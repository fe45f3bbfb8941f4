/*
 * Request body for the LDEV change-status action, bound with JAXB and checked by the rules in
 * validation-ldevAction-changeStatus.xml. ChangeStatusJob reads both fields: the LDEV id as the
 * -pldev argument and as its result, and the status as the -psts argument and as the value it
 * polls for.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateIgnore;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-ldevAction-changeStatus.xml")
public class ChangeStatusTemplate extends TemplateBodyModelBase {

    /**
     * Unlike status, this field is marked ActionTemplateIgnore, so it is excluded from the action
     * template.
     */
    @ActionTemplateIgnore
    private String ldevId;

    /**
     * The pattern accepts the status "blk" or "nml" in any letter case, for example "BLK" or
     * "Nml".
     */
    @ValidateConditionString(value = "status", regexp = "^[bB][lL][kK]|[nN][mM][lL]$")
    private String status;

    /**
     * @return the ldevId
     */
    public String getLdevId() {
        return ldevId;
    }

    /**
     * @param ldevId
     *            the ldevId to set
     */
    public void setLdevId(String ldevId) {
        this.ldevId = ldevId;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

}
