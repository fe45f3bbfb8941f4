/*
 * Keys the object on three names in a fixed order: copy group (order 1), pvol device group (order
 * 2) and svol device group (order 3). Each name carries the same declared pattern and a length of
 * 1 to 31 characters. None has a conversion marker, so all three stay Strings.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * The pattern's first character class leaves out the hyphen that the second class takes in through
 * the range ',-/'. A hyphen is therefore allowed only after the first character, so 'grp-01'
 * matches the pattern while '-grp' fails at its first character.
 */
public class LocalCopyGroupObjectIdModel extends ObjectIdModelBase {

    /**
    * Copy Group name
    */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "copyGroupName", regexp = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*", minLength = 1, maxLength = 31)
    private String copyGroupName;

    /**
    * Pvol Device Group name
    */
    @ObjectIdMapKey(order = 2)
    @ValidateConditionString(value = "pvolDeviceGroupName", regexp = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*", minLength = 1, maxLength = 31)
    private String pvolDeviceGroupName;

    /**
    * Svol Device Group name
    */
    @ObjectIdMapKey(order = 3)
    @ValidateConditionString(value = "svolDeviceGroupName", regexp = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*", minLength = 1, maxLength = 31)
    private String svolDeviceGroupName;


    public String getCopyGroupName() {
        return copyGroupName;
    }


    public void setCopyGroupName(String copyGroupName) {
        this.copyGroupName = copyGroupName;
    }


    public String getPvolDeviceGroupName() {
        return pvolDeviceGroupName;
    }


    public void setPvolDeviceGroupName(String pvolDeviceGroupName) {
        this.pvolDeviceGroupName = pvolDeviceGroupName;
    }


    public String getSvolDeviceGroupName() {
        return svolDeviceGroupName;
    }


    public void setSvolDeviceGroupName(String svolDeviceGroupName) {
        this.svolDeviceGroupName = svolDeviceGroupName;
    }

}
