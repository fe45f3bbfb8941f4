/*
 * Validates and picks the REST target platform for a storage, and tells whether that target's REST
 * server is public, all from the storage's series and ArchitectureAnalyzer's SVP-less rules.
 * checkTargetPlatformRest returns nothing and signals a refused combination only by throwing
 * Assert.unsupported().
 */
package com.elbelio.hscs.focus.rip.dmn.ext.client.utils;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.client.enums.TargetPlatformRest;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

public class TargetPlatformRestUtils {
	/**
	 * チェックするメソッド
	 * 
	 *    Method Name: checkTargetPlatformRest <br/>
	 * 
	 * @param  storageEntity
	 * @param  targetPfRest
	 */
	public static void checkTargetPlatformRest(
		StorageEntity storageEntity,
		TargetPlatformRest targetPfRest
	) {
		// Read before any branch, so a null storage or model fails here with NullPointerException
		// whatever the target.
		StorageSeries series = storageEntity.getModel().getSeries();
		if(TargetPlatformRest.GUM == targetPfRest) {
			if(ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(
				series,
				StorageSeries.HM800,
				StorageSeries.R800
			)){
				throw Assert.unsupported();
			}
		} else {
			// Any target other than GUM, null included, is refused for a storage that allows
			// SVP-less operation, unless that SVP-less setup still uses an SVP.
			if(ArchitectureAnalyzer.getInstance().allowsSvpLess(storageEntity)) {
				if(! ArchitectureAnalyzer.getInstance().isSvpLessUsesSVP(storageEntity)) {
					throw Assert.unsupported();
				}
			}
		}
	}

	/**
	 * Returns GUM for storages that allow SVP-less operation, otherwise SVP_MAPP.
	 */
	public static TargetPlatformRest getDefaultTargetPlatformRest(
		StorageEntity storageEntity
	) {
		if(ArchitectureAnalyzer.getInstance().allowsSvpLess(storageEntity)) {
			return TargetPlatformRest.GUM;
		}
		return TargetPlatformRest.SVP_MAPP;
	}


	public static boolean isTargetPfRestServerPublic(
		StorageEntity storageEntity,
		TargetPlatformRest targetPfRest
	) {
		if( storageEntity == null
			|| storageEntity.getModel() == null
			|| targetPfRest == null
		) {
			Assert.fail();
		}

		// The two branches mirror each other: SVP_MAPP is public only for HM800, while GUM and
		// REMOTE are public only for HM850 and HM900; every other series yields false.
		switch(targetPfRest) {
			case SVP_MAPP:
				if(storageEntity.getModel().getSeries() == StorageSeries.HM800){
					return true;
				}
				else if(storageEntity.getModel().getSeries() == StorageSeries.HM850
					|| storageEntity.getModel().getSeries() == StorageSeries.HM900){
					return false;
				}
				return false;

			default:
				if(storageEntity.getModel().getSeries() == StorageSeries.HM800) {
					return false;
				}
				else if(storageEntity.getModel().getSeries() == StorageSeries.HM850
					|| storageEntity.getModel().getSeries() == StorageSeries.HM900){
					return true;
				}
				return false;
		}
	}
}
