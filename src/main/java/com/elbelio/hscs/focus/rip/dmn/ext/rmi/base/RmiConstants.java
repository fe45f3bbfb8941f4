/*
 * Holds RMI values that vary by storage series. The constructor's switch picks the API success
 * code, lock and unlock codes and the server bind name, and the getters only return them. There
 * are no setters, so the values are fixed once the object is built.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

/**
 * ストレージのRMI/APIの差異を吸収するための定数クラス。
 *
 */
public class RmiConstants {

    /**
     * RMIのポート番号
     */
    public static final int RMI_PORT = 1099;

    /**
     * RMIのポート番号(SSL)
     */
    public static final int RMI_SSL_PORT = 11099;

    /**
     * RMI API処理結果 成功
     */
    private int rmiApiSuccess = -1;

    /**
     * ストレージロック 確保成功
     */
    private int locked = -1;

    /**
     * ストレージロック 解除成功
     */
    private int unlocked = -1;

    /**
     * RMIサーバー 論理名
     */
    private String rmiServerBindName = "";

    /**
     * A null series makes the switch throw NullPointerException before any field is set.
     */
    public RmiConstants(StorageSeries series) {
        switch (series) {
        // HM900, HM850, HM800
        case HM900:
        case HM850:
        case HM800:
            // For this group a result of 1 means API success, 1 means the lock was acquired, and 0
            // means it was released.
            rmiApiSuccess = 1;
            locked = 1;
            unlocked = 0;
            rmiServerBindName =
                    "com.elbelio.sanproject.rmi.supervisor.rmiserver";
            break;
        // R700, HM700, R800, R900
        case R700:
        case HM700:
        case R800:
        case R900:
            // These codes equal those of the HM800 group; only the bind name differs.
            rmiApiSuccess = 1;
            locked = 1;
            unlocked = 0;
            rmiServerBindName = "RMIControl";
            break;
        // その他のシリーズは未サポート
        default:
            // Unlisted series go to Assert.unsupported. If that call returns, the fields keep -1
            // and an empty bind name, so getRmiApiSuccess would give -1.
            Assert.unsupported(series.name());
            break;
        }
    }

    /**
     * RMI API成功コードを取得する。<br/>
     *
     * @return RMI API成功コード<br/>
     */
    public int getRmiApiSuccess() {
        // Gives 1 for every supported series, for example R800.
        return rmiApiSuccess;
    }

    /**
     * ストレージロック確保成功コードを取得する。<br/>
     *
     * @return ストレージロック確保成功コード<br/>
     */
    public int getLocked() {
        return locked;
    }

    /**
     * ストレージロック解除成功コードを取得する。<br/>
     *
     * @return ストレージロック解除成功コード<br/>
     */
    public int getUnlocked() {
        // Gives 0, not -1, for the supported series.
        return unlocked;
    }

    /**
     * RMIサーバーへの接続時に使用するバインド名を取得する。<br/>
     * HM900/HM850/HM800では「com.elbelio.sanproject.rmi.supervisor.rmiserver」、
     * R700/HM700/R800/R900では「RMIControl」。
     *
     * @return RMIサーバー 接続時バインド名<br/>
     */
    public String getRmiServerBindName() {
        return rmiServerBindName;
    }

}
