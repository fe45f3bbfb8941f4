/*
 * Database getter for pool tier records that can be built over either a main database reader or
 * the search database facade. Besides these two constructors, it only overrides the defined-column
 * check so that it always throws.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.pool.database;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.ctrl.SearchMultiStageDatabaseFacade;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.BaseDatabaseGetter;

/**
 * PoolTierEntityのメインDB・ワークDBからの取得情報を扱うクラス
 */
public class PoolTierGetterForDatabase extends BaseDatabaseGetter {

	public PoolTierGetterForDatabase(StorageEntity storageEntity, IMultiStageMainDatabaseReader mainDatabaseReader) {
		super(storageEntity, mainDatabaseReader);
	}

	/**
	 * Builds the getter over the search database facade, not over a main reader.
	 */
	public PoolTierGetterForDatabase(StorageEntity storageEntity, SearchMultiStageDatabaseFacade searchDatabase) {
		super(storageEntity, searchDatabase);
	}


	/**
	 * Always throws the exception from Assert.unsupported and never returns a value.
	 */
	@Override
	protected boolean usedIsDefinedColumn(SearchRipManagerContext searchContext, Authentication auth) {
		throw Assert.unsupported();	// 非対応
	}

}
