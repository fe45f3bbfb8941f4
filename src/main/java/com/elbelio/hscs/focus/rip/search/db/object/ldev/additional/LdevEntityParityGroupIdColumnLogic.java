/*
 * Decides whether the parity group ID column of the LDEV entity can be used for a storage system.
 * The constructor binds the storage, the PARITY_GROUP_ID column, the context and the
 * authentication to the base logic. isSupportedColumn reads two search environment flags and hands
 * them to the inherited isSupportedDatabase.
 */
package com.elbelio.hscs.focus.rip.search.db.object.ldev.additional;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.db.base.AdditionalDatabaseLogic;
import com.elbelio.hscs.focus.rip.search.db.enums.LdevAdditionalColumn;

public class LdevEntityParityGroupIdColumnLogic extends AdditionalDatabaseLogic {

	public LdevEntityParityGroupIdColumnLogic(StorageEntity storage, RipManagerContext ripContext,
			Authentication auth) {
		super(storage, LdevAdditionalColumn.PARITY_GROUP_ID, ripContext, auth);
	}

	@Override
	public boolean isSupportedColumn() {
		boolean isForceUsedLdevTableEnhance = SearchConfigHolder.getConfig().getSearchEnv()
				.isForceUsedLdevTableEnhance();
		boolean isUsedLdevTableEnhance = SearchConfigHolder.getConfig().getSearchEnv().isUsedLdevTableEnhance();
		// The forced flag goes first and the normal use flag second, in the same order as the
		// other LDEV column checks.
		return isSupportedDatabase(isForceUsedLdevTableEnhance, isUsedLdevTableEnhance);
	}
}
