/*
 * Selects and builds the IRmiInterfaceUserAdapter implementation for a StorageSeries and gives
 * each one the same env, rmiConstants and rmiObj. R800 and R900 yield RmiSxUserAdapter, R700 and
 * HM700 yield RmiExUserAdapter, and HM800, HM850 and HM900 yield RmiUxUserAdapter. This series
 * table matches the true-copy and universal-replicator factories in this package case for case.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceUserAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.RmiExUserAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.RmiSxUserAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux.RmiUxUserAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.rmi.Remote;

/**
 * 引数のストレージタイプに応じた機能ごとのInterfaceリクエストハンドラを作成するクラス。<br/>
 */
class RmiInterfaceUserAdapterFactory {

    /**
     * 引数のストレージタイプに応じた機能ごとのInterfaceリクエストハンドラを作成します。
     * 
     * @param series              ストレージシリーズ
     * @param env                 Rmi呼び出しの環境設定
     * @param rmiConstants        RMIインターフェースで利用される定数クラス
     * @param rmiObj              Rmi呼び出しを発行するインスタンス
     * @return                    作成したインスタンス
     */
    public static IRmiInterfaceUserAdapter createInstance(
        StorageSeries series,
        RmiApiEnv env,
        RmiConstants rmiConstants,
        Remote rmiObj) {

        IRmiInterfaceUserAdapter instance = null;
        // A null series throws NullPointerException from the switch itself, before the default
        // case is reached.
        switch (series) {
        case R800:
        case R900:
            instance = new RmiSxUserAdapter(env, rmiConstants, rmiObj);
            break;
        case R700:
            instance = new RmiExUserAdapter(env, rmiConstants, rmiObj);
            break;
        case HM700:
            instance = new RmiExUserAdapter(env, rmiConstants, rmiObj);
            break;
        case HM800:
        case HM850:
        case HM900:
            instance = new RmiUxUserAdapter(env, rmiConstants, rmiObj);
            break;
        default:
            // A new StorageSeries constant needs its own case here, or creating an adapter for
            // that series fails with this exception.
            throw Assert.unsupported();
        }
        return instance;
    }
}
