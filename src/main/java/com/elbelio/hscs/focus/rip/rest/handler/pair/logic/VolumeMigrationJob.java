/*
 * Runs a volume migration for a local copy pair or a whole copy group as a job and returns the
 * object id generated for the target. If the configured maximum pair count per instance is zero,
 * or fewer device groups come back for the target's primary device group name than that maximum,
 * one channel migrates everything. Otherwise the pairs are fetched and migrated page by page, with
 * a separate channel for each page. After each migratePair call, waitForSuspend can wait for a
 * settled status and turns a failed or cancelled result into a REST error. instanceId is set at
 * the start of executeJob and reused in every channel-open error message.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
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
import com.elbelio.hscs.focus.rip.rest.handler.copygroup.logic.CopyGroupManager;
import com.elbelio.hscs.focus.rip.rest.handler.devicegroup.logic.DeviceGroupManager;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair.STATUS;
import com.elbelio.hscs.focus.rip.rest.utils.ListPagingIterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VolumeMigrationJob extends DefaultJob {

    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(VolumeMigrationJob.class);

    /**
     * Target of the migration, either a single pair or a group, as decided by
     * PairConstUtil.checkTargetIsGroup.
     */
    private LocalPair pair;

    /**
     * Assigned in executeJob before any channel is opened, because the open helpers and
     * dividedMigrate put it into their error messages.
     */
    private String instanceId;

    public VolumeMigrationJob(String resourceType, RipManagerContext rip,
            RestQuery query, LocalPair pair) {
        super(resourceType, rip, query);
        this.pair = pair;
        // Allows a wait mode to be set on this job; waitForSuspend reads that mode to decide
        // whether to check the outcome at all.
        super.enableCanSetJobWaitConfigurationChangeMode();
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String methodName = "executeJob";
        logger.beginMethod(methodName, pair.getCopyGroupName(),
                pair.getCopyPairName());

        this.instanceId = PairConstUtil.generateObjectId(pair);
        IPairManager pairManager = new PairManagerVolumeMigration(rip,
                pair);
        int maxPairCountPerInstance = rip.getEnv().getRaidManagerEnv()
                .getMaxPairCountPerInstance();

        // A limit of zero skips the device group lookup entirely and migrates the whole target
        // through one channel.
        if (maxPairCountPerInstance == 0) {
            migrate(pairManager, auth);
        } else {
            List<DeviceGroup> pvolDeviceGroups = getDeviceGroup(
                    pair.getPvolDeviceGroupName());
            // The number of device groups returned is what is compared with the limit, not a pair
            // count; a count equal to or above the limit takes the paged path.
            if (pvolDeviceGroups.size() < maxPairCountPerInstance) {
                migrate(pairManager, auth);
            } else {
                dividedMigrate(pairManager, auth, pair, pvolDeviceGroups);
            }
        }

        logger.endMethod(methodName);
        // The single generated id is the job's only result, whichever path ran.
        return Arrays.asList(instanceId);
    }

    private void migrate(IPairManager pairManager, Authentication auth)
            throws RipException {
        // The channel stays open across both the migration and the wait, so status is read through
        // the same instances that issued the migration, and it is closed afterwards.
        try (LocalPairChannel rmInstances = openLocalPairChannel(pairManager,
                auth);) {
            pairManager.migratePair(rmInstances);
            waitForSuspend(pairManager, rmInstances);
        }
    }

    private void waitForSuspend(IPairManager pairManager,
            LocalPairChannel rmInstances) throws RipException {
        // In any other mode the method returns as soon as the migration is issued, and a failed or
        // cancelled migration is not reported here.
        if (this.getJobWaitConfigurationChangeMode() == JobWaitConfigurationChangeMode.Wait) {
            pairManager.waitStatusChange(rmInstances, STATUS.SMPL, STATUS.PSUS,
                    STATUS.PSUE);

            GetLocalPairByRmLogic logic = new GetLocalPairByRmLogic(
                    CliFieldMapping.createCliJavaMapping(CliPair.class));
            List<LocalPair> pairs = logic.getPair(pairManager, rmInstances,
                    this.pair);
            // Only distinct primary-volume statuses are kept, so one pair in PSUE or SMPL is
            // enough to fail the whole target.
            Set<String> statusSet = new HashSet<>();
            for (LocalPair pair : pairs) {
                statusSet.add(pair.getPvolStatus());
            }
            // PSUE is checked before SMPL, so when both statuses occur the failure message is
            // thrown rather than the cancellation message.
            if (statusSet.contains(STATUS.PSUE.toString())) {// failed
                if (PairConstUtil.checkTargetIsGroup(this.pair)) {
                    throw new RestException(RipMessage.get()
                            .REST_GROUP_VOLUME_MIGRATION_FAILED());
                } else {
                    throw new RestException(RipMessage.get()
                            .REST_PAIR_VOLUME_MIGRATION_FAILED());
                }
            }
            if (statusSet.contains(STATUS.SMPL.toString())) {// canceled
                if (PairConstUtil.checkTargetIsGroup(this.pair)) {
                    throw new RestException(RipMessage.get()
                            .REST_GROUP_VOLUME_MIGRATION_CANCELED());
                } else {
                    throw new RestException(RipMessage.get()
                            .REST_PAIR_VOLUME_MIGRATION_CANCELED());
                }
            }
        }
    }

    /**
     * Get pairs that composes the group, for the basePair maybe a group pair or
     * single local pair
     */
    private List<LocalPair> getSplittedPairs(LocalPair basePair,
            List<DeviceGroup> pvolDeviceGroups) throws RipException {
        // Opens its own general channel, separate from the pair channels, and closes it before
        // returning.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth);) {
            LocalCopyGroup localCopyGroup = new LocalCopyGroup();
            localCopyGroup.setCopyGroupName(basePair.getCopyGroupName());
            localCopyGroup
                    .setPvolDeviceGroupName(basePair.getPvolDeviceGroupName());
            localCopyGroup
                    .setSvolDeviceGroupName(basePair.getSvolDeviceGroupName());

            CopyGroupManager groupManager = new CopyGroupManager();
            // A group target returns all of the copy group's pairs; a single pair is looked up by
            // its copy pair name.
            if (PairConstUtil.checkTargetIsGroup(basePair)) {
                return groupManager.getCopyGroupPairs(session, localCopyGroup,
                        pvolDeviceGroups);
            } else {
                LocalPair localPair = groupManager.getCopyGroupPair(session,
                        localCopyGroup, basePair.getCopyPairName(),
                        pvolDeviceGroups);
                // If the lookup finds nothing, control falls through to the empty list, which
                // dividedMigrate rejects.
                if (localPair != null) {
                    return new ArrayList<>(Arrays.asList(localPair));
                }
            }
        }
        return new ArrayList<>();
    }

    private void dividedMigrate(IPairManager pairManager, Authentication auth,
            LocalPair pair, List<DeviceGroup> pvolDeviceGroups)
            throws RipException {
        List<LocalPair> pairList = getSplittedPairs(pair, pvolDeviceGroups);
        // Having no pairs to split is treated as an error naming the instance id, rather than as a
        // successful migration with nothing to do.
        if (pairList == null || pairList.size() == 0) {
            LogMsg msg = RipMessage.get()
                    .REST_COPY_PAIR_INSTANCE_CANNOT_OPERATED(this.instanceId);
            throw new RestException(msg);
        }

        // The page size passed in is the same per-instance maximum that selected this path; each
        // it.next() yields a list of pairs for one channel.
        ListPagingIterator<LocalPair> it = new ListPagingIterator<>(pairList,
                rip.getEnv().getRaidManagerEnv()
                        .getMaxPairCountPerInstance());
        // Pages run one after another; an exception on any page stops the remaining pages, and
        // this method does not revert pages already migrated.
        while (it.hasNext()) {
            try (LocalPairChannel rmInstances = openLocalPairChannel(
                    pairManager, auth, it.next());) {
                pairManager.migratePair(rmInstances);
                waitForSuspend(pairManager, rmInstances);
            }
        }
    }

    /**
     * Opens a channel for the whole target and rethrows any RipException with a message naming
     * this job's instance id.
     */
    private LocalPairChannel openLocalPairChannel(IPairManager pairManager,
            Authentication auth) throws RipException {
        try {
            return pairManager.openLocalPairChannel(auth);
        } catch (RipException ex) {
            throw PairConstUtil.convertRipExceptionLogMsg(ex,
                    RipMessage.get()
                            .REST_COPY_PAIR_INSTANCE_CANNOT_OPERATED(
                                    this.instanceId));
        }
    }

    /**
     * Same as the overload above, but the channel covers only the given pairs, as used for each
     * page.
     */
    private LocalPairChannel openLocalPairChannel(IPairManager pairManager,
            Authentication auth, List<LocalPair> localPair)
            throws RipException {
        try {
            return pairManager.openLocalPairChannel(auth, localPair);
        } catch (RipException ex) {
            throw PairConstUtil.convertRipExceptionLogMsg(ex,
                    RipMessage.get()
                            .REST_COPY_PAIR_INSTANCE_CANNOT_OPERATED(
                                    this.instanceId));
        }
    }

    /**
     * Looks up device groups by name through a short-lived general channel; executeJob uses only
     * the size of the result.
     */
    private List<DeviceGroup> getDeviceGroup(String deviceGroupName)
            throws RipException {
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth);) {
            DeviceGroupManager deviceGroupManager = new DeviceGroupManager();
            DeviceGroup deviceGroupParam = new DeviceGroup();
            deviceGroupParam.setDeviceGroupName(deviceGroupName);
            return deviceGroupManager.getDeviceGroups(session,
                    deviceGroupParam);
        }
    }
}
