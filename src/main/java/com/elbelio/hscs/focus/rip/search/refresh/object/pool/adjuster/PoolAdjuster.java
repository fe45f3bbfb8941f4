/*
 * Refresh adjuster for pool entities that adds no relations of its own and leaves the rule for
 * matching a work pool to a main pool to PoolEntityCreatorUtils.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.pool.adjuster;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.db.model.PoolEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.adjuster.BaseRefreshEntityAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshTable;
import com.elbelio.hscs.focus.rip.search.refresh.object.pool.utils.PoolEntityCreatorUtils;

import java.util.List;

/**
 * Pool検索インデックス更新クラス
 */
public class PoolAdjuster extends BaseRefreshEntityAdjuster<PoolEntity> {

	public PoolAdjuster(RefreshCommonData refreshCommonData, RefreshTable refreshTable) {
		super(refreshCommonData, refreshTable, PoolEntity.class);
	}


	/**
	 * Does nothing, so the work list is returned to the caller exactly as it came in and the main
	 * reader is not read.
	 */
	@Override
	protected void createRelation(List<PoolEntity> workDatabaseEntityList, IMultiStageMainDatabaseReader mainDatabaseReader)  throws RipException{
		// no implementation
	}

	@Override
	protected boolean equalsDatabaseEntity(PoolEntity workDatabaseEntity, PoolEntity mainDatabaseEntity) {
		// Whether a work pool and a main pool count as the same entity is decided wholly by
		// PoolEntityCreatorUtils.equalsDatabaseEntity.
		return PoolEntityCreatorUtils.equalsDatabaseEntity(workDatabaseEntity, mainDatabaseEntity);
	}

}
