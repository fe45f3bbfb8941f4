package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPair;
import com.elbelio.hscs.focus.rip.dmn.job.JobWaitConfigurationChangeMode;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.devicegroup.logic.DeviceGroupManager;
import com.elbelio.hscs.focus.rip.rest.handler.ldevgroup.logic.CompositeChannel;
import com.elbelio.hscs.focus.rip.rest.handler.ldevgroup.logic.LdevGroupManager;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;
import com.elbelio.hscs.focus.rip.rest.utils.DataReductionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateLocalPairJob extends DefaultJob {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(CreateLocalPairJob.class);

	private Authentication pAuth;
	private Authentication sAuth;
	private String type;
	private RestQuery query;

	private LocalPair input;

    private static final String CHECK_STATUS_SMPL = "SMPL";


	//-------------------------------------------------------------------------
	public CreateLocalPairJob(
			String resoruceType,
			RipManagerContext rip,
			Authentication pAuth,
			Authentication sAuth,
			RestQuery query) {
		super(resoruceType, rip, pAuth, query);
		this.pAuth = pAuth;
		this.sAuth = sAuth;
		this.query = query;

		//----------------------------------------
		// Allow the caller to choose whether to wait for the configuration change to complete.
		//----------------------------------------
		enableCanSetJobWaitConfigurationChangeMode();
	}

	public void setup(LocalPair input) {
		this.input = input;
		// The type is always "M" for this job; it is passed to every device-group and copy-group
		// create and delete call.
		type = "M";
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		final String METHOD_NAME = "executeJob";
		logger.beginMethod(METHOD_NAME);

		// The object ID is built from the input before any storage change, so it is returned
		// unchanged whatever the later steps do.
		String instanceId = PairConstUtil.makeObjectIdForLocalCopyPair(input);

		ArrayList<String> resultList = new ArrayList<String>();
		resultList.add(instanceId);

		//-------------------------------------------------------
		// Whether to be in Data_Reduction_Force_Copy
		// A pair on data reduction volumes can only be created
		// when isDataReductionForceCopy is true.
		//-------------------------------------------------------
		try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
			//-------------------------------------------------------
			// Check of isDataReductionForceCopy
			//-------------------------------------------------------
			boolean forceCopy = false;
			if (input.getIsDataReductionForceCopy() != null) {
				forceCopy = input.getIsDataReductionForceCopy();
			}

			List<Integer> ldevIds = new ArrayList<>();
			ldevIds.add(input.getPvolLdevId());
			ldevIds.add(input.getSvolLdevId());

			//-------------------------------------------------------
			// Data Reduction Share Volume Non-support Check
			//-------------------------------------------------------
			DataReductionUtil drdUtil = new DataReductionUtil();

			// A pair on data reduction volumes is refused unless isDataReductionForceCopy is true;
			// a null value counts as false.
			if((drdUtil.checkDataReductionMode(query.getStorage(), session, ldevIds)) && (forceCopy == false)) {
				LogMsg msg = RipMessage.get().REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED("isDataReductionForceCopy");
				logger.put(METHOD_NAME, msg);
				throw new RestException(msg);
			}
		}

		LdevGroupManager ldevGroupManager = new LdevGroupManager(rip, input);

		//----------------------------------------
		// Open general channels for the primary and secondary sides.
		//----------------------------------------
		try (CompositeChannel instanceList = ldevGroupManager.openGeneralChannels(pAuth, sAuth)) {
			// Element 0 of the composite channel is the primary side and element 1 the secondary,
			// which matches the indexes passed to createDeviceGroup.
			List<DeviceGroup> deviceGroupListMine = ldevGroupManager.getDeviceGroupMine(instanceList.getElements().get(0));

			//----------------------------------------
			// Create a new copy group, or add to an existing one.
			//----------------------------------------
			if (input.getIsNewGroupCreation()) {

				List<DeviceGroup> deviceGroupListALL = ldevGroupManager.getDeviceGroupALL(instanceList.getElements().get(0));

				//----------------------------------------
				// Check if the same name already exists in the copygroup name and 
				// stop the process if it exists.
				//----------------------------------------
				if (ldevGroupManager.getSearchResultOnlyCopyGroupList().size() > 0) {
					LogMsg msg = RipMessage.get().REST_COPY_COPY_GROUP_ALREADY_EXIST(input.getCopyGroupName());
					logger.put(METHOD_NAME, msg);


					throw new RestException(msg);
				}

				//----------------------------------------
				// Check if the same name already exists in the device group name and 
				// stop the process if it exists.
				//----------------------------------------
				if(deviceGroupListALL.size() !=0) {
					List<DeviceGroup> newlist = ldevGroupManager.getOwnDeviceGroupList();
					for ( DeviceGroup temp : newlist) {
						if (checkDeviceGroupNameExist(temp.getDeviceGroupName(), deviceGroupListALL)) {
							LogMsg msg = RipMessage.get().REST_COPY_DEVICE_GROUP_ALREADY_EXIST(temp.getDeviceGroupName());
							logger.put(METHOD_NAME, msg);

							throw new RestException(msg);
						}
					}
				}

				//----------------------------------------
				// Create the primary and secondary device groups, then the copy group.
				//----------------------------------------
				ldevGroupManager.createDeviceGroup(instanceList, 0, type);
				try {
					// The secondary group is created only after the primary one succeeds; if it
					// fails, only the primary group is removed, leaving nothing behind.
					ldevGroupManager.createDeviceGroup(instanceList, 1, type);
				} catch(Throwable e) {
					//----------------------------------------
					// If error, delete the device already created and exit.
					//----------------------------------------
					ldevGroupManager.deleteDeviceGroup(instanceList, 0, type);
					throw e;
				}

				try {
					ldevGroupManager.createCopyGroup(instanceList, type);
				} catch(Throwable e) {
					//----------------------------------------
					// If error, delete the device already created and exit.
					//----------------------------------------
					ldevGroupManager.deleteDeviceGroup(instanceList, type);
					throw e;
				}
			} else {
				//----------------------------------------
				// Add copygroup
				//----------------------------------------
				List<DeviceGroup> newlist = ldevGroupManager.getOwnDeviceGroupList();

				//----------------------------------------
				// Check to see if the copy group specified in copyGroupName exists.
				// Stop the process if CopyGroup doesn't exist
				//----------------------------------------
				if (ldevGroupManager.getSearchResultOnlyCopyGroupList().size() == 0) {
					LogMsg msg = RipMessage.get().REST_COPY_ADD_COPY_GROUP_IS_NOT_EXIST(input.getCopyGroupName());
					logger.put(METHOD_NAME, msg);

					// The add path stops the instance on a missing copy group, whereas other
					// validation failures below only refresh it.
					RestUtil.stopLocalPairInstance(rip, input.getCopyGroupName(), pAuth);
					throw new RestException(msg);
				}

				//----------------------------------------
				// Check device group.
				//----------------------------------------
				try {
					//----------------------------------------
					// Check whether all devices of the copy group are valid.
					//----------------------------------------
					if (!ldevGroupManager.isDeviceAllValid()) {
						LogMsg msg = RipMessage.get().REST_COPY_COPY_GROUP_CANNOT_OPERATED(input.getCopyGroupName());
						logger.put(METHOD_NAME, msg);
						throw new RestException(msg);
					}

 					//---------------------------------------------
					// Check the device group
					//---------------------------------------------
					for (int i = 0; i < newlist.size(); i++) {
						DeviceGroup temp = newlist.get(i);

						//----------------------------------------
						// Check whether the device group exists.
						//----------------------------------------
						if(!checkDeviceGroupNameExist(temp.getDeviceGroupName(), deviceGroupListMine)) {
							LogMsg msg = RipMessage.get().REST_COPY_ADD_DEVICE_GROUP_IS_NOT_EXIST(temp.getDeviceGroupName());
							logger.put(METHOD_NAME, msg);
							throw new RestException(msg);
						}

						//----------------------------------------
						// Check to see if the copy pair name is already in use.
						//----------------------------------------
						if (checkPairNameExist(temp.getCopyPairName(), deviceGroupListMine)) {
							LogMsg msg = RipMessage.get().REST_COPY_VALUE_ALREADY_USED("copyPairName", temp.getCopyPairName());
							logger.put(METHOD_NAME, msg);
							throw new RestException(msg);
						}

						//----------------------------------------
						// Check the value of LDEVID
						//----------------------------------------
						if (checkLdevUsed(temp.getLdevId(), deviceGroupListMine)) {
							String logLabel = "";
							// Index 0 of the own device-group list is the primary volume and index
							// 1 the secondary, so the error names the matching request field.
							if (i == 0) {
								logLabel = "pvolLdevId";
							} else {
								logLabel = "svolLdevId";
							}
							LogMsg msg = RipMessage.get().REST_COPY_VALUE_ALREADY_USED(logLabel, String.valueOf(temp.getLdevId()));
							logger.put(METHOD_NAME, msg);
							throw new RestException(msg);
						}
					}
				} catch (RestException e) {
					// Only RestExceptions from these checks refresh the instance; other exceptions
					// pass through without it.
					RestUtil.updateLocalPairInstance(rip, input.getCopyGroupName(), pAuth);
					throw e;
				}

				ldevGroupManager.createDeviceGroup(instanceList, 0, type);
				try {
					ldevGroupManager.createDeviceGroup(instanceList, 1, type);
				} catch(Throwable e) {
					//----------------------------------------
					// If error, delete the device already created and exit.
					//----------------------------------------
					ldevGroupManager.deleteDeviceGroup(instanceList, 0, type);
					throw e;
				}
			}

			IPairManager pairManager = PairManagerFactory.createInstance(rip, input);
			boolean wantRecovery = true;
			boolean isStartError = true;
			// The instance is refreshed after the device groups change and before the pair channel
			// is opened, so the channel sees the new groups.
			RestUtil.updateLocalPairInstance(rip, input.getCopyGroupName(), pAuth);
			try {
				// isStartError stays true only while the channel is being opened; once the try
				// body runs it is cleared, so later failures are no longer reported as a
				// copy-group creation failure.
				try (LocalPairChannel rmInstances = getLocalPariChannel(pairManager, ldevGroupManager, deviceGroupListMine))
				{
					isStartError = false;

					//----------------------------------------
					// Check the status of pair before issuing pair command to DKC.
					//----------------------------------------
                    GetLocalPairByRmLogic logic = new GetLocalPairByRmLogic(CliFieldMapping.createCliJavaMapping(CliPair.class));
					try {
                        List<LocalPair> pairs = logic.getPair(pairManager, rmInstances, input);
                        // Exactly one pair is expected for the input; zero or several pairs are
                        // treated as unexpected and stop before any pair command is sent.
                        if (pairs == null || pairs.size() != 1) {
        					LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
        					logger.put(METHOD_NAME, msg);
        					throw new RestException(msg);
                        }

                        //----------------------------------------
                        // Check the status of pvol & svol.
                        //----------------------------------------
						if (!CHECK_STATUS_SMPL.equals(pairs.get(0).getPvolStatus())) {
							LogMsg msg = RipMessage.get().REST_COPY_INVALID_STATUS_LDEV(pairs.get(0).getPvolLdevId(), pairs.get(0).getPvolStatus());
							logger.put(METHOD_NAME, msg);
							throw new RestException(msg);
						}
						if (!CHECK_STATUS_SMPL.equals(pairs.get(0).getSvolStatus())) {
							LogMsg msg = RipMessage.get().REST_COPY_INVALID_STATUS_LDEV(pairs.get(0).getSvolLdevId(), pairs.get(0).getSvolStatus());
							logger.put(METHOD_NAME, msg);
							throw new RestException(msg);
                        }
                        
                        //if CopyMode is not NotSynchronized
                        if(!CopyMode.NotSynchronized.is(input.getCopyMode())) {
                            //----------------------------------------
                            // pairCreate or paircreate by group
                            //----------------------------------------
                            pairManager.createPair(rmInstances);
                        }
                    } catch(Throwable e) {
                        // Recovery is done here, before rethrowing, so the outer handler must not
                        // delete the device groups a second time.
                        wantRecovery = false;
                        //----------------------------------------
                        // If the check or pair creation fails, delete the device groups.
                        //----------------------------------------
                        ldevGroupManager.deleteDeviceGroup(instanceList, type);
                        throw e;
                    }
                    // From this point the pair command has already been issued to the storage, so
                    // a later failure while waiting must not remove the device groups under a live
                    // pair.
                    wantRecovery = false;

					// When waiting for completion, wait until the status becomes PAIR / PSUS.
					if (getJobWaitConfigurationChangeMode() == JobWaitConfigurationChangeMode.Wait && !CopyMode.NotSynchronized.is(input.getCopyMode())) {
						// With autoSplit the pair is expected to end in PSUS rather than PAIR.
						if (input.getAutoSplit()) {
							pairManager.waitStatusChange(rmInstances, LocalPair.STATUS.PSUS);
						} else {
							pairManager.waitStatusChange(rmInstances, LocalPair.STATUS.PAIR);
						}

						//----------------------------------------
						// Re-read the pair after the status change.
						//----------------------------------------
						List<LocalPair> pairs = logic.getPair(pairManager, rmInstances, input);
						if (pairs == null) {
							LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
							logger.put(METHOD_NAME, msg);
							throw new RestException(msg);
						}
					}
				}
			} catch(Throwable e) {
				//----------------------------------------
				// If an error occurs before pair processing started, delete the device groups.
				//----------------------------------------
				if( wantRecovery ) {
					ldevGroupManager.deleteDeviceGroup(instanceList, type);
				}

				//----------------------------------------
				// If the channel for the pair could not be opened,
				// report that the copy group could not be created.
				//----------------------------------------
				if( isStartError && e instanceof RipException ) {
					// When the channel could not be opened, the RipException is rethrown with the
					// message that the copy group could not be created; any other error is
					// rethrown unchanged.
					throw PairConstUtil.convertRipExceptionLogMsg((RipException)e,RipMessage.get().REST_COPY_COPY_GROUP_CANNOT_CREATED());
				}else{
					throw e;
				}

			}
			finally {
				// The local pair instance is refreshed on every exit path, so it reflects the
				// device groups that were created or deleted above.
				RestUtil.updateLocalPairInstance(rip, input.getCopyGroupName(), pAuth);
			}
		} finally {
			logger.endMethod(METHOD_NAME);
		}

		return resultList;
	}

    /**
     * This method creates an instance of LocalPairChanel.<br>
     * The maximum number of operation targets per instance is taken from the
     * RAID manager environment settings.<br>
     *
     * If that value is 0, the channel is opened normally; otherwise, when the number of operation
     * targets is larger than the setting value,
     * the MU number in the same copy group is specified to create the LocalPairChannel instance.
     *
     * @param pairManager pairManager
     * @param ldevGroupManager ldevGroupManager
     * @param deviceGroups targets for operation
     * @return LocalPairChannel the opened channel
     * @exception RipException RipException
     */
	private LocalPairChannel getLocalPariChannel(IPairManager pairManager,
			LdevGroupManager ldevGroupManager, List<DeviceGroup> deviceGroups) throws RipException {
		//get pairCount value from the RAID manager environment.
		int maxPairCountPerInstance=rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance();
		// The threshold counts a pair as two device-group entries and adds one for the pair being
		// created; for example, 10 entries with a limit of 5 gives 10/2+1 = 6 > 5, so the channel
		// is opened with an explicit MU number. A limit of 0 means no limit.
		if(maxPairCountPerInstance!=0 && deviceGroups.size()/2+1>maxPairCountPerInstance) {
			List<LocalPair> exitPair = createPairList(ldevGroupManager, deviceGroups);
			List<LocalPair> params = new ArrayList<LocalPair>();
			params.add(input);
			if(exitPair.size()>0) {
				params.add(exitPair.get(0));
				// The new pair takes the primary MU number of an existing pair in the copy group,
				// so both are addressed through the same instance; when no existing pair is found,
				// the input MU number stays unchanged.
				input.setPvolMuNumber(exitPair.get(0).getPvolMuNumber());
			}
			return pairManager.openLocalPairChannel(pAuth, params);
		}else {
			return pairManager.openLocalPairChannel(pAuth);
		}
	}

    /**
     * Create a list of copy pairs from device groups to operate for the specified copy group.
     *
     * @param ldevGroupManager Storage information
     * @param deviceGroups device groups to build the pairs from
     * @return List-A LocalPair list that does not have PairStatus.
     */
	private List<LocalPair> createPairList(LdevGroupManager ldevGroupManager, List<DeviceGroup> deviceGroups) {
		//1: Temporarily store pvol, svol data in one by pair.
		Integer pvolMuNumber = null;
		Integer svolMuNumber = null;
		List<DeviceGroup> ownlist = ldevGroupManager.getOwnDeviceGroupList();
		for(LocalCopyGroup localCopyGroup:ldevGroupManager.getSearchResultOnlyCopyGroupList()) {
			// A copy-group entry whose device group matches the primary own group gives the
			// primary MU number; every other entry overwrites the secondary one, so the last of
			// them wins.
			if(ownlist.get(0).getDeviceGroupName().equals(localCopyGroup.getDeviceGroupName())) {
				pvolMuNumber = localCopyGroup.getMuNumber();
			}else {
				svolMuNumber = localCopyGroup.getMuNumber();
			}
		}
		Map<String, LocalPair> tempPair = new HashMap<>();
		for(DeviceGroup devGrp: deviceGroups) {
			// Only entries from the two own device groups are used; entries from other groups are
			// skipped.
			if(!(ownlist.get(0).getDeviceGroupName().equals(devGrp.getDeviceGroupName())) &&
					!(ownlist.get(1).getDeviceGroupName().equals(devGrp.getDeviceGroupName()))) {
				continue;
			}
			// The primary and secondary entries of a pair are joined by copy pair name; a name
			// found only on one side gives a pair with the other side left null.
			LocalPair localPair = tempPair.get(devGrp.getCopyPairName());
			if(localPair==null) {
				localPair = new LocalPair();
				localPair.setCopyPairName(devGrp.getCopyPairName());
				tempPair.put(devGrp.getCopyPairName(), localPair);
			}
			if(ownlist.get(0).getDeviceGroupName().equals(devGrp.getDeviceGroupName())) {
				localPair.setPvolLdevId(devGrp.getLdevId());
				localPair.setPvolDeviceGroupName(devGrp.getDeviceGroupName());
				localPair.setPvolMuNumber(pvolMuNumber);
			}else {
				localPair.setSvolLdevId(devGrp.getLdevId());
				localPair.setSvolDeviceGroupName(devGrp.getDeviceGroupName());
				localPair.setSvolMuNumber(svolMuNumber);
			}
		}
		// The order of pairs is that of the HashMap, so callers must not rely on it.
		return new ArrayList<>(tempPair.values());
	}

    /**
     * Check whether the device group name to be added exists in use
     * @param deviceGroupName DeviceGroupName of copy created
     * @param list [In] list of device group
     * @return [Out] Whether it already exist or not.
     */
	private boolean checkDeviceGroupNameExist(String deviceGroupName, List<DeviceGroup> list) {

		boolean ret = false;

		for (DeviceGroup temp : list) {
			// This uses exact, case-sensitive matching; a device group with a null name would
			// throw here.
			if (temp.getDeviceGroupName().equals(deviceGroupName)) {
				ret = true;
				break;
			}
		}

		return ret;
	}

    /**
     * Check if the copy pair name to be added exists in use
     * @param pairName Pair name to add
     * @param list [In] list of device group
     * @return [Out] Whether it already exist or not.
     */
	private boolean checkPairNameExist(String pairName, List<DeviceGroup> list) {

		boolean ret = false;

		for (DeviceGroup temp : list) {
			if (temp.getCopyPairName().equals(pairName)) {
				ret = true;
				break;
			}
		}

		return ret;
	}

    /**
     * Check whether LDEV to be add used
     * @param ldev LDEVID to be add
     * @param list [In] list of device group
     * @return [Out] Whether to use it.
     */
	private boolean checkLdevUsed(int ldev, List<DeviceGroup> list) {

		boolean ret = false;

		for (DeviceGroup temp : list) {
			// This compares LDEV IDs only, without checking which storage system they belong to.
			if (temp.getLdevId() == ldev) {
				ret = true;
				break;
			}
		}

		return ret;
	}

    /**
     * Checks the CopyMode of the pairs in the specified device groups.
     * @param input input parameter.
     * @return If the specified value is NotSynchronized
     *          -If there is a copy mode other than VolumeMigration and NotSynchronized, this method returns false.
     *          -If the specified value is other than NotSynchronized
     *          -If there are any Copy mode that is not non-snapshot, this method returns false.
     * @throws RipException If an error occurs
     */
	private boolean checkCopyMode(LocalPair input) throws RipException{
		LocalPair tempLocalPair = new LocalPair();
		tempLocalPair.setCopyGroupName(input.getCopyGroupName());
		tempLocalPair.setPvolDeviceGroupName(input.getPvolDeviceGroupName());
		tempLocalPair.setSvolDeviceGroupName(input.getSvolDeviceGroupName());
		tempLocalPair.setPvolDeviceId(query.getAuthentication().getStorage().getDevId());
		tempLocalPair.setSvolDeviceId(query.getAuthentication().getStorage().getDevId());
		tempLocalPair.setReplicationTypeInteger(0);
		if(DmnUtil.isCipherProxyModeOnHCSREST(query.getAuthentication())) {
			tempLocalPair.setReplicationType(PairConstUtil.localReplicationTypeNameList[0][0]);
		}
		tempLocalPair.setIsConsistencyGroup(input.getIsConsistencyGroup());
		tempLocalPair.setConsistencyGroupId(input.getConsistencyGroupId());
		tempLocalPair.setQuickMode(input.getQuickMode());
		tempLocalPair.setAutoSplit(input.getAutoSplit());
		tempLocalPair.setCopyPace(input.getCopyPace());
		tempLocalPair.setCopyMode(input.getCopyMode());
		IPairManager pairManager = PairManagerFactory.createInstance(rip,tempLocalPair);
		List<LocalPair> pairs = null;
		int maxPairCountPerInstance=rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance();
		PairInstanceLogic pairInstanceLogic = new PairInstanceLogic(rip);
		// A limit of 0 means pairs are always fetched in one call; otherwise the primary
		// device-group size decides whether they are fetched at once or in divided parts.
		if(maxPairCountPerInstance==0) {
			//Get all pair configurations of the device group specified by pvolDeviceGroupName
			pairs = pairInstanceLogic.getLocalPairsAtOnce(query, pairManager, pAuth, tempLocalPair);
		}else {
			//Get device group specified by pvolDeviceGroupName.
			List<DeviceGroup> pvolDgList = new ArrayList<>();
			try (IChannel session = RestUtil.openGeneralChannel(rip, pAuth)) {
				DeviceGroupManager dgManager = new DeviceGroupManager();
				DeviceGroup param = new DeviceGroup();
				param.setDeviceGroupName(tempLocalPair.getPvolDeviceGroupName());
				pvolDgList = dgManager.getDeviceGroups(session, param);
			}
			//If the number of device group lists is equal to or less than maxPairCountPerInstance,
			// acquire the list of pairs of all copy groups to which the pvolDeviceGroupName belongs
			//If the number of device group lists exceeds the maxPairCountPerInstance, the pairs
			// are acquired by division processing
			if(pvolDgList.size() <= maxPairCountPerInstance) {
				//Get all pair configurations of the device group specified by pvolDeviceGroupName
				pairs = pairInstanceLogic.getLocalPairsAtOnce(query, pairManager, pAuth, tempLocalPair);
			}else {
				pairs = pairInstanceLogic.getLocalPairsByDivisionProcessing(query, pairManager, pAuth, tempLocalPair, pvolDgList);
			}

		}
		//Content comparison of CopyMode of getted pair lists and input.
		//If the specified value is NotSynchronized
		//-If there is a copy mode other than VolumeMigration and NotSynchronized, this method returns false.
		//If the specified value is other than NotSynchronized
		//-If there are any Copy mode that is not non-snapshot, this method returns false.
		if(CopyMode.NotSynchronized.is(input.getCopyMode())) {
			for (LocalPair pair : pairs) {
				if (!CopyMode.VolumeMigration.is(pair.getCopyMode())
						&& !CopyMode.NotSynchronized.is(pair.getCopyMode())) {
					return false;
				}
			}
		}else {
			for (LocalPair pair : pairs) {
				if (!CopyMode.NotSnapshot.is(pair.getCopyMode())) {
					return false;
				}
			}
		}
		return true;
	}
}
