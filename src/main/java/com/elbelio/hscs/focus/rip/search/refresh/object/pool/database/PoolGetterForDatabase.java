/*
 * Database getter for pool records that can be built over either a main database reader or the
 * search database facade. Apart from these constructors, it only refuses the defined-column check.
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
 * PoolEntityのメインDB・ワークDBからの取得情報を扱うクラス
 */
public class PoolGetterForDatabase extends BaseDatabaseGetter {

	public PoolGetterForDatabase(StorageEntity storageEntity, IMultiStageMainDatabaseReader mainDatabaseReader) {
		super(storageEntity, mainDatabaseReader);
	}

	/**
	 * Builds the getter over the search database facade instead of a main reader.
	 */
	public PoolGetterForDatabase(StorageEntity storageEntity, SearchMultiStageDatabaseFacade searchDatabase) {
		super(storageEntity, searchDatabase);
	}


	/**
	 * Every call throws the exception from Assert.unsupported, so no caller can get a true or
	 * false answer here.
	 */
	@Override
	protected boolean usedIsDefinedColumn(SearchRipManagerContext searchContext, Authentication auth) {
		throw Assert.unsupported();	// 非対応
	}

}
