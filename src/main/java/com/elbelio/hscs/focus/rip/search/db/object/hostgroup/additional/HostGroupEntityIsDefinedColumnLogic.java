/*
 * Decides whether the host group Is Defined column can be used by passing two search-environment
 * flags to the shared isSupportedDatabase check.
 */
package com.elbelio.hscs.focus.rip.search.db.object.hostgroup.additional;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.db.base.AdditionalDatabaseLogic;
import com.elbelio.hscs.focus.rip.search.db.enums.HostGroupAdditionalColumn;

/**
 *Is Definedカラム
 */
public class HostGroupEntityIsDefinedColumnLogic extends AdditionalDatabaseLogic {

	public HostGroupEntityIsDefinedColumnLogic(StorageEntity storage, RipManagerContext ripContext, Authentication auth) {
		super(storage, HostGroupAdditionalColumn.IS_DEFINED, ripContext, auth);
	}

	@Override
	public boolean isSupportedColumn() {
		// The flags are the LDEV table enhancement settings, not a host-group setting. Changing
		// those LDEV settings therefore also changes this column's result, and the resource group
		// ID column's result too.
		boolean isForceUsedLdevTableEnhance = SearchConfigHolder.getConfig().getSearchEnv().isForceUsedLdevTableEnhance();
		boolean isUsedLdevTableEnhance = SearchConfigHolder.getConfig().getSearchEnv().isUsedLdevTableEnhance();
		return isSupportedDatabase(isForceUsedLdevTableEnhance, isUsedLdevTableEnhance);
	}
}
