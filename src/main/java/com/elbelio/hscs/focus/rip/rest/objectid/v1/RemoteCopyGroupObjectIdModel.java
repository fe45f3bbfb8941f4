/*
 * Keys the object on four Strings in order: remote storage device ID (1), copy group name (2),
 * local device group name (3) and remote device group name (4). The device ID is declared as 12
 * digits or the 12-letter 'NotSpecified'. Each name shares the 1-to-31-character pattern of the
 * local copy models.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * Unlike the local copy group model, the device groups are named local and remote instead of pvol
 * and svol, and the remote storage device ID comes first in key order.
 */
public class RemoteCopyGroupObjectIdModel extends ObjectIdModelBase {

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


    public String getRemoteStorageDeviceId() {
        return remoteStorageDeviceId;
    }


    /**
     * Setters keep values as given, so an ID such as 'NotSpecified' is stored as the literal
     * string.
     */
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

}
