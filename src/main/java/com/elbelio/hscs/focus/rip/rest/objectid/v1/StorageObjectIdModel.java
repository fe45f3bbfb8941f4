/*
 * Identifies a storage system by one String device ID at ObjectIdMapKey order 1, validated by a
 * pattern only.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * ストレージオブジェクト ID モデルクラス。
 */
public class StorageObjectIdModel extends ObjectIdModelBase {
    /** ストレージデバイスID。 */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "storageDeviceId", regexp = "[0-9]{12}")
    private String storageDeviceId;

    /**
     * ストレージデバイスIDを取得する。
     *
     * @return storageDeviceId
     */
    public String getStorageDeviceId() {
        // The pattern [0-9]{12} asks for twelve decimal digits, such as "123456789012". Because
        // the value stays a String, leading zeros are kept.
        return storageDeviceId;
    }

    /**
     * ストレージデバイスIDを設定する。
     *
     * @param storageDeviceId ストレージデバイスID
     */
    public void setStorageDeviceId(String storageDeviceId) {
        // Stores the ID as given; the twelve-digit pattern is not checked here.
        this.storageDeviceId = storageDeviceId;
    }
}
