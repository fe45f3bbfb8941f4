/*
 * Reads LUN rows from the search database for a partial refresh, choosing the lookup by the
 * concrete type of the object ID passed in. A LUN ID gives an exact match on the LUN ID column
 * within one storage device. An LDEV or host group ID gives a left join from LUN rows to the LDEV
 * or host group table, filtered by device and the parent's ID, and only the LUN entity is kept
 * from each joined row. The class holds no state; callers use the static entry point
 * getDatabaseEntityList, which hands off to one of three private lookups.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.lun.database;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntities;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor;
import com.elbelio.hscs.focus.rip.fw.db.utils.MultiStageDatabaseFindUtils;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LunObjectIdModel;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.db.ctrl.SearchMultiStageDatabaseFacade;
import com.elbelio.hscs.focus.rip.search.db.def.HostGroupEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.LdevEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.LunEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.db.model.LunEntity;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.ArrayList;
import java.util.List;

public class PartialLunGetterForDatabase {

    //==========================================================================
    // Construction
    //==========================================================================

    /**
     * Construction
     */
    private PartialLunGetterForDatabase() {

        // The constructor throws even when reached by reflection or from inside the class, so the
        // class can only be used through its static methods.
        throw Assert.unsupported();
    }

    //==========================================================================
    // Methods
    //==========================================================================

    /**
     * Get LUN information that match the specified condition from the search DB.
     *
     * @param refreshCommonData Refresh common data
     * @param objectId          Object id information
     * @return List of LUN information
     * @throws RipException
     */
    public static List<LunEntity> getDatabaseEntityList(RefreshCommonData refreshCommonData, ObjectIdModelBase objectId) throws RipException {

        // The device ID is taken from the storage of the REST authentication, so every lookup
        // below is scoped to that one storage.
        if (objectId instanceof LunObjectIdModel) {
            LunObjectIdModel lunObjectIdModel = (LunObjectIdModel) objectId;
            return getLunEntity(refreshCommonData.getContext().getSearchDatabaseFacade(), refreshCommonData.getRestAuth().getStorage().getDevId(), lunObjectIdModel);
        } else if (objectId instanceof LdevObjectIdModel) {
            LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel) objectId;
            return getLunEntityList(refreshCommonData.getContext().getSearchDatabaseFacade(), refreshCommonData.getRestAuth().getStorage().getDevId(), ldevObjectIdModel);
        } else if (objectId instanceof HostGroupObjectIdModel) {
            HostGroupObjectIdModel hostGroupObjectIdModel = (HostGroupObjectIdModel) objectId;
            return getLunEntityList(refreshCommonData.getContext().getSearchDatabaseFacade(), refreshCommonData.getRestAuth().getStorage().getDevId(), hostGroupObjectIdModel);
        } else {
            // Any other ID type, and also null because instanceof is false for null, gives an
            // empty list rather than null.
            return new ArrayList<LunEntity>();
        }
    }

    /**
     * Get LUN information form the LunId in search DB.
     *
     * @param searchDatabase Database access facade
     * @param storageDeviceId Storage device ID
     * @param lunObjectIdModel LunId
     * @return List of LUN information
     * @throws RipException
     */
    private static List<LunEntity> getLunEntity(SearchMultiStageDatabaseFacade searchDatabase, String storageDeviceId, LunObjectIdModel lunObjectIdModel) throws RipException {

        // The ID model is turned into its object ID string, which is the value compared against
        // the LunId column.
        String lunObjectId = FwUtil.createObjectId(lunObjectIdModel);
        List<LunEntity> lunEntityList = MultiStageDatabaseFindUtils.findColumnFromStorage(searchDatabase, storageDeviceId, LunEntity.class, LunEntityFieldDef.LunId.getColumnFieldName(), lunObjectId);

        // A null or empty result falls through to the empty list at the end, so a missing LUN is
        // not an error.
        if (lunEntityList != null && !lunEntityList.isEmpty()) {
            if (lunEntityList.size() == 1) {
                return lunEntityList;
            }
            // Two or more rows for one LUN ID on one storage are treated as inconsistent data and
            // raised as a SearchException instead of picking one of them.
            LogMsg msg = RipMessage.get().SEARCH_UPDATER_COMMON_ERROR();
            throw new SearchException(msg);
        }

        return new ArrayList<LunEntity>();
    }

    /**
     * Get LUN information form the LdevId in search DB.
     *
     * @param searchDatabase Database access facade
     * @param storageDeviceId Storage device ID
     * @param ldevObjectIdModel LdevId
     * @return List of LUN information
     * @throws RipException
     */
    private static List<LunEntity> getLunEntityList(SearchMultiStageDatabaseFacade searchDatabase, String storageDeviceId, LdevObjectIdModel ldevObjectIdModel) throws RipException {

        // The LDEV object ID string is compared against the LdevId column of the joined LDEV row,
        // not against a column of the LUN row.
        String ldevObjectId = FwUtil.createObjectId(ldevObjectIdModel);
        List<DatabaseEntities> result;
        // The accessor is closed by try-with-resources before the result list is walked below.
        try (EntitiesAccessor ea = searchDatabase.openEntitiesAccessor()) {
            // Each LUN is linked to its LDEV by the LUN's LdevUk and the LDEV's UK; the storage
            // device filter is applied on the LUN side.
            result = ea.from(LunEntity.class)
                    .leftJoin(LdevEntity.class).on(LunEntityFieldDef.LdevUk).is(LdevEntityFieldDef.UK)
                    .where(LunEntityFieldDef.StorageDeviceId).is(storageDeviceId)
                    .and(LdevEntityFieldDef.LdevId).is(ldevObjectId).select();
        }

        List<LunEntity> lunEntityList = new ArrayList<LunEntity>();
        // Each result row holds the LUN together with its joined entity, and the instanceof check
        // drops the joined LDEV so that only LunEntity objects are returned.
        for (DatabaseEntities databaseEntities : result) {
            for (DatabaseEntity databaseEntity : databaseEntities.getEntities()) {
                if (databaseEntity instanceof LunEntity) {
                    lunEntityList.add((LunEntity) databaseEntity);
                }
            }
        }

        return lunEntityList;
    }

    /**
     * Get LUN information form the HostGroupId in search DB.
     *
     * @param searchDatabase Database access facade
     * @param storageDeviceId Storage device ID
     * @param hostGroupObjectIdModel HostGroupId
     * @return List of LUN information
     * @throws RipException
     */
    private static List<LunEntity> getLunEntityList(SearchMultiStageDatabaseFacade searchDatabase, String storageDeviceId, HostGroupObjectIdModel hostGroupObjectIdModel) throws RipException {

        // The host group object ID string is compared against the HostGroupId column of the joined
        // host group row.
        String hostGroupObjectId = FwUtil.createObjectId(hostGroupObjectIdModel);
        List<DatabaseEntities> result;
        try (EntitiesAccessor ea = searchDatabase.openEntitiesAccessor()) {
            // Each LUN is linked to its host group by the LUN's HostGroupUk and the host group's
            // UK, and the rows are filtered by the storage device ID.
            result = ea.from(LunEntity.class)
                    .leftJoin(HostGroupEntity.class).on(LunEntityFieldDef.HostGroupUk).is(HostGroupEntityFieldDef.UK)
                    .where(LunEntityFieldDef.StorageDeviceId).is(storageDeviceId)
                    .and(HostGroupEntityFieldDef.HostGroupId).is(hostGroupObjectId).select();
        }

        List<LunEntity> lunEntityList = new ArrayList<LunEntity>();
        // As in the LDEV lookup, only the LunEntity objects are kept from each joined row, and the
        // host group entities are dropped.
        for (DatabaseEntities databaseEntities : result) {
            for (DatabaseEntity databaseEntity : databaseEntities.getEntities()) {
                if (databaseEntity instanceof LunEntity) {
                    lunEntityList.add((LunEntity) databaseEntity);
                }
            }
        }

        return lunEntityList;
    }
}
