/*
 * Keys the object on four names in order: copy group (1), pvol device group (2), svol device group
 * (3) and copy pair (4). The first three keys are the same as in LocalCopyGroupObjectIdModel, with
 * the pair name added. Every field declares the same pattern and a length of 1 to 31 characters.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * The order values 1 to 4 set each field's position in the key. The shared pattern admits a hyphen
 * only after the first character, so 'pair-1' matches and '-pair' does not.
 */
public class LocalCopyPairObjectIdModel extends ObjectIdModelBase {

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

    /**
    * Copy Pair name
    */
    @ObjectIdMapKey(order = 4)
    @ValidateConditionString(value = "copyPairName", regexp = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*", minLength = 1, maxLength = 31)
    private String copyPairName;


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


    public String getCopyPairName() {
        return copyPairName;
    }


    /**
     * Setters store names as given; the declared pattern and length limits are not applied here.
     */
    public void setCopyPairName(String copyPairName) {
        this.copyPairName = copyPairName;
    }

}
