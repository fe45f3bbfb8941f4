/*
 * Rebuilds the whole parity-group search table for one storage. execute first asks the
 * table-version logic whether this storage supports the table, and returns without writing if not.
 * Otherwise it picks a getter by refresh method, fetches the entities and hands them to the
 * inherited write. The storage, RIP context and authentication all come from the shared
 * RefreshCommonData given to the constructor and kept by the base class as refreshCommonData.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.paritygroup;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.search.db.model.ParityGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.object.paritygroup.additional.ParityGroupTableSupportedVersionLogic;
import com.elbelio.hscs.focus.rip.search.refresh.base.refresh.BaseAllTableUpdater;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.object.paritygroup.storage.ParityGroupGetterForRestConnection;
import com.elbelio.hscs.focus.rip.search.refresh.object.paritygroup.storage.ParityGroupGetterForRm;

import java.util.List;

/**
 * Refreshes the whole ParityGroupEntity table.
 */
public class RefreshAllParityGroupEntity extends BaseAllTableUpdater {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RefreshAllParityGroupEntity.class);

    public RefreshAllParityGroupEntity(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    @Override
    public void execute() throws RipException {
        final String METHOD_NAME = "execute";
        logger.beginMethod(METHOD_NAME);
        try {
            StorageEntity storage = refreshCommonData.getRestAuth().getStorage();
            RipManagerContext ripContext = refreshCommonData.getContext().getRipManagerContext();
            Authentication auth = refreshCommonData.getRestAuth().getAuth();
            ParityGroupTableSupportedVersionLogic tableLogic =
                new ParityGroupTableSupportedVersionLogic(storage, ripContext, auth);
            // An unsupported storage returns before write is called, so nothing is written for
            // this table.
            if (!tableLogic.isSupportedTable()) {
                return;
            }
            BaseStorageGetter<ParityGroupEntity> parityGroupGetter = null;
            // RM wins when the list holds both methods, and REST_CONNECTION is used only when RM
            // is absent. Example: a list of [REST_CONNECTION, RM] still picks
            // ParityGroupGetterForRm.
            if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.RM)) {
                parityGroupGetter = new ParityGroupGetterForRm(refreshCommonData);
            } else if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.REST_CONNECTION)) {
                parityGroupGetter = new ParityGroupGetterForRestConnection(refreshCommonData);
            } else {
                // A method list with neither RM nor REST_CONNECTION is treated as an assertion
                // failure rather than an empty result.
                throw Assert.fail();
            }
            // The inherited execute drives the fetch and returns entities already converted from
            // the REST model by BaseParityGroupGetterForStorage.
            List<ParityGroupEntity> parityGroupEntityList = parityGroupGetter.execute();

            write(ParityGroupEntity.class, parityGroupEntityList);
        } finally {
            // Runs on every exit, including the early return and thrown exceptions, so each
            // beginMethod is paired with endMethod.
            logger.endMethod(METHOD_NAME);
        }
    }
}
