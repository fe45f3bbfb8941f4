/*
 * Static helpers that read LunEntity rows from the search database and build LunEntity values from
 * Lun models. Every lookup is scoped by storage device ID: by LUN object ID, by LDEV or host group
 * object ID through a join, or by a raw LDEV or host group UK. Building an entity converts the Lun
 * and then resolves the UKs of its LDEV and host group from the database, throwing SearchException
 * when either is absent. The four-argument builder also copies the UK of an existing row, so the
 * result stands for that row.
 */
package com.elbelio.hscs.focus.rip.search.updater.lun.logic;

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
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LunObjectIdModel;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.db.def.HostGroupEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.LdevEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.LunEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.db.model.LunEntity;
import com.elbelio.hscs.focus.rip.search.db.object.lun.LunEntityUtil;
import com.elbelio.hscs.focus.rip.search.updater.hostgroup.logic.HostGroupUpdaterUtils;
import com.elbelio.hscs.focus.rip.search.updater.ldev.logic.LdevUpdaterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * RMから取得したLun情報を検索DBに反映するためのユーティリティクラス。
 *
 */
public class LunUpdaterUtils {

    /**
     * 指定したLunObjectIdModelと一致するLunEntityを検索DBから取得する。
     *
     * @param storageDeviceId
     *            ストレージデバイスID
     * @param dbCtrl
     *            Databaseコントローラ
     * @param lunObjectIdModel
     *            Lun情報を一意に識別するオブジェクトID情報
     * @return 一致するLunEntity。LunEntityがない場合はnullを返す。
     * @throws RipException
     *             Lun情報の取得に失敗した場合
     */
    public static LunEntity getLunEntity(
            DatabaseController dbCtrl, String storageDeviceId, LunObjectIdModel lunObjectIdModel)
            throws RipException {

        // Converts the model to the object ID string that is compared against the LunId column.
        String lunObjectId = FwUtil.createObjectId(lunObjectIdModel);

        // Finds rows of this storage device whose LunId column equals that string.
        List<LunEntity> lunEntityList = DatabaseFindUtils.findColumnFromStorage(
                dbCtrl, storageDeviceId, LunEntity.class, LunEntityFieldDef.LunId.getColumnFieldName(),
                lunObjectId);

        // No match, whether a null or an empty list, is reported as null rather than as an
        // exception.
        if (lunEntityList == null || lunEntityList.size() == 0) {
            return null;
        }

        // Exactly one match is returned. Two or more are treated as an error, so a LUN ID must be
        // unique within a storage device.
        if (lunEntityList.size() == 1) {
            return lunEntityList.get(0);
        } else {
            LogMsg msg = RipMessage.get().SEARCH_UPDATER_COMMON_ERROR();
            throw new SearchException(msg);
        }
    }

    /**
     * LdevObjectIdModelで指定されたLun一覧を検索DBから取得する。
     *
     * @param dbCtrl Databaseコントローラ
     * @param storageDeviceId ストレージデバイスID
     * @param ldevObjectIdModel LdevObjectIdModel
     * @return 一致したLunEntityのリスト。一致するLunEntityが見つからない場合は空のリストを返す。
     * @throws RipException 検索DB取得エラーの場合
     */
    public static List<LunEntity> getLunEntityList(
            DatabaseController dbCtrl, String storageDeviceId, LdevObjectIdModel ldevObjectIdModel)
            throws RipException {

        // The LDEV object ID string is compared with the LdevId column of the joined LDEV entity.
        String ldevObjectId = FwUtil.createObjectId(ldevObjectIdModel);
        List<DatabaseEntities> result = new ArrayList<DatabaseEntities>();

        // The accessor is closed once select returns, so all results are gathered before the block
        // ends.
        try (EntitiesAccessor ea = dbCtrl.openEntitiesAccessor();) {

            // Links each LUN to its LDEV by matching LunEntity.LdevUk against LdevEntity.UK, and
            // filters by both the storage device and the LDEV ID.
            result = ea.from(LunEntity.class)
                    .leftJoin(LdevEntity.class)
                    .on(LunEntityFieldDef.LdevUk).is(LdevEntityFieldDef.UK)
                    .where(LunEntityFieldDef.StorageDeviceId).is(storageDeviceId)
                    .and(LdevEntityFieldDef.LdevId).is(ldevObjectId)
                    .select();
        }

        List<LunEntity> lunEntityList = new ArrayList<LunEntity>();
        // Each result row holds the joined entities together; only the LunEntity objects are kept,
        // and every other entity type in the row is skipped.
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
     * HostGroupObjectIdModelで指定されたHostGroup配下のLun一覧を検索DBから取得する。
     *
     * @param dbCtrl Databaseコントローラ
     * @param storageDeviceId ストレージデバイスID
     * @param hostGroupObjectIdModel HostGroupObjectIdModel
     * @return 一致したLunEntityのリスト。一致するLunEntityが見つからない場合は空のリストを返す。
     * @throws RipException 検索DB取得エラーの場合
     */
    public static List<LunEntity> getLunEntityList(
            DatabaseController dbCtrl, String storageDeviceId, HostGroupObjectIdModel hostGroupObjectIdModel)
            throws RipException {

        // The host group object ID string is compared with the HostGroupId column of the joined
        // host group entity.
        String hostGroupObjectId = FwUtil.createObjectId(hostGroupObjectIdModel);
        List<DatabaseEntities> result = new ArrayList<DatabaseEntities>();

        try (EntitiesAccessor ea = dbCtrl.openEntitiesAccessor();) {

            // Links each LUN to its host group by matching LunEntity.HostGroupUk against
            // HostGroupEntity.UK, then filters by storage device and host group ID.
            result = ea.from(LunEntity.class)
                    .leftJoin(HostGroupEntity.class)
                    .on(LunEntityFieldDef.HostGroupUk).is(HostGroupEntityFieldDef.UK)
                    .where(LunEntityFieldDef.StorageDeviceId).is(storageDeviceId)
                    .and(HostGroupEntityFieldDef.HostGroupId).is(hostGroupObjectId)
                    .select();
        }

        List<LunEntity> lunEntityList = new ArrayList<LunEntity>();
        // Same unpacking as the LDEV variant: the joined host group entities are dropped and only
        // the LunEntity objects are returned.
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
     * 指定したLDEVのUKに一致したLUNを検索DBから取得する。
     *
     * @param dbCtrl
     *            Databaseコントローラ
     * @param storageDeviceId
     *            ストレージデバイスID
     * @param ldevUk
     *            LDEVのUK値
     * @return 一致したLunEntityのリスト。一致するLunEntityが見つからない場合は空のリストを返す。
     * @throws RipException
     *             Lun情報の取得に失敗した場合
     */
    public static List<LunEntity> getLunEntityFromLdevUk(DatabaseController dbCtrl, String storageDeviceId, long ldevUk)
            throws RipException {

        // The finder takes the column value as a String, so the UK is converted to decimal text
        // first; for example, UK 42 is matched as "42".
        return DatabaseFindUtils.findColumnFromStorage(dbCtrl,
                storageDeviceId, LunEntity.class, LunEntityFieldDef.LdevUk.getColumnFieldName(),
                String.valueOf(ldevUk));

    }

    /**
     * 指定したHOST GROUPのUKに一致したLUNを検索DBから取得する。
     *
     * @param dbCtrl
     *            Databaseコントローラ
     * @param storageDeviceId
     *            ストレージデバイスID
     * @param hostGroupUk
     *            HOST GROUPのUK値
     * @return 一致したLunEntityのリスト。一致するLunEntityが見つからない場合は空のリストを返す。
     * @throws RipException
     *             Lun情報の取得に失敗した場合
     */
    public static List<LunEntity> getLunEntityFromHostGroupUk(DatabaseController dbCtrl, String storageDeviceId,
            long hostGroupUk)
            throws RipException {

        // Same string conversion as for the LDEV UK, applied here to the HostGroupUk column.
        return DatabaseFindUtils.findColumnFromStorage(dbCtrl,
                storageDeviceId, LunEntity.class, LunEntityFieldDef.HostGroupUk.getColumnFieldName(),
                String.valueOf(hostGroupUk));

    }

    /**
     * 指定したLunと関連が持つ他情報のUKからLunEntityを作成する。
     *
     * @param dbCtrl
     *            Databaseコントローラ
     * @param storage
     *            ストレージエンティティ
     * @param lun
     *            Lun
     * @return 指定したLunと関連が持つ他情報のUKがセットされたLunEntity
     * @throws RipException
     *             HostGroup、Ldev情報のいずれかが存在しない場合
     */
    public static LunEntity createLunEntity(DatabaseController dbCtrl, StorageEntity storage, Lun lun)
            throws RipException {
        // Builds the base entity from the storage model; the LDEV and host group UKs are filled in
        // below.
        LunEntity lunEntity = LunEntityUtil.lunToLunEntity(storage, lun);

        // The LDEV is resolved from the model's LDEV ID within the same storage device.
        LdevObjectIdModel ldevObjectIdModel = LdevUpdaterUtils.createLdevObjectIdModel(lun.getLdevId());
        LdevEntity ldevEntity = LdevUpdaterUtils.getLdevEntity(dbCtrl, storage.getDevId(), ldevObjectIdModel);

        // The host group is resolved from the model's port ID and host group number.
        HostGroupObjectIdModel hostGroupObjectIdModel = HostGroupUpdaterUtils.createHostGroupObjectIdModel(
                lun.getPortId(), lun.getHostGroupNumber());
        HostGroupEntity hostGroupEntity = HostGroupUpdaterUtils.getHostGroupEntity(dbCtrl, storage.getDevId(),
                hostGroupObjectIdModel);
        // Both related rows must exist, so a LUN whose LDEV or host group has not yet been stored
        // cannot be built and throws instead of producing a partial entity.
        if (ldevEntity != null && hostGroupEntity != null) {
            lunEntity.setLdevUk(ldevEntity.getUk());
            lunEntity.setHostGroupUk(hostGroupEntity.getUk());
        } else {
            LogMsg msg = RipMessage.get().SEARCH_UPDATER_COMMON_ERROR();
            throw new SearchException(msg);
        }
        return lunEntity;
    }

    /**
     * 指定したLun情報とUK以外の情報がセットされたLunEntityを作成する。
     *
     * @param dbCtrl
     *            Databaseコントローラ
     * @param storage
     *            ストレージエンティティ
     * @param lun
     *            Lun
     * @param originLunEntity
     *            オリジナルのLunEntity
     * @return 指定したLun情報とUK以外の情報がセットされたLunEntity
     * @throws RipException
     *             HostGroup、Ldev情報のいずれかが存在しない場合
     */
    public static LunEntity createLunEntity(DatabaseController dbCtrl, StorageEntity storage, Lun lun,
            LunEntity originLunEntity) throws RipException {
        // Reuses the three-argument builder, so the same SearchException applies when the LDEV or
        // host group is missing.
        LunEntity lunEntity = createLunEntity(dbCtrl, storage, lun);
        // originLunEntity must not be null. Copying its UK makes the new entity stand for the
        // existing row.
        lunEntity.setUk(originLunEntity.getUk());
        return lunEntity;
    }

    /**
     * 指定したPortId、HostGroup番号、Lun番号からLunObjectIdModelインスタンスを生成する。
     *
     * @param portId PortId
     * @param hostGroupNumber HostGroup番号
     * @param lun Lun番号
     * @return LunObjectIdModelインスタンス
     */
    public static LunObjectIdModel createLunObjectIdModel(String portId, Integer hostGroupNumber, Integer lun) {
        // Plain setters with no validation, so null arguments are carried into the model
        // unchanged.
        LunObjectIdModel lunObjectIdModel = new LunObjectIdModel();
        lunObjectIdModel.setPortId(portId);
        lunObjectIdModel.setHostGroupNumber(hostGroupNumber);
        lunObjectIdModel.setLunNumber(lun);
        return lunObjectIdModel;
    }

}
