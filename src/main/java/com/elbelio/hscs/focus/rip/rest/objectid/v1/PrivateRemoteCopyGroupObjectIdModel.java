/*
 * Keys the object on one String remote storage device ID, declared with the pattern 'digits or
 * NotSpecified' and a fixed length of 12. The literal 'NotSpecified' meets that length with its
 * own 12 letters, so a numeric value needs exactly 12 digits.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

public class PrivateRemoteCopyGroupObjectIdModel extends ObjectIdModelBase {

    /**
    * Remote Storage Device ID
    */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "remoteStorageDeviceId", regexp = "^[0-9]+$|NotSpecified", minLength = 12, maxLength = 12)
    private String remoteStorageDeviceId;


    public String getRemoteStorageDeviceId() {
        return remoteStorageDeviceId;
    }


    public void setRemoteStorageDeviceId(String remoteStorageDeviceId) {
        this.remoteStorageDeviceId = remoteStorageDeviceId;
    }

}
