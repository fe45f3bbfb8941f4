package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.BatchExecutor;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmConfigType;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.ChannelManager;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.IRaidManagerRemoteClient;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.IndividualInstanceTypeEnum;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairInstanceDef;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.RemotePairChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.RemotePairInstanceDef;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.enums.GeneralInstanceCategory;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.listener.RaidManagerListener;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.Credential;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.TimeUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliExecutor;
import com.elbelio.hscs.focus.rip.fw.ext.cli.ICli;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.thread.DaemonThreadFactory;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.SystemUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

public class RaidManagerController {

	/**
	 * Upper bound on parallel threads for the startup terminate batch.
	 */
	private static final int MAX_THREAD_FOR_INIT = 4;

	private final RaidManagerEnv env;
	private final DatabaseController db;
	private ChannelManager channelManager;
	private ScheduledExecutorService refreshScheduler;
	private InstanceRefresher refresher;

	public RaidManagerController(RaidManagerEnv env, DatabaseController db) {
		this.env = env;
		this.db = db;
	}

	/**
	 * The order matters. Leftover instances in the configured ID range are shut down first, then
	 * the ChannelManager is created, and only then does the refresher start. The channel manager
	 * therefore begins without any instances from a previous run.
	 */
	public void init(IRaidManagerRemoteClient client) throws RipException {
		/* Context */
		RaidManagerContext context = new RaidManagerContext(env, db, client);
		/* Terminate instances */
		BatchExecutor thread = new BatchExecutor();
		// The range is inclusive at both ends. If begin is greater than end, no task is added.
		for (int id = env.getHorcmInstIdBegin(); id <= env.getHorcmInstIdEnd(); id++) {
			thread.addTask(new TerminateTask(context, id));
		}
		LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
		// Failures in the terminate tasks are reported with the common unexpected-error message.
		thread.invoke(MAX_THREAD_FOR_INIT, msg);
		/* Channel Manager */
		this.channelManager = new ChannelManager(context);
		/* Scheduler for refresher */
		this.refreshScheduler = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
		/* Refresher */
		this.refresher = new InstanceRefresher();
		long initialDelay = TimeUtil.getRoutineInitialDelay(context.getEnv().getRefreshingTime(), true);
		// Adding 24 * 60 minutes pushes the first refresh to the same time of day on the following
		// day, one full day after the computed delay.
		initialDelay += 24 * 60; // to next day
		// The period is multiplied by 60 because the unit is minutes. For example, a period of 24
		// gives 1440 minutes.
		this.refreshScheduler.scheduleAtFixedRate(
				this.refresher,
				initialDelay,
				context.getEnv().getRefreshingPeriod() * 60L,
				TimeUnit.MINUTES);
		/* Listener */
		RaidManagerListener.createInstance(this, this.env);
	}

	/**
	 * This method MUST be called when DB Entity is registered to complete
	 * initialization.
	 *
	 * @exception RipException
	 */
	public void pool() throws RipException {
		// Must run only after the storage entities are registered, as the method comment above
		// requires.
		channelManager.pool();
	}

	/**
	 * This method concerns with the target storage does not have reserved
	 * general instance.
	 *
	 * @param storage
	 */
	public void changeInstanceCommunicationMode(StorageEntity storage) throws RipException {
		channelManager.changeInstanceCommunicationMode(storage);
	}

	/**
	 * This method concerns with stopping all instances without considering
	 * communication mode and informing the failure.
	 *
	 * @param storage
	 */
	public void stopAllInstance(StorageEntity storage) throws RipException {
		channelManager.stopAllInstance(storage);
	}

	/**
	 * This method concerns with controlling general instances to be reserved
	 * for stopping in order to apply server license.
	 *
	 * @param storage
	 * @param needsRestartAll
	 * @throws RipException
	 */
	public void restartInstancesForLicenseUpdate(StorageEntity storage, boolean needsRestartAll) throws RipException {
		channelManager.restartInstancesForLicenseUpdate(storage, needsRestartAll);
	}

	/**
	 * This method concerns with stopping general instances to be reserved if
	 * all sessions of the instance are completed.
	 *
	 * @param storage
	 * @throws RipException
	 */
	public void restartReservedGeneralInstances(StorageEntity storage) throws RipException {
		channelManager.restartReservedGeneralInstances(storage);
	}

	/**
	 * This method concerns with continuing the instances to be reserved or not
	 * for updating server license.
	 *
	 * @param storage
	 * @return true when a next batch flow should be executed, false
	 *         otherwise.
	 */
	public boolean existsReservedGeneralInstance(StorageEntity storage) {
		return channelManager.existsReservedGeneralInstance(storage);
	}

	/**
	 * Shuts down one instance ID at startup. It acts only when the stored config type is isSelf;
	 * any other type is left alone.
	 */
	private static class TerminateTask implements BatchExecutor.ITask {

		private final RaidManagerContext context;
		private final int instanceId;

		/**
		 * @param context
		 * @param instanceId - Instance ID
		 */
		public TerminateTask(RaidManagerContext context, int instanceId) {
			this.context = context;
			this.instanceId = instanceId;
		}

		@Override
		public void execute() throws ProcessInvocationException {
			// Use same statement for using in the ICLI class.
			int id = this.instanceId;
			final RaidManagerEnv env = this.context.getEnv();
			HorcmConfigType type = this.context.readHorcmConfigType(id);
			if (type.isSelf()) {
				String commandName;
				// The shutdown command name depends on the OS. Every OS other than Linux uses the
				// .exe name.
				if (SystemUtils.IS_OS_LINUX) {
					commandName = "horcmshutdown.sh";
				} else {
					commandName = "horcmshutdown.exe";
				}
				final String cmd = new File(env.getExeDir(), commandName).getAbsolutePath();
				CliExecutor.execute(new ICli() {
					@Override
					public String getEncoding() {
						return env.getExeEncoding();
					}
					@Override
					public File getDir() {
						return env.getExeDir();
					}
					@Override
					public List<String> getCommandLines() {
						// Command line: the absolute path of the shutdown script followed by the
						// instance ID.
						return Arrays.asList(cmd, Integer.toString(id));
					}
					@Override
					public String getLogLine() {
						return StringUtils.join(getCommandLines(), " ");
					}
					@Override
					public Map<String, String> getAdditionalEnvs() {
						// Returns null, meaning no extra environment variables are set.
						return null;
					}
					@Override
					public int getTimeout() {
						return env.getExecMaxTime();
					}
				});
				// The config is deleted only after CliExecutor.execute returns. If the shutdown
				// throws, the config file is kept.
				this.context.deleteHorcmConfig(id);
			}
		}

	}

	/**
	 * Runs on the scheduler thread. It catches every Throwable because a run that throws out of
	 * scheduleAtFixedRate cancels all later runs.
	 */
	private class InstanceRefresher implements Runnable {
		private final ICommonLogger loggerInstanceRefresher = CommonLoggerFactory.getLogger(InstanceRefresher.class);

		@Override
		public void run() {
			final String METHOD_NAME = "run";
			try {
				RaidManagerController.this.channelManager.refreshInstances();
			} catch (DbException e) {
				// Database errors are logged with their own message. There is no stack trace for
				// these, unlike the generic branch below.
				loggerInstanceRefresher.put(METHOD_NAME, e.getMsg());
			} catch(Throwable t){
				String stackTrace = ExceptionUtils.getStackTrace(t);
				LogMsg stcTrcMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
				loggerInstanceRefresher.put(METHOD_NAME, stcTrcMsg);

				LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
				loggerInstanceRefresher.put(METHOD_NAME, msg);
			} finally {
				// endMethod is logged on every path, including after an error.
				loggerInstanceRefresher.endMethod(METHOD_NAME);
			}
		}
	}

	public int createSelfInstanceForRemoteServer(RemotePairInstanceDef def,
			int remotePort, String remoteRestIpAdress, boolean isCipherMode) throws RipException {
		return channelManager.getRemotePairInstanceController().createSelfInstanceForRemoteServer(
				def, remotePort, remoteRestIpAdress, isCipherMode);
	}

	/**
	 * The method name is spelled "destory" as it stands; any renaming must also cover the
	 * channel-manager method it calls.
	 */
	public void destorySelfInstanceForRemoteServer(RemotePairInstanceDef def,
			int selfPort) throws ProcessInvocationException {
		channelManager.getRemotePairInstanceController().destorySelfInstanceForRemoteServer(def, selfPort);
	}

	public LocalPairChannel openLocalPairChannel(LocalPairInstanceDef def,
			Authentication auth) throws RipException {

		// The cipher choice depends only on the authentication, through DmnUtil.
		if(isCipherChannel(auth)){//暗号化
			return channelManager.openLocalPairChannelCipher(def, auth);
		}
		else{//暗号化なし
			return channelManager.openLocalPairChannel(def, auth);
		}

	}

	/**
	 * This method is for instance lifecycle management.
	 *
	 * @param copyGroupName
	 */
	public void stopLocalPairInstance(String copyGroupName, Authentication auth) throws RipException {
		// In cipher mode this method does nothing. Only non-cipher local-pair instances are
		// stopped here.
		if(!isCipherChannel(auth)){
			channelManager.stopLocalPairInstance(copyGroupName, auth);
		}
	}

	/**
	 * This method is for instance lifecycle management.
	 * However this method does not indicate throwing exception
	 * because this method is called by device packed finalize method.
	 *
	 * @param storage
	 */
	public void stopReservedLocalPairInstances(StorageEntity storage) throws RipException {
		channelManager.stopReservedLocalPairInstances(storage);
	}

	/**
	 * This method is for instance lifecycle management.
	 * @param storage
	 * @return true when a next batch flow should be executed, false otherwise.
	 */
	public boolean existsReservedLocalPairInstance(StorageEntity storage) {
		return channelManager.existsReservedLocalPairInstance(storage);
	}

	/**
	 * This method is for instance lifecycle management.
	 * However this method does not indicate throwing exception
	 * because this method is called by device packed finalize method.
	 *
	 * @param storage
	 */
	public void stopReservedVdkcInstances(StorageEntity storage) throws RipException {
		channelManager.stopReservedVdkcInstances(storage);
	}

	/**
	 * This method is for instance lifecycle management.
	 * @param storage
	 * @return true when a next batch flow should be executed, false otherwise.
	 */
	public boolean existsReservedVdkcInstance(StorageEntity storage) {
		return channelManager.existsReservedVdkcInstance(storage);
	}

	/**
	 * This method is for instance lifecycle management.
	 * However this method does not indicate throwing exception
	 * because this method is called by device packed finalize method.
	 *
	 * @param storage
	 */
	public void stopReservedIndividualInstances(StorageEntity storage) throws RipException {
		channelManager.stopReservedIndividualInstances(storage);
	}

	/**
	 * This method is for instance lifecycle management.
	 * @param storage
	 * @return true when a next batch flow should be executed, false otherwise.
	 */
	public boolean existsReservedIndividualInstance(StorageEntity storage) {
		return channelManager.existsReservedIndividualInstance(storage);
	}

	/**
	 * This method is for instance lifecycle management.
	 *
	 * @param copyGroupName
	 */
	public void updateLocalPairInstance(String copyGroupName, Authentication auth) {
		// Like stopLocalPairInstance, this method has no effect in cipher mode.
		if(!isCipherChannel(auth)){
			channelManager.updateLocalPairInstance(copyGroupName, auth);
		}
	}

	public RemotePairChannel openRemotePairChannel(RemotePairInstanceDef def,
			Authentication selfAuth, Credential remoteCredit, String remoteRestIpAdress,
			boolean isCipherMode) throws RipException {
		// The cipher path uses neither remoteRestIpAdress nor isCipherMode. Those two arguments
		// only reach the non-cipher path.
		if(isCipherChannel(selfAuth)){//暗号化
			return channelManager.openRemotePairChannelCipher(def, selfAuth, remoteCredit);
		}
		else{
			return channelManager.openRemotePairChannel(def, selfAuth, remoteCredit, remoteRestIpAdress, isCipherMode);
		}
	}

	public IChannel openGeneralChannel(Authentication auth) throws RipException {
		// The default call uses the Normal category with a time limit of 0.
		return openGeneralChannel(auth, GeneralInstanceCategory.Normal, 0);
	}

	public IChannel openGeneralChannel(Authentication auth, GeneralInstanceCategory category, long timeLimit) throws RipException {
		// The cipher path ignores both category and timeLimit.
		if(isCipherChannel(auth)){
			return channelManager.openGeneralChannelCipher(auth);
		}
		else{
			return channelManager.openGeneralChannel(auth, category, timeLimit);
		}
	}

	public IChannel openVdkcGeneralChannel(int vdkcSerialNumber, Authentication auth, String virtualStorageTypeId) throws RipException{
		if(isCipherChannel(auth)){//暗号
			// virtualStorageTypeId is passed on only in cipher mode. The non-cipher path uses just
			// the serial number and the authentication.
			return channelManager.openVdkcChannelCipher(vdkcSerialNumber, auth, virtualStorageTypeId);
		}else{//暗号なし
			return channelManager.openVdkcChannel(vdkcSerialNumber, auth);
		}
	}

	/**
	 * openIndividualChannel()を呼び出し
	 * @param individualKey
	 * @param auth
	 * @throws RipException
	 */
	public IChannel openIndividualGeneralChannel(
			IndividualInstanceTypeEnum individualKey, Authentication auth) throws RipException{
			return channelManager.openIndividualChannel(individualKey, auth);
	}

	/**
	 * A null serial number means a plain general channel. Any other value opens a VDKC channel for
	 * that serial.
	 */
	public IChannel openGeneralChannel(Integer vdkcSerialNumber, Authentication auth, String virtualStorageTypeId) throws RipException {
		if (vdkcSerialNumber == null) {
			return openGeneralChannel(auth);
		} else {
			return openVdkcGeneralChannel(vdkcSerialNumber, auth, virtualStorageTypeId);
		}
	}

	/**
	 * maintenance general channel openning.
	 *
	 * @param storage
	 * @throws RipException
	 */
	public IChannel openGeneralChannel(StorageEntity storage) throws RipException {
		// Opens by storage rather than by authentication, so no cipher check is made here.
		return channelManager.openGeneralChannel(storage, GeneralInstanceCategory.Normal, 0);
	}

	public void close() throws ProcessInvocationException {
		channelManager.close();
		// The refresher thread is a daemon, so it is not closed here.
	}

	/*
	 * services
	 */
	public void startInstances(StorageEntity storage) throws RipException {
		channelManager.startInstances(storage);
	}

	public void stopInstances(StorageEntity storage) throws RipException {
		channelManager.stopInstances(storage);
	}

	public void reserveInstances(StorageEntity storage) throws RipException {
		channelManager.reserveInstances(storage);
	}

	private boolean isCipherChannel(Authentication auth){
		return DmnUtil.isCipherProxyModeOnHCSREST(auth);
	}

}
