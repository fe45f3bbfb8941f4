/*
 * Keys the object on port, host group number and LUN number, in that order. The port stays a
 * String checked against a pattern. The two numbers are marked for ToInt conversion, with declared
 * ranges of 0 to 254 and 0 to 4095.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * The port pattern takes 'cl' in any letter case, then one letter or digit, a hyphen and one
 * letter, so 'CL1-A' and 'cl1-a' both fit. It has no anchors, unlike the parity group pattern.
 */
public class LunObjectIdModel extends ObjectIdModelBase {

    /**
    * PortId
    */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "portId", regexp = "(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String portId;

    /**
    * Host Group Number
    */
    @ObjectIdMapKey(order = 2)
    @MapCvt(type = 1, value = ToInt.class)
    @ValidateConditionInt(value = "hostGroupNumber", min = 0, max = 254)
    private Integer hostGroupNumber;

    /**
    * Lun Number
    */
    @ObjectIdMapKey(order = 3)
    @MapCvt(type = 1, value = ToInt.class)
    @ValidateConditionInt(value = "lunNumber", min = 0, max = 4095)
    private Integer lunNumber;


    public String getPortId() {
        return portId;
    }


    public void setPortId(String portId) {
        this.portId = portId;
    }


    public Integer getHostGroupNumber() {
        return hostGroupNumber;
    }


    public void setHostGroupNumber(Integer hostGroupNumber) {
        this.hostGroupNumber = hostGroupNumber;
    }


    public Integer getLunNumber() {
        return lunNumber;
    }


    public void setLunNumber(Integer lunNumber) {
        this.lunNumber = lunNumber;
    }

}
