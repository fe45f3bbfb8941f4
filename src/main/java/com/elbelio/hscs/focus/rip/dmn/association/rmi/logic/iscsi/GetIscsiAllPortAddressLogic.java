/*
 * Reads the iSCSI target address data for all ports through the key-value RMI API. As a side
 * effect, it collects each port's id into a list held by the instance. getIscsiAllPortAddress
 * invokes iSCSIreadAllPortInfo, copies the port ids from the response into portIdList through
 * rmiResultToPortList, and then returns the response's data model. getPortIdList hands out that
 * list, so callers read it after the fetch; its shape matches the portIdList parameter of
 * GetIscsiPortNetworkConditionsLogic. The list is never cleared, so a second fetch on one instance
 * appends the ids again.
 */
package com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.iscsi;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.iscsi.RmiKeyValueIscsiFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiAllPortAddress;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiPortAddress;

import java.util.ArrayList;
import java.util.List;

public class GetIscsiAllPortAddressLogic {
    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory
        .getLogger(GetIscsiAllPortAddressLogic.class);

    /** RIPマネージャーコンテキスト */
    private RipManagerContext rip;

    /**ポートIDリスト*/
    private List<Integer> portIdList = new ArrayList<Integer>();

    /**
     * コンストラクタ
     *
     * @param rip
     *            RIPマネージャーコンテキスト
     */
    public GetIscsiAllPortAddressLogic(RipManagerContext rip) {
        this.rip = rip;
    }

    /**
     * @return ポートIDリストを取得します。
     */
    public List<Integer> getPortIdList() {
        // Returns the field itself, so the caller sees ids added by later fetches on this
        // instance.
        return portIdList;
    }

    /**
     * すべてのポートのiSCSIターゲットアドレス情報を取得します。
     *
     * @param rmiConnection
     *            RMIインターフェースコネクション
     * @return すべてのポートのiSCSIターゲットアドレス情報
     * @throws RmiInvocationException
     *             RMIインターフェースコネクション利用の呼び出し例外を表します。
     */
    public RmiIscsiAllPortAddress getIscsiAllPortAddress(
        IRmiKeyValueConnection rmiConnection)
        throws RmiInvocationException {

        final String METHOD_NAME = "getIscsiAllPortAddress";
        logger.beginMethod(METHOD_NAME);
        // This default is overwritten by the response's data model whenever the try block
        // completes; if invoke throws, nothing is returned.
        RmiIscsiAllPortAddress iscsiAllPortAddress =
            new RmiIscsiAllPortAddress();

        // The ids are taken from the same response whose data model is returned, so for one call
        // they describe the same set of ports.
        try {
            // iSCSIターゲットアドレス情報を読み込む
            final RmiKeyValueResponse<RmiIscsiAllPortAddress> robjIscsiAllPortAddress =
                rip.getRmiApiCtrl().invoke(rmiConnection,
                    RmiKeyValueIscsiFunction.iSCSIreadAllPortInfo,
                    RmiIscsiAllPortAddress.class);
            // ポートリストにRmi読み込み結果を格納
            rmiResultToPortList(robjIscsiAllPortAddress);
            // Rmi読み込み結果を返却値に格納
            iscsiAllPortAddress = robjIscsiAllPortAddress
                .getDataModel();
        } finally {
            // Runs even when invoke throws, so the exit log always follows the entry log.
            logger.endMethod(METHOD_NAME);
        }

        //iSCSIターゲットアドレス情報を返却する。
        return iscsiAllPortAddress;
    }

    /**
     * ポートリストにRmi読み込み結果を格納する。
     *
     * @param robjIscsiAllPortAddress
     *            iSCSIターゲットアドレス情報のRmi読み込み結果
     */
    private void rmiResultToPortList(
        final RmiKeyValueResponse<RmiIscsiAllPortAddress> robjIscsiAllPortAddress) {
        // Walks getIscsiPorts in order and appends after any ids already held; for example, ports
        // with ids 0, 1 and 3 add 0, 1, 3 to the end of the list.
        for (RmiIscsiPortAddress robjIscsiPortAddress : robjIscsiAllPortAddress
            .getDataModel().getIscsiPorts()) {
            portIdList.add(robjIscsiPortAddress.getId());
        }
    }

}
