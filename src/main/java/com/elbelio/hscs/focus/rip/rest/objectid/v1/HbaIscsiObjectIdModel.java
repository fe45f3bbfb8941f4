/*
 * Holds the three keys of an object ID for an iSCSI HBA, in ObjectIdMapKey order: port ID, host
 * group number and iSCSI name. The getters and setters copy values without checks; the field
 * annotations carry the rules.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * HbaIscsiObjectId
 */
public class HbaIscsiObjectIdModel extends ObjectIdModelBase {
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
     * IscsiName.
     */
    @ObjectIdMapKey(order = 3)
    @ValidateConditionString(value = "iscsiName", regexp = "iqn(\\.[.a-z0-9:-]{1,219})|eui(\\.[0-9a-fA-F]{16})")
    private String iscsiName;

    /**
     * Getter.
     * @return Get PortId
     */
    public String getPortId() {
        // A port ID matches "cl" in any letter case, then one letter or digit, a hyphen and one
        // letter, such as "CL1-A".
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
     * @return Get iscsiName
     */
    public String getIscsiName() {
        // Names take one of two forms: "iqn." followed by 1 to 219 lowercase letters, digits,
        // dots, colons or hyphens, or "eui." followed by exactly 16 hex digits, such as
        // "eui.0123456789ABCDEF".
        return iscsiName;
    }

    /**
     * Setter.
     * @param iscsiName iscsiName
     */
    public void setIscsiName(String iscsiName) {
        // Stores the name as given, with no check of either form.
        this.iscsiName = iscsiName;
    }

}
