/*
 * Gathers the virtual LDEV list for one storage refresh and stores it in the shared refresh data.
 * It first checks whether the virtual LDEV ID column is supported, using the storage, manager
 * context and authentication held in RefreshCommonData. If the column is unsupported, it stops
 * without storing anything. Otherwise it picks an RMI or REST getter from the configured refresh
 * methods, runs it, and sets the returned list on the refresh storage data.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.virtualldev;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.LdevEntityVirtualLdevIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.object.virtualldev.storage.VirtualLdevGetterForRestConnection;
import com.elbelio.hscs.focus.rip.search.refresh.object.virtualldev.storage.VirtualLdevGetterForRmi;

import java.util.List;

public class AllVirtualLdevGetter {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(AllVirtualLdevGetter.class);

    /** 自身の refresh に必要の共通データ セッター */
    private RefreshCommonData refreshCommonData;

    /** コンストラクタ<br> */
    public AllVirtualLdevGetter(RefreshCommonData refreshCommonData) {
        // The same RefreshCommonData instance feeds the chosen getter and receives its output, so
        // it must already hold the REST auth, context and refresh method list before execute runs.
        this.refreshCommonData = refreshCommonData;
    }

    /**
     * THV Virtual LDEV情報の取得処理<br>
     *
     * @throws RipException
     */
    public void execute() throws RipException {

        final String METHOD_NAME = "execute";
        logger.beginMethod(METHOD_NAME);
        try {

            // データベースの Virtual LDEV ID カラムのサポート情報を取得
            StorageEntity storage = refreshCommonData.getRestAuth().getStorage();
            RipManagerContext ripContext = refreshCommonData.getContext().getRipManagerContext();
            Authentication auth = refreshCommonData.getRestAuth().getAuth();
            LdevEntityVirtualLdevIdColumnLogic ldevEntityVirtualLdevIdColumnLogic = new LdevEntityVirtualLdevIdColumnLogic(storage, ripContext, auth);
            // Virtual LDEV ID がサポートのない場合は、Virtual LDEV情報は取得しない
            if (!ldevEntityVirtualLdevIdColumnLogic.isSupportedColumn()) {
                // Returning here leaves the virtual LDEV list unset in the refresh data; the
                // finally block still logs the method end.
                return;
            }

            BaseStorageGetter<Ldev> virtualLdevGetter;

            // RMI を優先し, なければ REST で取得
            if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.RMI)) {
                // Tested first, so when both RMI and REST_CONNECTION are in the list the RMI
                // getter is used.
                virtualLdevGetter = new VirtualLdevGetterForRmi(refreshCommonData);
            } else if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.REST_CONNECTION)) {
                virtualLdevGetter = new VirtualLdevGetterForRestConnection(refreshCommonData);
            } else {
                // Reached only when the method list holds neither RMI nor REST_CONNECTION; no list
                // is stored and the exception from Assert.fail() propagates to the caller.
                throw Assert.fail();
            }

            // 処理実行
            List<Ldev> virtualLdevList = virtualLdevGetter.execute();

            // データをセッタに登録.
            refreshCommonData.getAllRefreshData().getAllRefreshStorageData().setVirtualLdevList(virtualLdevList);

        } finally {
            // Runs on normal completion, early return and exception alike, keeping begin and end
            // log entries paired.
            logger.endMethod(METHOD_NAME);
        }
    }

}
