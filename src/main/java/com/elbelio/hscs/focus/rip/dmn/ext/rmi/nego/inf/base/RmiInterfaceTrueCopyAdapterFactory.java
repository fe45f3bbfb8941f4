/*
 * Chooses which true-copy adapter class to build from a StorageSeries value and passes the same
 * env, rmiConstants and rmiObj to each one. R800 and R900 get RmiSxTrueCopyAdapter, HM900, HM800
 * and HM850 get RmiUxTrueCopyAdapter, and R700 and HM700 get RmiExTrueCopyAdapter. Any other
 * series ends in the exception from Assert.unsupported().
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceTrueCopyAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.RmiExTrueCopyAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.RmiSxTrueCopyAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux.RmiUxTrueCopyAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.rmi.Remote;

/**
 * 引数のストレージタイプに応じた機能ごとのInterfaceリクエストハンドラを作成するクラス。<br/>
 */
class RmiInterfaceTrueCopyAdapterFactory {

    /**
     * 引数のストレージタイプに応じた機能ごとのInterfaceリクエストハンドラを作成します。
     * 
     * @param series              ストレージシリーズ
     * @param env                 Rmi呼び出しの環境設定
     * @param rmiConstants        RMIインターフェースで利用される定数クラス
     * @param rmiObj              Rmi呼び出しを発行するインスタンス
     * @return                    作成したインスタンス
     */
    public static IRmiInterfaceTrueCopyAdapter createInstance(
        StorageSeries series,
        RmiApiEnv env,
        RmiConstants rmiConstants,
        Remote rmiObj) {

        // The null start value is never returned, because every case either assigns an instance or
        // throws.
        IRmiInterfaceTrueCopyAdapter instance = null;
        // A null series makes the enum switch throw NullPointerException before any case runs.
        switch (series) {
        case R800:
        case R900:
            instance = new RmiSxTrueCopyAdapter(env, rmiConstants, rmiObj);
            break;
        case HM900:
        case HM800:
        case HM850:
            instance = new RmiUxTrueCopyAdapter(env, rmiConstants, rmiObj);
            break;
        case R700:
        case HM700:
            instance = new RmiExTrueCopyAdapter(env, rmiConstants, rmiObj);
            break;
        default:
            // Throwing here instead of breaking keeps the method from returning null for a series
            // that has no case.
            throw Assert.unsupported();
        }
        return instance;
    }
}
