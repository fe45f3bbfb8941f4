/*
 * Wraps one remote call that fetches pair information for a list of LDEV indexes. getRmcpPair
 * casts the inherited rmiObj to RmiObj_06_01_00, forwards both of its arguments unchanged, and
 * converts either checked remote failure into an RmiInvocationException through RmiUtils. The
 * constructor only hands its three arguments to RmiInterfaceAdapterBase. RmiExTrueCopyAdapter
 * extends this class without overriding the call.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceTrueCopyAdapter;

import java.rmi.Remote;
import java.rmi.RemoteException;

import sanproject.common.Robj_interface_RJiLDEVIndex;
import sanproject.common.Robj_interface_RJiRMCPgetPair;
import sanproject.serverux.data.GetRmiException;
import sanproject.serverux.data.RmiObj_06_01_00;

/**
 * DKCマイクロコードからTCAインタフェースモジュールを呼び出すクラスです。
 */
public class RmiInterfaceTrueCopyAdapter extends RmiInterfaceAdapterBase implements IRmiInterfaceTrueCopyAdapter {

    /**
     * 処理を行うエントリーポイントのインスタンスを指定して、このクラスのインスタンスを作ります。
     *
     * @param env                 Rmi呼び出しの環境設定
     * @param rmiConstants        RMIインターフェースで利用される定数クラス
     * @param rmiObj              Rmi呼び出しを発行するインスタンス
     */
    public RmiInterfaceTrueCopyAdapter(
                                 RmiApiEnv env,
                                 RmiConstants rmiConstants,
                                 Remote rmiObj) {
        // All setup is delegated to the base class, and this class adds no fields of its own.
        super(env, rmiConstants, rmiObj);
    }

    /**
     * このストレージ装置におけるペア情報を取得します。
     *
     * @param pairKind            ペアの種類 (Robj_interface_IXpConstant.RMCPgetPair_KIND_XXXX)
     *
     * @param rObjRJiLDEVIndex    検索対象のLDEVインデックス
     *
     * @return                    Robj_interface_RJiRMCPgetPair 取得したペア情報
     *
     * @exception RmiInvocationException
     * <pre>
     *   (1) 呼び出したRMI インターフェース名: getRmcpPair
     * </pre>
     */
    public Robj_interface_RJiRMCPgetPair getRmcpPair(
                         int pairKind,
                         Robj_interface_RJiLDEVIndex[] rObjRJiLDEVIndex)
                         throws RmiInvocationException {
        try {
            // If rmiObj is not an RmiObj_06_01_00, the cast throws ClassCastException, which the
            // catch below does not intercept and which reaches the caller unchanged.
            return ((RmiObj_06_01_00)rmiObj).getRmcpPair(pairKind, rObjRJiLDEVIndex);
        } catch (RemoteException | GetRmiException ex) {
            // RemoteException and GetRmiException leave as the same translated type, so callers
            // handle only one checked exception.
            throw RmiUtils.translateToRmiInvocationException(ex);
        }
    }
}
