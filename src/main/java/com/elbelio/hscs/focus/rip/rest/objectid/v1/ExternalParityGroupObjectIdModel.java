/*
 * Holds the single key of an object ID for an external parity group. The key must be digits,
 * exactly one hyphen, then digits, for example "1-5".
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * The ObjectIdModel that points to the external parity group.
 */
public class ExternalParityGroupObjectIdModel extends ObjectIdModelBase {
    /**
     * ExternalParityGroupId.
     */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "externalParityGroupId", regexp = "^[0-9]+[-]{1}[0-9]+$")
    private String externalParityGroupId;

    /**
     * Getter.
     * @return Get ExternalParityGroupId
     */
    public String getExternalParityGroupId() {
        // Returns the ID as one string; its two numbers are not separated here.
        return externalParityGroupId;
    }

    /**
     * Setter.
     * @param externalParityGroupId externalParityGroupId
     */
    public void setExternalParityGroupId(String externalParityGroupId) {
        // Stores the value without checking it; the pattern is only declared on the field.
        this.externalParityGroupId = externalParityGroupId;
    }

}
