/*
 * Fetches iSCSI information for all ports through the key-value RMI API. It invokes the LUN
 * manager function LUNMreadAllPortiScsiInfoEx with RmiAllIscsiPorts as the expected result type
 * and returns the response's data model. Entry and exit logging wrap the call. The only state kept
 * is the context given at construction.
 */
package com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.lunmanager;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.lunmanager.RmiKeyValueLUNManagerFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiAllIscsiPorts;

public class GetAllIscsiPortLogic {
    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory
        .getLogger(GetAllIscsiPortLogic.class);

    /** RIPマネージャーコンテキスト */
    private RipManagerContext rip;

    /**
     * コンストラクタ
     *
     * @param rip
     *            RIPマネージャーコンテキスト
     */
    public GetAllIscsiPortLogic(RipManagerContext rip) {
        this.rip = rip;
    }

    /**
     * すべてのiSCSIポート情報を取得します。
     *
     * @param rmiConnection
     *            RMIインターフェースコネクション
     * @return すべてのiSCSIポート情報
     * @throws RmiInvocationException
     *             RMIインターフェースコネクション利用の呼び出し例外を表します。
     */
    public RmiAllIscsiPorts getAllIscsiPorts(IRmiKeyValueConnection rmiConnection)
        throws RmiInvocationException {

        final String METHOD_NAME = "getAllIscsiPorts";
        logger.beginMethod(METHOD_NAME);
        // Overwritten by the response's data model once invoke returns; if invoke throws, the
        // exception propagates and this default is never returned.
        RmiAllIscsiPorts allIscsiPorts = new RmiAllIscsiPorts();

        // The data model is returned as obtained from the response, with no null check.
        try {
            //すべてのポートのISCSI情報状態を読み込み
            final RmiKeyValueResponse<RmiAllIscsiPorts> robjIscsiPorts =
                rip.getRmiApiCtrl().invoke(rmiConnection,
                    RmiKeyValueLUNManagerFunction.LUNMreadAllPortiScsiInfoEx,
                    RmiAllIscsiPorts.class);
            //ISCSI情報状態を返却値に格納
            allIscsiPorts = robjIscsiPorts.getDataModel();
        } finally {
            // Logs the method end on both the normal path and the exception path.
            logger.endMethod(METHOD_NAME);
        }

        //ISCSI情報状態を返却する。
        return allIscsiPorts;
    }

}
