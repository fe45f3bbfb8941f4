/*
 * Holds per-request entity lists keyed by entity class, with a creation time and a last-access
 * time. Reading or replacing the map refreshes the last-access time; reading either timestamp does
 * not.
 */
package com.elbelio.hscs.focus.rip.rest.temporaryinformation.model;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 一時的な情報を保持します。 */
public final class TemporaryInformation {

    /**
     * KEY：エンティティクラス VALUE：リクエスト処理において一時的に値を保持するエンティティリスト(格納方法は処理に応じて任意)
     */
    private Map<Class<?>, List<?>> entityMap = new HashMap<>();

    /** 作成時間 */
    private Date createdTime;

    /** 最終アクセス時間 */
    private Date lastAccessedTime;

    /** コンストラクタ。 */
    public TemporaryInformation() {
        // One Date instance fills both fields, so a new object starts with identical creation and
        // last-access times.
        Date date = new Date();
        this.createdTime = date;
        this.lastAccessedTime = date;
    }

    /**
     * エンティティマップを取得します。
     *
     * @return エンティティマップ
     */
    public Map<Class<?>, List<?>> getEntityMap() {
        // Reading counts as an access. The live map is returned, so callers add or change lists in
        // place.
        this.lastAccessedTime = new Date();
        return entityMap;
    }

    /**
     * エンティティマップを設定します。
     *
     * @param entityMap エンティティマップ
     */
    public void setEntityMap(Map<Class<?>, List<?>> entityMap) {
        this.lastAccessedTime = new Date();
        this.entityMap = entityMap;
    }

    /**
     * 作成時間を取得します。
     *
     * @return 作成時間
     */
    public Date getCreatedTime() {
        return createdTime;
    }

    /**
     * 最終アクセス時間を取得します。
     *
     * @return 最終アクセス時間
     */
    public Date getLastAccessedTime() {
        return lastAccessedTime;
    }
}
