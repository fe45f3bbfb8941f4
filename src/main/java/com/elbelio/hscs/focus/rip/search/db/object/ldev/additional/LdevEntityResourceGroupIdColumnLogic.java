/*
 * Works out which resource group an LDEV belongs to, and whether the LDEV resource group ID column
 * is supported. Support is decided from the two LDEV table enhance flags in the search environment
 * through the inherited isSupportedDatabase. createLdevEntity builds an entity from a list of
 * resource groups and an LDEV ID.
 */
package com.elbelio.hscs.focus.rip.search.db.object.ldev.additional;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.rest.model.v1.ResourceGroup;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.db.base.AdditionalDatabaseLogic;
import com.elbelio.hscs.focus.rip.search.db.enums.LdevAdditionalColumn;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;

import java.util.List;

public class LdevEntityResourceGroupIdColumnLogic extends AdditionalDatabaseLogic {

	public LdevEntityResourceGroupIdColumnLogic(StorageEntity storage, RipManagerContext ripContext,
			Authentication auth) {
		super(storage, LdevAdditionalColumn.RESOURCE_GROUP_ID, ripContext, auth);
	}

	@Override
	public boolean isSupportedColumn() {
		boolean isForceUsedLdevTableEnhance = SearchConfigHolder.getConfig().getSearchEnv()
				.isForceUsedLdevTableEnhance();
		boolean isUsedLdevTableEnhance = SearchConfigHolder.getConfig().getSearchEnv().isUsedLdevTableEnhance();
		return isSupportedDatabase(isForceUsedLdevTableEnhance, isUsedLdevTableEnhance);
	}

	/**
	 * Always returns a new entity and never null, so callers need no null check. The resource
	 * group list itself must not be null.
	 */
	public LdevEntity createLdevEntity(List<ResourceGroup> resourceGroupList, int ldevId) {
		LdevEntity ldevEntity = new LdevEntity();

		ldevEntity.setLdevId(ldevId);
		// 0 is the result kept when no group lists this LDEV ID.
		ldevEntity.setResourceGroupId(0);

		// ldevを含むリソースグループをセット
		for (ResourceGroup resourceGroup : resourceGroupList) {
			// A group without an LDEV ID list is skipped instead of causing a
			// NullPointerException.
			if (resourceGroup.getLdevIds() == null) {
				continue;
			}

			for (Integer ldevInteger : resourceGroup.getLdevIds()) {
				if (ldevInteger.intValue() == ldevId) {
					ldevEntity.setResourceGroupId(resourceGroup.getResourceGroupId());
					// The first matching group wins. With group 1 holding [5, 6] and group 2
					// holding [6], LDEV 6 gets 1.
					return ldevEntity;
				}
			}
		}

		return ldevEntity;
	}
}
