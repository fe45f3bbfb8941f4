/*
 * Supplies the virtual LDEV ID column for LDEV entities and decides which LDEVs show a virtual ID.
 * Support comes from the LDEV table enhance flags through isSupportedDatabase. createLdevEntity
 * looks up an LDEV in a virtual LDEV list. getPhysicalStorageResourceList picks the resource group
 * IDs of the virtual storage that includes group 0, and isDisplay uses that list to hide an LDEV
 * whose virtual ID equals its own ID.
 */
package com.elbelio.hscs.focus.rip.search.db.object.ldev.additional;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.model.v1.VirtualStorage;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.db.base.AdditionalDatabaseLogic;
import com.elbelio.hscs.focus.rip.search.db.enums.LdevAdditionalColumn;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;

import java.util.ArrayList;
import java.util.List;

public class LdevEntityVirtualLdevIdColumnLogic extends AdditionalDatabaseLogic {

	/**
	 * Resource group ID whose presence marks a virtual storage's group list as the physical
	 * storage's list.
	 */
	private static final int META_RESOURCE = 0;

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(LdevEntityVirtualLdevIdColumnLogic.class);

	public LdevEntityVirtualLdevIdColumnLogic(StorageEntity storage, RipManagerContext ripContext,
			Authentication auth) {
		super(storage, LdevAdditionalColumn.VIRTUAL_LDEV_ID, ripContext, auth);
	}

	@Override
	public boolean isSupportedColumn() {
		boolean isForceUsedLdevTableEnhance = SearchConfigHolder.getConfig().getSearchEnv()
				.isForceUsedLdevTableEnhance();
		boolean isUsedLdevTableEnhance = SearchConfigHolder.getConfig().getSearchEnv().isUsedLdevTableEnhance();
		return isSupportedDatabase(isForceUsedLdevTableEnhance, isUsedLdevTableEnhance);
	}

	/**
	 * Unlike the resource group logic, this returns null when no entry has the given LDEV ID. On
	 * duplicate IDs the first entry is used.
	 */
	public LdevEntity createLdevEntity(List<Ldev> virtualLdevList, int ldevId) {

		Ldev foundData = null;
		for (Ldev virtualLdev : virtualLdevList) {
			if (virtualLdev.getLdevId().intValue() == ldevId) {
				foundData = virtualLdev;
				break;
			}
		}

		if (foundData != null) {
			LdevEntity ldevEntity = new LdevEntity();
			ldevEntity.setLdevId(ldevId);
			ldevEntity.setVirtualLdevId(foundData.getVirtualLdevId());
			return ldevEntity;
		}
		return null;
	}

	public List<Integer> getPhysicalStorageResourceList(List<VirtualStorage> virtualStorageList) {
		final String METHOD_NAME = "getPhysicalStorageResourceList";
		for (VirtualStorage virtualStorage : virtualStorageList) {
			// contains autoboxes 0 to an Integer, so it matches group ID 0. The first virtual
			// storage holding it wins.
			if (virtualStorage.getResourceGroupIds().contains(META_RESOURCE)) {
				return virtualStorage.getResourceGroupIds();
			}
		}

		// With no match, a maintenance trace is logged and an empty list is returned, so isDisplay
		// then shows every LDEV.
		LogMsg log = RipMessage.get().TRACE_MAINTENANCE_ERROR(
				"PhysicalStorage Resource List not found.");
		logger.put(METHOD_NAME, log);
		return new ArrayList<Integer>();
	}

	/**
	 * Example: with the list [0, 3], LDEV 10 with virtual ID 10 in group 3 is hidden. The same
	 * LDEV in group 4, or with virtual ID 11, is shown.
	 */
	public boolean isDisplay(int ldevId, int virtualLdevId, int resourceGroupId,
			List<Integer> physicalStorageResourceList) {
		// 物理ストレージが所属するリソースグループで、LDEV IDとVirtual LDEV IDが同一な場合は表示しない
		if (physicalStorageResourceList.contains(resourceGroupId) && ldevId == virtualLdevId) {
			return false;
		}
		return true;
	}
}
