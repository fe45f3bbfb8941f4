/*
 * Checks whether a pool query is supported for a storage system. One constructor takes the context
 * and authentication, and one does not.
 */
package com.elbelio.hscs.focus.rip.search.db.object.pool.additional;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.search.db.base.AdditionalDatabaseLogic;
import com.elbelio.hscs.focus.rip.search.db.enums.PoolQuerySupportedVersion;

public class PoolQuerySupportedVersionLogic extends AdditionalDatabaseLogic {

	public PoolQuerySupportedVersionLogic(StorageEntity storage, PoolQuerySupportedVersion query,
			RipManagerContext ripContext, Authentication auth) {
		super(storage, query, ripContext, auth);
	}

	/**
	 * Without the context and the authentication, the storage version is read from the cache.
	 */
	public PoolQuerySupportedVersionLogic(StorageEntity storage, PoolQuerySupportedVersion query) {
		super(storage, query);
	}

	public boolean isSupportedQuery() {
		// Uses the fixed flags false and true instead of search environment settings, for
		// instances built with either constructor.
		return isSupportedDatabase(false, true);
	}
}
