/*
 * Holds one subscriber receive setting: its own key, a storage key, a web server port, a publisher
 * id and a controller string. storageUk is a plain long with no annotation, stored as given;
 * nothing here checks that it matches an existing storage row. Unset numeric fields read 0 and
 * unset strings read null.
 */
package com.elbelio.hscs.focus.rip.dmn.db.model;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbUnique;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbVarCharType;

/**
 * SubscriberReceive情報テーブル
 *
 */
public class SubscriberReceiveEntity extends DatabaseEntity {

    /** 固有番号 */
    @DbUnique
    private long uk;

    /** ストレージユニークキー */
    private long storageUk;

    /** WebServerポートアドレス */
    @DbVarCharType(64)
    private int webServerPort;

    /** パブリッシャーID */
    private String publisherId;

    /** コントローラー */
    @DbVarCharType(64)
    private String ctl;

    /**
     * ユニークキーを取得します。
     */
    @Override
    public long getUk() {
        return uk;
    }

    /**
     * ユニークキーを設定します。
     */
    @Override
    public void setUk(long uk) {
        this.uk = uk;
    }

    /**
     * WebServerポートアドレス情報を取得します。
     */
    public int getWebServerPort() {
        // webServerPort is a primitive int, so an unset port returns 0.
        return webServerPort;
    }

    /**
     * WebServerポートアドレス情報を設定します。
     */
    public void setWebServerPort(int webServerPort) {
        this.webServerPort = webServerPort;
    }

    /**
     * ストレージユニークキーを取得します。
     */
    public long getStorageUk() {
        // A new instance returns 0, which cannot be told apart from a real key of 0.
        return storageUk;
    }

    /**
     * ストレージユニークキーを設定します。
     */
    public void setStorageUk(long storageUk) {
        this.storageUk = storageUk;
    }

    /**
     * パブリッシャーIDを取得します。
     */
    public String getPublisherId() {
        // The publisher id is null until set and is not validated.
        return publisherId;
    }

    /**
     * パブリッシャーIDを設定します。
     */
    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    /**
     * コントローラーを取得します。
     */
    public String getCtl() {
        // ctl is a free string of declared width 64.
        return ctl;
    }

    /**
     * コントローラーを設定します。
     */
    public void setCtl(String ctl) {
        this.ctl = ctl;
    }
}
