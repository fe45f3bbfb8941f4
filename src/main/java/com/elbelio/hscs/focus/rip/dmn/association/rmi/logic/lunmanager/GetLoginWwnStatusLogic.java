/*
 * Retrieves the login status list for all WWNs over the interface-style RMI connection. It invokes
 * the LUNMgetAllLoginWWNStatus meta with RmiInterfaceLoginWwnStatus as the element type and
 * returns the resulting list. A null result is handed to Assert.fail before the return. Entry and
 * exit logging wrap the call, and only the construction-time context is kept.
 */
package com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.lunmanager;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.lunmanager.RmiInterfaceLunManagerMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.lunmanager.RmiInterfaceLoginWwnStatus;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

public class GetLoginWwnStatusLogic {
    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory
        .getLogger(GetLoginWwnStatusLogic.class);

    /** RIPマネージャーコンテキスト */
    private RipManagerContext rip;

    /**
     * コンストラクタ
     *
     * @param rip
     *            RIPマネージャーコンテキスト
     */
    public GetLoginWwnStatusLogic(RipManagerContext rip) {
        this.rip = rip;
    }

    /**
     * ログインWWNステータスリストを取得します。
     *
     * @param rmiConnection
     *            RMIインターフェースコネクション
     * @return ログインWWNステータスリスト
     * @throws RmiInvocationException
     *             RMIインターフェースコネクション利用の呼び出し例外を表します。
     */
    public List<RmiInterfaceLoginWwnStatus> getLoginWwnStatus(IRmiInterfaceConnection rmiConnection)
        throws RmiInvocationException {

        // The same label goes to beginMethod and endMethod so that the two log lines of one call
        // pair up.
        final String METHOD_NAME = "getLoginWwnStatus";
        logger.beginMethod(METHOD_NAME);
        //ログインWWNステータスリスト
        List<RmiInterfaceLoginWwnStatus> loginWwnStatusList =
            new ArrayList<RmiInterfaceLoginWwnStatus>();

        // The empty list assigned above is replaced by the invoke result, so the caller receives
        // only what invoke returned.
        try {
            // RMIインターフェースAPIコントローラからログインWWNステータスリスト読み込み
            loginWwnStatusList = rip.getRmiApiCtrl()
                .invoke(
                    rmiConnection,
                    RmiInterfaceLunManagerMeta.LUNMgetAllLoginWWNStatus,
                    RmiInterfaceLoginWwnStatus.class);

            // A null result goes to Assert.fail instead of being turned into an empty list.
            if (null == loginWwnStatusList) {
                Assert.fail();
            }
        } finally {
            // Runs on success and when invoke throws an RmiInvocationException.
            logger.endMethod(METHOD_NAME);
        }

        //ログインWWNステータスリストを返却する。
        return loginWwnStatusList;
    }

}
