package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * The ObjectIdModel that targets the host group.
 */
public class HostGroupObjectIdModel extends ObjectIdModelBase {
    /**
     * PortId.
     */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "portId", regexp = "(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String portId;
    /**
     * HostGroupNumber, minimum value max value for checking.
     */
    @ObjectIdMapKey(order = 2)
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "hostGroupNumber", min = 0, max = 254)
    private Integer hostGroupNumber;

    /**
     * Getter.
     * @return Get PortId
     */
    public String getPortId() {
        // Validation expects a port ID such as "CL1-A", with "CL" in any letter case. This is key
        // order 1 of the two keys.
        return portId;
    }

    /**
     * Setter.
     * @param portId portId
     */
    public void setPortId(String portId) {
        this.portId = portId;
    }

    /**
     * Getter.
     * @return Get HostGroupNumber
     */
    public Integer getHostGroupNumber() {
        // Validated to lie in 0 to 254 inclusive. This is key order 2, after the port ID.
        return hostGroupNumber;
    }

    /**
     * Setter.
     * @param hostGroupNumber hostGroupNumber
     */
    public void setHostGroupNumber(Integer hostGroupNumber) {
        this.hostGroupNumber = hostGroupNumber;
    }

}
