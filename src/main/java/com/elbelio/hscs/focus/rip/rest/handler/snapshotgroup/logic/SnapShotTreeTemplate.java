/*
 * Request body for the snapshot tree delete action, carrying only the P-VOL LDEV ID. It is checked
 * against the named XML validation file and an integer range of 0 to 65279.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * SnapShotTree
 */

@XmlRootElement
@ValidateCondition(xml = "validation-SnapshotTreeAction-delete.xml")
public class SnapShotTreeTemplate extends TemplateBodyModelBase {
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
     * @return the ldevId
     */
    public Integer getLdevId() {
        // Returns the value as bound, or null when the body omitted it. No range check happens in
        // the accessor.
        return ldevId;
    }

    /**
     * @param value the ldevId to set
     */
    public void setLdevId(Integer value) {
        this.ldevId = value;
    }

}
