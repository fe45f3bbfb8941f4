/*
 * Gathers the virtual storage list for one storage refresh and stores it in the shared refresh
 * data. It uses the same gate as the virtual LDEV refresh: if the virtual LDEV ID column is
 * reported unsupported, nothing is fetched or stored. Otherwise it prefers the RM method over
 * REST_CONNECTION when choosing the getter, runs it, and sets the result as the virtual storage
 * list.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.virtualstorage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.model.v1.VirtualStorage;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.LdevEntityVirtualLdevIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.object.virtualstorage.storage.VirtualStorageGetterForRestConnection;
import com.elbelio.hscs.focus.rip.search.refresh.object.virtualstorage.storage.VirtualStorageGetterForRm;

import java.util.List;

public class AllVirtualStorageGetter {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(AllVirtualStorageGetter.class);

    /** 自身の refresh に必要の共通データ セッター */
    private RefreshCommonData refreshCommonData;

    /** コンストラクタ<br> */
    public AllVirtualStorageGetter(RefreshCommonData refreshCommonData) {
        // The shared data supplies the storage, authentication, context and refresh method list
        // that execute reads, and later receives the fetched list.
        this.refreshCommonData = refreshCommonData;
    }

    /**
     * Virtual Storage情報の取得処理<br>
     *
     * @throws RipException
     */
    public void execute() throws RipException {

        final String METHOD_NAME = "execute";
        logger.beginMethod(METHOD_NAME);
        try {

            // データベースの Virtual LDEV ID カラムのサポート情報を取得し, Virtual LDEV ID サポートの有無で Virtual Storage の取得を行う
            StorageEntity storage = refreshCommonData.getRestAuth().getStorage();
            RipManagerContext ripContext = refreshCommonData.getContext().getRipManagerContext();
            Authentication auth = refreshCommonData.getRestAuth().getAuth();
            LdevEntityVirtualLdevIdColumnLogic ldevEntityVirtualLdevIdColumnLogic = new LdevEntityVirtualLdevIdColumnLogic(storage, ripContext, auth);
            // Virtual LDEV ID がサポートのない場合は、Virtual Storage は取得しない
            if (!ldevEntityVirtualLdevIdColumnLogic.isSupportedColumn()) {
                // Early exit leaves the virtual storage list unset; the finally block still logs
                // the method end.
                return;
            }

            BaseStorageGetter<VirtualStorage> virtualStorageGetter;

            // RM を優先し, なければ REST で取得
            if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.RM)) {
                // Tested first, so RM wins when REST_CONNECTION is also listed. The value tested
                // here is RM, a different enum constant from the RMI checked in the virtual LDEV
                // refresh.
                virtualStorageGetter = new VirtualStorageGetterForRm(refreshCommonData);
            } else if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.REST_CONNECTION)) {
                virtualStorageGetter = new VirtualStorageGetterForRestConnection(refreshCommonData);
            } else {
                // With neither RM nor REST_CONNECTION in the list, the exception from
                // Assert.fail() propagates and no list is stored.
                throw Assert.fail();
            }

            // 処理実行
            List<VirtualStorage> virtualStorageList = virtualStorageGetter.execute();

            // データをセッタに登録.
            refreshCommonData.getAllRefreshData().getAllRefreshStorageData().setVirtualStorageList(virtualStorageList);

        } finally {
            // Runs on normal completion, early return and exception alike, so begin and end log
            // entries stay paired.
            logger.endMethod(METHOD_NAME);
        }
    }

}
