/*
 * Keys the object on a single String port ID, using the same declared pattern as LunObjectIdModel:
 * 'cl' in any case, one letter or digit, a hyphen and one letter, as in 'CL1-A'.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

public class PortObjectIdModel extends ObjectIdModelBase {

    /**
    * PortId
    */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "portId", regexp = "(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String portId;


    public String getPortId() {
        return portId;
    }


    public void setPortId(String portId) {
        this.portId = portId;
    }

}
