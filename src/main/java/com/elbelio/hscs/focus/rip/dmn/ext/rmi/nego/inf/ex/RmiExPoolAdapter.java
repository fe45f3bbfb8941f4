/*
 * Pool adapter subclass that adds nothing to RmiInterfacePoolAdapter, so callers reach the
 * inherited behaviour through the IRmiInterfacePoolAdapter type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfacePoolAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base.RmiInterfacePoolAdapter;

import java.rmi.Remote;

/**
 * Extensible仕様のPoolインタフェースリクエストハンドラです。
 */
public class RmiExPoolAdapter extends RmiInterfacePoolAdapter implements IRmiInterfacePoolAdapter {

    /**
     * 処理を行うエントリーポイントのインスタンスを指定して、このクラスのインスタンスを作ります。
     *
     * @param env                 Rmi呼び出しの環境設定
     * @param rmiConstants        RMIインターフェースで利用される定数クラス
     * @param rmiObj              Rmi呼び出しを発行するインスタンス
     */
    public RmiExPoolAdapter(
                                 RmiApiEnv env,
                                 RmiConstants rmiConstants,
                                 Remote rmiObj) {
        // Construction is handed wholly to the superclass, and no state is added here.
        super(env, rmiConstants, rmiObj);

    }
}
