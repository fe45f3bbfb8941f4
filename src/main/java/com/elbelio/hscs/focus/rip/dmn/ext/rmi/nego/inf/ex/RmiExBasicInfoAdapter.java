/*
 * Adds two remote lookups of LUSE detail records to RmiInterfaceBasicInfoAdapter: one with no
 * arguments that asks for every LUSE, and one limited to the given LDEV indexes. Both cast the
 * inherited rmiObj to RmiObj_06_01_00 and call the remote method of the same name. Both then cast
 * the result to an Robj_interface_RJiLUSEInfoDetail array and convert RemoteException or
 * SANRmiException into RmiInvocationException through RmiUtils. Nothing is cached, so each call
 * goes to the remote side.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base.RmiInterfaceBasicInfoAdapter;

import java.rmi.Remote;
import java.rmi.RemoteException;

import sanproject.common.Robj_interface_RJiLDEVIndex;
import sanproject.common.Robj_interface_RJiLUSEInfoDetail;
import sanproject.serverux.data.RmiObj_06_01_00;
import sanproject.serverux.data.SANRmiException;

/**
 *  DKCマイクロコードから基本情報インタフェースモジュールを呼び出すクラスです。
 */
public class RmiExBasicInfoAdapter extends RmiInterfaceBasicInfoAdapter implements IRmiInterfaceBasicInfoAdapter {

    /**
     * 処理を行うエントリーポイントのインスタンスを指定して、このクラスのインスタンスを作ります。
     *
     * @param env                 Rmi呼び出しの環境設定
     * @param rmiConstants        RMIインターフェースで利用される定数クラス
     * @param rmiObj              Rmi呼び出しを発行するインスタンス
     */
    public RmiExBasicInfoAdapter(
                                 RmiApiEnv env,
                                 RmiConstants rmiConstants,
                                 Remote rmiObj) {
        // The constructor only forwards its arguments, and both lookups below need the inherited
        // rmiObj to be an RmiObj_06_01_00 when they are called.
        super(env, rmiConstants, rmiObj);
    }

    /**
     * このストレージ装置における（通常の）LUのLUSE情報を取得します。<br/>
     * 指定しなくてもインスタンスの情報を利用して動作<br/>
     * ■Enterprise仕様の場合 SAN.jar 内 RmiObj_06_01_00:RJiLUSEInfoDetail#getLUSEInfoDetail()を呼び出す<br/>
     * 
     * @exception RmiInvocationException
     * <pre>
     *   (1) 呼び出したRMI インターフェース名: getLUSEInfoDetail
     *   (2) メンバ変数rmiObjはRmiObj_06_01_00のインスタンスであること。
     * </pre>
     * @return                    LUSE情報詳細(keyに対応するLU"全て") Detail(variable length)
     *                            （Key：LDEV-Index→LUSE-LDEVとして取得）
     */
    public Robj_interface_RJiLUSEInfoDetail[] getLUSEInfoDetailForAllLuse() throws RmiInvocationException {
        try {
            // This line does two casts. A wrong rmiObj type, or a result that is not an
            // Robj_interface_RJiLUSEInfoDetail array, raises ClassCastException, which the catch
            // does not cover and which reaches the caller as is.
            return (Robj_interface_RJiLUSEInfoDetail[])((RmiObj_06_01_00)rmiObj).getLUSEInfoDetail();
        } catch (RemoteException | SANRmiException ex) {
            throw RmiUtils.translateToRmiInvocationException(ex);
        }
    }
    /**
     * このストレージ装置における（通常の）LUのLUSE情報を取得します。
     * ■Enterprise仕様の場合 SAN.jar 内 RmiObj_06_01_00:RJiLUSEInfoDetail#getLUSEInfoDetail(LDEVIndex[])を呼び出す<br/>
     *
     * @param ldevIndexes         ストレージ装置上の検索対象LUSEのLDEVインデックス
     *
     * @return                    LUSE情報詳細(keyに対応するLU) Detail(variable length)
     *                            （Key：LDEV-Index→LUSE-LDEVとして取得）
     *
     * @exception RmiInvocationException
     * <pre>
     *   (1) 呼び出したRMI インターフェース名: getLUSEInfoDetail
     *   (2) メンバ変数rmiObjはRmiObj_06_01_00のインスタンスであること。
     * </pre>
     */
    public Robj_interface_RJiLUSEInfoDetail[] getLUSEInfoDetail(Robj_interface_RJiLDEVIndex[] ldevIndexes)
                                                         throws RmiInvocationException {
        try {
            // ldevIndexes is passed on unchanged, so a null or empty array gets whatever answer
            // the remote side gives for it.
            return (Robj_interface_RJiLUSEInfoDetail[])((RmiObj_06_01_00)rmiObj).getLUSEInfoDetail(ldevIndexes);
        } catch (RemoteException | SANRmiException ex) {
            // The translation is the same as in the no-argument lookup, so callers see one
            // exception type from both calls.
            throw RmiUtils.translateToRmiInvocationException(ex);
        }
    }
}
