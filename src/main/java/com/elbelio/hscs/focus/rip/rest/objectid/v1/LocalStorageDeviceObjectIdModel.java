/*
 * Keys the object on one String storage device ID whose getter can swap in another ID. When the
 * stored value is 'instance' and RestUtil accepts short URLs, the getter returns RestUtil's
 * short-URL storage device ID instead.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;

public class LocalStorageDeviceObjectIdModel extends ObjectIdModelBase {

    /**
    * StorageDeviceId
    */
    @ObjectIdMapKey(order = 1)
    private String storageDeviceId;


    public String getStorageDeviceId() {
        if ("instance".equals(storageDeviceId) && RestUtil.isAcceptableShortURL()) {
            return RestUtil.getStorageDeviceIdForShortUrl();
        }
        // A null or any other stored value falls through unchanged, because the literal-first
        // equals call tolerates null.
        return storageDeviceId;
    }


    public void setStorageDeviceId(String storageDeviceId) {
        this.storageDeviceId = storageDeviceId;
    }

}
