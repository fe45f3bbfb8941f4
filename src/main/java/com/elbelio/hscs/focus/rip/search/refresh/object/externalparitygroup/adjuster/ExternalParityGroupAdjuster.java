/*
 * Adjusts refreshed external parity group rows against the main database by filling in the two
 * type-specific hooks of the base adjuster. No relations are created for this object type. A work
 * row matches a main row only when both the storage device id and the external parity group id
 * agree, ignoring case.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.externalparitygroup.adjuster;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.db.model.ExternalParityGroupEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.adjuster.BaseRefreshEntityAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshTable;

import java.util.List;

public class ExternalParityGroupAdjuster extends BaseRefreshEntityAdjuster<ExternalParityGroupEntity> {

    public ExternalParityGroupAdjuster(RefreshCommonData refreshCommonData, RefreshTable refreshTable) {
        super(refreshCommonData, refreshTable, ExternalParityGroupEntity.class);
    }

    @Override
    protected void createRelation(List<ExternalParityGroupEntity> workDatabaseEntityList,
            IMultiStageMainDatabaseReader mainDatabaseReader) throws RipException {
        // 作成するリレーションはない。
    }

    /**
     * Device ids are compared first, so a group id shared by two storages never matches across
     * them. For example, group "1-1" on storage A differs from "1-1" on storage B. Each comparison
     * calls equalsIgnoreCase on the work entity's value, so a null id there throws.
     */
    @Override
    protected boolean equalsDatabaseEntity(ExternalParityGroupEntity workDatabaseEntity,
            ExternalParityGroupEntity mainDatabaseEntity) {
        // 保存先DBのレコードを特定する。
        if (!workDatabaseEntity.getStorageDeviceId().equalsIgnoreCase(mainDatabaseEntity.getStorageDeviceId())) {
            return false;
        }
        if (workDatabaseEntity.getExternalParityGroupId().equalsIgnoreCase(
                mainDatabaseEntity.getExternalParityGroupId())) {
            return true;
        }
        return false;
    }

}
