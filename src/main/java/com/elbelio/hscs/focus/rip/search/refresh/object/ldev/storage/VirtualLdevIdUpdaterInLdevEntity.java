/*
 * Copies virtual LDEV IDs from the latest refreshed virtual LDEV list onto the LdevEntity rows
 * held in the search intermediate data during a bulk refresh. execute takes the storage, context
 * and authentication from the shared refresh data. It stops early unless both the virtual-LDEV-ID
 * and the resource-group-ID column logics report support. It then reads every stored LdevEntity,
 * updates the ones the column logic decides to display, and writes the whole list back through the
 * same accessor.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.ldev.storage;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.LdevEntityResourceGroupIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.LdevEntityVirtualLdevIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.List;

public class VirtualLdevIdUpdaterInLdevEntity {
    /** 一括更新共通データ */
    private RefreshCommonData refreshCommonData;

    /**
     * コンストラクタ
     * @param refreshCommonData 一括更新共通データ
     */
    public VirtualLdevIdUpdaterInLdevEntity(RefreshCommonData refreshCommonData) {
        this.refreshCommonData = refreshCommonData;
    }

    /**
     * LdevEntityの仮想LDevIDを更新する
     * @throws RipException RIP障害例外
     */
    public void execute() throws RipException {
        StorageEntity storage = this.refreshCommonData.getRestAuth().getStorage();
        RipManagerContext ripManagerContext = this.refreshCommonData.getContext().getRipManagerContext();
        Authentication authentication = this.refreshCommonData.getRestAuth().getAuth();

        LdevEntityVirtualLdevIdColumnLogic virtualLdevIdLogic =
            new LdevEntityVirtualLdevIdColumnLogic(storage, ripManagerContext, authentication);

        // Returning here skips both the read and the write, so the stored entities stay exactly as
        // they were when the storage does not support the column.
        if (virtualLdevIdLogic.isSupportedColumn() == false) {
            return;
        }

        LdevEntityResourceGroupIdColumnLogic resourceGroupIdLogic =
            new LdevEntityResourceGroupIdColumnLogic(storage, ripManagerContext, authentication);

        // The display check below needs each entity's resource group ID, so the update is skipped
        // entirely when that column is not supported either.
        if (resourceGroupIdLogic.isSupportedColumn() == false) {
            return;
        }

        // 割当済み仮想ストレージ装置IDに存在する物理ストレージ装置のリソースIDのリストを取得する
        List<Integer> physicalStorageResourceList = virtualLdevIdLogic.getPhysicalStorageResourceList(this.refreshCommonData
            .getAllRefreshData().getAllRefreshStorageData().getVirtualStorageList());

        // 最新のLDev一覧を取得する
        List<Ldev> virtualLdevList = this.refreshCommonData.getAllRefreshData().getAllRefreshStorageData()
            .getVirtualLdevList();

        // 既存のLDevEntity一覧を取得する
        List<LdevEntity> ldevEntityList = this.refreshCommonData
            .getRefreshDatabaseData()
            .getSearchMultiStageIntermediateDataAccessor()
            .read(LdevEntity.class);

        // 表示対象のLDevEntityの仮想LDevIDを更新する
        for (LdevEntity ldevEntity : ldevEntityList) {
            // This is looked up by LDEV ID in the full virtual list for each entity. A null result
            // means there is no matching virtual LDEV, and the entity keeps whatever virtual ID it
            // already had.
            LdevEntity virtualLdevEntity = virtualLdevIdLogic.createLdevEntity(virtualLdevList, ldevEntity.getLdevId());

            if (virtualLdevEntity != null
                && virtualLdevIdLogic.isDisplay(ldevEntity.getLdevId(), virtualLdevEntity.getVirtualLdevId(),
                    ldevEntity.getResourceGroupId(), physicalStorageResourceList)) {
                ldevEntity.setVirtualLdevId(virtualLdevEntity.getVirtualLdevId());
            }
        }

        // The full list is written, including the entities the loop left unchanged.
        this.refreshCommonData.getRefreshDatabaseData().getSearchMultiStageIntermediateDataAccessor()
            .write(LdevEntity.class, ldevEntityList);
    }
}
