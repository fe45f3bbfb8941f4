/*
 * Fetches detailed VDEV information by passing a caller-supplied list of VDEV detail entries to
 * the RMI interface API controller taken from the RIP manager context, and returns the list that
 * call produces. The one public method turns the input list into an array and makes a single
 * invoke call with the GetVDEVInfoDetail meta. It routes a null result to Assert.fail and wraps
 * the work in entry and exit logging. Apart from the context given at construction, nothing is
 * kept between calls.
 */
package com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceVdevInfoDetail;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

public class GetVdevInfoDetailLogic {
    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory
        .getLogger(GetVdevInfoDetailLogic.class);

    /** RIPマネージャーコンテキスト */
    private RipManagerContext rip;

    /**
     * コンストラクタ
     *
     * @param rip
     *            RIPマネージャーコンテキスト
     */
    public GetVdevInfoDetailLogic(RipManagerContext rip) {
        this.rip = rip;
    }

    /**
     * VDEV情報詳細一覧出力します。
     *
     * @param rmiConnection
     *            RMIインターフェースコネクション
     * @param vdevList
     *            VDEV情報詳細の入力一覧
     * @return VDEV情報詳細一覧
     * @throws RmiInvocationException
     *             RMIインターフェースコネクション利用の呼び出し例外を表します。
     */

    public List<RmiInterfaceVdevInfoDetail> getVdevInfoDetail(
        IRmiInterfaceConnection rmiConnection,
        List<RmiInterfaceVdevInfoDetail> vdevList)
        throws RmiInvocationException {

        // The same label goes to beginMethod and endMethod, so the entry and exit log lines of one
        // call pair up.
        final String METHOD_NAME = "getVdevInfoDetail";
        logger.beginMethod(METHOD_NAME);

        // VDEV情報詳細一覧の設定
        RmiInterfaceVdevInfoDetail inputVdevList[] =
            vdevList.toArray(new RmiInterfaceVdevInfoDetail[vdevList.size()]);

        // The array is built before the try, so if vdevList is null the call fails in toArray and
        // endMethod is not logged.
        try {
            // This empty list is replaced by the invoke result, so the caller receives only what
            // invoke returned.
            List<RmiInterfaceVdevInfoDetail> vdevInfoDetailList =
                new ArrayList<RmiInterfaceVdevInfoDetail>();

            // RMIインターフェースAPIコントローラからVDEV情報詳細読み込み
            vdevInfoDetailList =
                rip.getRmiApiCtrl().invoke(rmiConnection,
                    RmiInterfaceBasicMeta.GetVDEVInfoDetail, inputVdevList);

            // A null result is handed to Assert.fail instead of being turned into an empty list.
            if (null == vdevInfoDetailList) {
                Assert.fail();
            }

            // 実行結果(VDEV情報詳細一覧)を呼び出し元に返す
            return vdevInfoDetailList;
        } finally {
            // This runs after a normal return and after an RmiInvocationException, so each begun
            // call also logs its end.
            logger.endMethod(METHOD_NAME);
        }
    }

}
