/*
 * Identifies a virtual storage by one String ID at ObjectIdMapKey order 1, combining a digits-only
 * pattern with fixed length limits.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * 仮想ストレージオブジェクトIDクラス。
 */
public class VirtualStorageObjectIdModel extends ObjectIdModelBase {
    /**
     * 仮想ストレージID。
     */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "virtualStorageObjectId", regexp = "^[0-9]+$", minLength = 12, maxLength = 12)
    private String virtualStorageObjectId;

    /**
     * 仮想ストレージIDを取得する。
     *
     * @return 仮想ストレージID
     */
    public String getVirtualStorageObjectId() {
        // Digits only, with both minLength and maxLength set to 12, means exactly twelve digits.
        // "123456789012" passes, and an eleven-digit value fails on length.
        return virtualStorageObjectId;
    }

    /**
     * 仮想ストレージIDを設定する。
     *
     * @param virtualStorageObjectId 仮想ストレージID
     */
    public void setVirtualStorageObjectId(String virtualStorageObjectId) {
        // Stores the ID as given; neither the digit pattern nor the length limit is checked here.
        this.virtualStorageObjectId = virtualStorageObjectId;
    }
}
