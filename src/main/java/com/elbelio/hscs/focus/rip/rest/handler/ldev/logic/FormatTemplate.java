/*
 * Request body for the LDEV format action. Its validation rules come from the named XML file.
 * FormatLdevJob reads the operation type and the data-reduction force flag from it.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateIgnore;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.rest.enums.FormatOperationType;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-ldevAction-format.xml")
public class FormatTemplate extends TemplateBodyModelBase {
    @ActionTemplateIgnore private String ldevId;
    /**
     * FormatLdevJob passes this enum constant's name() unchanged as the "-operation" argument of
     * the initialize command.
     */
    private FormatOperationType operationType;
    /**
     * Defaults to false. In that case the job rejects LDEVs whose data reduction is enabled and
     * waits until the LDEV status is NML. True skips both the rejection and the wait.
     */
    private boolean isDataReductionForceFormat;

    /**
     * @return LDEV ID
     */
    public String getLdevId() {
        return ldevId;
    }

    /**
     * @param ldevId LDEV ID
     */
    public void setLdevId(String ldevId) {
        this.ldevId = ldevId;
    }

    public FormatOperationType getOperationType() {
        return operationType;
    }

    public void setOperationType(FormatOperationType operationType) {
        this.operationType = operationType;
    }

    public boolean getIsDataReductionForceFormat() {
        return isDataReductionForceFormat;
    }

    public void setIsDataReductionForceFormat(boolean isDataReductionForceFormat) {
        this.isDataReductionForceFormat = isDataReductionForceFormat;
    }

}
