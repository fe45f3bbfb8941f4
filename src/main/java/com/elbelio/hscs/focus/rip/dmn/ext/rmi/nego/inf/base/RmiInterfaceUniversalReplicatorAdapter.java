/*
 * Base adapter for the pair-information call getHurPairsInfo, built on RmiInterfaceAdapterBase.
 * Its getHurPairsInfo never reaches the remote object and always ends in the exception from
 * Assert.unsupported(). A subclass has to override it for a series that supports the call, as
 * RmiExUniversalReplicatorAdapter does.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceUniversalReplicatorAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.rmi.Remote;

import sanproject.common.Robj_interface_RJiHURgetPairsInfo;
import sanproject.common.Robj_interface_RJiInputHurPairParam;

/**
 * DKCマイクロコードからURインタフェースモジュールを呼び出すクラスです。
 */
public class RmiInterfaceUniversalReplicatorAdapter extends RmiInterfaceAdapterBase
                                         implements IRmiInterfaceUniversalReplicatorAdapter{

    /**
     * 処理を行うエントリーポイントのインスタンスを指定して、このクラスのインスタンスを作ります。
     *
     * @param env                 Rmi呼び出しの環境設定
     * @param rmiConstants        RMIインターフェースで利用される定数クラス
     * @param rmiObj              Rmi呼び出しを発行するインスタンス
     */
    public RmiInterfaceUniversalReplicatorAdapter(
                                 RmiApiEnv env,
                                 RmiConstants rmiConstants,
                                 Remote rmiObj){
        // Passes every argument through to the base class, and no extra state is kept here.
        super(env, rmiConstants, rmiObj);

    }
    /**
     * このストレージ装置におけるURペア情報を取得します。
     * このクラスではサポートされず、常に例外を送出します。
     *@param pairParam           URペア情報取得のインプットパラメータ。
     *@return                    URペア情報
     *
     *@exception RmiInvocationException  リモート呼び出しのエラーを表すExceptionオブジェクト。
     */
     public Robj_interface_RJiHURgetPairsInfo getHurPairsInfo(Robj_interface_RJiInputHurPairParam pairParam)
                                                         throws RmiInvocationException{
         
         // pairParam is ignored. The exception thrown here is unchecked, since the factories throw
         // it without declaring it, so callers that catch only RmiInvocationException do not catch
         // it.
         throw Assert.unsupported();
     }
}
