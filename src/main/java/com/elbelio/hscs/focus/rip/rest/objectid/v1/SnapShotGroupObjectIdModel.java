/*
 * Identifies a snapshot group by its name alone: one String at ObjectIdMapKey order 1, limited by
 * a pattern and by a length of 1 to 32 characters.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * SnapShotグループオブジェクトモデルの ID クラス。
 */
public class SnapShotGroupObjectIdModel extends ObjectIdModelBase {
    /** スナップショットグループ名。 */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "snapshotGroupName",
            regexp = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*", minLength = 1, maxLength = 32)
    private String snapshotGroupName;

    /**
     * スナップショットグループ名を取得する。
     *
     * @return スナップショットグループ名
     */
    public String getSnapshotGroupName() {
        // The character rules match the copy and device group names, but the maximum length is 32,
        // one more than their 31. So a 32-character name is valid here.
        return snapshotGroupName;
    }

    /**
     * スナップショットグループ名を設定する。
     *
     * @param snapshotGroupName スナップショットグループ名
     */
    public void setSnapshotGroupName(String snapshotGroupName) {
        // Stores the name unchecked, null and over-long values included.
        this.snapshotGroupName = snapshotGroupName;
    }
}
