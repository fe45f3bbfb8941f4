/*
 * Refresh-status database getter that passes both constructor forms, a storage entity with a
 * main-database reader or a search database facade, straight to BaseDatabaseGetter. Its override
 * of usedIsDefinedColumn does not answer; it throws the exception produced by Assert.unsupported()
 * for any context and authentication.
 */
package com.elbelio.hscs.focus.rip.search.db.object.refreshstatus;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.ctrl.SearchMultiStageDatabaseFacade;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.BaseDatabaseGetter;

public class RefreshStatusGetterForDatabase extends BaseDatabaseGetter {

	public RefreshStatusGetterForDatabase(StorageEntity storageEntity,
			IMultiStageMainDatabaseReader mainDatabaseReader) {
		super(storageEntity, mainDatabaseReader);
	}

	public RefreshStatusGetterForDatabase(SearchMultiStageDatabaseFacade searchDatabase) {
		super(searchDatabase);
	}

	@Override
	public boolean usedIsDefinedColumn(SearchRipManagerContext searchContext,
			Authentication auth) {
		throw Assert.unsupported();
	}
}
