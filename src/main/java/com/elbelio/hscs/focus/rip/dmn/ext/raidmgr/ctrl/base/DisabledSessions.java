/*
 * Keeps one shared set of session strings marked as unavailable. Sessions are matched to an
 * Authentication by suffix: a session matches when it ends with "_" + user UK + "_" + storage UK.
 * Every access to the set happens while holding the instance's lock.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base;

import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 状態が取得不可ステータスになったセッションを管理する。
 */
public class DisabledSessions {

    /**
     * Created eagerly when the class loads, so getInstance only returns it.
     */
    private static DisabledSessions instance = new DisabledSessions();

    /**
     * 取得不可ステータスのSessionの集合。
     */
    private Set<String> targetSessionSet = new HashSet<String>();

    /** constructor */
    private DisabledSessions() {}

    /**
     * インスタンス取得
     * @return インスタンス
     */
    public synchronized static DisabledSessions getInstance() {
        return instance;
    }

    /**
     * セッションを追加する。<br>
     * @param targetSession 状態取得可不可ステータスの対象Session
     */
    public void addSession(String targetSession) {
        synchronized (this) {
            // The set ignores a session that is already present.
            targetSessionSet.add(targetSession);
        }
    }

    /**
     * セッションを削除する。<br>
     * @param auth 認証データ
     */
    public void deleteSession(Authentication auth) {
        synchronized (this) {
            Iterator<String> sessionIt = targetSessionSet.iterator();
            while (sessionIt.hasNext()) {
                // セッションが検索KEYで終わる場合は削除
                if (sessionIt.next().endsWith(createSearchKey(auth))) {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // looping.
                    sessionIt.remove();
                }
            }
        }
    }

    /**
     * セッションが存在するか否かを判定する。<br>
     * @param auth 認証データ
     * @return boolean 該当セッションが存在する場合true、存在しない場合false
     */
    public boolean isDisabledSession(Authentication auth) {
        synchronized (this) {
            Iterator<String> sessionIt = targetSessionSet.iterator();
            while (sessionIt.hasNext()) {
                // セッションが検索KEYで終わる場合は存在とみなす
                if (sessionIt.next().endsWith(createSearchKey(auth))) {
                    // The first matching suffix is enough.
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * セッションの検索KEYを作成する。
     * @param auth 認証データ
     * @return 検索KEY "_" + userUk + "_" + storageUk
     */
    private String createSearchKey(Authentication auth) {
        // UK values are joined as text, so a null storage from getStorage throws a
        // NullPointerException.
        return "_" +auth.getUK() + "_" + auth.getStorage().getUk();
    }
}
