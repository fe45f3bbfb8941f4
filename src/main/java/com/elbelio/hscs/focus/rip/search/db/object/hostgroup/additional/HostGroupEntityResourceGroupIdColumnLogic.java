/*
 * Gates the host group resource group ID column on the LDEV table enhancement flags, the same ones
 * the Is Defined column uses. It also builds a host group entity carrying only the ID of the first
 * resource group that lists a given host group ID.
 */
package com.elbelio.hscs.focus.rip.search.db.object.hostgroup.additional;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.rest.model.v1.ResourceGroup;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.db.base.AdditionalDatabaseLogic;
import com.elbelio.hscs.focus.rip.search.db.enums.HostGroupAdditionalColumn;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;

import java.util.List;

public class HostGroupEntityResourceGroupIdColumnLogic extends AdditionalDatabaseLogic {

	public HostGroupEntityResourceGroupIdColumnLogic(StorageEntity storage, RipManagerContext ripContext, Authentication auth) {
		super(storage, HostGroupAdditionalColumn.RESOURCE_GROUP_ID, ripContext, auth);
	}

	@Override
	public boolean isSupportedColumn() {
		boolean isForceUsedLdevTableEnhance = SearchConfigHolder.getConfig().getSearchEnv().isForceUsedLdevTableEnhance();
		boolean isUsedLdevTableEnhance = SearchConfigHolder.getConfig().getSearchEnv().isUsedLdevTableEnhance();
		return isSupportedDatabase(isForceUsedLdevTableEnhance, isUsedLdevTableEnhance);
	}

	/**
	 * HostGroupEntityを生成する
	 */
	public HostGroupEntity createHostGroupEntity(List<ResourceGroup> resourceGroupList, String hostGroupId) {

		// Groups are scanned in list order, and the first group whose host group IDs contain a
		// match wins. A null resourceGroupList throws NullPointerException when the loop starts.
		for (ResourceGroup resourceGroup : resourceGroupList) {

			// Groups without host group IDs are skipped rather than failing on iteration.
			if (resourceGroup.getHostGroupIds() == null) {
				continue;
			}

			for (String resourceGroupHostGroupId : resourceGroup.getHostGroupIds()) {
				// Matching ignores case, so a listed "AB" matches a hostGroupId of "ab". A null
				// hostGroupId matches nothing.
				if (resourceGroupHostGroupId.equalsIgnoreCase(hostGroupId)) {
					HostGroupEntity hostGroupEntity = new HostGroupEntity();
					// Only the resource group ID is set; the entity's other fields keep their
					// default values.
					hostGroupEntity.setResourceGroupId(resourceGroup.getResourceGroupId());
					return hostGroupEntity;
				}
			}
		}

		// An empty list, or no group that lists the ID, gives null, so callers must check the
		// result before using it.
		return null;
	}

}
