/*
 * Maps a StorageSeries to the matching IRmiInterfaceUniversalReplicatorAdapter implementation and
 * builds it with the shared env, rmiConstants and rmiObj. R800 and R900 use the Sx adapter, R700
 * and HM700 use the Ex adapter, and HM800, HM850 and HM900 use the Ux adapter. For any other
 * series the method throws instead of returning.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceUniversalReplicatorAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.RmiExUniversalReplicatorAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.RmiSxUniversalReplicatorAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux.RmiUxUniversalReplicatorAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.rmi.Remote;

/**
 * 引数のストレージタイプに応じた機能ごとのInterfaceリクエストハンドラを作成するクラス。<br/>
 */
class RmiInterfaceUniversalReplicatorAdapterFactory {

    /**
     * 引数のストレージタイプに応じた機能ごとのInterfaceリクエストハンドラを作成します。
     * @param series              ストレージシリーズ
     * @param env                 Rmi呼び出しの環境設定
     * @param rmiConstants        RMIインターフェースで利用される定数クラス
     * @param rmiObj              Rmi呼び出しを発行するインスタンス
     * @return                    作成したインスタンス
     */
    public static IRmiInterfaceUniversalReplicatorAdapter createInstance(
        StorageSeries series,
        RmiApiEnv env,
        RmiConstants rmiConstants,
        Remote rmiObj) {

        // Stays null only until a case assigns it, and no path returns null because the default
        // case throws.
        IRmiInterfaceUniversalReplicatorAdapter instance = null;
        switch (series) {
        case R800:
        case R900:
            instance = new RmiSxUniversalReplicatorAdapter(env, rmiConstants, rmiObj);
            break;
        // R700 and HM700 have separate cases but build the same class, so merging them would not
        // change behaviour.
        case R700:
            instance = new RmiExUniversalReplicatorAdapter(env, rmiConstants, rmiObj);
            break;
        case HM700:
            instance = new RmiExUniversalReplicatorAdapter(env, rmiConstants, rmiObj);
            break;
        case HM800:
        case HM850:
        case HM900:
            instance = new RmiUxUniversalReplicatorAdapter(env, rmiConstants, rmiObj);
            break;
        default:
            // The exception from Assert.unsupported() is unchecked, since createInstance declares
            // no checked exceptions.
            throw Assert.unsupported();
        }
        return instance;
    }
}
