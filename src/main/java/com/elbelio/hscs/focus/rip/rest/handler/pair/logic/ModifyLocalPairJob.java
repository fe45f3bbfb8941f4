/*
 * Runs a job that splits, resyncs or restores local copy pairs, either one named pair or a whole
 * copy group, and reports the object id of the target. executeJob chooses between one channel for
 * all pairs and batched channels when the configured per-instance pair maximum is exceeded; both
 * paths end in modifyPair, which issues the command and, in Wait mode, waits for the target
 * status. setup must be called before executeJob, because every path reads the template and
 * operation it stores. canSplit guards force splits on both paths.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPair;
import com.elbelio.hscs.focus.rip.dmn.job.JobWaitConfigurationChangeMode;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.copygroup.logic.CopyGroupManager;
import com.elbelio.hscs.focus.rip.rest.handler.devicegroup.logic.DeviceGroupManager;
import com.elbelio.hscs.focus.rip.rest.handler.pair.PairOperation;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;
import com.elbelio.hscs.focus.rip.rest.utils.ListPagingIterator;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

public class ModifyLocalPairJob extends DefaultJob {

	/**
	 * Used to open every channel this job needs; query is passed along to the PairInstanceLogic
	 * lookups.
	 */
	private Authentication pAuth;
	private PairOperation operation;
	private LocalPair input;
	private RestQuery query;

	public ModifyLocalPairJob(
			String resourceType,
			RipManagerContext rip,
			Authentication pAuth,
			Authentication sAuth,
			RestQuery query) {
		super(resourceType, rip, pAuth, query);
		this.pAuth = pAuth;
		this.query = query;
		enableCanSetJobWaitConfigurationChangeMode();
	}

	public void setup(LocalPair template, PairOperation operation) {
		this.input = template;
		this.operation = operation;
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		boolean isGroupModify = false;
		String instanceId = null;
		// A template without a pair name targets the whole copy group, so the id is built from the
		// group and the batched path later reads all of its pairs.
		if (input.getCopyPairName() == null) {
			instanceId = PairConstUtil.makeObjectIdForLocalCopyGroup(input);
			isGroupModify = true;
		}
		else {
			instanceId = PairConstUtil.makeObjectIdForLocalCopyPair(input);
		}
		// Only this single instance id is returned, whichever path runs.
		ArrayList<String> resultList =  new ArrayList<String>();
		resultList.add(instanceId);

		IPairManager pairManager = PairManagerFactory.createInstance(rip, input);
		int maxPairCountPerInstance = rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance();
		// Zero turns batching off: all pairs go through one channel without reading the device
		// group first.
		if (maxPairCountPerInstance == 0) {
			modifyPairAtOnce(pairManager, instanceId);			
		} else {
			// split logic
			List<DeviceGroup> pvolDgList = new ArrayList<>();
			// The general channel is closed by try-with-resources before any modify command is
			// issued.
			try (IChannel session = RestUtil.openGeneralChannel(rip, pAuth)) {
				// get P-VOL device group
				DeviceGroupManager dgManager = new DeviceGroupManager();
				DeviceGroup param = new DeviceGroup();
				param.setDeviceGroupName(input.getPvolDeviceGroupName());
				pvolDgList = dgManager.getDeviceGroups(session, param);
			}
			// The number of P-VOL device group entries stands in for the pair count; for example
			// with a maximum of 64, 10 entries run at once while 100 entries go to batched
			// processing.
			if (pvolDgList.size() <= maxPairCountPerInstance){
				modifyPairAtOnce(pairManager, instanceId);
			} else {
				modifyPairByDivisionProcessing(pairManager, instanceId, isGroupModify,
						pvolDgList);
			}
		}
		return resultList;
	}

	private void modifyPairAtOnce(IPairManager pairManager,
			String instanceId) throws RipException {
		// A force split is checked before any command is sent: the pairs are read first, and if
		// any of them is neither VolumeMigration nor NotSynchronized mode the job fails with
		// nothing modified.
		if (operation == PairOperation.SPLIT && input.getForceSplit()) {
			PairInstanceLogic logic = new PairInstanceLogic(rip);
			List<LocalPair> pairs = logic.getLocalPairsAtOnce(query, pairManager, pAuth, input);
			if (!canSplit(pairs, input.getForceSplit())) {
				throw new RipException(RipMessage.get().REST_COPY_FAILED_FORCE_SPLIT(instanceId));
			}
		}
		// Tells the converter whether the ProcessInvocationException came from opening the channel
		// (still true) or from the modify command (cleared once the channel opened).
		boolean isStartError = true;
		try (LocalPairChannel rmInstances = pairManager.openLocalPairChannel(pAuth)) {
			isStartError = false;
			modifyPair(rmInstances, pairManager);
		} catch (ProcessInvocationException e) {
			throw PairConstUtil.convertLocalPairInstanceStartFailure(e, instanceId, isStartError);
		}
	}

	private List<LocalPair> getLocalPairsByDivisionProcessing(
			IPairManager pairManager, String instanceId, boolean isGroupModify,
			List<DeviceGroup> pvolDgList)
			throws RipException {
		// Perform division processing in the pair instance logic
		PairInstanceLogic pairInstanceLogic = new PairInstanceLogic(rip);
		// Group reads are delegated with the device group list; a single pair is read through its
		// own channel, which closes as soon as the read returns.
		if (isGroupModify == true) {
			return pairInstanceLogic.getLocalPairsByDivisionProcessing(
					query, pairManager, pAuth, input, pvolDgList);
		} else {
			try (LocalPairChannel session = openLocalPairChannel(pairManager, instanceId,
					pairInstanceLogic)) {
				GetLocalPairByRmLogic getLocalPairLogic = new GetLocalPairByRmLogic(
						CliFieldMapping.createCliJavaMapping(CliPair.class));
				return getLocalPairLogic.getPair(pairManager, session, input);
			}
		}
	}

	private LocalPairChannel openLocalPairChannel(IPairManager pairManager,
			String instanceId, PairInstanceLogic pairInstanceLogic)
			throws RipException {
		try {
			return pairInstanceLogic.getLocalPairChannel(
					query, pairManager, pAuth, input);
		} catch (RipException e) {
			// Rethrows with a message naming the instance that cannot be operated.
			throw PairConstUtil.convertRipExceptionLogMsg(e, RipMessage.get()
					.REST_COPY_PAIR_INSTANCE_CANNOT_OPERATED(instanceId));
		}
	}

	void modifyPairByDivisionProcessing(
			IPairManager pairManager, String instanceId, boolean isGroupModify,
			List<DeviceGroup> pvolDgList) throws RipException {

		List<LocalPair> pairList = null;

		// For a force split the pairs are read through pair channels so their copy modes come from
		// the storage; otherwise the copy group definition supplies them over a general channel.
		if (operation == PairOperation.SPLIT && input.getForceSplit()) {
			pairList = getLocalPairsByDivisionProcessing(pairManager,
					instanceId, isGroupModify, pvolDgList);
		} else {
			LocalCopyGroup param = new LocalCopyGroup();
			param.setCopyGroupName(input.getCopyGroupName());
			param.setPvolDeviceGroupName(input.getPvolDeviceGroupName());
			param.setSvolDeviceGroupName(input.getSvolDeviceGroupName());

			try (IChannel session = RestUtil.openGeneralChannel(rip, pAuth) ){
				CopyGroupManager groupManager = new CopyGroupManager();
				if (isGroupModify) {
					pairList = groupManager.getCopyGroupPairs(
							session, param, pvolDgList);
				} else {
					LocalPair localPair = groupManager.getCopyGroupPair(
							session, param, input.getCopyPairName(), pvolDgList);
					pairList = new ArrayList<>();
					// A pair not found by name leaves the list empty, which fails just below.
					if (localPair != null) pairList.add(localPair);
				}
			}
		}

		// Having nothing to operate on is an error rather than a silent success.
		if (pairList == null || pairList.size() == 0) {
			LogMsg msg = RipMessage.get().REST_COPY_PAIR_INSTANCE_CANNOT_OPERATED(instanceId);
			throw new RestException(msg);
		}

		if (operation == PairOperation.SPLIT && !canSplit(pairList, input.getForceSplit())) {
			throw new RipException(RipMessage.get().REST_COPY_FAILED_FORCE_SPLIT(instanceId));
		}

		// The iterator is built with the per-instance maximum, and each batch it yields is opened
		// as its own channel and modified in order.
		ListPagingIterator<LocalPair> it = new ListPagingIterator<>(pairList,
				rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance());

		GetLocalPairByRmLogic logic = new GetLocalPairByRmLogic(
				CliFieldMapping.createCliJavaMapping(CliPair.class));

		// Cleared after the first channel opens and never reset, so only a failure while opening
		// the first batch is rewrapped with the cannot-operated message; later failures are
		// rethrown unchanged.
		boolean isStartError = true;
		while (it.hasNext()) {
			List<LocalPair> tmpList = it.next();
			try (LocalPairChannel rmInstances = pairManager.openLocalPairChannel(
					pAuth, tmpList)) {
				isStartError = false;
				modifyPair(rmInstances, pairManager);
				// A false result stops the loop and leaves the remaining batches unmodified.
				if(!checkFollowingOperationIsRequired(it, isGroupModify,
						pairManager, rmInstances, logic)) {
					return;
				}
			} catch (Throwable e) {
				if (isStartError && e instanceof RipException) {
					throw PairConstUtil.convertRipExceptionLogMsg((RipException)e,
							RipMessage.get().REST_COPY_PAIR_INSTANCE_CANNOT_OPERATED(instanceId));
				}
				throw e;
			}
		}
	}

	private <T> boolean checkFollowingOperationIsRequired(
			ListPagingIterator<T> iterator,
			boolean isGroupModify,
			IPairManager pairManager,
			LocalPairChannel channel,
			GetLocalPairByRmLogic logic)
			throws RipException {
		// When split operation and having next operation and result of split is all CTG local copy pair, do not operation.
		if (PairOperation.SPLIT == operation && isGroupModify && iterator.hasNext())
		{
			// With force suspend the next batch is always processed.
			if(BooleanUtils.isTrue(input.getForceSuspend())) {
				return true;
			}
			// Only the first pair read back through the current channel is tested; an empty result
			// lets processing continue.
			List<LocalPair> pairs = logic.getPair(pairManager, channel, input);
			if (pairs.size() > 0) {
				if (pairs.get(0).getConsistencyGroupId() != null) {
					return false;
				}
			}
		}
		return true;
	}

	private void modifyPair(LocalPairChannel rmInstances, IPairManager pairManager)
			throws RipException {
		// A null status means no wait; the default branch leaves it null and sends no command at
		// all.
		LocalPair.STATUS waitStatus = null;
		switch (operation) {
		case SPLIT:
			pairManager.modifyPair(rmInstances, LocalPair.ModifyMode.SPLIT);
			// Force split takes precedence over force suspend: the job waits for SMPL, then PSUE,
			// and otherwise PSUS.
			if (input.getForceSplit()) {
				waitStatus = LocalPair.STATUS.SMPL;
			} else if (input.getForceSuspend()) {
				waitStatus = LocalPair.STATUS.PSUE;
			} else {
				waitStatus = LocalPair.STATUS.PSUS;
			}
			break;
		case RESYNC:
			pairManager.modifyPair(rmInstances, LocalPair.ModifyMode.RESYNC);
			waitStatus = LocalPair.STATUS.PAIR;
			break;
		case RESTORE:
			pairManager.modifyPair(rmInstances, LocalPair.ModifyMode.RESTORE);
			waitStatus = LocalPair.STATUS.PAIR;
			break;
		default:
			// do nothing.
			break;
		}
		// Outside Wait mode the command is issued and the method returns at once.
		if(waitStatus != null
				&& getJobWaitConfigurationChangeMode() ==JobWaitConfigurationChangeMode.Wait) {
			pairManager.waitStatusChange(rmInstances, waitStatus);
		}
	}

	/**
	 * Without force split every list passes; with it every pair must be VolumeMigration or
	 * NotSynchronized mode, so an empty list also passes.
	 */
	public boolean canSplit(List<LocalPair> pairs, boolean isForceSplit) throws RipException {
		if (!isForceSplit) {
			return true;
		}
		for (LocalPair pair : pairs) {
			if (!CopyMode.VolumeMigration.is(pair.getCopyMode())
					&& !CopyMode.NotSynchronized.is(pair.getCopyMode())) {
				// Split success is impossible with forceSplit specified for the pairs of the group.
				return false;
			}
		}
		return true;
	}
}
