/*
 * Static helpers that read from the search database the host iSCSI entities affected by a partial
 * refresh of one object. getDatabaseEntityList chooses a query by the type of the object ID. An
 * HBA iSCSI ID looks up one entity by its host iSCSI ID column. A host group ID joins host iSCSI
 * entities to host groups and keeps those belonging to that group. Both queries are limited to the
 * device ID of the storage in the refresh data.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.database;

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
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbaIscsiObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.db.ctrl.SearchMultiStageDatabaseFacade;
import com.elbelio.hscs.focus.rip.search.db.def.HostGroupEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.HostIscsiEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.HostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.ArrayList;
import java.util.List;

public class PartialHostIscsiGetterForDatabase {

    /**
     * The class offers only static methods. Calling the constructor, even through reflection,
     * throws.
     */
    private PartialHostIscsiGetterForDatabase() {
        // インスタンスの生成を禁止する
        throw Assert.unsupported();
    }

    public static List<HostIscsiEntity> getDatabaseEntityList(RefreshCommonData refreshCommonData, ObjectIdModelBase objectId) throws RipException {

        // A null objectId fails both instanceof checks, as does any other ID type, and gets a new
        // empty list.
        if (objectId instanceof HbaIscsiObjectIdModel) {
            HbaIscsiObjectIdModel hbaIscsiObjectIdModel = (HbaIscsiObjectIdModel) objectId;
            return getHostIscsiEntity(refreshCommonData.getContext().getSearchDatabaseFacade(), refreshCommonData.getRestAuth().getStorage().getDevId(), hbaIscsiObjectIdModel);
        } else if (objectId instanceof HostGroupObjectIdModel) {
            HostGroupObjectIdModel hostGroupObjectIdModel = (HostGroupObjectIdModel) objectId;
            return getHostIscsiEntity(refreshCommonData.getContext().getSearchDatabaseFacade(), refreshCommonData.getRestAuth().getStorage().getDevId(), hostGroupObjectIdModel);
        }
        return new ArrayList<>();
    }

    private static List<HostIscsiEntity> getHostIscsiEntity(SearchMultiStageDatabaseFacade searchDatabase, String storageDeviceId, HbaIscsiObjectIdModel hbaIscsiObjectIdModel) throws RipException {
        // ObjectIDを生成する
        String hbaIscsiObjectId = FwUtil.createObjectId(hbaIscsiObjectIdModel);

        List<HostIscsiEntity> hostIscsiEntityList = MultiStageDatabaseFindUtils.findColumnFromStorage(searchDatabase, storageDeviceId, HostIscsiEntity.class, HostIscsiEntityFieldDef.HostIscsiId.getColumnFieldName(), hbaIscsiObjectId);

        // A null or empty result gives a new empty list, and exactly one row is returned as is.
        // Two or more rows, for example the same ID stored twice for one device, raise a
        // SearchException with the common updater error.
        if (hostIscsiEntityList == null || hostIscsiEntityList.isEmpty()) {
            return new ArrayList<>();
        } else if (hostIscsiEntityList.size() == 1) {
            return hostIscsiEntityList;
        } else {
            LogMsg msg = RipMessage.get().SEARCH_UPDATER_COMMON_ERROR();
            throw new SearchException(msg);
        }
    }

    private static List<HostIscsiEntity> getHostIscsiEntity(SearchMultiStageDatabaseFacade searchDatabase, String storageDeviceId, HostGroupObjectIdModel hostGroupObjectIdModel) throws RipException {
        // ObjectIDを生成する
        String hostGroupObjectId = FwUtil.createObjectId(hostGroupObjectIdModel);

        // try-with-resources closes the accessor once the rows are copied out, and also when the
        // query throws.
        try (EntitiesAccessor ea = searchDatabase.openEntitiesAccessor()) {
            // Each host iSCSI row is left-joined on its HostGroupUk to the host group UK. The
            // HostGroupId condition then keeps only the rows joined to the requested host group on
            // this device.
            List<DatabaseEntities> result = ea.from(HostIscsiEntity.class)
                    .leftJoin(HostGroupEntity.class).on(HostIscsiEntityFieldDef.HostGroupUk).is(HostGroupEntityFieldDef.UK)
                    .where(HostIscsiEntityFieldDef.StorageDeviceId).is(storageDeviceId)
                    .and(HostGroupEntityFieldDef.HostGroupId).is(hostGroupObjectId)
                    .select();

            // Entity抽出
            List<HostIscsiEntity> hostIscsiEntityList = new ArrayList<>();
            // Each result row holds entities of both joined types, and only the HostIscsiEntity of
            // each row is kept. The list can therefore hold one entry per host iSCSI in the group,
            // or be empty when the group has none.
            for (DatabaseEntities databaseEntities : result) {
                for (DatabaseEntity databaseEntity : databaseEntities.getEntities()) {
                    if (databaseEntity instanceof HostIscsiEntity) {
                        hostIscsiEntityList.add((HostIscsiEntity) databaseEntity);
                    }
                }
            }

            return hostIscsiEntityList;
        }
    }
}
