/*
 * Decides in two separate checks whether the parity group table can be used for a storage system.
 * isSupportedTable feeds the search environment's forced and use flags to the inherited
 * isSupportedDatabase. isSupportedApi checks the storage model series against the additional
 * database entry. Where a version is set for that series, it then checks the DKC micro version
 * against it through the external module version cache.
 */
package com.elbelio.hscs.focus.rip.search.db.object.paritygroup.additional;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.version.external.ExternalModuleVersionCache;
import com.elbelio.hscs.focus.rip.rest.version.external.enums.ExternalModuleVersionEnum;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.db.base.AdditionalDatabaseLogic;
import com.elbelio.hscs.focus.rip.search.db.enums.AdditionalTables;

public class ParityGroupTableSupportedVersionLogic extends AdditionalDatabaseLogic {

	public ParityGroupTableSupportedVersionLogic(StorageEntity storage, RipManagerContext ripContext,
			Authentication auth) {
		super(storage, AdditionalTables.PARITY_GROUP_TABLE, ripContext, auth);
	}

	public boolean isSupportedTable() {
		boolean isForceUsedParityGroupTable = SearchConfigHolder.getConfig().getSearchEnv()
				.isForceUsedParityGroupTable();
		boolean isUsedParityGroupTable = SearchConfigHolder.getConfig().getSearchEnv().isUsedParityGroupTable();
		return isSupportedDatabase(isForceUsedParityGroupTable, isUsedParityGroupTable);
	}

	public boolean isSupportedApi() throws RipException {

		//サポート対象のシリーズではない場合は、非サポートとする
		if (!additionalDatabase.isSupportedDatabase(storage.getModel().getSeries())) {
			return false;
		}

		String supportVersion = additionalDatabase.getSupportedVersion(storage.getModel().getSeries());
		// A series that is supported but has no version set counts as supported, without any
		// version lookup.
		if (supportVersion == null) {
			return true;
		}

		// Only this branch uses the context and authentication, and only it can reach the external
		// version check that may throw RipException.
		return ExternalModuleVersionCache.getInstance().checkSupportedVersion(ripContext, auth,
				ExternalModuleVersionEnum.DKC_MICRO_VERSION, supportVersion);
	}
}
