/*
 * Copies resource group IDs onto the LDEV entities kept in the multi-stage intermediate data.
 * execute first asks LdevEntityResourceGroupIdColumnLogic whether the column is supported for this
 * storage, context and authentication, and stops at once if not. Otherwise it reads the resource
 * group list from the full refresh storage data and the LdevEntity list from the intermediate
 * accessor. It sets each entity's resource group ID from the entity the logic builds for that LDEV
 * ID, then writes the whole list back through the same accessor.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.ldev.storage;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.model.v1.ResourceGroup;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.LdevEntityResourceGroupIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.List;

/**
 * 中間データのLDEVエンティティにリソースグループIDを設定するクラス.
 */
public class ResourceGroupIdUpdaterInLdevEntity {

    /** 中間データ.*/
    private RefreshCommonData refreshCommonData;

    /**
     * コンストラクタ.
     * @param refreshCommonData
     */
    public ResourceGroupIdUpdaterInLdevEntity(RefreshCommonData refreshCommonData) {
        // Stores the shared refresh data. The storage, context, auth, resource groups and
        // intermediate accessor are all read from it at execute time.
        this.refreshCommonData = refreshCommonData;
    }

    /**
     * 実行.
     * @throws RipException 
     */
    public void execute() throws RipException {
        StorageEntity storage = refreshCommonData.getRestAuth().getStorage();
        RipManagerContext ripContext = refreshCommonData.getContext().getRipManagerContext();
        Authentication auth = refreshCommonData.getRestAuth().getAuth();
        LdevEntityResourceGroupIdColumnLogic ldevEntityResourceGroupIdColumnLogic =
                new LdevEntityResourceGroupIdColumnLogic(storage, ripContext, auth);
        // When the column is unsupported, nothing is read or written and the intermediate LDEV
        // data stays unchanged.
        if (!ldevEntityResourceGroupIdColumnLogic.isSupportedColumn()) {
            return;
        }
        // The resource group list comes from the full refresh data, so it must already be
        // populated before execute runs.
        List<ResourceGroup> resourceGroupList = refreshCommonData.getAllRefreshData().getAllRefreshStorageData().getResourceGroupList();
        List<LdevEntity> ldevEntityList = refreshCommonData.getRefreshDatabaseData().
                getSearchMultiStageIntermediateDataAccessor().read(LdevEntity.class);
        
        for (LdevEntity ldevEntity : ldevEntityList) {
            LdevEntity resourceGroupIdLdevEntity = ldevEntityResourceGroupIdColumnLogic.createLdevEntity(resourceGroupList, ldevEntity.getLdevId());
            // A null result leaves that entity's existing resource group ID untouched.
            if (resourceGroupIdLdevEntity == null) {
                continue;
            }
            ldevEntity.setResourceGroupId(resourceGroupIdLdevEntity.getResourceGroupId());
        }
        // The full list is written back, including entities whose resource group ID was not
        // changed.
        refreshCommonData.getRefreshDatabaseData().getSearchMultiStageIntermediateDataAccessor().write(LdevEntity.class, ldevEntityList);
    }
    
}
