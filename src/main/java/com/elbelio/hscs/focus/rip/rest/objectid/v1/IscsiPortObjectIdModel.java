package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * The ObjectIdModel that targets iSCSI ports.
 */
public final class IscsiPortObjectIdModel extends ObjectIdModelBase {
    /**
     * Port ID.
     */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "portId", regexp = "(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String portId;

    /**
     * Getter.
     * @return Get PortId
     */
    public String getPortId() {
        // Validation expects a port ID such as "CL1-A", with "CL" in any letter case. It is the
        // only object ID key.
        return portId;
    }

    /**
     * Setter.
     * @param portId portId
     */
    public void setPortId(String portId) {
        this.portId = portId;
    }

}
