/*
 * Adapts the generic refresh-entity adjuster to port entities. The base class is given the
 * PortEntity type. PortEntityCreatorUtils decides whether a freshly built work entity equals the
 * stored main entity. The relation step is left empty, so a port refresh builds no links to other
 * stored data.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.port.adjuster;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.db.model.PortEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.adjuster.BaseRefreshEntityAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshTable;
import com.elbelio.hscs.focus.rip.search.refresh.object.port.utils.PortEntityCreatorUtils;

import java.util.List;

/**
 * Port Adjuster Class
 *
 * 
 *
 */
public class PortAdjuster extends BaseRefreshEntityAdjuster<PortEntity> {


	/**
	 * Constructor
	 * @param refreshCommonData 
	 * @param refreshTable
	 */
	public PortAdjuster( RefreshCommonData refreshCommonData, RefreshTable refreshTable ) {
		// Passing PortEntity.class lets the base adjuster handle entities of this type for the
		// given refresh table.
		super( refreshCommonData, refreshTable, PortEntity.class );
	}

	/**
	 * DatabaseEntityの等価性確認
	 * @param workDatabaseEntity 
	 * @param mainDatabaseEntity 
	 * @return boolean
	 */
	@Override
	protected boolean equalsDatabaseEntity( PortEntity workDatabaseEntity, PortEntity mainDatabaseEntity ) {
		return PortEntityCreatorUtils.equalsDatabaseEntity( workDatabaseEntity, mainDatabaseEntity );
	}

	/**
	 * 生成されたデータと既にあるデータとの関係を作成する
	 * 
	 * @param workDatabaseEntityList 生成されたDatabaseEntity
	 * @param mainDatabaseReader メインデータベースリードインターフェイス
	 * @throws RipException
	 */
	@Override
	protected void createRelation(List<PortEntity> workDatabaseEntityList, IMultiStageMainDatabaseReader mainDatabaseReader)
			throws RipException {
		// Ports need no relation step, so neither the work list nor the main database reader is
		// touched here.
		return;
	}
}
