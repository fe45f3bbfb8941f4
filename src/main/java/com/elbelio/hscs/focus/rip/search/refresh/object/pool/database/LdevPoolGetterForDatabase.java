/*
 * Database getter for LDEV records read over a main database reader. It adds nothing but a
 * constructor and an override that refuses the defined-column check.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.pool.database;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.BaseDatabaseGetter;

/**
 * LDEVEntityのメイン情報を取得するクラス
 */
public class LdevPoolGetterForDatabase extends BaseDatabaseGetter {

	public LdevPoolGetterForDatabase(StorageEntity storageEntity, IMultiStageMainDatabaseReader mainDatabaseReader) {
		super(storageEntity, mainDatabaseReader);
	}


	/**
	 * Every call throws the exception made by Assert.unsupported, so this getter never answers
	 * whether the defined column is used.
	 */
	@Override
	protected boolean usedIsDefinedColumn(SearchRipManagerContext searchContext, Authentication auth) {
		throw Assert.unsupported();	// 非対応
	}

}
