package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPair;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.copygroup.logic.CopyGroupManager;
import com.elbelio.hscs.focus.rip.rest.handler.copygroup.logic.GetLocalCopyGroupPairInfoRmiLogic;
import com.elbelio.hscs.focus.rip.rest.handler.devicegroup.logic.DeviceGroupManager;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;
import com.elbelio.hscs.focus.rip.rest.utils.ListPagingIterator;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * This class provides functions to manage local copy pair instances. <br>
 * It includes following functions. <br>
 * -Generation of raidcom channel with a split instance. <br>
 * -Acquisition of pair information. <br>
 * -Checking of pair information.
 */
public class PairInstanceLogic {

	// Context used to open channels and to read the environment settings.
	RipManagerContext rip = null;

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(PairInstanceLogic.class);

	/**
	 * Constructor
	 * 
	 * @param rip
	 *            RipManagerContext
	 */
	public PairInstanceLogic(RipManagerContext rip) {
		this.rip = rip;
	}

	/**
	 * Get local pairs at once.
	 * 
	 * @param query
	 *            RestQuery
	 * @param pairManager
	 *            PairManager
	 * @param pAuth
	 *            Authentication of primary
	 * @param analyzedInfo
	 *            Paramater for pair
	 * @return List<LocalPair>
	 * @throws RipException
	 */
	public List<LocalPair> getLocalPairsAtOnce(RestQuery query, IPairManager pairManager, Authentication pAuth,
			LocalPair analyzedInfo) throws RipException {
		// Stays true only while the channel is being opened, so a failure to start the instance is
		// told apart from a failure while reading pairs.
		boolean isStartError = true;
		try {
			try (LocalPairChannel channel = pairManager.openLocalPairChannel(pAuth)) {
				isStartError = false;
				return getPairData(pairManager, channel, analyzedInfo, query.getObjectId());
			}
		} catch (ProcessInvocationException e) {
			// The flag decides how the failure is reported; an open failure and a read failure are
			// converted differently.
			throw PairConstUtil.convertLocalPairInstanceStartFailure(e, query.getObjectId(), isStartError);
		}
	}

	/**
	 * Get local pairs at once for local clone pair.
	 * 
	 * @param query
	 *            RestQuery
	 * @param pairManager
	 *            PairManager
	 * @param pAuth
	 *            Authentication of primary
	 * @param analyzedInfo
	 *            Paramater for pair
	 * @param localCloneCopyGroupId
	 *            target pair id
	 * @return List<LocalPair>
	 * @throws RipException
	 */
	public List<LocalPair> getLocalPairsAtOnceForLocalPair(RestQuery query, IPairManager pairManager,
			Authentication pAuth, LocalPair analyzedInfo, String localCloneCopyGroupId) throws RipException {

		final String METHOD_NAME = "getLocalPairsAtOnceForLocalPair";

		boolean isStartError = true;
		try {
			try (LocalPairChannel channel = pairManager.openLocalPairChannel(pAuth)) {
				isStartError = false;
				return getPairData(pairManager, channel, analyzedInfo, query.getObjectId());
			}
		} catch (ProcessInvocationException e) {
			// Only open failures become a 404 naming the clone copy group; failures after the
			// channel opened are rethrown unchanged.
			if (isStartError) {
				String st = ExceptionUtils.getStackTrace(e);
				LogMsg logMsg = RipMessage.get().TRACE_EXCEPTION(st);
				logger.put(METHOD_NAME, logMsg);

				// Message: The copy pair instance could not be opened. (localCloneCopyGroupId = *)
				LogMsg msg = RipMessage.get().REST_COPY_PAIR_INSTANCE_OPEN_FAILED("localCloneCopyGroupId",
						localCloneCopyGroupId);
				// The stack trace is logged first because the RestException carries only the
				// message for the client.
				throw new RestException(404, msg, e);
			}
			throw e;
		}
	}

	/**
	 * Get local pairs by division processing. If too many devices are specified Create an instance separately,
	 * then get pair information.
	 * 
	 * @param query
	 *            RestQuery
	 * @param pairManager
	 *            PairManager
	 * @param pAuth
	 *            Authentication of primary
	 * @param analyzedInfo
	 *            Paramater for pair
	 * @param pvolDgList
	 *            List<DeviceGroup>
	 * @return List<LocalPair>
	 * @throws RipException
	 */
	public List<LocalPair> getLocalPairsByDivisionProcessing(RestQuery query, IPairManager pairManager,
			Authentication pAuth, LocalPair analyzedInfo, List<DeviceGroup> pvolDgList) throws RipException {
		// Get pvol and svol devg --> get copy group info --> get copy pairs
		LocalCopyGroup param = createLocalCopyGroupObj(analyzedInfo);
		// Throws 404 when the copy group has no pairs, so the paging below never runs on an empty
		// list.
		List<LocalPair> pairList = getCopyGroupPairs(pAuth, param, query.getObjectId(), pvolDgList);

		// Create instance separately
		ListPagingIterator<LocalPair> it = new ListPagingIterator<>(pairList,
				rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance());
		// Pages are opened one after another, each as its own instance holding at most the
		// configured pair count; for example 250 pairs with a limit of 100 give pages of 100, 100
		// and 50.
		List<LocalPair> allPairs = new ArrayList<>();
		// Set false after the first page opens and never reset, so an open failure on a later page
		// is rethrown as-is rather than reported as a start error.
		boolean isStartError = true;
		while (it.hasNext()) {
			List<LocalPair> tmpList = it.next();
			try {
				try (LocalPairChannel channel = pairManager.openLocalPairChannel(pAuth, tmpList)) {
					isStartError = false;
					List<LocalPair> pairs = getPairData(pairManager, channel, analyzedInfo, query.getObjectId());
					// A page may yield no data; it is skipped rather than failing the whole
					// request.
					if (pairs != null) {
						allPairs.addAll(pairs);
					}
				}
			} catch (ProcessInvocationException e) {
				throw PairConstUtil.convertLocalPairInstanceStartFailure(e, query.getObjectId(), isStartError);
			}
		}

		return allPairs;
	}

	/**
	 * Get local pairs by division processing. If too many devices are specified Create an instance separately,
	 * then get pair information.
	 * 
	 * @param query
	 *            RestQuery
	 * @param pairManager
	 *            PairManager
	 * @param pAuth
	 *            Authentication of primary
	 * @param analyzedInfo
	 *            Paramater for pair
	 * @param pvolDgList
	 *            List<DeviceGroup>
	 * @param localCloneCopyGroupId
	 *            Target pair id
	 * @return List<LocalPair>
	 * @throws RipException
	 */
	public List<LocalPair> getLocalPairsByDivisionProcessingForLocalPair(RestQuery query, IPairManager pairManager,
			Authentication pAuth, LocalPair analyzedInfo, List<DeviceGroup> pvolDgList, String localCloneCopyGroupId) throws RipException {

		final String METHOD_NAME = "getLocalPairsByDivisionProcessingForLocalPair";

		// Get pvol and svol devg --> get copy group info --> get copy pairs
		LocalCopyGroup param = createLocalCopyGroupObj(analyzedInfo);
		List<LocalPair> pairList = getCopyGroupPairs(pAuth, param, query.getObjectId(), pvolDgList);

		// Create instance separately
		ListPagingIterator<LocalPair> it = new ListPagingIterator<>(pairList,
				rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance());
		List<LocalPair> allPairs = new ArrayList<>();
		// Same as above: only an open failure on the first page is reported as a 404.
		boolean isStartError = true;
		while (it.hasNext()) {
			List<LocalPair> tmpList = it.next();
			try {
				try (LocalPairChannel channel = pairManager.openLocalPairChannel(pAuth, tmpList)) {
					isStartError = false;
					List<LocalPair> pairs = getPairData(pairManager, channel, analyzedInfo, query.getObjectId());
					if (pairs != null) {
						allPairs.addAll(pairs);
					}
				}
			} catch (ProcessInvocationException e) {
				if (isStartError) {
					String st = ExceptionUtils.getStackTrace(e);
					LogMsg logMsg = RipMessage.get().TRACE_EXCEPTION(st);
					logger.put(METHOD_NAME, logMsg);

					// Message: The copy pair instance could not be opened. (localCloneCopyGroupId = *)
					LogMsg msg = RipMessage.get().REST_COPY_PAIR_INSTANCE_OPEN_FAILED("localCloneCopyGroupId",
							localCloneCopyGroupId);
					throw new RestException(404, msg, e);
				}
				throw e;
			}
		}

		return allPairs;
	}

	/**
	 * Check local pairs at once.
	 * 
	 * @param query
	 *            RestQuery
	 * @param pairManager
	 *            PairManager
	 * @param pAuth
	 *            Authentication of primary
	 * @param analyzedInfo
	 *            Paramater for pair
	 * @throws RipException
	 */
	public void checkLocalPairsAtOnce(RestQuery query, IPairManager pairManager, Authentication pAuth,
			LocalPair analyzedInfo) throws RipException {
		boolean isStartError = true;
		try {
			try (LocalPairChannel channel = pairManager.openLocalPairChannel(pAuth)) {
				isStartError = false;
				checkPairData(pairManager, channel, analyzedInfo, query.getObjectId());
			}
		} catch (ProcessInvocationException e) {
			throwPairException(isStartError, query.getObjectId(), e);
		}
	}

	/**
	 * Check local pairs by division processing. If too many devices are specified Create an instance separately,
	 * then get pair information.
	 * 
	 * @param query
	 *            RestQuery
	 * @param pairManager
	 *            PairManager
	 * @param pAuth
	 *            Authentication of primary
	 * @param analyzedInfo
	 *            Paramater for pair
	 * @param pvolDgList
	 *            List<DeviceGroup>
	 */
	public void checkLocalPairsByDivisionProcessing(RestQuery query, IPairManager pairManager, Authentication pAuth,
			LocalPair analyzedInfo, List<DeviceGroup> pvolDgList) throws RipException {
		// A null pair name targets the whole group, which is paged; a named pair is checked
		// through a channel holding only that pair when splitting applies.
		if (analyzedInfo.getCopyPairName() == null) {
			checkCopyGroup(query, pairManager, pAuth, analyzedInfo, pvolDgList);
		} else {
			checkCopyPair(query, pairManager, pAuth, analyzedInfo);
		}
	}

	/**
	 * Check copy pairs by division processing. If too many devices are specified Create an instance separately,
	 * then get pair information.
	 * 
	 * @param query
	 *            RestQuery
	 * @param pairManager
	 *            PairManager
	 * @param pAuth
	 *            Authentication of primary
	 * @param analyzedInfo
	 *            Paramater for pair
	 * @param pvolDgList
	 *            List<DeviceGroup>
	 * @throws RipException
	 */
	private void checkCopyGroup(RestQuery query, IPairManager pairManager, Authentication pAuth, LocalPair analyzedInfo,
			List<DeviceGroup> pvolDgList) throws RipException {

		// Get pvol and svol devg --> get copy group info --> get copy pairs
		LocalCopyGroup param = createLocalCopyGroupObj(analyzedInfo);
		List<LocalPair> pairList = getCopyGroupPairs(pAuth, param, query.getObjectId(), pvolDgList);

		// Create instance separately
		ListPagingIterator<LocalPair> it = new ListPagingIterator<>(pairList,
				rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance());
		// Not reset per page, so only the first page's open failure becomes a 404.
		boolean isStartError = true;
		while (it.hasNext()) {
			List<LocalPair> tmpList = it.next();
			try {
				try (LocalPairChannel channel = pairManager.openLocalPairChannel(pAuth, tmpList)) {
					isStartError = false;
					checkPairData(pairManager, channel, analyzedInfo, query.getObjectId());
				}
			} catch (ProcessInvocationException e) {
				throwPairException(isStartError, query.getObjectId(), e);
			}
		}
	}

	/**
	 * Check local copy pair for instance creation by copy group for copy pair operation.
	 * 
	 * @param query
	 *            RestQuery
	 * @param pairManager
	 *            PairManager
	 * @param pAuth
	 *            Authentication of primary
	 * @param analyzedInfo
	 *            Paramater for pair
	 * @throws RipException
	 */
	private void checkCopyPair(RestQuery query, IPairManager pairManager, Authentication pAuth, LocalPair analyzedInfo)
			throws RipException {
		boolean isStartError = true;
		try {
			try (LocalPairChannel channel = getLocalPairChannel(query, pairManager, pAuth, analyzedInfo)) {
				isStartError = false;
				checkPairData(pairManager, channel, analyzedInfo, query.getObjectId());
			}
		} catch (ProcessInvocationException e) {
			throwPairException(isStartError, query.getObjectId(), e);
		}
	}

	private LocalCopyGroup createLocalCopyGroupObj(LocalPair pair) {
		LocalCopyGroup param = new LocalCopyGroup();
		param.setCopyGroupName(pair.getCopyGroupName());
		param.setPvolDeviceGroupName(pair.getPvolDeviceGroupName());
		param.setSvolDeviceGroupName(pair.getSvolDeviceGroupName());
		return param;
	}

	private List<LocalPair> getCopyGroupPairs(Authentication auth, LocalCopyGroup group, String objectId,
			List<DeviceGroup> pvolDgList) throws RipException {
		List<LocalPair> pairList = null;
		try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
			CopyGroupManager groupManager = new CopyGroupManager();
			pairList = groupManager.getCopyGroupPairs(session, group, pvolDgList);
		}
		// An empty group is reported as 404 here so callers can rely on a non-empty list.
		if (pairList.size() == 0) {
			// Message: The copy pair instance cannot be operated. (objectId = *)
			LogMsg msg = RipMessage.get().REST_COPY_PAIR_INSTANCE_CANNOT_OPERATED(objectId);
			throw new RestException(404, msg);
		}
		return pairList;
	}

	private void checkPairData(IPairManager pairManager, LocalPairChannel channel, LocalPair localPair, String objectId)
			throws RipException {
		List<LocalPair> pairs = getPairData(pairManager, channel, localPair, objectId);
		// A null result means the pair could not be read on an open channel, reported as 412
		// rather than 404.
		if (pairs == null) {
			// Message: The copy pair instance cannot be operated. (objectId = *)
			LogMsg msg = RipMessage.get().REST_COPY_PAIR_INSTANCE_CANNOT_OPERATED(objectId);
			throw new RestException(412, msg);
		}
	}

	private List<LocalPair> getPairData(IPairManager pairManager, LocalPairChannel channel, LocalPair localPair,
			String objectId) throws RipException {
		GetLocalPairByRmLogic pairLogic = new GetLocalPairByRmLogic(CliFieldMapping.createCliJavaMapping(CliPair.class));
		return pairLogic.getPair(pairManager, channel, localPair);
	}

	private void throwPairException(boolean isStartError, String objectId, ProcessInvocationException e)
			throws RestException, ProcessInvocationException {
		// Open failures map to 404; anything after the channel opened is rethrown to the caller.
		if (isStartError) {
			// Message: The copy pair instance cannot be operated. (objectId = *)
			LogMsg msg = RipMessage.get().REST_COPY_PAIR_INSTANCE_CANNOT_OPERATED(objectId);
			throw new RestException(404, msg, e);
		}
		throw e;
	}

	/**
	 * Get local pair channel.
	 * 
	 * @param query
	 *            RestQuery
	 * @param pairManager
	 *            PairManager
	 * @param pAuth
	 *            Authentication of primary
	 * @param analyzedInfo
	 *            Paramater for pair
	 * @return LocalPairChannel
	 * @throws RipException
	 */
	public LocalPairChannel getLocalPairChannel(RestQuery query, IPairManager pairManager, Authentication pAuth,
			LocalPair analyzedInfo) throws RipException {

		// 1-1. Get maximum number of pairs that can be executed by one instance
		int maxPairCountPerInstance = rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance();

		// 1-2. Determine whether to split the instance
		// 1-2-1. When splitting instances is disabled
		if (maxPairCountPerInstance == 0) {
			// A channel with only one instance is created with the split disabled.
			return pairManager.openLocalPairChannel(pAuth);
		}

		// 1-3. Obtain the number of pairs for extracting the target pair (ShadowImage)
		List<DeviceGroup> pvolDgList = new ArrayList<>();
		try (IChannel session = RestUtil.openGeneralChannel(rip, pAuth)) {
			DeviceGroupManager dgManager = new DeviceGroupManager();
			DeviceGroup param = new DeviceGroup();
			param.setDeviceGroupName(analyzedInfo.getPvolDeviceGroupName());
			pvolDgList = dgManager.getDeviceGroups(session, param);
		}

		// 1-4. Determine whether to divide the instance
		if (pvolDgList.size() <= maxPairCountPerInstance) {
			// A channel with only one instance is created because it is a ShadowImage pair and the number of pairs to
			// be
			// extracted is less than the number of pairs that one instance can execute.
			return pairManager.openLocalPairChannel(pAuth);
		}

		// Obtaining pair information to be extracted
		LocalCopyGroup param = createLocalCopyGroupObj(analyzedInfo);
		LocalPair localPair = null;
		try (IChannel session = RestUtil.openGeneralChannel(rip, pAuth)) {
			CopyGroupManager groupManager = new CopyGroupManager();
			// Only the named pair is looked up, so the channel opened below is limited to that one
			// pair.
			localPair = groupManager.getCopyGroupPair(session, param, analyzedInfo.getCopyPairName(), pvolDgList);
		}
		// The device group was too large for one instance but the named pair is not in the copy
		// group.
		if (localPair == null) {
			// Message: The copy pair instance cannot be operated. (objectId = *)
			LogMsg msg = RipMessage.get().REST_COPY_PAIR_INSTANCE_CANNOT_OPERATED(query.getObjectId());
			throw new RestException(404, msg);
		}
		List<LocalPair> params = new ArrayList<>();
		params.add(localPair);
		return pairManager.openLocalPairChannel(pAuth, params);
	}

	/**
	 * Get the pair information of local copy groups via RMI.
	 * 
	 * @param session
	 *            IChannel
	 * @param copyGroups
	 *            List<LocalCopyGroup>
	 * @param auth
	 *            Authentication
	 * @param query
	 *            RestQuery
	 * @return List<LocalCopyGroup>
	 * @throws RipException
	 */
	public List<LocalCopyGroup> getLocalCopyGroupPairInfoFromRmi(IChannel session, List<LocalCopyGroup> copyGroups,
			Authentication auth, RestQuery query) throws RipException {
		// A new logic object is built per call with the given authentication.
		GetLocalCopyGroupPairInfoRmiLogic logic = new GetLocalCopyGroupPairInfoRmiLogic(rip, auth);
		return logic.getLocalCopyGroupPairInfo(session, copyGroups, query);
	}
}
