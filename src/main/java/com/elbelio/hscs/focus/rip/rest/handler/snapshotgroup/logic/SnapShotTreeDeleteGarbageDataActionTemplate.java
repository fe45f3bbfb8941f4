/*
 * Request body for the snapshot tree delete-garbage-data action, holding a P-VOL LDEV ID and an
 * operation type. The class annotation names the XML validation file, and the field annotations
 * declare the allowed range and pattern.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * SnapShotTree
 */

@XmlRootElement
@ValidateCondition(xml = "validation-SnapshotTreeAction-delete-garbage-data.xml")
public class SnapShotTreeDeleteGarbageDataActionTemplate extends TemplateBodyModelBase {
    // ---------------------------------------------------------------------------------
    // instance variables
    // ---------------------------------------------------------------------------------
    /**
     * pvol LDEVID<br>
     * 
     */
    @ValidateConditionInt(value = "ldevId", min = 0, max = 65279)
    private Integer ldevId;

    /**
     * operation Type
     */
    @ValidateConditionString(value = "operationType", regexp = "([sS][tT][aA][rR][tT]$)|([sS][tT][oO][pP])")
    private String operationType;

    /**
     * @return the ldevId
     */
    public Integer getLdevId() {
        // May be null if the body omitted it. The 0 to 65279 range comes from the field
        // annotation, not from this accessor.
        return ldevId;
    }

    /**
     * @param value the ldevId to set
     */
    public void setLdevId(Integer value) {
        this.ldevId = value;
    }

    /**
     * @return the operationType
     */
    public String getOperationType() {
        // The annotation's pattern accepts start or stop in any letter case, so code comparing
        // this raw value should ignore case.
        return operationType;
    }

    /**
     * @param value the operationType to set
     */
    public void setOperationType(String value) {
        this.operationType = value;
    }

}
