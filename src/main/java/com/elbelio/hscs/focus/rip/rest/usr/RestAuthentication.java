/*
 * Pairs a storage Authentication with a VirtualAuthentication and a map of user sessions keyed by
 * token. The storage is read through the Authentication. The session map is handed out live, so
 * callers such as LogoutExecutor.registerDeletedAuth see its current contents.
 */
package com.elbelio.hscs.focus.rip.rest.usr;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.VirtualAuthentication;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Rest-ストレージ認証情報クラスです。<br>
 * 認証情報を保持する Authentication と、<br>
 * GUI セッションと紐づく Rest-ストレージ間のセッションが保持する復号用の仮想認証情報 VirtualAuthentication から成り立っています。
 */
public class RestAuthentication {

    /** ストレージ認証情報 */
    private Authentication auth;

    /** GUI セッションと紐づく REST-ストレージセッションが保持する復号用の仮想認証情報 */
    private VirtualAuthentication virtualAuth = new VirtualAuthentication();

    /** RestAuthenticationに対するユーザセッション(トークンをキーとする) */
    private Map<String, UserSession> userSessionMap = new ConcurrentHashMap<>();

    /**
     * コンストラクタ
     *
     * @param auth ストレージ認証情報
     */
    public RestAuthentication(Authentication auth) {
        // Only auth is set here. The virtual authentication starts as a new instance and the
        // session map as an empty ConcurrentHashMap.
        this.auth = auth;
    }

    /**
     * ストレージ認証情報を設定します。
     *
     * @param auth ストレージ認証情報
     */
    public void setAuth(Authentication auth) {
        this.auth = auth;
    }

    /**
     * ストレージ認証情報を取得します。
     *
     * @return ストレージ認証情報
     */
    public Authentication getAuth() {
        return this.auth;
    }

    /**
     * 仮想認証情報を設定します。
     *
     * @param virtualAuth 仮想認証情報
     */
    public void setVirtualAuth(VirtualAuthentication virtualAuth) {
        this.virtualAuth = virtualAuth;
    }

    /**
     * 仮想認証情報を取得します。
     *
     * @return 仮想認証情報
     */
    public VirtualAuthentication getVirtualAuth() {
        return this.virtualAuth;
    }

    /**
     * ストレージ情報を取得します。
     *
     * @return ストレージ情報
     */
    public StorageEntity getStorage() {
        // Delegates to auth, so a null auth gives a NullPointerException.
        return this.auth.getStorage();
    }

    /**
     * ユーザセッションマップをクリアします。
     */
    public void clearUserSessionMap() {
        userSessionMap.clear();
    }

    /**
     * ユーザセッションマップを設定します。
     *
     * @param userSessionMap ユーザセッションマップ
     */
    public void setUserSessionMap(Map<String, UserSession> userSessionMap) {
        // Replaces the map reference itself, so the map stays a ConcurrentHashMap only if the
        // caller passes one.
        this.userSessionMap = userSessionMap;
    }

    /**
     * RestAuthenticationに対するユーザセッションをマップに追加します。
     *
     * @param userSession ユーザセッション
     */
    public void setSingleUserSessionMap(UserSession userSession) {
        // Keyed by the session's token, so adding a session with an existing token replaces the
        // earlier one.
        this.userSessionMap.put(userSession.getToken(), userSession);
    }

    /**
     * RestAuthenticationに対するユーザセッションのマップを取得します。
     *
     * @return userSessionMap
     */
    public Map<String, UserSession> getUserSessionMap() {
        // The live map is returned, so changes made through it show up here.
        return this.userSessionMap;
    }
}
