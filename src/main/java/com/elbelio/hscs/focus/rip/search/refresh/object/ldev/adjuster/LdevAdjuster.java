/*
 * Adapts the generic refresh adjuster to LDEV rows: it adds no relation data to the work list, and
 * it decides whether a work entity and a main-database entity describe the same LDEV by comparing
 * the storage device ID without regard to case and the LDEV ID exactly.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.ldev.adjuster;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.adjuster.BaseRefreshEntityAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshTable;

import java.util.List;

public class LdevAdjuster extends BaseRefreshEntityAdjuster<LdevEntity> {

    /**
     * コンストラクタです。
     * 
     * @param refreshCommonData
     *            refresh共通データ
     * @param refreshTable
     *            データ整合性更新対象テーブル
     */
    public LdevAdjuster(RefreshCommonData refreshCommonData, RefreshTable refreshTable) {
        super(refreshCommonData, refreshTable, LdevEntity.class);
    }

    @Override
    protected void createRelation(List<LdevEntity> workDatabaseEntityList,
            IMultiStageMainDatabaseReader mainDatabaseReader) throws RipException {
        // LDEVテーブルは関連を持たないので何もしない。
        return;
    }

    /**
     * Two checks run in order: a storage device mismatch rejects at once, and then the LDEV ID
     * alone decides. Storage IDs that differ only in letter case still pass the first check.
     */
    @Override
    protected boolean equalsDatabaseEntity(LdevEntity workDatabaseEntity, LdevEntity mainDatabaseEntity) {
        // ストレージ装置IDは大文字小文字を区別せずに比較している。
        if (!(workDatabaseEntity.getStorageDeviceId()).equalsIgnoreCase(mainDatabaseEntity.getStorageDeviceId())) {
            return false;
        }
        if (workDatabaseEntity.getLdevId().equals(mainDatabaseEntity.getLdevId())) {
            // LDEV IDまで同じ場合、同じWorkデータとみなす。
            return true;
        }
        return false;
    }
}
