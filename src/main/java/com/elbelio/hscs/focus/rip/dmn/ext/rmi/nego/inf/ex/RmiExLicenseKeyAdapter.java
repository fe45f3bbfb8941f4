/*
 * Subclass of RmiInterfaceLicenseKeyAdapter with only a constructor, so every license-key call
 * runs the inherited code against the remote object the base class receives.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceLicenseKeyAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base.RmiInterfaceLicenseKeyAdapter;

import java.rmi.Remote;

/**
 * DKCマイクロコードからKoyakuキーインタフェースモジュールを呼び出すクラスです。
 * ストレージマイクロコードの仕様名称に関わらず「Koyaku」と表す
 */
public class RmiExLicenseKeyAdapter extends RmiInterfaceLicenseKeyAdapter implements IRmiInterfaceLicenseKeyAdapter {

    /**
     * 処理を行うエントリーポイントのインスタンスを指定して、このクラスのインスタンスを作ります。
     *
     * @param env                 Rmi呼び出しの環境設定
     * @param rmiConstants        RMIインターフェースで利用される定数クラス
     * @param rmiObj              Rmi呼び出しを発行するインスタンス
     */
    public RmiExLicenseKeyAdapter(
                                 RmiApiEnv env,
                                 RmiConstants rmiConstants,
                                 Remote rmiObj) {
        // Forwards env, rmiConstants and rmiObj in the order the superclass expects, and nothing
        // else happens at construction.
        super(env, rmiConstants, rmiObj);

    }
}
