/*
 * Decides whether the external parity group table can be used for a storage system.
 * isSupportedTable feeds two search-environment flags into the shared isSupportedDatabase check.
 * isSupportedApi first checks the model series, then compares the running DKC micro version with
 * the version registered for that series.
 */
package com.elbelio.hscs.focus.rip.search.db.object.externalparitygroup.additional;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.version.external.ExternalModuleVersionCache;
import com.elbelio.hscs.focus.rip.rest.version.external.enums.ExternalModuleVersionEnum;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.db.base.AdditionalDatabaseLogic;
import com.elbelio.hscs.focus.rip.search.db.enums.AdditionalTables;

/**
 *External Parity Groupテーブルがサポートされているファームかどうか確認する
 */
public class ExternalParityGroupTableSupportedVersionLogic  extends AdditionalDatabaseLogic {

	public ExternalParityGroupTableSupportedVersionLogic(StorageEntity storage, RipManagerContext ripContext, Authentication auth) {
		super(storage, AdditionalTables.EXTERNAL_PARITY_GROUP_TABLE, ripContext, auth);
	}

	@Override
	public boolean isSupportedTable() {

		// The two flags are read on each call, so a configuration change is seen by the next
		// check.
		boolean isForceUsedExternalParityGroupTable = SearchConfigHolder.getConfig().getSearchEnv().isForceUsedExternalParityGroupTable();
		boolean isUsedExternalParityGroupTable = SearchConfigHolder.getConfig().getSearchEnv().isUsedExternalParityGroupTable();

		return isSupportedDatabase(isForceUsedExternalParityGroupTable, isUsedExternalParityGroupTable);
	}

	@Override
	public boolean isSupportedApi() throws RipException {

		// An unsupported series returns false before any version is looked up, so
		// ExternalModuleVersionCache is not consulted.
		if(!additionalDatabase.isSupportedDatabase(storage.getModel().getSeries())) {
			return false;
		}

		String supportVersion = additionalDatabase.getSupportedVersion(storage.getModel().getSeries());

		// A supported series with no registered version counts as supported whatever micro version
		// is running.
		if(supportVersion == null) {
			return true;
		}

		// Otherwise the result comes from ExternalModuleVersionCache, which compares the DKC micro
		// version against supportVersion using this request's context and authentication.
		return ExternalModuleVersionCache.getInstance().checkSupportedVersion(ripContext, auth,	ExternalModuleVersionEnum.DKC_MICRO_VERSION, supportVersion);

	}
}
