/*
 * Fetches iSCSI authentication information for all ports through the key-value RMI API. It invokes
 * the LUN manager function LUNMreadAllPortiScsiAuthInfo with RmiAllPortIscsiAuthInfo as the
 * expected result type and returns the response's data model. Entry and exit logging wrap the
 * call. Nothing besides the context given at construction is kept between calls.
 */
package com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.lunmanager;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.lunmanager.RmiKeyValueLUNManagerFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiAllPortIscsiAuthInfo;

public class GetIscsiAllPortAuthLogic {

    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory
        .getLogger(GetIscsiAllPortAuthLogic.class);

    /** RIPマネージャーコンテキスト */
    private RipManagerContext rip;

    /**
     * コンストラクタ<br>
     *
     * @param rip
     *            RIPマネージャーコンテキスト
     */
    public GetIscsiAllPortAuthLogic(RipManagerContext rip) {
        this.rip = rip;
    }

    /**
     * すべてのポートのこのiSCSI認証情報を出力します。
     *
     * @param rmiConnection
     *            RMIインターフェースコネクション
     * @return すべてのiSCSI認証情報
     * @throws RmiInvocationException
     *             RMIインターフェースコネクション利用の呼び出し例外を表します。
     */
    public RmiAllPortIscsiAuthInfo getIscsiAllPortAuth(
        IRmiKeyValueConnection rmiConnection)
        throws RmiInvocationException {

        final String METHOD_NAME = "getIscsiAllPortAuth";
        logger.beginMethod(METHOD_NAME);
        // This default is replaced by the response's data model once invoke returns; if invoke
        // throws, it is never returned.
        RmiAllPortIscsiAuthInfo allPortIscsiAuthInfo = new RmiAllPortIscsiAuthInfo();

        // The data model is taken from the response as is, with no null check before it is
        // returned.
        try {
            // すべてのポートのiSCSI認証情報を読み込み
            RmiKeyValueResponse<RmiAllPortIscsiAuthInfo> robjAllPortIscsiAuthInfo =
                rip.getRmiApiCtrl().invoke(rmiConnection,
                    RmiKeyValueLUNManagerFunction.LUNMreadAllPortiScsiAuthInfo,
                    RmiAllPortIscsiAuthInfo.class);
            //iSCSI認証情報を返却値に格納
            allPortIscsiAuthInfo = robjAllPortIscsiAuthInfo
                .getDataModel();
        } finally {
            // Logs the method end whether invoke returns normally or throws.
            logger.endMethod(METHOD_NAME);
        }

        //iSCSI認証情報を返却する。
        return allPortIscsiAuthInfo;
    }

}
