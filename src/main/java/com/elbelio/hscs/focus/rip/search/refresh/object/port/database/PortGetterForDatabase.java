/*
 * Supplies the port-specific database getter on top of BaseDatabaseGetter for a given storage. It
 * can be built either from a main database reader or from the search database facade, and it
 * disables the defined-column check.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.port.database;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.ctrl.SearchMultiStageDatabaseFacade;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.BaseDatabaseGetter;

/**
 * データベース情報取得用Getterクラス
 * 
 *
 */
public class PortGetterForDatabase extends BaseDatabaseGetter {
	/**
	 * コンストラクタ
	 * 
	 * @param storageEntity ストレージ情報
	 * @param mainDatabaseReader メインデータベースリードインターフェイス
	 */
	public PortGetterForDatabase(StorageEntity storageEntity, IMultiStageMainDatabaseReader mainDatabaseReader) {
		super(storageEntity, mainDatabaseReader);
	}

	/**
	 * コンストラクタ
	 * 
	 * @param storageEntity ストレージ情報
	 * @param searchDatabase 検索系データベース
	 */
	public PortGetterForDatabase(StorageEntity storageEntity, SearchMultiStageDatabaseFacade searchDatabase) {
		// Use this form when reading through the search database facade rather than the main
		// database reader.
		super(storageEntity, searchDatabase);
	}

	/**
	 * 定義済みカラム有無使用判断処理(使用不可)
	 * @param ctx 
	 * @param auth 
	 * @return boolean
	 */
	@Override
	protected boolean usedIsDefinedColumn( SearchRipManagerContext ctx, Authentication auth ) {
		// Port refresh does not support the defined-column decision, so any call through this
		// getter fails with an unsupported-operation error.
		throw Assert.unsupported();
	}
}
