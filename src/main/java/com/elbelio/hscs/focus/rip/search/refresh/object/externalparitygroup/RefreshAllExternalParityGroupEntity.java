/*
 * Runs the full refresh of the external parity group table for one storage. It first checks that
 * the storage supports the table, then picks a getter by the configured refresh method, fetches
 * every group as entities and hands them to the base updater's write. When the table is
 * unsupported, nothing is fetched or written. Begin and end logging wraps the whole run in a
 * finally block, so the end entry is logged on a normal return, on an early return or on an
 * exception.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.externalparitygroup;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.search.db.model.ExternalParityGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.object.externalparitygroup.additional.ExternalParityGroupTableSupportedVersionLogic;
import com.elbelio.hscs.focus.rip.search.refresh.base.refresh.BaseAllTableUpdater;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.object.externalparitygroup.storage.ExternalParityGroupGetterForRestConnection;
import com.elbelio.hscs.focus.rip.search.refresh.object.externalparitygroup.storage.ExternalParityGroupGetterForRmi;

import java.util.List;

public class RefreshAllExternalParityGroupEntity extends BaseAllTableUpdater {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RefreshAllExternalParityGroupEntity.class);

    public RefreshAllExternalParityGroupEntity(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    @Override
    public void execute() throws RipException {
        final String METHOD_NAME = "execute";
        logger.beginHandlerMethod(METHOD_NAME);
        try {
            // 対象ストレージを取得する。
            StorageEntity storage = refreshCommonData.getRestAuth().getStorage();

            // テーブルのサポート判定
            RipManagerContext ripContext = refreshCommonData.getContext().getRipManagerContext();
            Authentication auth = refreshCommonData.getRestAuth().getAuth();
            ExternalParityGroupTableSupportedVersionLogic tableLogic = new ExternalParityGroupTableSupportedVersionLogic(
                    storage, ripContext, auth);
            // An unsupported table ends the refresh silently before any getter is built, so no
            // storage call is made and no write happens.
            if (!tableLogic.isSupportedTable()) {
                return;
            }

            // データを取得するオブジェクトを設定する。
            BaseStorageGetter<ExternalParityGroupEntity> externalParityGroupGetter;
            // RMI takes precedence: when the method list holds both RMI and REST_CONNECTION, the
            // RMI getter is chosen. A list holding neither ends in Assert.fail instead of a
            // refresh.
            if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.RMI)) {
                externalParityGroupGetter = new ExternalParityGroupGetterForRmi(refreshCommonData);
            } else if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.REST_CONNECTION)) {
                externalParityGroupGetter = new ExternalParityGroupGetterForRestConnection(refreshCommonData);
            } else {
                throw Assert.fail();
            }
            // データを取得する。
            List<ExternalParityGroupEntity> externalParityGroupEntityList = externalParityGroupGetter.execute();

            // データを保存する。
            write(ExternalParityGroupEntity.class, externalParityGroupEntityList);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
