/*
 * Loads the storage's resource groups during a refresh and stores the list in the refresh data
 * held by RefreshCommonData. It first asks LdevEntityResourceGroupIdColumnLogic whether the
 * resource group ID column is supported for this storage, and stops with nothing stored if it is
 * not. Otherwise it picks a getter by connection method, taking RMI over REST when both are
 * listed. It then runs that getter and puts the result into the storage section of the all-refresh
 * data.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.resourcegroup;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.model.v1.ResourceGroup;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.LdevEntityResourceGroupIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.object.resourcegroup.storage.ResourceGroupGetterForRestConnection;
import com.elbelio.hscs.focus.rip.search.refresh.object.resourcegroup.storage.ResourceGroupGetterForRmi;

import java.util.List;

/**
 * リソースグループの全データ取得クラス
 */
public class AllResourceGroupGetter {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(AllResourceGroupGetter.class);

    /** リフレッシュ処理共通情報クラス */
    private RefreshCommonData refreshCommonData;

    /**
     * コンストラクタ
     *
     * @param refreshCommonData リフレッシュ処理共通情報クラス
     */
    public AllResourceGroupGetter(RefreshCommonData refreshCommonData) {
        // Only the reference is kept, so execute sees whatever state the shared refresh context
        // holds at the time it is called.
        this.refreshCommonData = refreshCommonData;
    }

    /**
     * リソースグループ取得処理
     *
     * @throws RipException RIP例外
     */
    public void execute() throws RipException {

        final String METHOD_NAME = "execute";
        logger.beginMethod(METHOD_NAME);

        try {
            StorageEntity storage = refreshCommonData.getRestAuth().getStorage();
            RipManagerContext ripContext = refreshCommonData.getContext().getRipManagerContext();
            Authentication auth = refreshCommonData.getRestAuth().getAuth();
            LdevEntityResourceGroupIdColumnLogic ldevEntityResourceGroupIdColumnLogic =
                    new LdevEntityResourceGroupIdColumnLogic(storage, ripContext, auth);

            // When the column is unsupported the method returns before any getter runs, and the
            // resource group list in the refresh data is left untouched.
            if (!ldevEntityResourceGroupIdColumnLogic.isSupportedColumn()) {
                return;
            }

            BaseStorageGetter<ResourceGroup> resourceGroupGetter;

            // リフレッシュ接続方式に応じて取得クラスを生成
            if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.RMI)) {
                // RMI is tested first, so a method list that contains both RMI and REST_CONNECTION
                // uses the RMI getter.
                resourceGroupGetter = new ResourceGroupGetterForRmi(refreshCommonData);
            } else if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.REST_CONNECTION)) {
                resourceGroupGetter = new ResourceGroupGetterForRestConnection(refreshCommonData);
            } else {
                // A method list with neither RMI nor REST_CONNECTION counts as an internal error;
                // the exception thrown is whatever Assert.fail returns.
                throw Assert.fail();
            }
            List<ResourceGroup> resourceGroupList = resourceGroupGetter.execute();

            // Whatever list the chosen getter returns is stored as is, so an empty result replaces
            // any earlier list with an empty one.
            refreshCommonData.getAllRefreshData().getAllRefreshStorageData().setResourceGroupList(resourceGroupList);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
