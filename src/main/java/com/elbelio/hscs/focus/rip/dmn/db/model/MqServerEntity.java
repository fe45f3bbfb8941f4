/*
 * Persistent entity holding a unique key and a user id and secret pair, with plain accessors.
 */
package com.elbelio.hscs.focus.rip.dmn.db.model;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbUnique;

public class MqServerEntity extends DatabaseEntity {
    @DbUnique
    private long uk;
    private String mqUserId;
    private String mqUserSecret;

    @Override
    public long getUk() {
        return uk;
    }

    @Override
    public void setUk(long uk) {
        this.uk = uk;
    }

    public String getMqUserId() {
        return mqUserId;
    }

    public void setMqUserId(String mqUserId) {
        this.mqUserId = mqUserId;
    }

    public String getMqUserSecret() {
        return mqUserSecret;
    }

    public void setMqUserSecret(String mqUserSecret) {
        this.mqUserSecret = mqUserSecret;
    }

    @Override
    public String toString() {
        // The text form comes entirely from StringUtil.toString applied to this object.
        return StringUtil.toString(this);
    }
}
