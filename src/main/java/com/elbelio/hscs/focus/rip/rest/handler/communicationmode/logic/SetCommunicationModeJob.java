package com.elbelio.hscs.focus.rip.rest.handler.communicationmode.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherProxyMode;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationMode;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationModeEnum;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.Proxy;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Job class for Communication Mode changing.
 * <P>
 *
 */
public class SetCommunicationModeJob extends DefaultJob {

	private SetCommunicationModeTemplate template;

	/**
	 * Constructor.
	 *
	 * @param rip RIP context object.
	 * @param auth The user authorization info.
	 * @param query Rest query object.
	 *
	 */
	public SetCommunicationModeJob(RipManagerContext rip, Authentication auth, RestQuery query) {
		super("communication-mode", "storages", rip, auth, query);
		// Jobs are serialized per storage unit, so two mode changes on one storage cannot
		// interleave.
		setIsExcludedByStorageUnit(true);
	}

	public void setup(SetCommunicationModeTemplate template) {
		this.template = template;
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		StorageEntity dbStorage = null;
		try (EntityAccessor<StorageEntity> ea = this.rip.getDbCtrl().openAccessor(StorageEntity.class)) {
			dbStorage = ea.findEntity(this.auth.getStorage().getUk());
		}

		if (dbStorage == null) {
			LogMsg errorMsg = RipMessage.get().REST_OBJECT_NOT_EXIST(String.valueOf(this.auth.getStorage().getDevId()));
			// The storage in the caller's authentication must still exist in the database;
			// otherwise the job fails with 404.
			throw new RestException(404, errorMsg);
		}

		// Keep a copy of the current communication setting.
		StorageEntity currentCommunicationInfo = this.copyCommunicationInfo(dbStorage);
		// targetStorage is the same object as dbStorage, now carrying the requested settings.
		StorageEntity targetStorage = this.setParametersToStorage(dbStorage, this.template.getCommunicationModes());

		// Check the parameter of current and target are same.
		if (this.checkParameters(targetStorage, currentCommunicationInfo)) {
			// Identical settings skip the instance changes and the database update but still
			// report success.
			return Arrays.asList(new String[] { "" });
		}

		// With cipher proxy enabled and mode 1 set to LAN connection mode, all instances are
		// stopped instead of being reconfigured.
		if (CipherProxyMode.ENABLE.name().equalsIgnoreCase(targetStorage.getCipherProxyMode())
				&& CommunicationModeEnum.LANCONNECTIONMODE.name()
						.equalsIgnoreCase(targetStorage.getCommunicationMode1())) {
			// Stop all Instances
			RestUtil.stopAllInstance(this.rip, targetStorage);
		} else {
			// Change instance's communication information.
			RestUtil.changeInstanceCommunicationMode(this.rip, targetStorage);
		}

		// The database is written only after the instances were stopped or changed, so a failure
		// there leaves the stored settings unchanged.
		try (EntityAccessor<StorageEntity> ea = this.rip.getDbCtrl().openAccessor(StorageEntity.class)) {
			// Update database
			ea.updateEntity(targetStorage);
		}

		return Arrays.asList(new String[] { "" });
	}

	/**
	 * Only the proxy and mode fields are copied; checkParameters compares exactly these fields.
	 */
	private StorageEntity copyCommunicationInfo(StorageEntity currentStorage) {
		StorageEntity storage = new StorageEntity();
		storage.setProxy1Ip(currentStorage.getProxy1Ip());
		storage.setProxy1Port(currentStorage.getProxy1Port());
		storage.setProxy2Ip(currentStorage.getProxy2Ip());
		storage.setProxy2Port(currentStorage.getProxy2Port());
		storage.setProxy3Ip(currentStorage.getProxy3Ip());
		storage.setProxy3Port(currentStorage.getProxy3Port());
		storage.setCommunicationMode1(currentStorage.getCommunicationMode1());
		storage.setCommunicationMode2(currentStorage.getCommunicationMode2());
		return storage;
	}

	/**
	 * Set Parameter to storage.
	 *
	 * @param currentStorage the Storage object which will change communication
	 *                       mode.
	 * @param communicationModes Communication Mode List.
	 * @return the target Storage object which has the communication mode after
	 *         change.
	 */
	private StorageEntity setParametersToStorage(StorageEntity currentStorage,
			List<CommunicationMode> communicationModes) {
		// The entity is modified in place and the same reference is returned.
		StorageEntity storage = currentStorage;
		// Clear value before set.
		this.resetCommunicationMode(storage);

		// Communication Mode1
		CommunicationMode communicationMode1 = communicationModes.get(0);
		storage.setCommunicationMode1(communicationMode1.getCommunicationMode().trim());
		if (CommunicationModeEnum.PROXYMODE.name().equalsIgnoreCase(storage.getCommunicationMode1())) {
			storage = this.setProxies(storage, communicationMode1.getProxies());
		}

		// Communication Mode2
		if (communicationModes.size() == 2) {
			// Communication Mode2
			CommunicationMode communicationMode2 = communicationModes.get(1);
			if (communicationMode2 != null) {
				storage.setCommunicationMode2(communicationMode2.getCommunicationMode().trim());
				// Only proxy mode carries proxies; those of another mode are not stored.
				if (CommunicationModeEnum.PROXYMODE.name().equalsIgnoreCase(storage.getCommunicationMode2())) {
					storage = this.setProxies(storage, communicationMode2.getProxies());
				}
			}
		}
		return storage;
	}

	private void resetCommunicationMode(StorageEntity storage) {
		storage.setCommunicationMode1(null);
		storage.setCommunicationMode2(null);
		storage.setProxy1Ip(null);
		storage.setProxy1Port(0);
		storage.setProxy2Ip(null);
		storage.setProxy2Port(0);
		storage.setProxy3Ip(null);
		storage.setProxy3Port(0);
	}

	private StorageEntity setProxies(StorageEntity storage, List<Proxy> proxies) {
		if (proxies != null) {
			// A non-null list must hold at least one proxy; its first entry must not be null.
			Proxy proxy1 = proxies.get(0);
			storage.setProxy1Ip(proxy1.getProxyIp().trim());
			storage.setProxy1Port(proxy1.getProxyPort());
			// Proxies fill slots 1 to 3 in order; a null entry stops filling, and entries beyond
			// the third are ignored.
			if (proxies.size() >= 2) {
				// Proxy2
				Proxy proxy2 = proxies.get(1);
				if (proxy2 != null) {
					storage.setProxy2Ip(proxy2.getProxyIp().trim());
					storage.setProxy2Port(proxy2.getProxyPort());
					if (proxies.size() >= 3) {
						// Proxy3
						Proxy proxy3 = proxies.get(2);
						if (proxy3 != null) {
							storage.setProxy3Ip(proxy3.getProxyIp().trim());
							storage.setProxy3Port(proxy3.getProxyPort());
						}
					}
				}
			}
		}
		return storage;
	}

	/**
	 * Check the parameters are equal with the current parameters. If there is not
	 * parameter change, return true not to execute the job process.
	 *
	 * @param targetStorage The storage has the target parameters.
	 * @param currentStorage The storage has the existing parameters.
	 * @return If there is not parameter change, return true. Otherwise return
	 *         false.
	 */
	private boolean checkParameters(StorageEntity targetStorage, StorageEntity currentStorage) {

		// Addresses are compared with Objects.equals so that two empty slots, both null, count as
		// equal.
		if (!Objects.equals(targetStorage.getProxy1Ip(), currentStorage.getProxy1Ip())
				|| targetStorage.getProxy1Port() != currentStorage.getProxy1Port()) {
			return false;
		}
		if (!Objects.equals(targetStorage.getProxy2Ip(), currentStorage.getProxy2Ip())
				|| targetStorage.getProxy2Port() != currentStorage.getProxy2Port()) {
			return false;
		}
		if (!Objects.equals(targetStorage.getProxy3Ip(), currentStorage.getProxy3Ip())
				|| targetStorage.getProxy3Port() != currentStorage.getProxy3Port()) {
			return false;
		}

		if (!Objects.equals(targetStorage.getCommunicationMode1(), currentStorage.getCommunicationMode1())) {
			return false;
		}
		if (!Objects.equals(targetStorage.getCommunicationMode2(), currentStorage.getCommunicationMode2())) {
			return false;
		}
		return true;
	}
}
