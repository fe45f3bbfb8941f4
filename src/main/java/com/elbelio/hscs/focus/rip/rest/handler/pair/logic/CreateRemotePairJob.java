/*
 * Creates one remote copy pair between a local and a remote storage system and returns the new
 * pair's object ID as the job result. setup must run before executeJob, because it stores the
 * request and derives the one-letter type that every local device group call uses. executeJob runs
 * in stages. It first validates the request, checking replication type support, data reduction and
 * the existing copy and device groups. Next it creates or extends the local device group through
 * LdevGroupManager and the remote groups through the REST client. Last it opens a
 * RemotePairChannel and issues the pair creation, optionally waiting for the pair status to
 * change. Each stage deletes the device groups it added when a later step fails, and names any
 * group it could not delete in the thrown RestException.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.RemotePairChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliRemotePair;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RemoteCopyRestClient;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RestClientResult;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest;
import com.elbelio.hscs.focus.rip.dmn.job.JobState;
import com.elbelio.hscs.focus.rip.dmn.job.JobWaitConfigurationChangeMode;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.ldevgroup.logic.CompositeChannel;
import com.elbelio.hscs.focus.rip.rest.handler.ldevgroup.logic.LdevGroupManager;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SimpleDeviceGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.SimpleDeviceGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationController;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationSwitchAccessUtils;
import com.elbelio.hscs.focus.rip.rest.utils.DataReductionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * The Class CreateRemotePairJob.
 *
 */
public class CreateRemotePairJob extends DefaultJob {

    /**
     * The logger.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(CreateRemotePairJob.class);
    /**
     * Kept separately from the superclass copy so the channel helpers and getRemotePairChannel can
     * pass it to openSingleGeneralChannel, openRemotePairChannel and hasSvpLess.
     */
    private Authentication pAuth;
    /**
     * Request body set by setup; executeJob fills in device group names and the MU number on this
     * same object, so later reads see the resolved values.
     */
    private RemotePair input;
    /**
     * Set only by setup: "M" when the replication type integer is 0, otherwise "H"; passed
     * unchanged to every createDeviceGroup, createCopyGroup and deleteDeviceGroup call on
     * LdevGroupManager.
     */
    private String type;

    /**
     * Source of the substitution ID, the storage's vendor type and the replication type index row;
     * shared by executeJob, getRemotePairChannel and createRemotePair.
     */
    private RestQuery query;

    /**
     * Status string both volumes must report before pair creation is issued; any other P-VOL or
     * S-VOL status aborts the job.
     */
    private static final String CHECK_STATUS_SMPL = "SMPL";

    /**
     * Constructor.
     *
     * @param resoruceType
     *            resource Type
     * @param rip
     *            RipManagerContext
     * @param pAuth
     *            authentication information
     * @param query
     *            rest query
     */
    public CreateRemotePairJob(String resoruceType, RipManagerContext rip,
        Authentication pAuth, RestQuery query) {
        super(resoruceType, rip, pAuth, query);
        this.pAuth = pAuth;
        this.query = query;
        // Enabling this lets getJobWaitConfigurationChangeMode return Wait later, which is what
        // makes executeJob block until the pair reaches its target status.
        enableCanSetJobWaitConfigurationChangeMode();
    }

    /**
     * Sets up the job.
     *
     * @param input
     *            remotePair
     */
    public void setup(RemotePair input) {
        this.input = input;
        // The replication type integer is unboxed here, so setup needs it to be non-null; for
        // example 0 gives type "M" while 1 or 3 give "H".
        if (input.getReplicationTypeInteger().intValue() == 0) {
            type = "M";
        } else {
            type = "H";
        }
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        logger.beginMethod(METHOD_NAME);

        // This ID selects the temporary remote storage information for this request; every remote
        // lookup below passes it, and the finally block removes that information whether the job
        // succeeds or throws.
        Long substitutionId = RemoteStorageInfoUtils.getRelationalEntityId(query);

        try {
            // Object ID of the pair to be created.
            String instanceId = PairConstUtil.makeObjectIdForRemoteCopyPair(input);
            // The list holds only the ID computed before any storage change, so the returned
            // result does not depend on what the creation steps report back.
            ArrayList<String> resultList = new ArrayList<String>();
            resultList.add(instanceId);

            // for pre-check
            StorageEntity remoteStorage = RestUtil.getRemoteStorageInfo(rip, input.getLocalStorageDeviceId(),
                    input.getRemoteStorageDeviceId(), substitutionId);

            // On storage matching is700Series, replication type 3 is rejected before any channel
            // is opened or anything is created.
            if (PairConstUtil.is700Series(remoteStorage)) {
                if (input.getReplicationTypeInteger().equals(3)) {
                    // The message carries the parameter name, the replication type rendered
                    // through the index row taken from the query, and the remote device ID.
                    LogMsg msg = RipMessage.get().REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE("replicationType",
                            PairConstUtil.getRemoteReplicationTypeString(
                                    input.getReplicationTypeInteger(),
                                    PairConstUtil.getIndexRowReplicationType(query)),
                            remoteStorage.getDevId());
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(msg);
                }
            }

            // Check DRD
            RemoteCopyRestClient restClientForCopyGroup = null;
            RemoteCopyRestClient restClientForDeviceGroup = null;
            // The general channel is closed by try-with-resources as soon as the data reduction
            // check ends, before any group is created.
            try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                boolean forceCopy = false;
                // A missing isDataReductionForceCopy is read as false, so data reduction on either
                // volume then fails the request.
                if (input.getIsDataReductionForceCopy() != null) {
                    forceCopy = input.getIsDataReductionForceCopy().booleanValue();
                }

                boolean pvolDrdOnFlg;
                List<Integer> ldevIds = new ArrayList<>();
                ldevIds.add(input.getPvolLdevId());
                DataReductionUtil drdUtil = new DataReductionUtil();
                // The P-VOL's mode is read from the local storage through the general channel,
                // while the S-VOL's mode is read below from the remote storage over REST.
                pvolDrdOnFlg = drdUtil.checkDataReductionMode(query.getStorage(), session, ldevIds);

                RemoteCopyRestClient restClientForLdev = PairConstUtil.getRestClient(rip, query, input.getRemoteStorageDeviceId(),
                        substitutionId);
                LdevObjectIdModel ldevIdModel = new LdevObjectIdModel();
                ldevIdModel.setLdevId(input.getSvolLdevId());
                RestClientResult<Ldev> ldevsResult = restClientForLdev.getSingleObject("ldevs", ldevIdModel, Ldev.class, null);

                Ldev ldev = ldevsResult.getBody();

                // A null mode or the exact string "disabled" counts as off, and any other value
                // counts as on; for example a mode of "disabled" on both sides passes even without
                // forceCopy.
                boolean svolDrdOnFlg = ldev.getDataReductionMode() != null && !"disabled".equals(ldev.getDataReductionMode());

                // With either volume on and forceCopy false the request is rejected as if
                // isDataReductionForceCopy were missing; with forceCopy true the check is skipped
                // whatever the modes are.
                if ((pvolDrdOnFlg || svolDrdOnFlg) && !forceCopy) {
                    LogMsg msg = RipMessage.get().REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED("isDataReductionForceCopy");
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(msg);
                }
            }

            // input auto create device group name
            input.setLocalDeviceGroupName(PairConstUtil.chkAndCreateDeviceGroupName(input.getLocalDeviceGroupName(),
                    input.getCopyGroupName(), true));
            input.setRemoteDeviceGroupName(PairConstUtil.chkAndCreateDeviceGroupName(input.getRemoteDeviceGroupName(),
                    input.getCopyGroupName(), false));

            // Only for a new group with replication type 1 does a missing MU number default to 0;
            // other types keep null, which createCopyGroupPostObject then sends as is.
            if (input.getIsNewGroupCreation() && input.getReplicationTypeInteger().equals(1)
                && input.getMuNumber() == null) {
                input.setMuNumber(0);
            }

            // The manager is built from the input after the name and MU changes above, so the
            // groups it checks and creates use those values.
            LdevGroupManager ldevGroupManager = new LdevGroupManager(rip, input);

            // Only the first element of this composite channel is used for the device group
            // queries; the whole channel is passed to the create and delete calls and stays open
            // until pair creation ends.
            try (CompositeChannel instanceList = ldevGroupManager.openSingleGeneralChannel(pAuth)) {

                // check
                List<DeviceGroup> deviceGroupListMine = ldevGroupManager.getDeviceGroupMine(instanceList.getElements().get(0));
                // Both lists stay null on the new group branch and are only filled on the existing
                // group branch, where getRemotePairChannel reads them for the division process.
                List<LocalCopyGroup> remoteOnlyCopyGroupList = null;
                List<DeviceGroup> remoteDeviceGroupList = null;

                // New group branch: the copy group must not exist on either side, and neither
                // device group name may be in use, before anything is created.
                if (input.getIsNewGroupCreation()) {
                    restClientForCopyGroup = PairConstUtil.getRestClient(rip, query,
                            input.getRemoteStorageDeviceId(), substitutionId);
                    List<DeviceGroup> deviceGroupListALL = ldevGroupManager.getDeviceGroupALL(instanceList.getElements().get(0));
                    // A non-empty search result is treated as the copy group already existing on
                    // the local storage.
                    if (ldevGroupManager.getSearchResultOnlyCopyGroupList().size() > 0) {
                        LogMsg msg = RipMessage.get().REST_COPY_COPY_GROUP_ALREADY_EXIST_WITH_DEVICE_ID(input.getCopyGroupName(),
                            input.getLocalStorageDeviceId());
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(msg);
                    }

                    RestClientResult<List<LocalCopyGroup>> copyGroupCollectionResult = restClientForCopyGroup.getCollectionObject(
                        "inner-simple-copygroups", LocalCopyGroup.class, null);
                    remoteOnlyCopyGroupList = copyGroupCollectionResult.getBody();
                    boolean isExistCopyGroup = false;
                    // Remote copy group names are compared exactly and case-sensitively; the first
                    // match stops the scan.
                    for (LocalCopyGroup copyGroup : remoteOnlyCopyGroupList) {
                        if (copyGroup.getCopyGroupName().equals(input.getCopyGroupName()) == true) {
                            isExistCopyGroup = true;
                            break;
                        }
                    }
                    if (isExistCopyGroup) {
                        LogMsg msg = RipMessage.get().REST_COPY_COPY_GROUP_ALREADY_EXIST_WITH_DEVICE_ID(input.getCopyGroupName(),
                            input.getRemoteStorageDeviceId());
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(msg);
                    }

                    // Check that the local device group name is not already used on the local storage
                    if (deviceGroupListALL.size() != 0) {
                        List<DeviceGroup> newlist = ldevGroupManager.getOwnDeviceGroupList();
                        // The first entry of the manager's own device group list supplies the
                        // local device group name that is checked against every local device
                        // group.
                        DeviceGroup pDeviceGroup = newlist.get(0);
                        if (checkDeviceGroupNameExist(pDeviceGroup.getDeviceGroupName(), deviceGroupListALL)) {
                            LogMsg msg = RipMessage.get().REST_COPY_DEVICE_GROUP_ALREADY_EXIST_WITH_DEVICE_ID(
                                pDeviceGroup.getDeviceGroupName(),
                                input.getLocalStorageDeviceId());
                            logger.put(METHOD_NAME, msg);
                            throw new RestException(msg);
                        }
                    }

                    restClientForDeviceGroup = PairConstUtil.getRestClient(rip, query,
                            input.getRemoteStorageDeviceId(), substitutionId);
                    // Get DeviceGroup(s) of Remote Storage
                    SimpleDeviceGroupQueryModel deviceGroupQuery = new SimpleDeviceGroupQueryModel();
                    // The remote query filters by the remote device group name, and the returned
                    // list is then checked for an exact name match.
                    deviceGroupQuery.setDeviceGroupName(input.getRemoteDeviceGroupName());
                    RestRequest deviceGroupRequest = new RestRequest(deviceGroupQuery);
                    RestClientResult<List<DeviceGroup>> deviceGroupTargetResult = restClientForDeviceGroup.getCollectionObject(
                            "inner-simple-devicegroups", DeviceGroup.class, deviceGroupRequest);

                    List<DeviceGroup> deviceGroupList = deviceGroupTargetResult.getBody();
                    if (checkDeviceGroupNameExist(input.getRemoteDeviceGroupName(), deviceGroupList)) {
                        LogMsg msg = RipMessage.get().REST_COPY_DEVICE_GROUP_ALREADY_EXIST_WITH_DEVICE_ID(
                            input.getRemoteDeviceGroupName(),
                            input.getRemoteStorageDeviceId());
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(msg);
                    }

                    // The loop body runs once: it ends at the break after both groups are created,
                    // or with a throw from one of the recovery blocks.
                    while (true) {
                        // The local device group is created first so that a failure while posting
                        // the remote one only needs the local group removed.
                        ldevGroupManager.createDeviceGroup(instanceList, 0, type);

                        try {
                            DeviceGroup dg = createDeviceGroupPostObject(input.getRemoteDeviceGroupName(),
                                    input.getCopyPairName(), input.getSvolLdevId());
                            restClientForDeviceGroup.postObject("inner-simple-devicegroups", dg, new RestRequest());
                        } catch (Throwable e) {
                            try {
                                // Only the local device group exists at this point, so only it is
                                // rolled back.
                                ldevGroupManager.deleteDeviceGroup(
                                    instanceList, 0, type);
                            } catch (Throwable er) {
                                // If that rollback also fails, the caller is told that the local
                                // device group was left behind, and the original posting failure
                                // becomes the cause.
                                StringBuilder sb = new StringBuilder();
                                sb.append("localDeviceGroup:");
                                sb.append(input.getLocalDeviceGroupName());
                                LogMsg msg = RipMessage.get().REST_PAIR_CREATE_FAILD_WITH_LEAVE_RESOURCES(sb.toString());
                                logger.put("throwInRecovery", RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(er)));
                                throw new RestException(msg, e);
                            }
                            // A successful rollback rethrows the original failure unchanged.
                            throw e;
                        }

                        try {
                            // The local copy group is created before the remote copy group is
                            // posted; failure at either step rolls back both device groups below.
                            ldevGroupManager.createCopyGroup(instanceList, type);
                            LocalCopyGroup cg = createCopyGroupPostObject(input.getCopyGroupName(), input.getRemoteDeviceGroupName(),
                                    input.getSvolJournalId(), input.getMuNumber());

                            restClientForCopyGroup.postObject("inner-simple-copygroups",
                                    cg, new RestRequest());
                        } catch (Throwable e) {
                            // [recovery process]
                            boolean faildRecoverLocal = false;
                            boolean faildRecoverRemote = false;
                            try {
                                ldevGroupManager.deleteDeviceGroup(instanceList, 0, type);
                            } catch (Throwable er) {
                                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR(
                                        "Failed to delete a local device group.");
                                logger.put(METHOD_NAME, msg);
                                logger.put("throwInRecovery", RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(er)));
                                faildRecoverLocal = true;
                            }

                            try {
                                SimpleDeviceGroupObjectIdModel deviceGroupObjectId = new SimpleDeviceGroupObjectIdModel();
                                deviceGroupObjectId.setDeviceGroupName(input.getRemoteDeviceGroupName());
                                restClientForDeviceGroup.deleteObject(
                                        "inner-simple-devicegroups", deviceGroupObjectId, null, null);
                            } catch (Throwable er) {
                                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR(
                                        "Failed to delete a remote device group.");
                                logger.put(METHOD_NAME, msg);
                                logger.put("throwInRecovery", RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(er)));
                                faildRecoverRemote = true;
                            }

                            // When both deletions succeed, the original error is rethrown and no
                            // leftover resources are reported.
                            if (!faildRecoverLocal && !faildRecoverRemote) {
                                throw e;
                            }

                            // The leftover list names only the groups that failed to delete; for
                            // example, if both fail with groups L and R it reads
                            // "localDeviceGroup:L, remoteDeviceGroup:R".
                            StringBuilder sb = new StringBuilder();
                            if (faildRecoverLocal) {
                                sb.append("localDeviceGroup:");
                                sb.append(input.getLocalDeviceGroupName());

                                if (faildRecoverRemote) {
                                    sb.append(", ");
                                }
                            }
                            if (faildRecoverRemote) {
                                sb.append("remoteDeviceGroup:");
                                sb.append(input.getRemoteDeviceGroupName());
                            }
                            LogMsg msg = RipMessage.get().REST_PAIR_CREATE_FAILD_WITH_LEAVE_RESOURCES(sb.toString());
                            throw new RestException(msg, e);

                        }
                        break;
                    }

                } else {
                    // Existing group branch: the copy group must exist on both sides and the new
                    // pair must not clash with any pair already in it; then the local and remote
                    // device group entries are added.
                    restClientForCopyGroup = PairConstUtil.getRestClient(rip, query,
                            input.getRemoteStorageDeviceId(), substitutionId);
                    // An empty local search result means the copy group to extend does not exist
                    // on the local storage.
                    if (ldevGroupManager.getSearchResultOnlyCopyGroupList().size() == 0) {
                        LogMsg msg = RipMessage.get().REST_COPY_ADD_COPY_GROUP_IS_NOT_EXIST_WITH_DEVICE_ID(
                            input.getCopyGroupName(), input.getLocalStorageDeviceId());
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(msg);
                    }
                    RestClientResult<List<LocalCopyGroup>> copyGroupCollectionResult = restClientForCopyGroup.getCollectionObject(
                        "inner-simple-copygroups", LocalCopyGroup.class, null);
                    remoteOnlyCopyGroupList = copyGroupCollectionResult.getBody();
                    boolean isExistCopyGroup = false;
                    for (LocalCopyGroup copyGroup : remoteOnlyCopyGroupList) {
                        if (copyGroup.getCopyGroupName().equals(input.getCopyGroupName()) == true) {
                            isExistCopyGroup = true;
                            break;
                        }
                    }
                    if (!isExistCopyGroup) {
                        LogMsg msg = RipMessage.get().REST_COPY_ADD_COPY_GROUP_IS_NOT_EXIST_WITH_DEVICE_ID(
                            input.getCopyGroupName(), input.getRemoteStorageDeviceId());
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(msg);
                    }

                    // check permit state of paircreate
                    if (!ldevGroupManager.isDeviceAllValid()) {
                        LogMsg msg = RipMessage.get().REST_COPY_COPY_GROUP_CANNOT_OPERATED(input.getCopyGroupName());
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(msg);
                    }

                    // The first of the manager's own device groups supplies the device group name,
                    // copy pair name and LDEV ID checked against the local device groups.
                    List<DeviceGroup> newlist = ldevGroupManager.getOwnDeviceGroupList();
                    DeviceGroup pDeviceGroup = newlist.get(0);
                    // The local device group must already exist in the local list, unlike the new
                    // group branch, where it must not exist.
                    if (!checkDeviceGroupNameExist(pDeviceGroup.getDeviceGroupName(), deviceGroupListMine)) {
                        LogMsg msg = RipMessage.get().REST_COPY_ADD_DEVICE_GROUP_IS_NOT_EXIST_WITH_DEVICE_ID(
                                pDeviceGroup.getDeviceGroupName(),
                                input.getLocalStorageDeviceId());
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(msg);
                    }

                    if (checkPairNameExist(pDeviceGroup.getCopyPairName(), deviceGroupListMine)) {
                        LogMsg msg = RipMessage.get().REST_COPY_VALUE_ALREADY_USED_WITH_DEVICE_ID(
                            "copyPairName", pDeviceGroup.getCopyPairName(),
                            input.getLocalStorageDeviceId());
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(msg);
                    }

                    // A local device group that already uses this LDEV makes the request fail and
                    // is reported as pvolLdevId.
                    if (checkLdevUsed(pDeviceGroup.getLdevId(), deviceGroupListMine)) {
                        String logLabel = "";
                        logLabel = "pvolLdevId";
                        LogMsg msg = RipMessage.get().REST_COPY_VALUE_ALREADY_USED_WITH_DEVICE_ID(
                            logLabel, String.valueOf(pDeviceGroup.getLdevId()),
                            input.getLocalStorageDeviceId());
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(msg);
                    }

                    restClientForDeviceGroup = PairConstUtil.getRestClient(rip, query,
                            input.getRemoteStorageDeviceId(), substitutionId);
                    // Get DeviceGroup(s) of Remote Storage
                    SimpleDeviceGroupQueryModel deviceGroupQuery = new SimpleDeviceGroupQueryModel();
                    deviceGroupQuery.setDeviceGroupName(input.getRemoteDeviceGroupName());
                    RestRequest deviceGroupRequest = new RestRequest(deviceGroupQuery);
                    RestClientResult<List<DeviceGroup>> deviceGroupTargetResult = restClientForDeviceGroup.getCollectionObject(
                            "inner-simple-devicegroups", DeviceGroup.class, deviceGroupRequest);

                    List<DeviceGroup> deviceGroupList = deviceGroupTargetResult.getBody();
                    // Kept for getRemotePairChannel, which looks up the existing pair's S-VOL in
                    // this list by copy pair name.
                    remoteDeviceGroupList = deviceGroupList;

                    if (!checkDeviceGroupNameExist(input.getRemoteDeviceGroupName(), deviceGroupList)) {
                        LogMsg msg = RipMessage.get().REST_COPY_ADD_DEVICE_GROUP_IS_NOT_EXIST_WITH_DEVICE_ID(
                            input.getRemoteDeviceGroupName(),
                            input.getRemoteStorageDeviceId());
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(msg);
                    }

                    // The check uses the copy pair name taken from the manager's own device group,
                    // but the message reports the copy pair name from the input.
                    if (checkPairNameExist(pDeviceGroup.getCopyPairName(), deviceGroupList)) {
                        LogMsg msg = RipMessage.get().REST_COPY_VALUE_ALREADY_USED_WITH_DEVICE_ID(
                            "copyPairName", String.valueOf(input.getCopyPairName()),
                            input.getRemoteStorageDeviceId());
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(msg);
                    }

                    // The null guard is needed because checkLdevUsed takes a primitive int; with
                    // no S-VOL LDEV ID in the input this check is skipped.
                    if (input.getSvolLdevId() != null && checkLdevUsed(input.getSvolLdevId(), deviceGroupList)) {
                        LogMsg msg = RipMessage.get().REST_COPY_VALUE_ALREADY_USED_WITH_DEVICE_ID(
                            "svolLdevId", String.valueOf(input.getSvolLdevId()),
                            input.getRemoteStorageDeviceId());
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(msg);
                    }

                    // Only device group entries are added in this branch; the copy groups already
                    // exist on both sides.
                    ldevGroupManager.createDeviceGroup(instanceList, 0, type);

                    try {
                        DeviceGroup dg = createDeviceGroupPostObject(input.getRemoteDeviceGroupName(),
                                input.getCopyPairName(), input.getSvolLdevId());
                        restClientForDeviceGroup.postObject("inner-simple-devicegroups", dg, new RestRequest());
                    } catch (RipException e) {
                        try {
                            ldevGroupManager.deleteDeviceGroup(instanceList, 0, type);
                        } catch (Throwable er) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("localDeviceGroup:");
                            sb.append(input.getLocalDeviceGroupName());
                            LogMsg msg = RipMessage.get().REST_PAIR_CREATE_FAILD_WITH_LEAVE_RESOURCES(sb.toString());
                            logger.put("throwInRecovery", RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(er)));
                            throw new RestException(msg, e);
                        }
                        throw e;
                    }
                }

                // This manager targets the input pair; the same instance is used to open the
                // channel, create the pair and wait for its status.
                IPairManager pairManager = PairManagerFactory.createRemoteInstance(rip, input);

                // executing "paircreate"
                boolean wantRecovery = true;
                // This flag stays true only until the channel opens, which marks an exception as a
                // channel start failure.
                boolean isStartError = true;
                // This flag is true only during waitRemoteStatusChange, so a RaidManagerException
                // thrown there is reported as a timeout.
                boolean isWaitChangeStorageCondition = false;
                try {
                    // Opening the channel may use the division process decided in
                    // getRemotePairChannel; the channel is closed when this block exits.
                    try (RemotePairChannel rmInstances = getRemotePairChannel(pairManager, remoteStorage,
                            substitutionId, ldevGroupManager.getSearchResultOnlyCopyGroupList(), deviceGroupListMine,
                            remoteOnlyCopyGroupList, remoteDeviceGroupList)) {
                        isStartError = false;

                        // get remotePair status obtained src controller unit.
                        GetRemotePairByRmLogic logic =
                            new GetRemotePairByRmLogic(CliFieldMapping.createCliJavaMapping(CliRemotePair.class), rip);
                        try {
                            // The pair's current state is read through the open channel before
                            // creation, and exactly one match is required.
                            List<RemotePair> remotePairs = logic.getPair(pairManager, rmInstances, input, substitutionId);
                            if (remotePairs == null || remotePairs.size() != 1) {
                                // not found
                                LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                                logger.put(METHOD_NAME, msg);
                                throw new RestException(msg);
                            }

                            if (!input.getIsNewGroupCreation()) {
                                // get journal id
                                RemotePair remotePairForCopyGroup = createRemotePairForPairManager();

                                IPairManager pairManagerForCopyGroup = PairManagerFactory.createRemoteInstance(rip,
                                        remotePairForCopyGroup,
                                        TemporaryInformationSwitchAccessUtils.findStorageByDevId(rip,
                                                input.getRemoteStorageDeviceId(), substitutionId));

                                List<RemotePair> existingRemotePairs = logic.getPair(
                                        pairManagerForCopyGroup, rmInstances, remotePairForCopyGroup, substitutionId);
                                // A null result is an error, but an empty list passes, because the
                                // type comparison below then finds nothing to reject.
                                if (existingRemotePairs == null) {
                                    // not found
                                    LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                                    logger.put(METHOD_NAME, msg);
                                    throw new RestException(msg);
                                }

                                // compare replicationType(except copyPairName acquired)
                                for (RemotePair tempRemotePair : existingRemotePairs) {
                                    // The pair being added is skipped, so only pairs already in
                                    // the group must match the requested replication type; a null
                                    // type on any of them also fails.
                                    if (tempRemotePair.getCopyPairName().equals(input.getCopyPairName())) {
                                        continue;
                                    } else if (tempRemotePair.getReplicationTypeInteger() == null
                                            || !tempRemotePair.getReplicationTypeInteger().equals(input.getReplicationTypeInteger())) {
                                        LogMsg msg = RipMessage.get().REST_COPY_FAILED_ADD_COPYGROUP();
                                        logger.put(METHOD_NAME, msg);

                                        throw new RestException(msg);
                                    }
                                }

                                // set journal ids to the pair manager
                                setJournalIds(pairManager,
                                        extractTargetCopyGroup(
                                                ldevGroupManager.getSearchResultOnlyCopyGroupList(),
                                                input.getCopyGroupName()),
                                        extractTargetCopyGroup(
                                                remoteOnlyCopyGroupList,
                                                input.getCopyGroupName()));
                            }

                            // pvol status check
                            if (!CHECK_STATUS_SMPL.equals(remotePairs.get(0).getPvolStatus())) {
                                LogMsg msg = RipMessage.get().REST_COPY_INVALID_STATUS_LDEV(
                                        remotePairs.get(0).getPvolLdevId(),
                                        remotePairs.get(0).getPvolStatus());
                                logger.put(METHOD_NAME, msg);
                                throw new RestException(msg);
                            }

                            // svol status check
                            if (!CHECK_STATUS_SMPL.equals(remotePairs.get(0).getSvolStatus())) {
                                LogMsg msg = RipMessage.get().REST_COPY_INVALID_STATUS_LDEV(
                                        remotePairs.get(0).getSvolLdevId(),
                                        remotePairs.get(0).getSvolStatus());
                                logger.put(METHOD_NAME, msg);
                                throw new RestException(msg);
                            }

                            // A RaidManagerException from pair creation may be translated to a
                            // RestException in createRemotePair.
                            createRemotePair(pairManager, rmInstances, query);
                        } catch (Throwable e) {
                            // Clearing this flag keeps the outer catch from running a second
                            // rollback after this block has handled its own.
                            wantRecovery = false;
                            boolean faildRecoverLocal = false;
                            boolean faildRecoverRemote = false;

                            try {
                                // This rollback uses the two-argument deleteDeviceGroup overload,
                                // unlike the three-argument calls used in the group creation
                                // stages.
                                ldevGroupManager.deleteDeviceGroup(instanceList, type);
                            } catch (Throwable er) {
                                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR(
                                        "Failed to delete a local device group.");
                                logger.put(METHOD_NAME, msg);
                                logger.put("throwInRecovery", RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(er)));
                                faildRecoverLocal = true;
                            }

                            try {
                                SimpleDeviceGroupObjectIdModel deviceGroupObjectId = new SimpleDeviceGroupObjectIdModel();
                                deviceGroupObjectId.setDeviceGroupName(input.getRemoteDeviceGroupName());
                                // The delete body carries only the copy pair name, so the remote
                                // call is given both the device group name and the pair being
                                // removed.
                                DeviceGroup dg = createDeviceGroupDeleteObject(input.getCopyPairName());
                                restClientForDeviceGroup.deleteObject("inner-simple-devicegroups", deviceGroupObjectId, dg,
                                        null);
                            } catch (Throwable er) {
                                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR("Failed to delete a remote device group.");
                                logger.put(METHOD_NAME, msg);
                                logger.put("throwInRecovery", RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(er)));
                                faildRecoverRemote = true;
                            }

                            if (!faildRecoverLocal && !faildRecoverRemote) {
                                throw e;
                            }

                            StringBuilder sb = new StringBuilder();
                            if (faildRecoverLocal) {
                                sb.append("localDeviceGroup:");
                                sb.append(input.getLocalDeviceGroupName());

                                if (faildRecoverRemote) {
                                    sb.append(", ");
                                }
                            }
                            if (faildRecoverRemote) {
                                sb.append("remoteDeviceGroup:");
                                sb.append(input.getRemoteDeviceGroupName());
                            }
                            LogMsg msg = RipMessage.get().REST_PAIR_CREATE_FAILD_WITH_LEAVE_RESOURCES(sb.toString());
                            // The original failure's stack trace is logged here because the thrown
                            // message describes only the leftover resources.
                            logger.put("throwInRecovery", RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(e)));
                            throw new RestException(msg, e);
                        }

                        // if changing storage-side is finished, can notify for user-side.
                        wantRecovery = false;
                        // The job is marked StorageAccepted before any waiting, so the storage
                        // change can be reported even when the wait mode is off.
                        changeJobState(context.getJobEntity(), JobState.StorageAccepted);

                        // Not return a response until change storage-side status.
                        if (getJobWaitConfigurationChangeMode() == JobWaitConfigurationChangeMode.Wait) {
                            isWaitChangeStorageCondition = true;
                            if (input.getDoDeltaResyncSuspend()) {
                                pairManager.waitRemoteStatusChange(rmInstances, RemotePair.STATUS.PSUS, false);
                            } else {
                                pairManager.waitRemoteStatusChange(rmInstances, RemotePair.STATUS.PAIR, false);
                            }
                            isWaitChangeStorageCondition = false;

                            // The re-read after waiting only rejects a null result; the pairs read
                            // here are not returned.
                            List<RemotePair> remotePairs =
                                logic.getPair(pairManager, rmInstances, input, substitutionId);
                            if (remotePairs == null) {
                                LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                                logger.put(METHOD_NAME, msg);
                                throw new RestException(msg);
                            }
                        }
                    }

                } catch (Throwable e) {
                    // This rollback runs only when the failure came before or around the channel,
                    // with remote deletion first and local deletion second.
                    if (wantRecovery) {
                        // Both flags start true and each clears only after its own deletion; if
                        // the remote delete throws, the local delete is skipped and both groups
                        // are reported as left behind.
                        boolean faildRecoverLocal = true;
                        boolean faildRecoverRemote = true;
                        try {
                            // Remote -> Local
                            SimpleDeviceGroupObjectIdModel deviceGroupObjectId = new SimpleDeviceGroupObjectIdModel();
                            deviceGroupObjectId.setDeviceGroupName(input.getRemoteDeviceGroupName());
                            DeviceGroup dg = createDeviceGroupDeleteObject(input.getCopyPairName());
                            restClientForDeviceGroup.deleteObject("inner-simple-devicegroups", deviceGroupObjectId, dg, null);
                            faildRecoverRemote = false;

                            // Delete Local Device Group
                            ldevGroupManager.deleteDeviceGroup(instanceList, 0, type);
                            faildRecoverLocal = false;
                        } catch (Throwable er) {
                            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR("Failed to delete some device group.");
                            logger.put(METHOD_NAME, msg);
                            logger.put("throwInRecovery", RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(er)));
                        }

                        if (!faildRecoverLocal && !faildRecoverRemote) {
                            throw e;
                        }

                        StringBuilder sb = new StringBuilder();
                        if (faildRecoverLocal) {
                            sb.append("localDeviceGroup:");
                            sb.append(input.getLocalDeviceGroupName());

                            if (faildRecoverRemote) {
                                sb.append(", ");
                            }
                        }
                        if (faildRecoverRemote) {
                            sb.append("remoteDeviceGroup:");
                            sb.append(input.getRemoteDeviceGroupName());
                        }
                        LogMsg msg = RipMessage.get().REST_PAIR_CREATE_FAILD_WITH_LEAVE_RESOURCES(sb.toString());
                        throw new RestException(msg, e);
                    }

                    // Reached only when no rollback was wanted and the channel never opened; the
                    // RipException is converted with a copy group cannot be created message.
                    if (isStartError && e instanceof RipException) {
                        // cannot create submessage
                        throw PairConstUtil.convertRipExceptionLogMsg(
                                (RipException) e, RipMessage.get().REST_COPY_COPY_GROUP_CANNOT_CREATED());
                    }

                    // A RaidManagerException during the status wait is reported as a timeout for
                    // this operation, with the original as its cause.
                    if (isWaitChangeStorageCondition && e instanceof RaidManagerException) {
                        // paircreate command time-out
                        LogMsg msg = RipMessage.get().REST_RMCLI_TIMEOUT_INFO("Create Remote Copy Pair");
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(msg, e);
                    }

                    // Any other failure propagates unchanged.
                    throw e;
                }
            }

            return resultList;

        } finally {
            // always remove the temporary information
            TemporaryInformationController.getInstance().removeInfo(substitutionId);
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Decides whether the remote pair channel must be opened with the division process, then opens
     * it, with or without the list of pairs.
     */
    private RemotePairChannel getRemotePairChannel(IPairManager pairManager, StorageEntity remoteStorage,
            Long substitutionId, List<LocalCopyGroup> localCopyGroupList,
            List<DeviceGroup> loacalDeviceGroupList, List<LocalCopyGroup> remoteCopyGroupList, List<DeviceGroup> remoteDeviceGroupList)
            throws RipException {
        // A maximum of 0 disables the division process; otherwise the local device group count
        // plus the new pair is compared with it.
        int maxPairCountPerInstance =
            rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance();
        RemotePairInstanceLogic remotePairInstanceLogic =
            new RemotePairInstanceLogic(rip, query, remoteStorage, pairManager);
        boolean isExecuteDivisionProcess = false;

        // check Division Process
        if (maxPairCountPerInstance == 0) {
            isExecuteDivisionProcess = false;

        } else if (loacalDeviceGroupList.size() + 1 > maxPairCountPerInstance) {
            // Without SVP-less support on the local and remote storage, no division is done even
            // when the limit is exceeded.
            if (!remotePairInstanceLogic.hasSvpLess(pAuth.getStorage(), remoteStorage)) {
                isExecuteDivisionProcess = false;

            } else if (remotePairInstanceLogic.canExecuteDivisionProcess()) {
                isExecuteDivisionProcess = true;

            } else {
                // error
                if (maxPairCountPerInstance < loacalDeviceGroupList.size()) {
                    // The CCI label for the message depends on the storage vendor type.
                    String cciName = ReplacementWordsUtil.getReplacementWord(
                            ReplacementKey.CCI, query.getStorage().getVendorType());
                    throw new RipException(RipMessage.get().REST_COPY_PAIR_MAX_NUMBER_EXCEEDED(
                            input.getCopyGroupName(), maxPairCountPerInstance, cciName));
                }

                isExecuteDivisionProcess = false;
            }
        } else {
            isExecuteDivisionProcess = false;
        }

        // create instance
        if (isExecuteDivisionProcess) {
            // The division channel is opened with the input pair plus, when extending an existing
            // group, one pair rebuilt from the existing groups.
            List<RemotePair> params = new ArrayList<RemotePair>();
            params.add(this.input);

            if (!input.getIsNewGroupCreation()) {
                // make exist pair
                LocalCopyGroup loLocalCopyGroup = localCopyGroupList.get(0);
                LocalCopyGroup reLocalCopyGroup = extractTargetCopyGroup(remoteCopyGroupList, input.getCopyGroupName());
                DeviceGroup loDeviceGroup = loacalDeviceGroupList.get(0);
                DeviceGroup reDeviceGroup = searchDeviceGroup(remoteDeviceGroupList, loDeviceGroup.getCopyPairName());

                RemotePair existPair = new RemotePair();
                existPair.setCopyGroupName(loLocalCopyGroup.getCopyGroupName());
                existPair.setLocalDeviceGroupName(loLocalCopyGroup.getDeviceGroupName());
                existPair.setRemoteDeviceGroupName(reLocalCopyGroup.getDeviceGroupName());
                existPair.setCopyPairName(loDeviceGroup.getCopyPairName());
                existPair.setPvolLdevId(loDeviceGroup.getLdevId());
                existPair.setSvolLdevId(reDeviceGroup.getLdevId());
                existPair.setMuNumber(loLocalCopyGroup.getMuNumber());

                params.add(existPair);

                // set input itself
                input.setMuNumber(existPair.getMuNumber());
            }

            // The overload with the pair list is used only for the division process; otherwise the
            // channel is opened from the query alone.
            return pairManager.openRemotePairChannel(pAuth, query, params, substitutionId);
        } else {
            return pairManager.openRemotePairChannel(pAuth, query, substitutionId);
        }
    }

    /**
     * Returns the first device group whose copy pair name equals pairName, or null when none
     * matches; pairName must be non-null.
     */
    private DeviceGroup searchDeviceGroup(List<DeviceGroup> deviceGroupList, String pairName) {
        for (DeviceGroup deviceGroup : deviceGroupList) {
            if (pairName.equals(deviceGroup.getCopyPairName())) {
                return deviceGroup;
            }
        }

        return null; // not exist
    }

    /**
     * Builds the body posted to create the remote copy group; a null journal ID is left unset,
     * otherwise it is sent as text, for example 5 becomes "5".
     */
    private LocalCopyGroup createCopyGroupPostObject(String copyGroupName, String remoteDeviceGroupName,
            Integer svolJournalId, Integer muNumber) {
        LocalCopyGroup resultObject = new LocalCopyGroup();
        resultObject.setCopyGroupName(copyGroupName);
        resultObject.setDeviceGroupName(remoteDeviceGroupName);
        if (svolJournalId != null) {
            resultObject.setJournalId(String.valueOf(svolJournalId));
        }
        resultObject.setMuNumber(muNumber);
        return resultObject;
    }

    /**
     * Builds the body that adds the remote device group with the copy pair name and the S-VOL LDEV
     * ID as its member.
     */
    private DeviceGroup createDeviceGroupPostObject(String remoteDeviceGroupName, String copyPairName,
            Integer svolLdevId) {
        DeviceGroup resultObject = new DeviceGroup();
        resultObject.setDeviceGroupName(remoteDeviceGroupName);
        resultObject.setCopyPairName(copyPairName);
        resultObject.setLdevId(svolLdevId);
        return resultObject;
    }

    /**
     * @param deviceGroupName DeviceGroupName
     * @param list DeviceGR List
     * @return boolean result
     */
    private boolean checkDeviceGroupNameExist(String deviceGroupName, List<DeviceGroup> list) {
        boolean ret = false;
        for (DeviceGroup temp : list) {
            // Equality is checked on each listed name, so every element needs a non-null device
            // group name; an empty list returns false.
            if (temp.getDeviceGroupName().equals(deviceGroupName)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * @param pairName copy pair name
     * @param list DeviceGR List
     * @return boolean result
     */
    private boolean checkPairNameExist(String pairName, List<DeviceGroup> list) {
        boolean ret = false;
        for (DeviceGroup temp : list) {
            // Exact, case-sensitive match on copy pair names; each element needs a non-null copy
            // pair name, and an empty list returns false.
            if (temp.getCopyPairName().equals(pairName)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * @param ldev ldev
     * @param list DeviceGroup List
     * @return boolean result
     */
    private boolean checkLdevUsed(int ldev, List<DeviceGroup> list) {
        boolean ret = false;
        for (DeviceGroup temp : list) {
            // The first device group whose LDEV ID equals the given ID ends the scan with true.
            if (temp.getLdevId() == ldev) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Builds a delete body holding only the copy pair name, so that remote deletion is aimed at
     * that pair's entry in the device group.
     */
    private DeviceGroup createDeviceGroupDeleteObject(String copyPairName) {
        DeviceGroup resultObject = new DeviceGroup();
        resultObject.setCopyPairName(copyPairName);
        return resultObject;
    }

    /**
     * Builds the lookup pair for the whole copy group: group and device group names and storage
     * IDs come from the input, with the replication type fixed at 1.
     */
    private RemotePair createRemotePairForPairManager() {
        RemotePair pair = new RemotePair();
        pair.setCopyGroupName(input.getCopyGroupName());
        pair.setLocalDeviceGroupName(input.getLocalDeviceGroupName());
        pair.setRemoteDeviceGroupName(input.getRemoteDeviceGroupName());
        pair.setReplicationTypeInteger(1);
        pair.setLocalStorageDeviceId(input.getLocalStorageDeviceId());
        pair.setRemoteStorageDeviceId(input.getRemoteStorageDeviceId());
        // The initialised object returned by the helper replaces the local one.
        pair = PairConstUtil.initDataRemotePair(pair);

        return pair;
    }

    /**
     * A null copy group leaves the matching journal ID on the pair manager unchanged.
     */
    private void setJournalIds(IPairManager pairManager, LocalCopyGroup pCopyGroup, LocalCopyGroup sCopyGroup) {
        if (pCopyGroup != null) {
            pairManager.setPVolJournalId(pCopyGroup.getJournalId());
        }
        if (sCopyGroup != null) {
            pairManager.setSVolJournalId(sCopyGroup.getJournalId());
        }
    }

    private LocalCopyGroup extractTargetCopyGroup(
            List<LocalCopyGroup> copyGroups, String copyGroupName) {

        // Returns the first copy group with exactly this name, or null, which setJournalIds treats
        // as no journal ID.
        for (LocalCopyGroup copyGroup : copyGroups) {
            if (copyGroupName.equals(
                    copyGroup.getCopyGroupName())) {
                return copyGroup;
            }
        }

        return null;
    }

    /**
     * Only a RaidManagerException is translated; any other RipException from pair creation
     * propagates as is.
     */
    private static void createRemotePair(IPairManager pairManager, RemotePairChannel channel, RestQuery query)
            throws RipException {
        try {
            pairManager.createRemotePair(channel);
        } catch (RaidManagerException e) {
            throw translateCreatePairException(e, query);
        }
    }

    /**
     * Two specific SSB codes are mapped to a consistency group message; any other code, or no code
     * at all, returns the original exception for the caller to throw.
     */
    private static RipException translateCreatePairException(RaidManagerException e, RestQuery query) {
        SsbCode code = e.getSsbCode();

        if (code != null && code.isSameSsbAs("B9E0", "B913")) {
            // The GAD and UR labels in the message come from the storage vendor type in the query.
            VendorType type = query.getStorage().getVendorType();
            String gadLabel = ReplacementWordsUtil.getReplacementWord(ReplacementKey.GAD, type);
            String urLabel = ReplacementWordsUtil.getReplacementWord(ReplacementKey.UR, type);

            LogMsg msg = RipMessage.get().REST_PAIR_GAD_UR_INVALID_CTG_ID(
                    gadLabel, urLabel, 255);
            logger.put("translateCreatePairException", msg);
            return new RestException(msg, e);
        } else {
            return e;
        }
    }

}
