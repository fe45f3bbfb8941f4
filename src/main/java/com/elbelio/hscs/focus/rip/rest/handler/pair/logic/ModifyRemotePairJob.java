package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.pair.PairOperation;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationController;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Modification of remote copy job generation and settings.
 * 
 *
 */
public class ModifyRemotePairJob extends DefaultJob {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ModifyRemotePairJob.class);

	/** Authentication information of primary */
	private Authentication pAuth;

	/** Paramater */
	private PairOperation operation;

	/** Paramater */
	private RemotePair input;

	private RestQuery query;

	/**
	 * Constructor
	 * 
	 * @param rip
	 *            Context of RipManagerContext
	 * @param pAuth
	 *            ReqAuthentication of primary
	 * @param sAuth
	 *            ReqAuthentication of secondary
	 * @param query
	 *            RestQuery
	 */
	public ModifyRemotePairJob(String resourceType, RipManagerContext rip, Authentication pAuth, Authentication sAuth,
			RestQuery query) {
		super(resourceType, rip, pAuth, query);
		this.pAuth = pAuth;
		this.query = query;
		// Set to the configuration change mode so that the job waits for configuration changes.
		enableCanSetJobWaitConfigurationChangeMode();
	}

	/**
	 * Setup Modify Job.
	 * 
	 * @param operation
	 *            PairOperation
	 * @param input
	 *            RemotePair
	 */
	public void setup(RemotePair input, PairOperation operation) {
		this.input = input;
		this.operation = operation;
	}

	/**
	 * This method performs the copy pair-modify operation.
	 */
	@Override
	public List<String> executeJob(JobContext context) throws RipException {

		final String METHOD_NAME = "executeJob";

		logger.beginMethod(METHOD_NAME);

		// The id comes from the query and is the key used to clear temporary information in the
		// finally block, so it is fetched before the try.
		Long substitutionId = RemoteStorageInfoUtils.getRelationalEntityId(query);

		try {
			// Create object id
			String instanceId = null;
			// A null copy pair name means the whole copy group is targeted, so the object id is
			// built for the group instead of a single pair.
			if (input.getCopyPairName() == null) {
				instanceId = PairConstUtil.makeObjectIdForRemoteCopyGroup(input);
			} else {
				instanceId = PairConstUtil.makeObjectIdForRemoteCopyPair(input);
			}
			// The returned list always holds exactly one element, the object id built above.
			ArrayList<String> resultList = new ArrayList<>();
			resultList.add(instanceId);

			// Replication type 3 with a consistency group
			if (input.getReplicationTypeInteger().equals(3)
					&& input.getConsistencyGroupId() != null) {
				// Set fence level to "never".
				input.setFenceLevel("never");
			}

			// Looked up before the 700 series check and reused by the pair logic, so the remote
			// storage is resolved only once per job.
			StorageEntity remoteStorageInfo = RestUtil.getRemoteStorageInfo(rip, input.getLocalStorageDeviceId(),
					input.getRemoteStorageDeviceId(), substitutionId);

			// Replication type 3 is not supported by 700 series remote storage.
			if (PairConstUtil.is700Series(remoteStorageInfo)
					&& input.getReplicationTypeInteger().equals(3)) {
				// Message: The specified value is not available for ** of the storage system. *
				LogMsg msg = RipMessage.get().REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE("replicationType",
						PairConstUtil.getRemoteReplicationTypeString(input.getReplicationTypeInteger(),
								PairConstUtil.getIndexRowReplicationType(query)),
						remoteStorageInfo.getDevId());
				// Rejected before any pair manager is created, so no change reaches the storage
				// for this combination.
				throw new RestException(msg);
			}

			// Returns null for replication types other than 1, 2 and 3; type 3 on 700 series has
			// already been rejected above.
			IPairManager pairManager = PairManagerFactory.createRemoteInstance(rip, input);

			// Creation of a classes for remote copy pair.
			RemotePairInstanceLogic logic = new RemotePairInstanceLogic(rip, query, remoteStorageInfo, pairManager);
			// Call modifyRemotePair method.
			logic.modifyRemotePair(substitutionId, operation, input, instanceId,
					getJobWaitConfigurationChangeMode());

			return resultList;
		} finally {
			// Clear temporary information.
			TemporaryInformationController.getInstance().removeInfo(substitutionId);
			// Runs whether the job succeeds or throws, so temporary information never outlives the
			// job.
			logger.endMethod(METHOD_NAME);
		}
	}
}
