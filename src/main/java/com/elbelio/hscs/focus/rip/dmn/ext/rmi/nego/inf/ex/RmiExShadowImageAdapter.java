/*
 * Subclass of RmiInterfaceShadowImageAdapter that overrides nothing, so every call takes the
 * inherited path. It stands as its own type under the IRmiInterfaceShadowImageAdapter interface.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceShadowImageAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base.RmiInterfaceShadowImageAdapter;

import java.rmi.Remote;

/**
 * Extensible仕様のShadowImageインタフェースリクエストハンドラです。
 */
public class RmiExShadowImageAdapter extends RmiInterfaceShadowImageAdapter implements IRmiInterfaceShadowImageAdapter {

    /**
     * 処理を行うエントリーポイントのインスタンスを指定して、このクラスのインスタンスを作ります。
     *
     * @param env                 Rmi呼び出しの環境設定
     * @param rmiConstants        RMIインターフェースで利用される定数クラス
     * @param rmiObj              Rmi呼び出しを発行するインスタンス
     */
    public RmiExShadowImageAdapter(
                                 RmiApiEnv env,
                                 RmiConstants rmiConstants,
                                 Remote rmiObj) {
        // Arguments pass straight to the superclass constructor.
        super(env, rmiConstants, rmiObj);
    }
}
