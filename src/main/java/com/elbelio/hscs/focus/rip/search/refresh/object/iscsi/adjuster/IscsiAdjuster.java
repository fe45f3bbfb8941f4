/*
 * Adjusts iSCSI entities during a refresh. They need no relations, so createRelation does nothing.
 * A work entity and a main entity count as equal whenever their iSCSI names are equal.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.adjuster;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.adjuster.BaseRefreshEntityAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshTable;

import java.util.List;

public class IscsiAdjuster extends BaseRefreshEntityAdjuster<IscsiEntity> {
    /**
     * コンストラクタ
     */
    public IscsiAdjuster(RefreshCommonData refreshCommonData, RefreshTable refreshTable) {
        super(refreshCommonData, refreshTable, IscsiEntity.class);
    }

    /**
     * 関連(リレーション)を生成します。
     *
     * @param workDatabaseEntityList ワークDBのエンティティ一覧
     */
    @Override
    protected void createRelation(List<IscsiEntity> workDatabaseEntityList, IMultiStageMainDatabaseReader mainDatabaseReader) throws RipException {
        // 関連(リレーション)の生成は、必要ない
    }

    /**
     * エンティティの中身を比較します。
     *
     * @param workDatabaseEntity ワークDBのエンティティ
     * @param mainDatabaseEntity メインDBのエンティティ
     * @return エンティティの中身が同じ場合は true、異なる場合は false を返却します。
     */
    @Override
    protected boolean equalsDatabaseEntity(IscsiEntity workDatabaseEntity, IscsiEntity mainDatabaseEntity) {
        // Only the iSCSI name is compared, and case-sensitively. Any other field that differs
        // between the work entity and the main entity does not make them unequal.
        if(workDatabaseEntity.getIscsiName().equals(mainDatabaseEntity.getIscsiName())) {
            return true;
        }
        return false;
    }
}
