/*
 * Reads the network condition data for a given set of iSCSI ports through the key-value RMI API.
 * If the id list is empty, getIscsiPortNetworkConditions returns an empty conditions object at
 * once. Otherwise it builds the request with setInputData, which wraps each id in a port address
 * inside a conditions object. It then invokes iSCSIreadPortNetworkConditions and returns the
 * response's data model. The same RmiIscsiPortNetworkConditions type carries both the request and
 * the result.
 */
package com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.iscsi;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.iscsi.RmiKeyValueIscsiFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiPortAddress;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiPortNetworkConditions;

import java.util.ArrayList;
import java.util.List;

public class GetIscsiPortNetworkConditionsLogic {
    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory
        .getLogger(GetIscsiPortNetworkConditionsLogic.class);

    /** RIPマネージャーコンテキスト */
    private RipManagerContext rip;

    /**
     * コンストラクタ
     *
     * @param rip
     *            RIPマネージャーコンテキスト
     */
    public GetIscsiPortNetworkConditionsLogic(RipManagerContext rip) {
        this.rip = rip;
    }

    /**
     * すべてのポートのネットワーク情報状態を出力します。
     *
     * @param rmiConnection
     *            RMIインターフェースコネクション
     * @param portIdList
     *            ポートIDリスト
     * @return すべてのポートのネットワーク情報状態
     * @throws RmiInvocationException
     *             RMIインターフェースコネクション利用の呼び出し例外を表します。
     */
    public RmiIscsiPortNetworkConditions getIscsiPortNetworkConditions(
        final IRmiKeyValueConnection rmiConnection,
        final List<Integer> portIdList)
        throws RmiInvocationException {

        final String METHOD_NAME = "getIscsiPortNetworkConditions";
        logger.beginMethod(METHOD_NAME);
        // Returned unchanged only on the empty-list path; otherwise it is replaced by the response
        // model.
        RmiIscsiPortNetworkConditions iscsiPortNetworkConditions =
            new RmiIscsiPortNetworkConditions();

        try {
            // A list size is never negative, so this tests for emptiness. With no ids, no RMI call
            // is made, but the finally block still logs the method end.
            if (0 >= portIdList.size()) {
                return iscsiPortNetworkConditions;
            }

            // すべてのネットワーク状態を読み込む
            final RmiKeyValueResponse<RmiIscsiPortNetworkConditions> robjIscsiPortNetworkConditions =
                rip.getRmiApiCtrl().invoke(rmiConnection,
                    RmiKeyValueIscsiFunction.iSCSIreadPortNetworkConditions,
                    setInputData(portIdList));

            //ネットワーク状態情報を返却値に格納
            iscsiPortNetworkConditions = robjIscsiPortNetworkConditions
                .getDataModel();
        } finally {
            logger.endMethod(METHOD_NAME);
        }

        //ネットワーク状態情報を返却する。
        return iscsiPortNetworkConditions;
    }

    /**
     * ネットワーク状態読み込みの入力データを設定します。
     * 
     * @param portIdList
     *            ポートIDリスト
     * @return 入力データ
     */
    private RmiIscsiPortNetworkConditions setInputData(
        List<Integer> portIdList) {
        // Only the ports list of this request object is set, and each entry in it carries only an
        // id.
        final RmiIscsiPortNetworkConditions iscsiPortNetworkConditions =
            new RmiIscsiPortNetworkConditions();
        final List<RmiIscsiPortAddress> iscsiPortAddressList =
            new ArrayList<RmiIscsiPortAddress>();

        // Ids keep their input order and duplicates are not removed; for example, [2, 2, 5] yields
        // three port entries with ids 2, 2 and 5.
        for (Integer portId : portIdList) {
            RmiIscsiPortAddress iscsiPortAddress = new RmiIscsiPortAddress();
            iscsiPortAddress.setId(portId);
            iscsiPortAddressList.add(iscsiPortAddress);
        }

        // The list is attached after it is fully built, so the request holds one entry per input
        // id.
        iscsiPortNetworkConditions.setIscsiPorts(iscsiPortAddressList);
        return iscsiPortNetworkConditions;
    }

}
