/*
 * Provides the IRmiInterfaceUserAdapter type on top of RmiInterfaceAdapterBase. It declares no
 * methods of its own, so all of its behaviour comes from the base class, and series-specific
 * classes such as RmiExUserAdapter extend it.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceUserAdapter;

import java.rmi.Remote;

/**
 * DKCマイクロコードからユーザインタフェースモジュールを呼び出すクラスです。<br/>
 */
public class RmiInterfaceUserAdapter extends RmiInterfaceAdapterBase implements IRmiInterfaceUserAdapter {

    /**
     * 処理を行うエントリーポイントのインスタンスを指定して、このクラスのインスタンスを作ります。
     * 
     * @param env                 Rmi呼び出しの環境設定
     * @param rmiConstants        RMIインターフェースで利用される定数クラス
     * @param rmiObj              Rmi呼び出しを発行するインスタンス
     */
    public RmiInterfaceUserAdapter(
                                 RmiApiEnv env,
                                 RmiConstants rmiConstants,
                                 Remote rmiObj) {
        // Forwards all three arguments unchanged.
        super(env, rmiConstants, rmiObj);
    }
}
