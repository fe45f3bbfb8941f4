/*
 * Chooses which local storages should get instances started, and tests whether a storage uses DTLS
 * through RM.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.general;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.DkcType;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherMode;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherPath;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

import java.util.ArrayList;
import java.util.List;

public class GeneralInstanceUtils {

	/**
	 * Loads rows with dkc_type Local and skips those with no model, RAID-series ones during
	 * initialization on a PLATFORM_REST_SVP product, those in cipher proxy mode on HCS REST, and
	 * those lacking required IPs.
	 */
	public static List<StorageEntity> getStartInstanceStorageList(DatabaseController db,
			boolean isInitialize) throws DbException {
		ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();
		List<StorageEntity> storageList = new ArrayList<StorageEntity>();
		try (EntityAccessor<StorageEntity> ea = db.openAccessor(StorageEntity.class);) {
			storageList = ea.find("where dkc_type = ?", DkcType.Local);
		}

		List<StorageEntity> checkedStorageList = new ArrayList<StorageEntity>();
		for (StorageEntity storage : storageList) {
			if (storage == null || storage.getModel() == null) {
				continue;
			}
			if (isInitialize
					&& ArchitectureAnalyzer.getInstance()
							.isSpecifiedProductType(ProductType.PLATFORM_REST_SVP)
					&& ArchitectureAnalyzer.getInstance().isRaidSeries(storage)) {
				continue;
			}
			if (DmnUtil.isCipherProxyModeOnHCSREST(storage)) {
				continue;
			}
			// A single-node storage with a Gum needs all four Gum and VCMD IPs; otherwise, on
			// HCS_REST, only the first VCMD IP is required.
			if (analyzer.hasGum(storage)
					&& !analyzer.hasMultiNodes(storage)) {
				if (storage.getGum1Ip() == null || storage.getGum2Ip() == null
						|| storage.getVcmd1Ip() == null || storage.getVcmd2Ip() == null) {
					continue;
				}
			} else if (analyzer.isSpecifiedProductType(ProductType.HCS_REST)
					&& storage.getVcmd1Ip() == null) {
				continue;
			}
			checkedStorageList.add(storage);
		}
		return checkedStorageList;
	}

	/**
	 * Both cipher mode and cipher path must match, ignoring case; a null field makes
	 * equalsIgnoreCase return false.
	 */
	public static boolean isDTLSCommunicationModeByRM(StorageEntity storage) {
		return CipherMode.CIPHER.getDisplayName().equalsIgnoreCase(storage.getCipherMode())
				&& CipherPath.RM.getDisplayName().equalsIgnoreCase(storage.getCipherPath());
	}
}
