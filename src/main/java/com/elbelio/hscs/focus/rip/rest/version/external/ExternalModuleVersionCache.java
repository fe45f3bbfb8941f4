package com.elbelio.hscs.focus.rip.rest.version.external;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.RipProcessBusyException;
import com.elbelio.hscs.focus.rip.rest.version.external.enums.ExternalModuleVersionEnum;
import com.elbelio.hscs.focus.rip.rest.version.external.module.AbstractVersionChecker;
import com.elbelio.hscs.focus.rip.rest.version.external.module.DkcMicroVersionChecker;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * External Module Version Cache.
 */
public class ExternalModuleVersionCache {

	/** Singleton */
	private static final ExternalModuleVersionCache INSTANCE = new ExternalModuleVersionCache();

	/** Version Cache */
	private Map<String, EnumMap<ExternalModuleVersionEnum, ExternalModuleVersion>> versionCache = new HashMap<>();

	/**
	 * Get the instance of ExternalModuleVersionCache.
	 * 
	 * @return instance
	 */
	public static ExternalModuleVersionCache getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Version check and update cache.
	 * 
	 * @param ripContext RIP context
	 * @param auth Authentication information
	 * @param externalModule External module version enum
	 * @throws RipException RIP base exception
	 */
	public void updateCacheVersion(RipManagerContext ripContext, Authentication auth, ExternalModuleVersionEnum externalModule) throws RipException {
		AbstractVersionChecker versionChecker = getVersionCheckerInstance(externalModule);

		// A fresh object is built instead of updating the old one, so memoized support results are
		// discarded with each refresh.
		ExternalModuleVersion externalModuleVersion = new ExternalModuleVersion();
		externalModuleVersion.setVersion(versionChecker.getVersion(ripContext, auth));
		externalModuleVersion.setCachedTime(System.currentTimeMillis());
		
		//Update only if it didn't fail, since an exception is thrown
		setCacheData(auth.getStorage().getDevId(), externalModule, externalModuleVersion);
	}

	/**
	 * Check if the cache is updated before checking if it has a supporting version.
	 * 
	 * @param ripContext RIP context
	 * @param auth Authentication information
	 * @param externalModule External module version enum
	 * @param supportVersion supported version
	 * @return Supported version or not
	 * @throws RipException Rip base exception
	 */
	public boolean checkSupportedVersion(RipManagerContext ripContext, Authentication auth, ExternalModuleVersionEnum externalModule, String supportVersion) throws RipException {
		// A missing entry or one with a null version always triggers a refresh; otherwise the
		// module's checker decides whether the cached time has expired.
		boolean isUpdate = false;
		ExternalModuleVersion externalModuleVersion = getCacheData(auth.getStorage().getDevId(), externalModule);
		if(externalModuleVersion == null || externalModuleVersion.getVersion() == null) {
			isUpdate = true;
		} else {
			AbstractVersionChecker versionChecker = getVersionCheckerInstance(externalModule);
			isUpdate = versionChecker.isUpdateCache(externalModuleVersion.getCachedTime());
		}
		
		if(isUpdate) {
			updateCacheVersion(ripContext, auth, externalModule);
		}

		// Reads the cache again, so a concurrent releaseCache between refresh and read leads to
		// RipProcessBusyException.
		return checkCacheSupportedVersion(auth.getStorage().getDevId(), externalModule, supportVersion);
	}
	
	/**
	 * Check if it has a supported version.
	 * 
	 * @param storageDeviceId storage device ID
	 * @param externalModule external module version enum
	 * @param supportVersion supported version
	 * @return Supported version or not
	 * @throws RipProcessBusyException RipProcessBusyException
	 */
	public boolean checkCacheSupportedVersion(String storageDeviceId, ExternalModuleVersionEnum externalModule, String supportVersion) throws RipProcessBusyException {
		// Works only from the cache and never contacts the device.
		ExternalModuleVersion externalModuleVersion = getCacheData(storageDeviceId, externalModule);

		if(externalModuleVersion != null && externalModuleVersion.getVersion() != null) {
			Boolean result = externalModuleVersion.isSupported(supportVersion);
			if(result != null) {
				return result;
			} else {
				AbstractVersionChecker versionChecker = getVersionCheckerInstance(externalModule);
				boolean isSupported = versionChecker.isSupportedVersion(externalModuleVersion.getVersion(), supportVersion);
				// The result is memoized in the shared entry; its map is concurrent, so
				// unsynchronized writers do not corrupt it.
				externalModuleVersion.setSupportVersionResult(supportVersion, isSupported);
				return isSupported;
			}
		} else {
			//Failed to set version information, cannot be set to supported version
			throw new RipProcessBusyException();
		}
	}
	
	/**
	 * Delete cache information.
	 * 
	 * @param storageDeviceId storage device ID
	 */
	public synchronized void releaseCache(String storageDeviceId) {
		versionCache.remove(storageDeviceId);
	}
	
	/**
	 * Get the instance of the version checker.
	 * 
	 * @param externalModule extertnal module version enum
	 * @return abstract version checker
	 */
	private AbstractVersionChecker getVersionCheckerInstance(ExternalModuleVersionEnum externalModule) {
		// A new checker is created on every call; modules without a case here fail with an
		// unsupported assertion.
		switch(externalModule) {
			case DKC_MICRO_VERSION:
				return new DkcMicroVersionChecker();
			default:
				throw Assert.unsupported();
		}
	}
	
	/**
	 * Get external module version cache data.
	 * 
	 * @param storageDeviceId storage device ID
	 * @param externalModule external module version enum
	 * @return external module version
	 */
	private synchronized ExternalModuleVersion getCacheData(String storageDeviceId, ExternalModuleVersionEnum externalModule) {
		// Synchronized because versionCache is a plain HashMap shared by all threads.
		Map<ExternalModuleVersionEnum, ExternalModuleVersion> storageCache = versionCache.get(storageDeviceId);
		if(storageCache != null) {
			return storageCache.get(externalModule);
		}
		return null;
	}
	
	/**
	 * Set external module version cache data.
	 * 
	 * @param storageDeviceId storage device ID
	 * @param externalModule external module version enum
	 * @param externalModuleVersion external module version
	 */
	private synchronized void setCacheData(String storageDeviceId, ExternalModuleVersionEnum externalModule, ExternalModuleVersion externalModuleVersion) {
		// Creates the per-device EnumMap lazily under the same lock, so two first writers cannot
		// lose each other's entries.
		EnumMap<ExternalModuleVersionEnum, ExternalModuleVersion> storageCache = versionCache.get(storageDeviceId);
		if(storageCache == null) {
			storageCache = new EnumMap<>(ExternalModuleVersionEnum.class);
			versionCache.put(storageDeviceId, storageCache);
		}
		storageCache.put(externalModule, externalModuleVersion);
	}
}
