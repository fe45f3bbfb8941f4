/*
 * Holds a user identifier and a secret as two String values under "UserId" and "Secret" in the
 * inherited data store, with no nested types registered.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

public class RmiIscsiUser extends RmiKeyValueCommon {

    private static final String KEY_USER_ID = "UserId";
    private static final String KEY_SECRET = "Secret";

    public RmiIscsiUser() {
        super();
    }

    public String getUserId() {
        return (String) data.get(KEY_USER_ID);
    }

    public void setUserId(String userId) {
        data.put(KEY_USER_ID, userId);
    }

    /**
     * Returns the stored value as is, with no decoding or masking done here.
     */
    public String getSecret() {
        return (String) data.get(KEY_SECRET);
    }

    public void setSecret(String secret) {
        data.put(KEY_SECRET, secret);
    }
}
