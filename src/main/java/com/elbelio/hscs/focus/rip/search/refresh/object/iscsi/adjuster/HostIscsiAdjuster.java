/*
 * Links host iSCSI entities from the work database to their host group and their iSCSI entity in
 * the main database during a refresh. createRelation first loads the host groups and the iSCSI
 * entities once, through getters from DatabaseGetterFactory. For each work entity it then parses
 * the host iSCSI ID into an HbaIscsiObjectIdModel and scans those lists for a match. The UK of the
 * matching entity is stored as the host group UK or the iSCSI UK, or -1 when nothing matches.
 * Content comparison is handed to HostIscsiEntityCreatorUtils.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.adjuster;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.rest.base.handler.ResourceUtil;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbaIscsiObjectIdModel;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.HostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.adjuster.BaseRefreshEntityAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.BaseDatabaseGetter;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.DatabaseGetterFactory;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshTable;
import com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.utils.HostIscsiEntityCreatorUtils;

import java.util.List;

public class HostIscsiAdjuster extends BaseRefreshEntityAdjuster<HostIscsiEntity> {
    /**
     * コンストラクタ
     */
    public HostIscsiAdjuster(RefreshCommonData refreshCommonData, RefreshTable refreshTable) {
        super(refreshCommonData, refreshTable, HostIscsiEntity.class);
    }

    /**
     * 関連(リレーション)を生成します。
     *
     * @param workDatabaseEntityList ワークDBのエンティティ一覧
     */
    @Override
    protected void createRelation(List<HostIscsiEntity> workDatabaseEntityList, IMultiStageMainDatabaseReader mainDatabaseReader) throws RipException {
        // Host Group を取得
        BaseDatabaseGetter hostGroupGetterForDatabase = DatabaseGetterFactory.createInstance(refreshCommonData.getRestAuth().getStorage(), mainDatabaseReader, HostGroupEntity.class);
        // Host groups are read through getDefinedDatabaseEntityList with the refresh context and
        // auth, while the iSCSI entities below are read through getDatabaseEntityList without
        // them.
        List<HostGroupEntity> hostGroupEntityList = hostGroupGetterForDatabase.getDefinedDatabaseEntityList(refreshCommonData.getContext(), refreshCommonData.getRestAuth().getAuth(), HostGroupEntity.class);

        BaseDatabaseGetter iscsiGroupGetterForDatabase = DatabaseGetterFactory.createInstance(refreshCommonData.getRestAuth().getStorage(), mainDatabaseReader, IscsiEntity.class);
        // Both lists are loaded once before the loop, so the per-entity lookups below only scan
        // memory and do not query the database again.
        List<IscsiEntity> iscsiEntityList = iscsiGroupGetterForDatabase.getDatabaseEntityList(IscsiEntity.class);

        // リレーション生成
        for (HostIscsiEntity workDatabaseEntity : workDatabaseEntityList) {
            // Host Group
            HostGroupEntity hostGroupEntity = getHostGroupEntity(hostGroupEntityList, workDatabaseEntity);
            // A work entity whose port ID and host group number match no loaded host group is
            // always given -1 as its host group UK, so it never keeps an earlier value.
            if(hostGroupEntity != null) {
                workDatabaseEntity.setHostGroupUk(hostGroupEntity.getUk());
            } else {
                workDatabaseEntity.setHostGroupUk(-1L);
            }

            // ISCSI
            IscsiEntity iscsiEntity = getIscsiEntity(iscsiEntityList, workDatabaseEntity);
            // In the same way, an entity whose iSCSI name matches no loaded iSCSI entity gets -1
            // as its iSCSI UK.
            if(iscsiEntity != null) {
                workDatabaseEntity.setIscsiUk(iscsiEntity.getUk());
            } else {
                workDatabaseEntity.setIscsiUk(-1L);
            }
        }
    }

    /**
     * エンティティの中身を比較します。
     *
     * @param workDatabaseEntity ワークDBのエンティティ
     * @param mainDatabaseEntity メインDBのエンティティ
     * @return エンティティの中身が同じ場合は true、異なる場合は false を返却します。
     */
    @Override
    protected boolean equalsDatabaseEntity(HostIscsiEntity workDatabaseEntity, HostIscsiEntity mainDatabaseEntity) {
        // The work entity and the main entity are compared by the shared utility, so the field
        // rules live in one place.
        return HostIscsiEntityCreatorUtils.equalsDatabaseEntity(workDatabaseEntity, mainDatabaseEntity);
    }


    //--------------------------------------------------------------------------------
    // ローカルメソッド
    //--------------------------------------------------------------------------------

    private HostGroupEntity getHostGroupEntity(List<HostGroupEntity> hostGroupEntityList, HostIscsiEntity workDatabaseEntity) throws RipException {
        // The host iSCSI ID is parsed into its parts on every call, and getIscsiEntity parses it
        // again. Only the port ID and the host group number are used here.
        HbaIscsiObjectIdModel hbaIscsiObjectId = ResourceUtil.createObjectIdModel(HbaIscsiObjectIdModel.class, workDatabaseEntity.getHostIscsiId());

        for (HostGroupEntity hostGroupEntity : hostGroupEntityList) {
            // The port ID is matched ignoring case, but the host group number must be equal. The
            // first match in list order wins: for example, port "x1" with number 3 matches a host
            // group with port "X1" and number 3.
            if (hostGroupEntity.getPortId().equalsIgnoreCase(hbaIscsiObjectId.getPortId()) && hostGroupEntity.getHostGroupNumber().equals(hbaIscsiObjectId.getHostGroupNumber())) {
                return hostGroupEntity;
            }
        }
        // A null result means no host group matched, and createRelation turns it into -1.
        return null;
    }

    private IscsiEntity getIscsiEntity(List<IscsiEntity> iscsiEntityList, HostIscsiEntity workDatabaseEntity) throws RipException {
        HbaIscsiObjectIdModel hbaIscsiObjectId = ResourceUtil.createObjectIdModel(HbaIscsiObjectIdModel.class, workDatabaseEntity.getHostIscsiId());

        for (IscsiEntity iscsiEntity : iscsiEntityList) {
            // The iSCSI name is matched with case-sensitive equals, unlike the port ID above, and
            // the first match in list order is returned.
            if (iscsiEntity.getIscsiName().equals(hbaIscsiObjectId.getIscsiName())) {
                return iscsiEntity;
            }
        }
        return null;
    }
}
