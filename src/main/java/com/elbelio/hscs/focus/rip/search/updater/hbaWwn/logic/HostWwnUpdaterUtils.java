/*
 * Static helpers that look up and build host wwn entities in the search DB. Lookups by host wwn id
 * expect zero or one match, returning null for none and throwing SearchException for several. The
 * host group lookup joins host wwn rows to host group rows and keeps only the host wwn side.
 * createHostWwnEntity converts a storage record and fills in the uks of its host group and WWN
 * rows, so both must already be stored. The four-argument form also keeps the uk of an existing
 * row.
 */
package com.elbelio.hscs.focus.rip.search.updater.hbaWwn.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntities;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor;
import com.elbelio.hscs.focus.rip.fw.db.utils.DatabaseFindUtils;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbawwnObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.db.def.HostGroupEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.HostWwnEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.HostWwnEntity;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;
import com.elbelio.hscs.focus.rip.search.db.object.wwn.HostWwnEntityUtil;
import com.elbelio.hscs.focus.rip.search.updater.hostgroup.logic.HostGroupUpdaterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * HostWwnEntityに対する、各種ユーティリティメソッドを提供する.
 */
public class HostWwnUpdaterUtils {

    /**
     * @param dbCtrl
     * @param storageDeviceId
     * @param hbawwnObjectIdModel
     * @return host wwn entity
     * @throws RipException
     */
    public static HostWwnEntity getHostWwnEntity(DatabaseController dbCtrl, String storageDeviceId, HbawwnObjectIdModel hbawwnObjectIdModel) throws RipException {
        List<HostWwnEntity> hostWwnEntityList = null;
        // objectIdからEntityを取得
        String hbaWwnObjectId = FwUtil.createObjectId(hbawwnObjectIdModel);

        // The search is limited to rows of the given storage device.
        hostWwnEntityList = DatabaseFindUtils.findColumnFromStorage(dbCtrl,
                storageDeviceId,
                HostWwnEntity.class,
                HostWwnEntityFieldDef.HostWwnId.getColumnFieldName(),
                hbaWwnObjectId);

        // None found returns null, exactly one is returned, and two or more rows with the same id
        // are treated as an error.
        if ((hostWwnEntityList == null) || (hostWwnEntityList.size() == 0)) {
            // do nothing
        } else if (hostWwnEntityList.size() == 1) {
            return hostWwnEntityList.get(0);
        } else {
            // エラー
            LogMsg msg = RipMessage.get().SEARCH_UPDATER_COMMON_ERROR();
            throw new SearchException(msg);
        }
        return null;
    }

    /**
     * @param dbCtrl
     * @param storageDeviceId
     * @param hostGroupObjectIdModel
     * @return host wwn entity list
     * @throws RipException
     */
    public static List<HostWwnEntity> getHostWwnEntityList(DatabaseController dbCtrl, String storageDeviceId, HostGroupObjectIdModel hostGroupObjectIdModel) throws RipException {
        // objectIdからEntityを取得
        String hostGroupObjectId = FwUtil.createObjectId(hostGroupObjectIdModel);

        // 以下左外部結合
        List<DatabaseEntities> result = new ArrayList<DatabaseEntities>();
        // The accessor is closed when the query ends, even if it throws.
        try (
                EntitiesAccessor ea = dbCtrl.openEntitiesAccessor();) {
            // Left-joins each host wwn row to its host group through HostGroupUk equal to UK, then
            // keeps rows of this storage whose host group id equals the given one.
            result = ea.from(HostWwnEntity.class)
                    .leftJoin(HostGroupEntity.class).on(HostWwnEntityFieldDef.HostGroupUk).is(HostGroupEntityFieldDef.UK)
                    .where(HostWwnEntityFieldDef.StorageDeviceId).is(storageDeviceId)
                    .and(HostGroupEntityFieldDef.HostGroupId).is(hostGroupObjectId)
                    .select();
        }
        List<HostWwnEntity> hostWwnEntityList = new ArrayList<HostWwnEntity>();
        // Each result row holds the joined entities; only the HostWwnEntity part is kept and the
        // HostGroupEntity part is dropped.
        for (DatabaseEntities databaseEntities : result) {
            for (DatabaseEntity databaseEntity : databaseEntities.getEntities()) {
                if (databaseEntity instanceof HostWwnEntity) {
                    hostWwnEntityList.add((HostWwnEntity) databaseEntity);
                }
            }
        }

        return hostWwnEntityList;
    }

    /**
     * Finds host wwn rows of one storage that point to the given host group uk; the uk is compared
     * as its decimal string, so 42 is searched as "42".
     */
    public static List<HostWwnEntity> getHostWwnEntityFromHostGroupUk(DatabaseController dbCtrl, String storageDeviceId, long hostGroupUk) throws RipException {
        return DatabaseFindUtils.findColumnFromStorage(dbCtrl,
                storageDeviceId,
                HostWwnEntity.class,
                HostWwnEntityFieldDef.HostGroupUk.getColumnFieldName(),
                String.valueOf(hostGroupUk));
    }

    /**
     * StorageOject、hbawwn、hostGroup、wwnより host wwn entityを作る
     * @param dbCtrl
     * @param storage
     * @param hbaWwn
     * @return host wwn entity
     * @throws RipException
     */
    public static HostWwnEntity createHostWwnEntity(DatabaseController dbCtrl, StorageEntity storage, HbaWwn hbaWwn) throws RipException {
        // Converts the storage record; the two uk links are filled in below.
        HostWwnEntity hostWwnEntity = HostWwnEntityUtil.hbaWwnToHbaWwnEntity(storage, hbaWwn);

        // The host group row is found from the record's port and host group number, and the WWN
        // row from its WWN string, so both must be registered before this runs.
        HostGroupObjectIdModel hostGroupObjectIdModel = HostGroupUpdaterUtils.createHostGroupObjectIdModel(hbaWwn.getPortId(), hbaWwn.getHostGroupNumber());
        HostGroupEntity hostGroupEntity = HostGroupUpdaterUtils.getHostGroupEntity(dbCtrl, storage.getDevId(), hostGroupObjectIdModel);
        WwnEntity wwnEntity = WwnUpdaterUtils.getWwnEntity(dbCtrl, hbaWwn.getHostWwn());

        // Both links are required; if either row is missing no entity is returned and
        // SearchException is thrown.
        if ((hostGroupEntity != null) && (wwnEntity != null)) {
            hostWwnEntity.setHostGroupUk(hostGroupEntity.getUk());
            hostWwnEntity.setWwnUk(wwnEntity.getUk());
        } else {
            // エラー
            LogMsg msg = RipMessage.get().SEARCH_UPDATER_COMMON_ERROR();
            throw new SearchException(msg);
        }

        return hostWwnEntity;
    }

    /**
     * @param dbCtrl
     * @param storage
     * @param hbaWwn
     * @param originHostWwnEntity
     * @return host wwn entity
     * @throws RipException
     */
    public static HostWwnEntity createHostWwnEntity(DatabaseController dbCtrl, StorageEntity storage, HbaWwn hbaWwn, HostWwnEntity originHostWwnEntity)
            throws RipException {
        HostWwnEntity hostWwnEntity = createHostWwnEntity(dbCtrl, storage, hbaWwn);
        // Carrying over the stored row's uk gives the rebuilt entity the identity of the stored
        // row rather than a fresh one.
        hostWwnEntity.setUk(originHostWwnEntity.getUk());

        return hostWwnEntity;
    }

    /**
     * searchdbへの処理の前に、hbawwnObjectIdModelインスタンスを生成する
     * @param portId
     * @param hostGroupNumber
     * @param wwn
     * @return HbawwnObjectIdModel
     */
    public static HbawwnObjectIdModel createHbawwnObjectIdModel(String portId, Integer hostGroupNumber, String wwn) {

        // A plain value holder; none of the three values is checked for null.
        HbawwnObjectIdModel hbawwnObjectIdModel = new HbawwnObjectIdModel();
        hbawwnObjectIdModel.setPortId(portId);
        hbawwnObjectIdModel.setHostGroupNumber(hostGroupNumber);
        hbawwnObjectIdModel.setWwn(wwn);
        return hbawwnObjectIdModel;
    }


}
