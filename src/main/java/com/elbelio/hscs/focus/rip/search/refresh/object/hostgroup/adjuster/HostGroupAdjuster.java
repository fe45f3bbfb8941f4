/*
 * Links each work-database host group entity to a port entity by port ID and stores that port's uk
 * on the host group. Equality between work and main entities is delegated to
 * HostGroupEntityCreatorUtils. Each createRelation call loads the port entities once, through a
 * getter that DatabaseGetterFactory builds for the current storage and the main database reader.
 * Every host group is then matched by a linear search over that one list.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup.adjuster;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PortEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.adjuster.BaseRefreshEntityAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.BaseDatabaseGetter;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.DatabaseGetterFactory;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshTable;
import com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup.utils.HostGroupEntityCreatorUtils;

import java.util.List;

public class HostGroupAdjuster extends BaseRefreshEntityAdjuster<HostGroupEntity> {

    public HostGroupAdjuster(RefreshCommonData refreshCommonData, RefreshTable refreshTable) {
        super(refreshCommonData, refreshTable, HostGroupEntity.class);
    }

    @Override
    protected void createRelation(List<HostGroupEntity> workDatabaseEntityList, IMultiStageMainDatabaseReader mainDatabaseReader) throws RipException {

        BaseDatabaseGetter portGetterForDatabase = DatabaseGetterFactory
                .createInstance(this.refreshCommonData.getRestAuth().getStorage(), mainDatabaseReader, PortEntity.class);

        // The port list is fetched once, outside the loop, so every host group is matched against
        // the same snapshot without a query per entity.
        List<PortEntity> portEntityList = portGetterForDatabase.getDatabaseEntityList(PortEntity.class);

        for (HostGroupEntity workDatabaseEntity : workDatabaseEntityList) {

            PortEntity portEntity = getPortEntity(portEntityList, workDatabaseEntity);
            if (portEntity != null) {
                workDatabaseEntity.setPortUk(portEntity.getUk());
            } else {
                // Every entity gets a port uk on this pass; -1 marks a host group whose port ID
                // matched none of the loaded ports.
                workDatabaseEntity.setPortUk(-1L);
            }
        }
    }

    @Override
    protected boolean equalsDatabaseEntity(HostGroupEntity workDatabaseEntity, HostGroupEntity mainDatabaseEntity) {

        return HostGroupEntityCreatorUtils.equalsDatabaseEntity(workDatabaseEntity, mainDatabaseEntity);
    }

    /**
     * Returns the first port whose ID equals the host group's port ID, or null when none does, so
     * later duplicates are ignored. Each port's ID is the receiver of equals, so ports are
     * expected to carry a port ID. With n host groups and m ports the whole pass makes up to n*m
     * comparisons.
     */
    private PortEntity getPortEntity(List<PortEntity> portEntityList, HostGroupEntity workDatabaseEntity) {

        for (PortEntity portEntity : portEntityList) {
            if (portEntity.getPortId().equals(workDatabaseEntity.getPortId())) {
                return portEntity;
            }
        }
        return null;
    }
}
