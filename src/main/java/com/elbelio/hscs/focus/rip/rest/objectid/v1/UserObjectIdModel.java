/*
 * Identifies a user by name alone: one String at ObjectIdMapKey order 1, limited by a pattern and
 * by a length of 1 to 256 characters.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * ユーザ座標ID。
 */
public class UserObjectIdModel extends ObjectIdModelBase {
    /** ユーザオブジェクトID。 */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "userName",
            regexp = "^[\\w.@_!#$%&'*+/=?^`{}|~-]{1,256}",
            minLength = 1, maxLength = 256)
    private String userName;

    /**
     * ユーザ名を取得する。
     *
     * @return userName
     */
    public String getUserName() {
        // The pattern's character class holds word characters and . @ _ ! # $ % & ' * + / = ? ^ `
        // { } | ~ -. The space character is not in that class.
        return userName;
    }

    /**
     * ユーザ名を設定する。
     *
     * @param userName ユーザ名
     */
    public void setUserName(String userName) {
        // Stores the name unchecked, so null or a 257-character name can be set here.
        this.userName = userName;
    }
}
