/*
 * Checks whether a parity group query is supported for a storage system, binding the given query
 * version entry to the base logic.
 */
package com.elbelio.hscs.focus.rip.search.db.object.paritygroup.additional;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.search.db.base.AdditionalDatabaseLogic;
import com.elbelio.hscs.focus.rip.search.db.enums.ParityGroupQuerySupportedVersion;

public class ParityGroupQuerySupportedVersionLogic extends AdditionalDatabaseLogic {

	public ParityGroupQuerySupportedVersionLogic(StorageEntity storage, ParityGroupQuerySupportedVersion query,
			RipManagerContext ripContext, Authentication auth) {
		super(storage, query, ripContext, auth);
	}

	public boolean isSupportedQuery() {
		// Passes the constants false and true in place of the forced and use flags that the table
		// and column checks read from the search environment.
		return isSupportedDatabase(false, true);
	}
}
