/*
 * Links each host WWN entry being refreshed to its host group and WWN rows by storing their unique
 * keys, and decides whether a work entry equals a main database entry through
 * HostWwnEntityCreatorUtils. createRelation reads the storage's host group list and WWN list once,
 * using getters that DatabaseGetterFactory builds for the storage and main database reader. It
 * then parses each entry's host WWN id into an HbawwnObjectIdModel and scans both lists for a
 * match. A missing match is stored as -1 instead of a key, and each entry costs one scan of each
 * list.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.wwn.adjuster;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.rest.base.handler.ResourceUtil;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbawwnObjectIdModel;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.HostWwnEntity;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.adjuster.BaseRefreshEntityAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.BaseDatabaseGetter;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.DatabaseGetterFactory;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshTable;
import com.elbelio.hscs.focus.rip.search.refresh.object.wwn.utils.HostWwnEntityCreatorUtils;

import java.util.List;

/**
 * ホストWWN調整クラス
 *
 */
public class HostWwnAdjuster extends BaseRefreshEntityAdjuster<HostWwnEntity> {

    /**
     * コンストラクタ.
     * @param refreshCommonData 共通データ
     * @param refreshTable      リフレッシュ対象テーブル
     */
    public HostWwnAdjuster(RefreshCommonData refreshCommonData, RefreshTable refreshTable) {
        // HostWwnEntity.class tells the base adjuster which entity type it handles.
        super(refreshCommonData, refreshTable, HostWwnEntity.class);
    }

    /* (非 Javadoc)
     * @see com.elbelio.hscs.focus.rip.search.refresh.base.adjuster.BaseRefreshEntityAdjuster#createRelation(java.util.List, com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader)
     */
    @Override
    protected void createRelation(List<HostWwnEntity> workDatabaseEntityList, IMultiStageMainDatabaseReader mainDatabaseReader)
            throws RipException {

        //ストレージのホストグループエントリ一覧を取得
        BaseDatabaseGetter hostGroupGetterForDatabase =
                DatabaseGetterFactory.createInstance(refreshCommonData.getRestAuth().getStorage(), mainDatabaseReader, HostGroupEntity.class);
        // The host group list comes from the defined-entity query with the refresh context and
        // auth. The WWN list below comes from the plain query. Both are read before the loop, so
        // every entry is matched against the same two lists and no query runs per entry.
        List<HostGroupEntity> hostGroupEntityList = hostGroupGetterForDatabase.getDefinedDatabaseEntityList(
                refreshCommonData.getContext(), refreshCommonData.getRestAuth().getAuth(), HostGroupEntity.class);

        //ストレージのWWNエントリを取得
        BaseDatabaseGetter wwnGetterForDatabase =
                DatabaseGetterFactory.createInstance(refreshCommonData.getRestAuth().getStorage(), mainDatabaseReader, WwnEntity.class);
        List<WwnEntity> wwnEntityList = wwnGetterForDatabase.getDatabaseEntityList(WwnEntity.class);

        // Both keys are set on every entry, so values already on an entry are always overwritten.
        for (HostWwnEntity workDatabaseEntity : workDatabaseEntityList) {
            //ホストグループエントリ
            HostGroupEntity hostGroupEntity = getHostGroupEntity(hostGroupEntityList, workDatabaseEntity);
            if (null != hostGroupEntity) {
                workDatabaseEntity.setHostGroupUk(hostGroupEntity.getUk());
            } else {
                // -1 marks that no host group had the same port id and host group number as the
                // entry's id.
                workDatabaseEntity.setHostGroupUk(-1l);
            }

            //WWNエントリ
            WwnEntity wwnEntity = getWwnEntity(wwnEntityList, workDatabaseEntity);
            if (null != wwnEntity) {
                workDatabaseEntity.setWwnUk(wwnEntity.getUk());
            } else {
                // -1 marks that no WWN row carried the same WWN as the entry's id.
                workDatabaseEntity.setWwnUk(-1l);
            }
        }
    }

    @Override
    protected boolean equalsDatabaseEntity(HostWwnEntity workDatabaseEntity, HostWwnEntity mainDatabaseEntity) {
        // The comparison is delegated to the shared utility, which WwnAdjuster also uses for its
        // own entity type.
        return HostWwnEntityCreatorUtils.equalsDatabaseEntity(workDatabaseEntity, mainDatabaseEntity);
    }

    /**
     * 対応するホストグループエントリ取得
     * @param hostGroupEntityList       ホストグループエントリリスト(比較候補データ)
     * @param workDatabaseEntity        検索元となるホストWWNエントリ
     * @return                          比較一致したホストグループエントリ、無い場合はnull
     * @throws RipException
     */
    private HostGroupEntity getHostGroupEntity(List<HostGroupEntity> hostGroupEntityList, HostWwnEntity workDatabaseEntity)
            throws RipException {

        //比較用情報を取得
        HbawwnObjectIdModel hbawwnObjectId =
                ResourceUtil.createObjectIdModel(HbawwnObjectIdModel.class, workDatabaseEntity.getHostWwnId());

        //情報で比較
        for (HostGroupEntity hostGroupEntity : hostGroupEntityList) {
            //PortId, HostGroupNumberが同一のものを探す
            if (hostGroupEntity.getPortId().equalsIgnoreCase(hbawwnObjectId.getPortId())
                    && hostGroupEntity.getHostGroupNumber().equals(hbawwnObjectId.getHostGroupNumber())) {
                // The first match in list order wins. For example, ports "cl1-a" and "CL1-A" with
                // group number 5 both match an id with port "CL1-A" and group 5, because the port
                // test ignores case while the group number must be equal.
                return hostGroupEntity;
            }
        }

        // Null sends createRelation to its -1 branch.
        return null;
    }

    /**
     * 対応するWWNエントリ取得
     * @param wwnEntityList             WWNエントリ一覧
     * @param workDatabaseEntity        検索元となるホストWWNエントリ
     * @return                          比較一致したWWNエントリ、無い場合はnull
     * @throws RipException
     */
    private WwnEntity getWwnEntity(List<WwnEntity> wwnEntityList, HostWwnEntity workDatabaseEntity)
            throws RipException {

        //比較用情報を取得
        HbawwnObjectIdModel hbawwnObjectId =
                ResourceUtil.createObjectIdModel(HbawwnObjectIdModel.class, workDatabaseEntity.getHostWwnId());

        //情報で比較
        for (WwnEntity wwnEntity : wwnEntityList) {
            //Wwnが同一のものを探す
            if (wwnEntity.getWwn().equals(hbawwnObjectId.getWwn())) {
                // WWNs are compared with plain equals, so unlike the port id, letter case must
                // match exactly. The first equal row is returned.
                return wwnEntity;
            }
        }

        // Null sends createRelation to its -1 branch.
        return null;
    }
}
