/*
 * Extends RmiInterfaceControlAdapter without overriding anything, so its only role is to be a
 * distinct type. Unlike the other adapters here, its constructor takes a separate RmiControlObj
 * alongside the general Remote object.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceControlAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base.RmiInterfaceControlAdapter;

import java.rmi.Remote;

import sanproject.serverux.data.RmiControlObj;

/**
 * Extensible仕様のControlインタフェースリクエストハンドラです。
 *
 */
public class RmiExControlAdapter extends RmiInterfaceControlAdapter implements IRmiInterfaceControlAdapter {

    /**
     * 処理を行うエントリーポイントのインスタンスを指定して、このクラスのインスタンスを作ります。
     *
     * @param env                 Rmi呼び出しの環境設定
     * @param rmiConstants        RMIインターフェースで利用される定数クラス
     * @param rmiCtrlObj          Control I/FのRmi呼び出しを発行するインスタンス
     * @param rmiObj              Rmi呼び出しを発行するインスタンス
     */
    public RmiExControlAdapter(
                                 RmiApiEnv env,
                                 RmiConstants rmiConstants,
                                 RmiControlObj rmiCtrlObj,
                                 Remote rmiObj) {
        // The order of arguments matters here: the control object comes before rmiObj, which
        // matches the parameter order of the superclass constructor.
        super(env, rmiConstants, rmiCtrlObj, rmiObj);

    }
}
