package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * User Group 座標ID。
 */
public class UserGroupObjectIdModel extends ObjectIdModelBase {
    /**
     * User Group Object ID。
     */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "userGroupObjectId",
            regexp = "^[\\w\\s().@_!#$~%^&'()+`{}\\[\\]=-]{1,64}$",
            minLength = 1, maxLength = 64)
    private String userGroupObjectId;

    /**
     * User Group Object IDを取得する。
     *
     * @return userGroupObjectId
     */
    public String getUserGroupObjectId() {
        // Allows 1 to 64 characters drawn from word characters, whitespace and the listed
        // punctuation. The same length limit appears in the pattern and in minLength and
        // maxLength.
        return userGroupObjectId;
    }

    /**
     * User Group Object IDを設定する。
     *
     * @param userGroupObjectId ユーザグループオブジェクトID
     */
    public void setUserGroupObjectId(String userGroupObjectId) {
        this.userGroupObjectId = userGroupObjectId;
    }
}
