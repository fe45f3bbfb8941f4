/*
 * Keys the object on five Strings in order: remote storage device ID (1), copy group name (2),
 * local device group name (3), remote device group name (4) and copy pair name (5). The first four
 * keys are the same as in RemoteCopyGroupObjectIdModel, with the pair name added. The device ID is
 * declared as 12 digits or 'NotSpecified', and the four names share one pattern with a length of 1
 * to 31.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * In the shared name pattern, a hyphen is reachable only through the range ',-/' of the second
 * class, so 'pair-2' matches while '-pair' fails at its first character. A 13-digit device ID
 * exceeds the declared maximum length of 12.
 */
public class RemoteCopyPairObjectIdModel extends ObjectIdModelBase {

    /**
    * Remote Storage Device ID
    */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "remoteStorageDeviceId", regexp = "^[0-9]+$|NotSpecified", minLength = 12, maxLength = 12)
    private String remoteStorageDeviceId;

    /**
    * Copy Group name
    */
    @ObjectIdMapKey(order = 2)
    @ValidateConditionString(value = "copyGroupName", regexp = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*", minLength = 1, maxLength = 31)
    private String copyGroupName;

    /**
    * Local Device Group name
    */
    @ObjectIdMapKey(order = 3)
    @ValidateConditionString(value = "localDeviceGroupName", regexp = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*", minLength = 1, maxLength = 31)
    private String localDeviceGroupName;

    /**
    * Remote Device Group name
    */
    @ObjectIdMapKey(order = 4)
    @ValidateConditionString(value = "remoteDeviceGroupName", regexp = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*", minLength = 1, maxLength = 31)
    private String remoteDeviceGroupName;

    /**
    * Copy Pair name
    */
    @ObjectIdMapKey(order = 5)
    @ValidateConditionString(value = "copyPairName", regexp = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*", minLength = 1, maxLength = 31)
    private String copyPairName;


    public String getRemoteStorageDeviceId() {
        return remoteStorageDeviceId;
    }


    public void setRemoteStorageDeviceId(String remoteStorageDeviceId) {
        this.remoteStorageDeviceId = remoteStorageDeviceId;
    }


    public String getCopyGroupName() {
        return copyGroupName;
    }


    public void setCopyGroupName(String copyGroupName) {
        this.copyGroupName = copyGroupName;
    }


    public String getLocalDeviceGroupName() {
        return localDeviceGroupName;
    }


    public void setLocalDeviceGroupName(String localDeviceGroupName) {
        this.localDeviceGroupName = localDeviceGroupName;
    }


    public String getRemoteDeviceGroupName() {
        return remoteDeviceGroupName;
    }


    public void setRemoteDeviceGroupName(String remoteDeviceGroupName) {
        this.remoteDeviceGroupName = remoteDeviceGroupName;
    }


    public String getCopyPairName() {
        return copyPairName;
    }


    /**
     * Stores the pair name as given, with no pattern or length check here.
     */
    public void setCopyPairName(String copyPairName) {
        this.copyPairName = copyPairName;
    }

}
