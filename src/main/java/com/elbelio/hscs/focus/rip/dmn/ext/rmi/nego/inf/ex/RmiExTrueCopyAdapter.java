/*
 * RmiInterfaceTrueCopyAdapterFactory builds this subclass for R700 and HM700. It adds nothing, so
 * its getRmcpPair is the inherited one, which casts rmiObj to RmiObj_06_01_00 and translates
 * remote failures.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceTrueCopyAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base.RmiInterfaceTrueCopyAdapter;

import java.rmi.Remote;

/**
 * TrueCopyのインターフェースアダプタEnterprise仕様
 */
public class RmiExTrueCopyAdapter extends RmiInterfaceTrueCopyAdapter implements IRmiInterfaceTrueCopyAdapter {

    /**
     * 処理を行うエントリーポイントのインスタンスを指定して、このクラスのインスタンスを作ります。
     *
     * @param env                 Rmi呼び出しの環境設定
     * @param rmiConstants        RMIインターフェースで利用される定数クラス
     * @param rmiObj              Rmi呼び出しを発行するインスタンス
     */
    public RmiExTrueCopyAdapter(
                                 RmiApiEnv env,
                                 RmiConstants rmiConstants,
                                 Remote rmiObj) {
        // The constructor only forwards the arguments, and the cast in the inherited getRmcpPair
        // depends on the runtime type of rmiObj.
        super(env, rmiConstants, rmiObj);
    }
}
