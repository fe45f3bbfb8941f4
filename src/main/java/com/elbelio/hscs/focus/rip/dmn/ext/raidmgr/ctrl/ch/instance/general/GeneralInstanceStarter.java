/*
 * Starts one general RM instance for a storage and registers it in the shared GeneralInstancePool.
 * It reserves an instance id, then reserves a monitor and initiator port pair for each attempt,
 * builds the HorcmConf around them and constructs the RaidManagerInstance, retrying only on return
 * value 3. Any failure releases the id and any ports still held before rethrowing.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.general;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmConf;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmConfigType;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.InstanceParticularConf;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.InstanceControllerUtil;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.base.InstanceUtils;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;

class GeneralInstanceStarter {

	private static ICommonLogger logger =
			CommonLoggerFactory.getLogger(GeneralInstanceStarter.class);

	protected RaidManagerContext context;
	protected InstanceParticularConf instanceConf;
	protected StorageEntity storage;

	private final GeneralInstancePool instancePool;

	public GeneralInstanceStarter(RaidManagerContext context, InstanceParticularConf instanceConf,
			GeneralInstancePool instancePool, StorageEntity storage) {
		this.context = context;
		this.instanceConf = instanceConf;
		this.instancePool = instancePool;
		this.storage = storage;
	}

	/**
	 * With a retry count of 2, the counter reaches 2 after three failures with return value 3, so
	 * the third failure is thrown; a retry count of -1 retries without limit.
	 */
	public RaidManagerInstance execute() throws RipException {

		// These start as -1 and null so the outer cleanup works wherever the failure happened;
		// both release helpers ignore these values.
		int reservedId = -1;
		int[] reservedPorts = null;
		RaidManagerInstance instance = null;

		try {
			reservedId = InstanceUtils.reserveId(context);
			String restIp = InstanceUtils.getIpAddress();
			HorcmConf primaryConfig;

			boolean isSuccess = false;
			int count = 0;
			int retryCount = context.getEnv().getRetryCount();
			int retryPeriodMillisec = context.getEnv().getRetryPeriodMillisec();
			// Each attempt reserves fresh ports; a failed attempt's ports are released before the
			// next one.
			do {
				try {
					reservedPorts = InstanceUtils.reservePort(context);
					primaryConfig = createHorcmConf(restIp, reservedId, reservedPorts[0]);
					primaryConfig.setInitiatorPort(reservedPorts[1]);
					instance =
							new RaidManagerInstance(context, primaryConfig, storage.getVendorType(), storage);
					isSuccess = true;
				} catch (RaidManagerException e) {
					ProcessResult result = e.getProcessResult();
					int ret = result.getReturnValue();
					// only return value 3 is retried; -1 means retry without limit
					if (ret != 3 || (retryCount != -1 && count >= retryCount)) {
						throw e;
					}
					// Ports are released and the variable is nulled before waiting, so if the wait
					// rethrows, the outer catch does not release the same ports twice.
					InstanceUtils.releasePort(context, reservedPorts);
					reservedPorts = null;
					InstanceUtils.waitAndPutRetryMessage(retryPeriodMillisec, e);
					count += 1;
				}
			} while (!isSuccess);
			// Only a fully constructed instance is added to the pool, keyed by the storage's UK.
			instancePool.addInstance(storage.getUk(), instance);
			return instance;
		} catch (Throwable t) {
			InstanceUtils.releaseId(context, reservedId);
			InstanceUtils.releasePort(context, reservedPorts);
			throw t;
		}
	}

	/**
	 * The monitor service and instance id set here are the values InstanceStopper later reads back
	 * from the config to release, so they must match what was reserved.
	 */
	private HorcmConf createHorcmConf(String restIp, int reservedId, int reservedPort) {
		HorcmConf config =
				InstanceControllerUtil.getHorcmConf(context, storage, instanceConf);
		config.setType(HorcmConfigType.SelfSingle);
		config.setFile(context.getHorcmConfFile(reservedId));
		config.setStorageUk(storage.getUk());
		config.setMonIpAddress(restIp);
		config.setMonService(reservedPort);
		config.setPhysicalSerialNumber(StorageModelUtil.editSerialNumberForRaidManager(
				storage.getModel(), storage.getSerialNumber()));
		config.setInstanceId(reservedId);
		config.setDummyLU(true);
		return config;
	}
}
