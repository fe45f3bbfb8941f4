/*
 * Decides whether the pool table can be used by reading a single search environment flag.
 */
package com.elbelio.hscs.focus.rip.search.db.object.pool.additional;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.db.base.AdditionalDatabaseLogic;
import com.elbelio.hscs.focus.rip.search.db.enums.AdditionalTables;

public class PoolTableSupportedVersionLogic extends AdditionalDatabaseLogic {

	public PoolTableSupportedVersionLogic(StorageEntity storage, RipManagerContext ripContext, Authentication auth) {
		super(storage, AdditionalTables.POOL_TABLE, ripContext, auth);
	}

	public PoolTableSupportedVersionLogic(StorageEntity storage) {
		// Builds the logic without context or authentication. isSupportedTable gives the same
		// result for either constructor.
		super(storage, AdditionalTables.POOL_TABLE);
	}

	public boolean isSupportedTable() {
		// Unlike the other table checks, this reads only the use flag and does not call
		// isSupportedDatabase, so the storage passed in has no part in the result.
		return SearchConfigHolder.getConfig().getSearchEnv().isUsedPoolTable();
	}
}
