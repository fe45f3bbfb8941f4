/*
 * Identifies a device group by its name alone: one String at ObjectIdMapKey order 1, limited by a
 * pattern and by a length of 1 to 31 characters.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * Simple Device グループオブジェクトモデルの ID クラス。
 */
public class SimpleDeviceGroupObjectIdModel extends ObjectIdModelBase {
    /** デバイスグループ名。 */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "deviceGroupName",
            regexp = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*", minLength = 1, maxLength = 31)
    private String deviceGroupName;

    /**
     * デバイスグループ名を取得する。
     *
     * @return デバイスグループ名
     */
    public String getDeviceGroupName() {
        // A hyphen is barred only as the first character; later ones may use '-' via the ',' to
        // '/' range. So "dg-01" fits and "-dg" does not.
        return deviceGroupName;
    }

    /**
     * デバイスグループ名を設定する。
     *
     * @param deviceGroupName デバイスグループ名
     */
    public void setDeviceGroupName(String deviceGroupName) {
        // Stores the name unchecked; the pattern and the 31-character limit are not applied here.
        this.deviceGroupName = deviceGroupName;
    }
}
