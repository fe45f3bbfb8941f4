/*
 * Retrieves the list of all WWNs over the interface-style RMI connection. It invokes the
 * GetAllWWNList meta with RmiInterfaceAllWwnList as the element type and returns the resulting
 * list. A null result is handed to Assert.fail before the return. Entry and exit logging wrap the
 * call, and only the construction-time context is kept.
 */
package com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.lunmanager;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.lunmanager.RmiInterfaceLunManagerMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.lunmanager.RmiInterfaceAllWwnList;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

public class GetAllWwnListLogic {
    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory
        .getLogger(GetAllWwnListLogic.class);

    /** RIPマネージャーコンテキスト */
    private RipManagerContext rip;

    /**
     * コンストラクタ
     *
     * @param rip
     *            RIPマネージャーコンテキスト
     */
    public GetAllWwnListLogic(RipManagerContext rip) {
        this.rip = rip;
    }

    /**
     * すべてのWWNリストを取得します。
     *
     * @param rmiConnection
     *            RMIインターフェースコネクション
     * @return すべてのWWNリスト
     * @throws RmiInvocationException
     *             RMIインターフェースコネクション利用の呼び出し例外を表します。
     */
    public List<RmiInterfaceAllWwnList> getAllwwnList(IRmiInterfaceConnection rmiConnection)
        throws RmiInvocationException {

        // This label, not the Java method name getAllwwnList, is what appears in the entry and
        // exit log lines.
        final String METHOD_NAME = "getAllWwnList";
        logger.beginMethod(METHOD_NAME);
        //すべてのWWNリスト情報
        List<RmiInterfaceAllWwnList> allWwnList =
            new ArrayList<RmiInterfaceAllWwnList>();

        // The empty list assigned above is replaced by the invoke result, so the caller gets only
        // what invoke returned.
        try {
            // RMIインターフェースAPIコントローラからすべてのWWNリスト読み込み
            allWwnList = rip.getRmiApiCtrl()
                .invoke(
                    rmiConnection,
                    RmiInterfaceLunManagerMeta.GetAllWWNList,
                    RmiInterfaceAllWwnList.class);

            // A null result goes to Assert.fail instead of being turned into an empty list.
            if (null == allWwnList) {
                Assert.fail();
            }
        } finally {
            // Runs on success and when invoke throws an RmiInvocationException.
            logger.endMethod(METHOD_NAME);
        }

        //すべてのWWNリスト情報を返却する。
        return allWwnList;
    }

}
