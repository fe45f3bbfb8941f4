/*
 * Identifies a copy group by its name alone: one String at ObjectIdMapKey order 1, limited by a
 * pattern and by a length of 1 to 31 characters.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * Simple Copyグループオブジェクトモデルの ID クラス。
 */
public class SimpleCopyGroupObjectIdModel extends ObjectIdModelBase {
    /** コピーグループ名。 */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "copyGroupName",
            regexp = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*", minLength = 1, maxLength = 31)
    private String copyGroupName;

    /**
     * コピーグループ名を取得する。
     *
     * @return コピーグループ名
     */
    public String getCopyGroupName() {
        // The first character may be a letter, a digit or one of . @ \ _ : , / but not a hyphen.
        // Later characters also allow '-', because ",-/" forms the range ',' to '/'. So "grp-1"
        // fits and "-grp" does not.
        return copyGroupName;
    }

    /**
     * コピーグループ名を設定する。
     *
     * @param copyGroupName コピーグループ名
     */
    public void setCopyGroupName(String copyGroupName) {
        // Stores the name unchecked, so a 32-character name passes through here.
        this.copyGroupName = copyGroupName;
    }
}
