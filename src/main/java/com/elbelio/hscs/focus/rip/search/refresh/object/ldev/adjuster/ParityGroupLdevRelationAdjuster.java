/*
 * Rebuilds the parity-group-to-LDEV intermediate rows for one storage. createRelation reads the
 * defined LDEVs of that storage from the main database and turns each LDEV's parity group IDs into
 * one intermediate entity per ID. It then looks up each parity group's unique key among the parity
 * groups of the same storage and appends the results to the caller's work list.
 * equalsDatabaseEntity matches a work row to a main-database row by storage device, LDEV ID and
 * parity group ID. The storage, context and credentials used come from the refreshCommonData held
 * by the base adjuster.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.ldev.adjuster;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.db.model.ParityGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.ParityGroupLdevIntermediateEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.adjuster.BaseRefreshEntityAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.BaseDatabaseGetter;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.DatabaseGetterFactory;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshTable;

import java.util.ArrayList;
import java.util.List;

public class ParityGroupLdevRelationAdjuster extends BaseRefreshEntityAdjuster<ParityGroupLdevIntermediateEntity> {

    /**
     * コンストラクタです。
     * 
     * @param refreshCommonData
     *            refresh共通データ
     * @param refreshTable
     *            データ整合性更新対象テーブル
     */
    public ParityGroupLdevRelationAdjuster(RefreshCommonData refreshCommonData, RefreshTable refreshTable) {
        super(refreshCommonData, refreshTable, ParityGroupLdevIntermediateEntity.class);
    }

    /**
     * The incoming work list is neither read nor cleared. New entities are built in a separate
     * list and given parity group keys before being appended, so existing entries stay and each
     * appended entity carries either a key or -1.
     */
    @Override
    protected void createRelation(List<ParityGroupLdevIntermediateEntity> workDatabaseEntityList,
            IMultiStageMainDatabaseReader mainDatabaseReader) throws RipException {
        // 中間テーブルのWorkデータは新規作成する。
        List<ParityGroupLdevIntermediateEntity> parityGroupLdevRelationEntityList = createParityGroupLdevRelationEntityList(mainDatabaseReader);
        // PG_LDEVのWorkに対し、対象ストレージ内のParityGroupのmain-DBのUKを探索してセットする。
        updateParityGroupUk(parityGroupLdevRelationEntityList, mainDatabaseReader);
        // PG_LDEVテーブルのWorkを更新する。前段でworkDatabaseEntityList以外のインスタンスに対して操作しているため、
        // ここで実際のworkDatabaseEntityListに対して更新処理を実施する。
        workDatabaseEntityList.addAll(parityGroupLdevRelationEntityList);
    }

    /**
     * Storage device and parity group IDs are compared ignoring case, while the LDEV ID uses
     * equals. All three must agree, so the same LDEV paired with a different parity group counts
     * as a different row.
     */
    @Override
    protected boolean equalsDatabaseEntity(ParityGroupLdevIntermediateEntity workDatabaseEntity,
            ParityGroupLdevIntermediateEntity mainDatabaseEntity) {
        // ストレージ装置IDは大文字小文字を区別せずに比較している。
        if (!(workDatabaseEntity.getStorageDeviceId()).equalsIgnoreCase(mainDatabaseEntity.getStorageDeviceId())) {
            return false;
        }
        // LDEV ID、ParityGroup IDまで同じ場合、同じWorkデータとみなす。
        if (workDatabaseEntity.getLdevIdForInternalUse().equals(mainDatabaseEntity.getLdevIdForInternalUse())
                && workDatabaseEntity.getParityGroupIdForInternalUse().equalsIgnoreCase(
                        mainDatabaseEntity.getParityGroupIdForInternalUse())) {
            return true;
        }
        return false;
    }

    /**
     * Uses the defined-entity variant of the getter with the context and authentication from
     * refreshCommonData, then flattens the per-LDEV lists in LDEV order. An LDEV without parity
     * group IDs contributes nothing.
     */
    private List<ParityGroupLdevIntermediateEntity> createParityGroupLdevRelationEntityList(
            IMultiStageMainDatabaseReader mainDatabaseReader) throws DbException {
        // 対象storageの全LDEVを取得する。
        BaseDatabaseGetter ldevGetterForDatabase = DatabaseGetterFactory.createInstance(
                refreshCommonData.getRestAuth().getStorage(), mainDatabaseReader, LdevEntity.class);

        List<LdevEntity> ldevEntityList = ldevGetterForDatabase.getDefinedDatabaseEntityList(
                refreshCommonData.getContext(), refreshCommonData.getRestAuth().getAuth(), LdevEntity.class);

        // 取得したLDEVの関連情報をセットした、PG_LDEVテーブルのWorkを生成する。
        List<ParityGroupLdevIntermediateEntity> parityGroupLdevRelationEntityList = new ArrayList<ParityGroupLdevIntermediateEntity>();
        for (LdevEntity ldevEntity : ldevEntityList) {
            // 1つのLDEVから、複数のPG_LDEVのエンティティが作成される可能性があるため、addAllとしている。
            parityGroupLdevRelationEntityList.addAll(createParityGroupLdevRelationEntity(ldevEntity));
        }
        return parityGroupLdevRelationEntityList;
    }

    /**
     * Each entity copies the LDEV's unique key and LDEV ID, takes one parity group ID, and uses
     * the device ID of the storage being refreshed. An LDEV listing two parity group IDs yields
     * two entities that differ only in that ID. The parity group key is filled in later by
     * updateParityGroupUk.
     */
    private List<ParityGroupLdevIntermediateEntity> createParityGroupLdevRelationEntity(LdevEntity ldevEntity) {
        if (ldevEntity.getParityGroupIds() == null || ldevEntity.getParityGroupIds().length == 0) {
            // parityGroupIdsに何も入っていなければ、LDEVに関連するParityGroupもなく、PG_LDEVの中間テーブルとしても作成しない。
            return new ArrayList<ParityGroupLdevIntermediateEntity>();
        }

        // parityGroupIdsが設定されている場合、その個数分のPG_LDEVの中間テーブル情報を作成する。
        List<ParityGroupLdevIntermediateEntity> resultList = new ArrayList<ParityGroupLdevIntermediateEntity>();
        for (String parityGroupId : ldevEntity.getParityGroupIds()) {
            ParityGroupLdevIntermediateEntity parityGroupLdevRelationEntity = new ParityGroupLdevIntermediateEntity();
            // 各項目を設定する。
            parityGroupLdevRelationEntity.setLdevUk(ldevEntity.getUk());
            parityGroupLdevRelationEntity.setLdevIdForInternalUse(ldevEntity.getLdevId());
            parityGroupLdevRelationEntity.setParityGroupIdForInternalUse(parityGroupId);
            parityGroupLdevRelationEntity.setStorageDeviceId(refreshCommonData.getRestAuth().getStorage().getDevId());
            resultList.add(parityGroupLdevRelationEntity);
        }
        return resultList;
    }

    /**
     * The parity group list is fetched once through getDatabaseEntityList, without the
     * defined-entity variant used for LDEVs, and is then scanned for every intermediate entity.
     */
    private void updateParityGroupUk(List<ParityGroupLdevIntermediateEntity> parityGroupLdevRelationEntityList,
            IMultiStageMainDatabaseReader mainDatabaseReader) throws DbException {
        // 作成されたPG_LDEVのWorkの各項目ごとに、対象ストレージ内のParityGroupのmain-DBのUKをセットする。

        // 事前に、対象ストレージ内の全ParityGroupを先に取得する。
        BaseDatabaseGetter parityGroupGetterForDatabase = DatabaseGetterFactory.createInstance(
                refreshCommonData.getRestAuth().getStorage(), mainDatabaseReader, ParityGroupEntity.class);
        List<ParityGroupEntity> parityGroupEntityList = parityGroupGetterForDatabase
                .getDatabaseEntityList(ParityGroupEntity.class);

        for (ParityGroupLdevIntermediateEntity parityGroupLdevRelationEntity : parityGroupLdevRelationEntityList) {
            // parityGroupIdを基に、対象のParityGroupEntityを検索する。
            ParityGroupEntity parityGroupEntity = getParityGroupEntity(parityGroupLdevRelationEntity,
                    parityGroupEntityList);
            // An ID that matches no parity group gets the key -1 rather than staying unset, so
            // every entity leaving this method has a parity group key.
            if (parityGroupEntity != null) {
                // ParityGroup UKをセット
                parityGroupLdevRelationEntity.setParityGroupUk(parityGroupEntity.getUk());
            } else {
                // 見つからない場合、無効値「-1」をセットする。
                parityGroupLdevRelationEntity.setParityGroupUk(-1L);
            }
        }
    }

    /**
     * A linear scan returns the first parity group whose ID equals the entity's ID ignoring case;
     * for example, an upper-case stored ID matches a lower-case ID taken from the LDEV. Later
     * matches in the list are never examined.
     */
    private ParityGroupEntity getParityGroupEntity(
            ParityGroupLdevIntermediateEntity parityGroupLdevRelationEntity,
            List<ParityGroupEntity> parityGroupEntityList) {
        for (ParityGroupEntity parityGroupEntity : parityGroupEntityList) {
            if (parityGroupEntity.getParityGroupId() == null || parityGroupEntity.getParityGroupId().isEmpty()) {
                // IDが空のParityGroupは処理しない。
                continue;
            }
            // ParityGroup IDは大文字小文字を区別せずに比較している。
            if (parityGroupLdevRelationEntity.getParityGroupIdForInternalUse().equalsIgnoreCase(
                    parityGroupEntity.getParityGroupId())) {
                // ParityGroup IDが見つかった場合、そのParityGroupを返却する。
                return parityGroupEntity;
            }
        }
        // 見つからない場合はnullを返却する。
        return null;
    }
}
