/*
 * Request body for a pool monitor action, bound as an XML root element and checked against the
 * rules in validation-poolAction-monitor.xml and the field pattern below; MonitorPoolJob reads
 * both fields.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool.logic;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateIgnore;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-poolAction-monitor.xml")
public class MonitorPoolTemplate extends TemplateBodyModelBase {

    /**
     * Filled through setVarPoolId, and the job sends it after -ppid.
     */
    @ActionTemplateIgnore
    private String varPoolId;

    /**
     * Each letter is matched in either case, so start, STOP or Start all pass.
     */
    @ValidateConditionString(value = "operationType", regexp = "([sS][tT][aA][rR][tT]$)|([sS][tT][oO][pP])")
    private String operationType;

    public String getVarPoolId() {
        return varPoolId;
    }

    public void setVarPoolId(String varPoolId) {
        this.varPoolId = varPoolId;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }
}
