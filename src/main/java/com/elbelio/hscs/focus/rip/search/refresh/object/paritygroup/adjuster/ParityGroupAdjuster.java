/*
 * Supplies the parity-group specifics to the generic refresh adjuster, which compares
 * work-database rows with main-database rows. Parity groups link to no other tables, so
 * createRelation does nothing. Two rows count as the same parity group when both the storage
 * device ID and the parity group ID match, ignoring case.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.paritygroup.adjuster;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.db.model.ParityGroupEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.adjuster.BaseRefreshEntityAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshTable;

import java.util.List;

/**
 * ParityGroup Adjuster class.
 */
public class ParityGroupAdjuster extends BaseRefreshEntityAdjuster<ParityGroupEntity> {

    /**
     * Constructor.
     *
     * @param refreshCommonData Parameter refreshCommonData.
     * @param refreshTable      Parameter refreshTable.
     */
    public ParityGroupAdjuster(RefreshCommonData refreshCommonData, RefreshTable refreshTable) {
        super(refreshCommonData, refreshTable, ParityGroupEntity.class);
    }

    @Override
    protected void createRelation(List<ParityGroupEntity> workDatabaseEntityList,
        IMultiStageMainDatabaseReader mainDatabaseReader) throws RipException {
        // No relations to be created for Parity Group

    }

    @Override
    protected boolean equalsDatabaseEntity(ParityGroupEntity workDatabaseEntity,
        ParityGroupEntity mainDatabaseEntity) {
        // The device ID is checked first because the same parity group ID can exist on different
        // storages, and such a pair gives false. The work entity's IDs must be non-null, or
        // equalsIgnoreCase throws; a null ID on the main entity just yields false.
        if (!workDatabaseEntity.getStorageDeviceId().equalsIgnoreCase(mainDatabaseEntity.getStorageDeviceId())) {
            return false;
        }
        if (workDatabaseEntity.getParityGroupId().equalsIgnoreCase(mainDatabaseEntity.getParityGroupId())) {
            return true;
        }
        return false;
    }

}
