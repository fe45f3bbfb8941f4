/*
 * Keys the object on one String parity group ID. Its declared pattern is digits, one hyphen, then
 * digits, anchored at both ends, so '1-3' fits while '1-' and '1-3-5' do not.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

public class ParityGroupObjectIdModel extends ObjectIdModelBase {

    /**
    * parityGroupId
    */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "parityGroupId", regexp = "^[0-9]+[-]{1}[0-9]+$")
    private String parityGroupId;


    public String getParityGroupId() {
        return parityGroupId;
    }


    public void setParityGroupId(String parityGroupId) {
        this.parityGroupId = parityGroupId;
    }

}
