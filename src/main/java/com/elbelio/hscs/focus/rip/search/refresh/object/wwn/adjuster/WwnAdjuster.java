/*
 * Adjusts refreshed WWN entries. They have no relation to fill, so createRelation does nothing,
 * and entries are compared through the WwnEntity form of
 * HostWwnEntityCreatorUtils.equalsDatabaseEntity.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.wwn.adjuster;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.adjuster.BaseRefreshEntityAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshTable;
import com.elbelio.hscs.focus.rip.search.refresh.object.wwn.utils.HostWwnEntityCreatorUtils;

import java.util.List;

/**
 * WWN調整クラス
 *
 */
public class WwnAdjuster extends BaseRefreshEntityAdjuster<WwnEntity> {

    /**
     * コンストラクタ.
     * @param refreshCommonData 共通データ
     * @param refreshTable      リフレッシュ対象テーブル
     */
    public WwnAdjuster(RefreshCommonData refreshCommonData, RefreshTable refreshTable) {
        // WwnEntity.class tells the base adjuster which entity type it handles.
        super(refreshCommonData, refreshTable, WwnEntity.class);
    }

    /* (非 Javadoc)
     * @see com.elbelio.hscs.focus.rip.search.refresh.base.adjuster.BaseRefreshEntityAdjuster#createRelation(java.util.List, com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader)
     */
    @Override
    protected void createRelation(List<WwnEntity> workDatabaseEntityList, IMultiStageMainDatabaseReader mainDatabaseReader)
            throws RipException {

        //関係の紐付けは行わない
    }

    /**
     * WWN rows hold no keys of other tables, so only this equality test decides whether a work
     * entry matches a main entry.
     */
    @Override
    protected boolean equalsDatabaseEntity(WwnEntity workDatabaseEntity, WwnEntity mainDatabaseEntity) {

        // The call resolves to the WwnEntity overload of the same helper class that
        // HostWwnAdjuster uses.
        return HostWwnEntityCreatorUtils.equalsDatabaseEntity(workDatabaseEntity, mainDatabaseEntity);
    }
}
