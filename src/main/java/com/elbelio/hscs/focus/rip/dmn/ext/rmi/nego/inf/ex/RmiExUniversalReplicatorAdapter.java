/*
 * Overrides the one call that its superclass refuses. RmiInterfaceUniversalReplicatorAdapter
 * always throws from getHurPairsInfo, but this class casts the inherited rmiObj to
 * RmiObj_06_01_00, forwards pairParam and returns the remote result. RemoteException and
 * SANRmiException are both converted into RmiInvocationException by RmiUtils.
 * RmiInterfaceUniversalReplicatorAdapterFactory builds this class for R700 and HM700.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceUniversalReplicatorAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base.RmiInterfaceUniversalReplicatorAdapter;

import java.rmi.Remote;
import java.rmi.RemoteException;

import sanproject.common.Robj_interface_RJiHURgetPairsInfo;
import sanproject.common.Robj_interface_RJiInputHurPairParam;
import sanproject.serverux.data.RmiObj_06_01_00;
import sanproject.serverux.data.SANRmiException;

/**
 * UniversalReplicatorのExtensible仕様クラスです。
 */
public class RmiExUniversalReplicatorAdapter extends RmiInterfaceUniversalReplicatorAdapter 
                               implements IRmiInterfaceUniversalReplicatorAdapter {

    /**
     * 処理を行うエントリーポイントのインスタンスを指定して、このクラスのインスタンスを作ります。
     *
     * @param env                 Rmi呼び出しの環境設定
     * @param rmiConstants        RMIインターフェースで利用される定数クラス
     * @param rmiObj              Rmi呼び出しを発行するインスタンス
     */
    public RmiExUniversalReplicatorAdapter(
                                 RmiApiEnv env,
                                 RmiConstants rmiConstants,
                                 Remote rmiObj) {
        // Construction adds no state, and only the overriding method below differs from the
        // superclass.
        super(env, rmiConstants, rmiObj);
    }
    /**
     * このストレージ装置におけるURペア情報を取得します。
     *@param pairParam           URペア情報取得のインプットパラメータ。
     *@return                    URペア情報
     *
     *@exception RmiInvocationException  リモート呼び出しのエラーを表すExceptionオブジェクト。
     *
     * <pre>
     *   (1) 呼び出したRMI インターフェース名: getHurPairsInfo
     * </pre>
     */
     public Robj_interface_RJiHURgetPairsInfo getHurPairsInfo(Robj_interface_RJiInputHurPairParam pairParam)
                                                         throws RmiInvocationException{
         try {
             // There is no super call here, because the inherited version would throw, so this
             // body replaces it entirely. An rmiObj that is not an RmiObj_06_01_00 raises
             // ClassCastException, which is not caught.
             return ((RmiObj_06_01_00)rmiObj).getHurPairsInfo(pairParam);
            } catch (RemoteException | SANRmiException  ex) {
                // Translating the exception keeps the declared throws clause limited to
                // RmiInvocationException.
                throw RmiUtils.translateToRmiInvocationException(ex);
            }
     }
}
