/*
 * Holds the single key of an object ID that names a change-notification receiver. The key must
 * match "changeNotification-" followed by any run of hex digits and hyphens, for example
 * "changeNotification-1a2b-3c".
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * 変更通知送信先のObjectIdModel
 */
public class ChangeNotificationSettingObjectIdModel extends ObjectIdModelBase {
    /**
     * 変更通知送信先ID
     */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "receiverId", regexp = "changeNotification-[0-9A-Fa-f-]*")
    private String receiverId;

    /**
     * 変更通知送信先IDを取得する。
     *
     * @return 変更通知送信先ID
     */
    public String getReceiverId() {
        // Returns the receiver ID exactly as stored, or null if none was set.
        return receiverId;
    }

    /**
     * 変更通知送信先IDを設定する。
     *
     * @param receiverId
     *            変更通知送信先ID
     */
    public void setReceiverId(String receiverId) {
        // Assigns the value as given; the setter makes no pattern check of its own, so the format
        // rule lives only in the field annotation.
        this.receiverId = receiverId;
    }
}
