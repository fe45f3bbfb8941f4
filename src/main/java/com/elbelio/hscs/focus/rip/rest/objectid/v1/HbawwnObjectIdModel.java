/*
 * Holds the three keys of an object ID for an HBA WWN, in ObjectIdMapKey order: port ID, host
 * group number and WWN. Each field declares its own validation rule, and the accessors only copy
 * values.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * HbawwnのObjectIdModel
 */
public class HbawwnObjectIdModel extends ObjectIdModelBase {
    /**
     * PortId.
     */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "portId", regexp = "(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String portId;
    /**
     * HostGroupNumber, minimum value maximum value for checking.
     */
    @ObjectIdMapKey(order = 2)
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "hostGroupNumber", min = 0, max = 254)
    private Integer hostGroupNumber;
    /**
     * Wwn.
     */
    @ObjectIdMapKey(order = 3)
    @ValidateConditionString(value = "wwn", regexp = "[0-9a-fA-F]{16}")
    private String wwn;

    /**
     * Getter.
     * @return Get PortId
     */
    public String getPortId() {
        // A port ID matches "cl" in any letter case, then one letter or digit, a hyphen and one
        // letter, for example "cl1-a".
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
        // Host group numbers are declared valid from 0 to 254 inclusive; null means the key was
        // never set.
        return hostGroupNumber;
    }

    /**
     * Setter.
     * @param hostGroupNumber hostGroupNumber
     */
    public void setHostGroupNumber(Integer hostGroupNumber) {
        this.hostGroupNumber = hostGroupNumber;
    }

    /**
     * Getter.
     * @return Get Wwn
     */
    public String getWwn() {
        // A WWN is exactly 16 hex digits in either letter case, such as "0123456789abcdef".
        return wwn;
    }

    /**
     * Setter.
     * @param wwn wwn
     */
    public void setWwn(String wwn) {
        // Stores the WWN as given; its letter case is not normalized here, so "ABCDEF..." and
        // "abcdef..." stay distinct strings.
        this.wwn = wwn;
    }

}
