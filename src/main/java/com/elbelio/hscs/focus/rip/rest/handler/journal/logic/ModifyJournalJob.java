/*
 * Applies a journal modification request to a storage system and returns the journal's object ID,
 * choosing a RAID Manager path or an RMI path by storage series. setup must be called before
 * executeJob, since every step reads the template and object-ID model stored there. On the RAID
 * Manager path, a copy-speed change first takes a resource lock unless the query is self-locked.
 * It then reads the detailed journal list and issues one set command for the basic attributes and
 * one per mirror unit for copy speed, releasing the lock in a finally block. A
 * RaidManagerException whose SsbCode lacks ssb1 or ssb2 becomes a RestException with an analysed
 * HTTP status.
 */
package com.elbelio.hscs.focus.rip.rest.handler.journal.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.RmiInterfaceControlMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.universalreplicator.RmiInterfaceUniversalReplicatorMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceSupportsServerVersion;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceJournalGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceJournalGroupMirrorInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceJournalGroups;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceMirrorOption;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceMirrorOptions;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.ResourceUtil;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Journal;
import com.elbelio.hscs.focus.rip.rest.model.v1.MirrorUnit;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.JournalObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserManagementUtils;
import com.elbelio.hscs.focus.rip.rest.utils.SelfLockErrorMessageUtil;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ModifyJournalJob extends DefaultJob {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(com.elbelio.hscs.focus.rip.rest.handler.journal.logic.ModifyJournalJob.class);

    private ModifyJournalTemplate template;
    private JournalObjectIdModel objectIdModel;
    /**
     * Kept separately because it supplies the storage series, the self-lock check and the job
     * query data used in error messages.
     */
    private final RestQuery restQuery;

    public ModifyJournalJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resoruceType, rip, auth, query);
        this.restQuery = query;
    }

    /**
     * Must run before executeJob. The template supplies the journal ID and the requested changes,
     * and the object-ID model receives the journal ID for the returned object ID.
     */
    public void setup(ModifyJournalTemplate template, JournalObjectIdModel objectIdModel) {
        this.template = template;
        this.objectIdModel = objectIdModel;
    }

    /**
     * Returns a one-element list holding the object ID, built after the template's journal ID is
     * copied into objectIdModel. On older series the two checks are independent. A request with
     * only copySpeed skips RAID Manager entirely, and one with both runs RAID Manager first and
     * RMI second.
     */
    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        try {
            Object[] logParam = {"context=" + context};
            logger.beginMethod(METHOD_NAME, logParam);
            // HM850 and later: everything, including copy speed, goes through RAID Manager;
            // older series set copy speed through RMI
            if (ArchitectureAnalyzer.getInstance().compareReleaseDate(this.restQuery.getStorage().getModel().getSeries(), StorageSeries.HM850) >= 0) {
                modifyJournalByRaidManager(context);
            } else {
                // copySpeed is never sent through RAID Manager on this branch, because
                // modifyJournalByRaidManager repeats the series check and so computes
                // modifyCopySpeed as false.
                if (needsModifyBasicAttributes()) {
                    modifyJournalByRaidManager(context);
                }
                if (needsModifyCopySpeed()) {
                    modifyCopySpeedByRmi(context);
                }
            }
            // Reached only when the modification did not throw, so a failed request never sets the
            // journal ID here.
            this.objectIdModel.setJournalId(this.template.getJournalId());
            String objectId = ResourceUtil.createObjectId(this.objectIdModel);
            return Arrays.asList(new String[]{objectId});
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Covers the five attributes sent as RAID Manager options. copySpeed is not among them, so a
     * request carrying only copySpeed returns false.
     */
    private boolean needsModifyBasicAttributes() {
        if (this.template.getDataOverflowWatch() != null || this.template
                .getIsCacheModeEnabled() != null ||
                this.template.getMuNumber() != null || this.template
                .getCopyPace() != null ||
                this.template.getPathBlockadeWatch() != null) {
            return true;
        }
        return false;
    }

    private boolean needsModifyCopySpeed() {
        if (this.template.getCopySpeed() != null)
            return true;
        return false;
    }

    /**
     * The channel is closed by try-with-resources only after the inner finally has run, so the
     * unlock still has an open session. modifyCopySpeed is true only on HM850 and later with
     * copySpeed set, and only then is the lock taken and the journal list fetched.
     */
    private void modifyJournalByRaidManager(JobContext context) throws RipException {
        boolean modifyCopySpeed = ArchitectureAnalyzer.getInstance().compareReleaseDate(this.restQuery.getStorage().getModel().getSeries(), StorageSeries.HM850) >= 0 && needsModifyCopySpeed();
        // Set only after resourceLock succeeds. When isSelfLock reports true, or when locking
        // throws, it stays false and the finally block releases nothing.
        boolean isLocked = false;
        try (IChannel session = RestUtil.openGeneralChannel(this.rip, this.auth)) {
            try {
                // Stays empty unless copySpeed is being changed. The detailed list supplies the
                // mirror units that each need their own copy-speed command.
                List<Journal> journals = new ArrayList<>();
                if (modifyCopySpeed) {
                    if (!SelfLockErrorMessageUtil.isSelfLock(this.restQuery)) {
                        resourceLock(session);
                        isLocked = true;
                    }
                    String journalInfo = "detail";
                    GetJournalLogic getJournalLogic = new GetJournalLogic();
                    journals = getJournalLogic.getJournals(session, journalInfo);
                }

                // Basic attributes are set before copy speed, inside the same lock when one was
                // taken.
                if (needsModifyBasicAttributes()) {
                    modifyBasicAttributesByRaidManager(session);
                }
                if (modifyCopySpeed) {
                    modifyCopySpeedByRaidManager(session, journals);
                }
            } catch (RaidManagerException e) {
                // An exception whose SsbCode has both ssb1 and ssb2 is rethrown unchanged.
                // Otherwise the selector turns the error code, which is null when there is no
                // SsbCode, into a message and an HTTP status, and keeps the original exception as
                // the cause.
                JournalMsgIdSelector journalMsgIdSelector = new JournalMsgIdSelector(e);
                SsbCode ssbCode = e.getSsbCode();
                if (e.getSsbCode() != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null)
                    throw e;
                journalMsgIdSelector.errCodeAnalizer();
                LogMsg msg = journalMsgIdSelector.getMsg();
                int statusCode = StatusCodeAnalyser.getHttpStatusCode(journalMsgIdSelector.getErrorCode());
                throw new RestException(statusCode, msg, e);
            } finally {
                // Runs on success and on failure, but only when this call took the lock.
                if (modifyCopySpeed && isLocked) {
                    session.createRaidCfg()
                            .unlock("rsgrp")
                            .execute(new int[]{0});
                }
            }
        }
    }

    /**
     * Builds one set jnl command. -pjid with the journal ID always comes first, followed by an
     * option pair for each non-null attribute in a fixed order. Example: journalId 5,
     * isCacheModeEnabled "true" and copyPace "m" give -pjid 5 -pcachmd y -pcpsz 3.
     */
    private void modifyBasicAttributesByRaidManager(IChannel session) throws RaidManagerException {
        String journalIdStr = String.valueOf(this.template.getJournalId());
        String dataOverflowWatchValue = this.template.getDataOverflowWatch();
        String isCacheModeEnabledValue = this.template.getIsCacheModeEnabled();
        String muNumberValue = this.template.getMuNumber();
        String copyPaceCode = this.template.getCopyPace();
        String pathBlockadeWatchValue = this.template.getPathBlockadeWatch();
        Integer copyPaceValue = null;
        // Only the exact strings "true" and "false" are mapped to y and n; any other string is
        // passed on unchanged.
        if (isCacheModeEnabledValue != null) {
            if ("true".equals(isCacheModeEnabledValue)) {
                isCacheModeEnabledValue = "y";
            } else if ("false".equals(isCacheModeEnabledValue)) {
                isCacheModeEnabledValue = "n";
            }
        }
        // Letters match case-insensitively: L gives 1, M gives 3 and H gives 4. Any other value
        // leaves copyPaceValue null, so -pcpsz is left out. If copyPace was the only attribute
        // set, the command then carries only -pjid.
        if (copyPaceCode != null) {
            if ("L".equalsIgnoreCase(copyPaceCode)) {
                copyPaceValue = Integer.valueOf(1);
            } else if ("M".equalsIgnoreCase(copyPaceCode)) {
                copyPaceValue = Integer.valueOf(3);
            } else if ("H".equalsIgnoreCase(copyPaceCode)) {
                copyPaceValue = Integer.valueOf(4);
            }
        }
        List<String> commandList = new ArrayList<>();
        String[] commandListArray = null;
        commandList.add("-pjid");
        commandList.add(journalIdStr);
        if (dataOverflowWatchValue != null) {
            commandList.add("-pdow");
            commandList.add(dataOverflowWatchValue);
        }
        if (isCacheModeEnabledValue != null) {
            commandList.add("-pcachmd");
            commandList.add(isCacheModeEnabledValue);
        }
        if (muNumberValue != null) {
            commandList.add("-pmun");
            commandList.add(muNumberValue);
        }
        if (copyPaceValue != null) {
            commandList.add("-pcpsz");
            commandList.add(copyPaceValue.toString());
        }
        if (pathBlockadeWatchValue != null) {
            commandList.add("-ppbw");
            commandList.add(pathBlockadeWatchValue);
        }
        commandListArray = commandList.<String>toArray(new String[commandList.size()]);
        session.createRaidCfg()
                .set("jnl", (Object[])commandListArray)
                .execute(new int[]{0});
    }

    /**
     * Sends one set jnl command per mirror unit of the journal whose ID matches the template's,
     * each with -pjid, -pmun and -ptransfer_speed. If no journal matches, nothing is sent and no
     * error is raised. Example: journal 5 with mirror units 0 and 1 and copySpeed 256 issues two
     * commands that differ only in -pmun.
     */
    private void modifyCopySpeedByRaidManager(IChannel session, List<Journal> journals) throws RaidManagerException {
        String journalIdStr = String.valueOf(this.template.getJournalId());
        for (Journal journal : journals) {
            // IDs are compared as strings, so the template's int journal ID is converted once with
            // String.valueOf before the loop.
            if (journal.getJournalId().toString().equals(journalIdStr)) {
                for (MirrorUnit mirrorUnit : journal.getMirrorUnits()) {
                    List<String> commandListForCopySpeed = new ArrayList<>();
                    commandListForCopySpeed.add("-pjid");
                    commandListForCopySpeed.add(journalIdStr);
                    commandListForCopySpeed.add("-pmun");
                    commandListForCopySpeed.add(mirrorUnit.getMuNumber().toString());
                    commandListForCopySpeed.add("-ptransfer_speed");
                    commandListForCopySpeed.add(this.template.getCopySpeed().toString());
                    session.createRaidCfg()
                            .set("jnl", commandListForCopySpeed.toArray())
                            .execute(new int[]{0});
                }
            }
        }
    }

    /**
     * Sets copy speed on series before HM850. The caller needs the storage-admin remote-backup
     * permission, or the request fails with 403. The method reads all journal groups and finds the
     * one matching the journal ID, failing with 404 if there is none. It then rewrites every
     * mirror's options with the new line speed.
     */
    private void modifyCopySpeedByRmi(JobContext context) throws RipException {
        if (!RestUserManagementUtils.hasStorageAdminRemoteBackupPermission(this.auth, false, true)) {
            LogMsg msg = RipMessage.get().REST_NOT_FIND_USER_ROLE();
            throw new RestException(403, msg);
        }
        RmiApiController rmiCtrl = this.rip.getRmiApiCtrl();
        try (IRmiInterfaceConnection rmiConnection = rmiCtrl.openInterfaceConnection(this.auth)) {
            // copy speed 3 is accepted only when the RMI server supports version 09_01_03
            if (3 == this.template.getCopySpeed().intValue()) {
                RmiInterfaceSupportsServerVersion inputData = new RmiInterfaceSupportsServerVersion();
                inputData.setRmiVersion("09_01_03");
                List<RmiInterfaceSupportsServerVersion> supportsServerVersionList = rmiCtrl.invoke(rmiConnection, RmiInterfaceControlMeta.SupportsServerVersion, new RmiInterfaceSupportsServerVersion[]{inputData});
                RmiInterfaceSupportsServerVersion supportsServerVersion = supportsServerVersionList.get(0);
                if (!supportsServerVersion.isSupported()) {
                    LogMsg detailMsg = RipMessage.get().REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE("copySpeed", String.valueOf(this.template.getCopySpeed()), this.auth.getStorage().getDevId());
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(detailMsg, this.restQuery.getJobQueryData()));
                    throw new RestException(400, msg);
                }
            }
            // The RMI lock is taken only after the version check, so an unsupported copySpeed of 3
            // fails with 400 before any lock.
            rmiCtrl.lock(rmiConnection);
            List<RmiInterfaceJournalGroups> journalGroupsList = rmiCtrl.invoke(rmiConnection, RmiInterfaceUniversalReplicatorMeta.RJiHURgetJNLGrps, RmiInterfaceJournalGroups.class);
            RmiInterfaceJournalGroupInfo journalGroup = null;
            RmiInterfaceJournalGroups journalGroups;
            // Only the first element of the result list is searched. A null or empty list leaves
            // journalGroup null and leads to the 404 below.
            if (CollectionUtils.isNotEmpty(journalGroupsList)) {
                journalGroups = journalGroupsList.get(0);
                for (RmiInterfaceJournalGroupInfo journalGroupInfo : journalGroups.getJnlGroups()) {
                    // Compares int values and keeps the first group whose number matches.
                    if (journalGroupInfo.getJnlGrpNumber() == this.template.getJournalId()) {
                        journalGroup = journalGroupInfo;
                        break;
                    }
                }
            }
            if (journalGroup == null) {
                LogMsg msg = RipMessage.get().REST_OBJECT_NOT_EXIST(String.valueOf(this.template.getJournalId()));
                throw new RestException(404, msg);
            }
            RmiInterfaceMirrorOptions inputData = new RmiInterfaceMirrorOptions();
            // Validity 1 gives flag 1 and validity 2 gives flag 0. Any other value aborts with 500
            // before any change is sent.
            int validity = journalGroup.getValidity();
            if (1 == validity) {
                inputData.setFlag(1);
            } else if (2 == validity) {
                inputData.setFlag(0);
            } else {
                LogMsg msg = RipMessage.get().DMN_RECEIVE_UNSUPPORTED_INFO("validity", String.valueOf(validity));
                throw new RestException(500, msg);
            }
            List<RmiInterfaceMirrorOption> mirrorOptionList = new ArrayList<>();
            RmiInterfaceMirrorOption mirrorOption;
            // Each mirror gets one option entry. Transfer rate, path block watch time, forward and
            // failure are copied from the mirror info just read, so only the line speed differs
            // from the current values.
            for (RmiInterfaceJournalGroupMirrorInfo mirrorInfo : journalGroup.getMirrors()) {
                mirrorOption = new RmiInterfaceMirrorOption();
                mirrorOption.setJournalGroup(journalGroup.getJnlGrpNumber());
                mirrorOption.setMirrorID(mirrorInfo.getMirrorID());
                mirrorOption.setTransferRate(mirrorInfo.getTransferRate());
                mirrorOption.setPathBlockWatchTime(mirrorInfo.getPathBlockWatchTime());
                mirrorOption.setForward(mirrorInfo.getForward());
                mirrorOption.setLineSpeed(this.template.getCopySpeed());
                mirrorOption.setFailure(mirrorInfo.getFailure());
                mirrorOptionList.add(mirrorOption);
            }
            inputData.setMirrorOptions(mirrorOptionList);
            // All mirrors of the group are changed in a single call.
            rmiCtrl.invoke(rmiConnection, RmiInterfaceUniversalReplicatorMeta.RJiHURchangeMirrorOption, new RmiInterfaceMirrorOptions[]{inputData});
        }
    }

    /**
     * Requests the rsgrp lock with -ptime set to 0. Any RaidManagerException is logged and
     * rethrown as a RestException with the lock-failed message and the original exception as
     * cause. Because this throws before isLocked is set, the caller's finally block then releases
     * nothing.
     */
    private void resourceLock(IChannel session) throws RestException {
        final String METHOD_NAME = "resourceLock";
        try {
            int waitTime = 0;
            session.createRaidCfg()
                    .lock("rsgrp", "-ptime", Integer.valueOf(waitTime))
                    .execute(new int[]{0});
        } catch (RaidManagerException e) {
            logger.put(METHOD_NAME, e.getMsg());
            LogMsg logMsg = RipMessage.get().DMN_EXT_STORAGE_LOCK_FAILED();
            throw new RestException(logMsg, e);
        }
    }
}
