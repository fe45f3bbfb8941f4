package com.elbelio.hscs.focus.rip.rest.usr.session;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;

/**
 * An external session: the token of a request and the storage the session belongs to.
 */
public class ExternalSession implements IExternalSession {

    /** 外部セッショントークン */
    private String token;

    /** ストレージ情報 */
    private StorageEntity storage;

    @Override
    public String getToken() {
        return token;
    }

    /**
     * Both fields stay null until their setters are called. Nothing here requires them to be set
     * together.
     */
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public StorageEntity getStorage() {
        return storage;
    }

    public void setStorage(StorageEntity storage) {
        this.storage = storage;
    }
}
