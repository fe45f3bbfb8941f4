package com.elbelio.hscs.focus.rip.dmn.utils;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.CtlType;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.ctrl.GumManager;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * 
 * A utility class for storage.<br>
 * 
 *
 */
public class StorageUtil {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(StorageUtil.class);

	/**
	 * 
	 * Retrieve an entity of the storage.<br>
	 * When the entity was deleted by Entity accessor , null will be returned.<br>
	 *
	 * @param db
	 *            a database controller
	 * @param storageUK
	 *            a primary key of Storage entity
	 * @return Storage entity
	 */
	public static StorageEntity getStorageEntity(DatabaseController db, long storageUK) {
		final String METHOD_NAME = "getStorageEntity";
		StorageEntity storage = null;
		try (EntityAccessor<StorageEntity> ea = db.openAccessor(StorageEntity.class)) {
			storage = ea.findEntity(storageUK);
			// A missing entity is logged at trace level and returned as null, the same result as a
			// DbException.
			if (storage == null) {
				LogMsg msg = RipMessage.get().TRACE_DMN_USR_AUTH_NOT_FOUND_STORAGE();
				logger.put(METHOD_NAME, msg);
				return null;
			}
			return storage;
		} catch (DbException e) {
			String stackTrace = ExceptionUtils.getStackTrace(e);
			LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
			logger.put(METHOD_NAME, msg);
			return null;
		}
	}

	/**
	 * 
	 * Retrieve an entity of the storage.<br>
	 * When the entity was deleted by Entity accessor , null will be returned.<br>
	 *
	 * @param db
	 *            a database controller
	 * @param storageUK
	 *            a primary key of Storage entity
	 * @return Storage entity
	 * @throws DbException
	 *             DB exceptions
	 */
	public static StorageEntity getStorageEntityThrowsDbException(DatabaseController db, long storageUK)
			throws DbException {
		final String METHOD_NAME = "getStorageEntityThrowsDbException";
		StorageEntity storage = null;
		try (EntityAccessor<StorageEntity> ea = db.openAccessor(StorageEntity.class)) {
			storage = ea.findEntity(storageUK);
			if (storage == null) {
				LogMsg msg = RipMessage.get().TRACE_DMN_USR_AUTH_NOT_FOUND_STORAGE();
				logger.put(METHOD_NAME, msg);
				return null;
			}
			return storage;
		}
	}

	/**
	 * 
	 * Retrieve an entity of the storage.<br>
	 * When the target storage is not registered in the Storages Db Entity table,<br>
	 * null will be returned.<br>
	 *
	 * @param db
	 *            a database controller
	 * @param storageDeviceId
	 *            a storage device ID
	 * @return Storage entity
	 * @throws DbException
	 *             DB exceptions
	 */
	public static StorageEntity getStorageEntity(DatabaseController db, String storageDeviceId) throws DbException {
		final String METHOD_NAME = "getStorageEntity";
		// Null, empty or whitespace-only IDs return null without a database query.
		if (StringUtils.isBlank(storageDeviceId)) {
			return null;
		}
		StorageEntity storage = null;
		try (EntityAccessor<StorageEntity> ea = db.openAccessor(StorageEntity.class)) {
			// If several rows share the device ID, only the first is returned.
			storage = ea.findFirst("where dev_id = ?", storageDeviceId);
			if (storage == null) {
				LogMsg msg = RipMessage.get().TRACE_DMN_USR_AUTH_NOT_FOUND_STORAGE();
				logger.put(METHOD_NAME, msg);
			}
		}
		return storage;
	}

	/**
	 * Combines DKC, CU and LDEV numbers into a single LDEV number.
	 */
	public static int convertLdevNumber(int dkc, int cu, int ldev) {
		// DKC takes the bits above 16, CU bits 8 to 15 and LDEV the low 8 bits. Example: dkc 1, cu
		// 2, ldev 3 gives 65536 + 512 + 3 = 66051. Inputs are not range-checked, so a cu or ldev
		// of 256 or more overlaps the next field.
		return dkc * 65536 + cu * 256 + ldev;
	}

	/**
	 * check to support micro version. Support means that the micro version
	 * specified is larger than or equal to the target version
	 * 
	 * @param microVersion
	 *            : micro version specified
	 * @param supportMicroVersion
	 *            : target version
	 * @return check result
	 * @throws RipException
	 *             the rip exception
	 */
	public static boolean isSupportedMicroVersion(String microVersion, String supportMicroVersion)
			throws RipException {
		final String METHOD_NAME = "isSupportedMicroVersion";
		logger.beginMethod(METHOD_NAME);
		try {
			// Hyphens and slashes are removed so the version can be parsed as one number.
			if (supportMicroVersion.contains("-") || supportMicroVersion.contains("/")) {
				supportMicroVersion = supportMicroVersion.replace("-", "");
				supportMicroVersion = supportMicroVersion.replace("/", "");
			}
			if (microVersion.contains("-") || microVersion.contains("/")) {
				microVersion = microVersion.replace("-", "");
				microVersion = microVersion.replace("/", "");
			}
			// The given version is cut to the target's length so only the leading digits are
			// compared. Example: "83-01-22/00" becomes "83012200", and against "830122" it is cut
			// to "830122", so it is supported. A shorter given version is compared as is.
			if (supportMicroVersion.length() <= microVersion.length()) {
				microVersion = microVersion.substring(0, supportMicroVersion.length());
			}
			try {
				if (Long.parseLong(microVersion) >= Long.parseLong(supportMicroVersion)) {
					return true;
				}
			} catch (NumberFormatException e) {
				LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("Unexpected microversion");
				logger.put(METHOD_NAME, logMsg);
				throw new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
			}
		} finally {
			logger.endMethod(METHOD_NAME);
		}
		return false;
	}

	/**
	 * 
	 * Is public PF REST server ie different from other servers<br>
	 * 
	 * @param storage register storage
	 * @return true: public PF REST server, false: PF REST server
	 */
	public static boolean isPublicPfRestServer(StorageEntity storage) {
		// The storage and its model must both be non-null.
		Assert.check(storage != null && storage.getModel() != null);
		return ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storage.getModel().getSeries(),
				StorageSeries.HM850, StorageSeries.R900, StorageSeries.HM900);
	}

	/**
	 * 
	 * Gets the IP address of GUMs.
	 *
	 *
	 *  @param storage
	 *            storage entity
	 * @return IP address(Null is assigned when failed to obtain IP address of GUMs)
	 */
	public static String getTargetGumIpAddress(StorageEntity storage) {
		if (storage == null || storage.getModel() == null) {
			// The return value of Assert.fail is not thrown here, unlike the calls in
			// GumJsonApiUtil.
			Assert.fail();
		}

		String targetIpAddress = null;
		switch (storage.getModel().getSeries()) {
		case HM850:
		case HM900:
			String targetCtl = storage.getTargetCtl();
			// The display name is matched ignoring case, and any other value, null included, picks
			// GUM 1.
			if (CtlType.CTL2.getDisplayName().equalsIgnoreCase(targetCtl)) {
				targetIpAddress = storage.getGum2Ip();
			} else {
				targetIpAddress = storage.getGum1Ip();
			}
			break;
		case R900:
			try {
				// R900 uses the master GUM from GumManager, not the addresses stored on the
				// entity; failing to get it gives null.
				targetIpAddress = GumManager.getInstance().getMasterGum().getGumIp();
			} catch (RipException e) {
				targetIpAddress = null;
				break;
			}
			break;
		default:
			// Any other series is unsupported and throws.
			throw Assert.unsupported();
		}

		return targetIpAddress;
	}

	/**
	 * 
	 * get svp port
	 * 
	 * @param targetStorage storage entity
	 * @return port that can access the SVP of the target storage
	 */
	public static int getSvpPort(StorageEntity targetStorage) {
		Integer proxyPort = null;
		// SVP-less storage that uses an SVP takes the cooperating MApp port; this is checked
		// before the plain MApp case.
		if (ArchitectureAnalyzer.getInstance().isSvpLessUsesSVP(targetStorage)) {
			proxyPort = targetStorage.getCooperatingMappWebServerHttpsPort();
		} else if (ArchitectureAnalyzer.getInstance().hasMApp(targetStorage)) {
			proxyPort = targetStorage.getMappWebServerHttpsPort();
		}
		if (proxyPort == null) {
			// 443 is the default when no entity port applies or the stored port is null.
			proxyPort = 443;
		}
		return proxyPort;
	}
}
