/*
 * Replaces the whole pool and pool-tier contents for one storage device with what is read from the
 * device now. execute first asks PoolTableSupportedVersionLogic whether these tables apply to the
 * device, then picks one getter by refresh method, runs it for the pool entities and takes the
 * tier entities from the same getter. Both lists go to the inherited write, pools first and tiers
 * second.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.pool;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.search.db.model.PoolEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PoolTierEntity;
import com.elbelio.hscs.focus.rip.search.db.object.pool.additional.PoolTableSupportedVersionLogic;
import com.elbelio.hscs.focus.rip.search.refresh.base.refresh.BaseAllTableUpdater;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.object.pool.storage.PoolGetterForRestConnection;
import com.elbelio.hscs.focus.rip.search.refresh.object.pool.storage.PoolGetterForRm;

import java.util.List;

/**
 * プールEntityを洗い替え更新するクラス。
 */
public class RefreshAllPoolEntity extends BaseAllTableUpdater {

    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RefreshAllPoolEntity.class);

    /**
     * コンストラクタ
     * @param refreshCommonData リフレッシュ共通データ
     */
    public RefreshAllPoolEntity(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    @Override
    public void execute() throws RipException {
        final String METHOD_NAME = "execute";
        logger.beginMethod(METHOD_NAME);
        
        try {
            // Device, manager context and authentication come from the shared refresh data and are
            // used here only to build the support check.
            StorageEntity storage = refreshCommonData.getRestAuth().getStorage();
            RipManagerContext ripContext = refreshCommonData.getContext().getRipManagerContext();
            Authentication auth = refreshCommonData.getRestAuth().getAuth();
            PoolTableSupportedVersionLogic poolTableSupportedVersionLogic =
            		new PoolTableSupportedVersionLogic(storage, ripContext, auth);
            // An unsupported device returns with nothing written to either table; the finally
            // block still logs the method end.
            if (!poolTableSupportedVersionLogic.isSupportedTable())
            	return;
            
            List<PoolEntity> poolEntityList;
            List<PoolTierEntity> poolTierEntityList;
            // RM is checked first, so a refresh method list holding both RM and REST_CONNECTION
            // runs only the RM getter.
            if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.RM)) {
                PoolGetterForRm allPoolGetterForRm = new PoolGetterForRm(refreshCommonData);
                poolEntityList = allPoolGetterForRm.execute();
                // Tiers are read from the same getter only after execute, so they come from the
                // same fetch as the pools.
                poolTierEntityList = allPoolGetterForRm.getPoolTierEntityList();
            }
            else if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.REST_CONNECTION)) {
                PoolGetterForRestConnection allPoolGetterForRestConnection =
                		new PoolGetterForRestConnection(refreshCommonData);
                poolEntityList = allPoolGetterForRestConnection.execute();
                poolTierEntityList = allPoolGetterForRestConnection.getPoolTierEntityList();
            }
            else {
                // A list with neither RM nor REST_CONNECTION makes Assert.fail() throw before any
                // write happens.
                throw Assert.fail();
            }
            write(PoolEntity.class, poolEntityList);
            write(PoolTierEntity.class, poolTierEntityList);
        }
        finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
