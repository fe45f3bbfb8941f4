/*
 * Handles a master controller change on a storage device by queuing background work. That work
 * reserves the device's instances, then restarts or stops the reserved ones, retrying until none
 * remain or the retry limit runs out. Each device id gets one single-thread executor, so its tasks
 * run one at a time in submission order while different devices run in parallel. Both static maps
 * are shared by every performer and are filled together by initExecutor.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.listener;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.RaidManagerController;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.thread.DaemonThreadFactory;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

class RaidManagerPerformerForChangingMasterCtl extends RaidManagerPerformer {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RaidManagerPerformerForChangingMasterCtl.class);

	/**
	 * Per device id, this counts how many threads are inside perform at this moment; it does not
	 * count queued or running tasks.
	 */
	private static Map<String, AtomicInteger> execCounters =
			new ConcurrentHashMap<String, AtomicInteger>();
	private static Map<String, ExecutorService> executors =
			new ConcurrentHashMap<String, ExecutorService>();

	public RaidManagerPerformerForChangingMasterCtl(
			RaidManagerController rmController, RaidManagerEnv env, StorageEntity storage) {
		super(rmController, env, storage);
	}

	@Override
	public void perform() throws RipException {

		String storageDeviceId = this.storage.getDevId();

		// The lookup outside any lock is the fast path. A miss goes to initExecutor, which
		// re-checks under a lock so one device never gets two executors.
		AtomicInteger execCounter = execCounters.get(storageDeviceId);
		if (execCounter == null) {
			initExecutor(storageDeviceId);
			execCounter = execCounters.get(storageDeviceId);
		}
		// Example: with two threads already past this increment for the same device, a third gets
		// 3 and returns without submitting. Because submit does not wait for the task, the window
		// covers only the submission itself.
		int execCount = execCounter.incrementAndGet();
		try {
			if (execCount > 2) {
				return;
			}
			ExecutorService executor = executors.get(storageDeviceId);
			if (executor == null) {
				Assert.fail();
			}
			RaidManagerPerformerTask task = 
					new RaidManagerPerformerTask(this.rmController, this.env, this.storage);
			executor.submit(task);
		} finally {
			// This runs on every path, the early return included, so each increment is undone; a
			// result below zero is reset to 0.
			execCount = execCounter.decrementAndGet();
			if (execCount < 0) {
				execCounter.set(0);
			}
		}
	}

	private void initExecutor(String storageDeviceId) {
		// The check and both puts run as one step under a lock on the counter map.
		synchronized (RaidManagerPerformerForChangingMasterCtl.execCounters) {
			AtomicInteger execCounter = execCounters.get(storageDeviceId);
			if (execCounter != null) {
				return;
			}
			execCounter = new AtomicInteger();
			execCounters.put(storageDeviceId, execCounter);
			ExecutorService executor = Executors.newSingleThreadExecutor(
					new DaemonThreadFactory());
			executors.put(storageDeviceId, executor);
		}
	}

	private static class RaidManagerPerformerTask implements Callable<Object> {

		private final RaidManagerController rmController;
		private final RaidManagerEnv env;
		private final StorageEntity storage;

		public RaidManagerPerformerTask(
				RaidManagerController rmController, RaidManagerEnv env, StorageEntity storage) {

			this.rmController = rmController;
			this.env = env;
			this.storage = storage;
		}

		@Override
		public Object call() throws Exception {
			reserveInstances(this.storage);
			restartInstances(this.storage);
			return null;
		}
		
		private void reserveInstances(StorageEntity storage) throws RipException {
			this.rmController.reserveInstances(storage);
		}

		private void restartInstances(StorageEntity storage) throws RipException {
			String METHOD_NAME = "restartInstances";

			// Every flag starts true so each category is handled on the first pass. Once the
			// controller reports none left in a category, that category is skipped on later
			// passes.
			boolean existsReservedGeneralInstance = true;
			boolean existsReservedLocalPairInstance = true;
			boolean existsReservedVdkcInstance = true;
			boolean existsReservedIndividualInstance = true;

			int retryCount = 0;
			// The <= allows max+1 passes. With a maximum of 2, passes run at counts 0, 1 and 2,
			// and each unfinished pass is followed by a sleep.
			while (retryCount <= this.env.getRestartForChangingTargetMaxRetryCount()) {
				if (existsReservedGeneralInstance) {
					this.rmController.restartReservedGeneralInstances(storage);
					existsReservedGeneralInstance = this.rmController.existsReservedGeneralInstance(storage);
				}
				if (existsReservedLocalPairInstance) {
					this.rmController.stopReservedLocalPairInstances(storage);
					existsReservedLocalPairInstance = this.rmController.existsReservedLocalPairInstance(storage);
				}
				if (existsReservedVdkcInstance) {
					this.rmController.stopReservedVdkcInstances(storage);
					existsReservedVdkcInstance = this.rmController.existsReservedVdkcInstance(storage);
				}
				if (existsReservedIndividualInstance) {
					this.rmController.stopReservedIndividualInstances(storage);
					existsReservedIndividualInstance = this.rmController.existsReservedIndividualInstance(storage);
				}

				if (!existsReservedGeneralInstance && !existsReservedLocalPairInstance
						&& !existsReservedVdkcInstance && !existsReservedIndividualInstance) {
					break;
				}

				try {
					Thread.sleep(this.env.getRestartForChangingTargetRetryInterval());
					retryCount ++;
				} catch (InterruptedException e) {
					LogMsg msg = RipMessage.get().TRACE_INTERRUPTED_THREAD(e.getMessage());
					logger.put(METHOD_NAME, msg);
					break;
				}
			}
		}
	}
}
