/*
 * RmiInterfaceUserAdapterFactory builds this user adapter for R700 and HM700. It adds nothing to
 * RmiInterfaceUserAdapter, so it behaves exactly as the inherited class does.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceUserAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base.RmiInterfaceUserAdapter;

import java.rmi.Remote;

/**
 * Extensible仕様（R700、HM700）のUserインタフェースリクエストハンドラです。<br/>
 */
public class RmiExUserAdapter extends RmiInterfaceUserAdapter implements IRmiInterfaceUserAdapter {

    /**
     * 処理を行うエントリーポイントのインスタンスを指定して、このクラスのインスタンスを作ります。
     *
     * @param env                 Rmi呼び出しの環境設定
     * @param rmiConstants        RMIインターフェースで利用される定数クラス
     * @param rmiObj              Rmi呼び出しを発行するインスタンス
     */
    public RmiExUserAdapter(
                                 RmiApiEnv env,
                                 RmiConstants rmiConstants,
                                 Remote rmiObj) {
        // All three arguments go to the superclass unchanged, and no field is set here.
        super(env, rmiConstants, rmiObj);
    }
}
