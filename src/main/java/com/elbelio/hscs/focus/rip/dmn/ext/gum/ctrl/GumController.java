/*
 * Supplies the GUM administrator user ID and password for a storage ID, caching one
 * GumAuthenticationUser per storage in a synchronized map. Each lookup takes a per-storage lock
 * object from SynchronizedObjectController, then reads the administrator file's modification time.
 * It reloads the user from the file only when nothing is cached or that time has changed. The
 * working directory lies four levels above the REST data directory given to the constructor.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.ctrl;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.handler.GumAuthenticationFile;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.model.GumAuthenticationUser;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.SynchronizedObjectController;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GumController {

    /**
     * GUMユーザ情報のMap<br>
     * key：ストレージID<br>
     * value：GUMユーザ情報（ストレージ毎）<br>
     */
    private Map<String, GumAuthenticationUser> gumAuthMap;

    /** VBMG作業用ディレクトリ */
    private File workDir;

    /**
     * ストレージIDを排他キーとしたロックオブジェクト生成コントローラオブジェクト
     */
    private SynchronizedObjectController syncObjectCtrl;

    public GumController(File restDataDir) {
        this.gumAuthMap = Collections.synchronizedMap(new HashMap<String, GumAuthenticationUser>());
        // Four getParentFile calls: for a restDataDir of a/b/c/d/e, workDir becomes a, so
        // restDataDir needs at least four parent levels.
        this.workDir = restDataDir.getParentFile().getParentFile().getParentFile().getParentFile();
        this.syncObjectCtrl = new SynchronizedObjectController();
    }

    /**
     * 準備処理。現状は何も行わない。
     */
    public void init() {

    }

    /**
     * ストレージのID（製番）を指定してGUMユーザ情報を取得
     *
     * @param deviceId ストレージID
     * @return 指定されたストレージのGUMユーザ情報
     */
    public String[] getAdministrator(String deviceId) throws RipException{

        GumAuthenticationUser gumUser = null;

        // 排他キーの取得
        Object lockKey = syncObjectCtrl.getSyncObject(deviceId);
        // releaseSyncObject sits in the finally block, so the lock entry for deviceId is released
        // even when getGumUser throws.
        try {
            // Lookups that get the same lock object cannot check and reload the cached user at the
            // same time.
            synchronized (lockKey) {
                    gumUser = getGumUser(deviceId);
            }
        } finally {
            // 排他キーの解放
            syncObjectCtrl.releaseSyncObject(deviceId);
        }
        // The array holds the user ID first and the password second.
        String[] autenticationUserInfos = { gumUser.getUserId(), gumUser.getUserPassword()};
        return autenticationUserInfos;
    }
    /**
     * ストレージのIDを指定してGUMユーザ情報を取得
     *
     * @param deviceId ストレージID
     * @return GUMユーザ情報
     */
    private GumAuthenticationUser getGumUser(String deviceId) throws RipException{

        GumAuthenticationFile gumAuthFile = new GumAuthenticationFile();
        // The file time is read on every call, even when a user is cached, because it decides
        // whether the cache is still current.
        Date modifyTime = gumAuthFile.getAdministratorFileModifyTime(workDir, deviceId);

        GumAuthenticationUser gumUser = gumAuthMap.get(deviceId);
        // Date.equals compares exact millisecond times, so any change in either direction forces a
        // reload, and a null file time never matches.
        if(gumUser == null || !(gumUser.getModifyTime().equals(modifyTime))){
            gumUser = gumAuthFile.getAdministrator(workDir, deviceId);
            // The freshly read user replaces the cached entry for this storage.
            gumAuthMap.put(deviceId, gumUser);
        }

        return gumUser;
    }
}
