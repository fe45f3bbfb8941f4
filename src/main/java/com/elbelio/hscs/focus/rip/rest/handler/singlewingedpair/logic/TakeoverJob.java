/*
 * Takes over a remote copy pair, or a whole copy group, on the side that holds the S-VOL.
 * executeJob first looks up the copy group and its device groups over a general channel and
 * answers 404 if either is missing. It then follows one of three paths: a single pair, the whole
 * group at once, or the group split into pages of at most maxPairCountPerInstance device groups.
 * Each path runs pairvolchk to reject unsuitable volume states and read the CTGID, then calls
 * doFailover. doFailover either runs pairsplit, with an optional pairevtwait, for "forceSplit", or
 * runs horctakeover for any other mode.
 */
package com.elbelio.hscs.focus.rip.rest.handler.singlewingedpair.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.HorcTakeover;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.PairEvtWait;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.PairSplit;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.PairVolChk;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.RemotePairChannel;
import com.elbelio.hscs.focus.rip.dmn.job.JobWaitConfigurationChangeMode;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliPlainResultParser;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.devicegroup.logic.DeviceGroupManager;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemoteCopyGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemoteCopyPairObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.ListPagingIterator;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TakeoverJob extends DefaultJob {
    // Extracts the CTGID from the "pairvolchk : Volstat" output line
    private static final Pattern PAIRVOLCHK_CTGID_REGEX = Pattern.compile("CTGID *= *([0-9]+)");

    /**
     * These are the exit values that takeoverStatusChange lists as accepted for horctakeover;
     * FAILOVER_EX_VOLCUR is accepted only so that it can be turned into its own 500 error.
     */
    private static final int FAILOVER_NOP = 0;
    private static final int FAILOVER_SWAP = 1;
    private static final int FAILOVER_SMPL = 2;
    private static final int FAILOVER_PVOL_SMPL = 3;
    private static final int FAILOVER_PVOL_PSUE = 4;
    private static final int FAILOVER_SVOL_SSUS = 5;
    private static final int FAILOVER_EX_VOLCUR = 225;

    /**
     * These are the exit values accepted from the no-wait pairevtwait in waitForSplit; only
     * WAIT_SVOL_SSUS counts as a successful split.
     */
    private static final int WAIT_SVOL_SMPL = 1;
    private static final int WAIT_SVOL_COPY = 2;
    private static final int WAIT_SVOL_PAIR = 3;
    private static final int WAIT_SVOL_SSUS = 4;
    private static final int WAIT_SVOL_PSUE = 5;

    /**
     * This is the fixed -t value that pairsplit gets in forceSplit mode, whatever timeout the
     * template gives.
     */
    private static final int PAIR_DATA_SYNC_TIMEOUT_SEC = 5;
	private static final int DEFAULT_TIMEOUT_SEC = 7200;

    /**
     * Returns 7200 when the template has no timeout; any other value is passed through unchanged,
     * including zero or a negative number.
     */
    private static int toPairSyncTimeout(Integer timeout) {
        if (timeout != null) {
            return timeout;
        }
        return DEFAULT_TIMEOUT_SEC;
    }

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(TakeoverJob.class);

    private final String copyGroupName;
    private final String deviceGroupName;
    private final String pairName; // null if group
    private final String objectIdString;
    /**
     * "forceSplit" selects the pairsplit path in doFailover, and any other value, null included,
     * selects horctakeover; the divided group path ignores this field and always uses forceSplit.
     */
    private final String failoverMode;
    /**
     * This is the number of seconds given to pairevtwait and to horctakeover, but not to
     * pairsplit.
     */
    private final int timeout;
    private final ObjectIdModelBase objectId;
    
    /**
     * Constructor for pair
     */
    public TakeoverJob(String resourceType, RipManagerContext rip, Authentication auth, RestQuery query, RemoteCopyPairObjectIdModel objectId) {
        super(resourceType, rip, auth, query);

        // The request's object id string is kept for error messages and is also the job's only
        // result entry.
        this.objectIdString = query.getObjectId();
        this.copyGroupName = objectId.getCopyGroupName();
        this.deviceGroupName = objectId.getLocalDeviceGroupName();
        this.pairName = objectId.getCopyPairName();
        this.objectId = objectId;

        // The cast assumes the query carries a TakeoverActionTemplate and fails with
        // ClassCastException otherwise.
        TakeoverActionTemplate template = (TakeoverActionTemplate) query.getTemplate();
        this.failoverMode = template.getMode();
        this.timeout = toPairSyncTimeout(template.getTimeout());
        // Enables the wait-mode setting that doFailover later reads through
        // getJobWaitConfigurationChangeMode.
        enableCanSetJobWaitConfigurationChangeMode();
    }

    /**
     * Constructor for group
     */
    public TakeoverJob(String resourceType, RipManagerContext rip, Authentication auth, RestQuery query, RemoteCopyGroupObjectIdModel objectId) {
        super(resourceType, rip, auth, query);

        this.objectIdString = query.getObjectId();
        this.copyGroupName = objectId.getCopyGroupName();
        this.deviceGroupName = objectId.getLocalDeviceGroupName();
        // A null pairName marks the group variant, and every command built later then omits the
        // pair argument.
        this.pairName = null;
        this.objectId = objectId;

        TakeoverActionTemplate template = (TakeoverActionTemplate) query.getTemplate();
        this.failoverMode = template.getMode();
        this.timeout = toPairSyncTimeout(template.getTimeout());
        enableCanSetJobWaitConfigurationChangeMode();
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        logger.beginMethod(METHOD_NAME);
        SingleWingedPairLogic logic = new SingleWingedPairLogic();
        
        LocalCopyGroup copyGroup;
        List<DeviceGroup> deviceGroups;
        // The lookup channel is closed before any takeover runs, and each takeover path opens its
        // own pair channel.
        try (IChannel channel = RestUtil.openGeneralChannel(rip, auth)) {
            copyGroup = logic.getCorrespondingCopyGroup(channel, this.copyGroupName, this.deviceGroupName);
            // Answers 404 when no copy group matches both the copy group name and the local device
            // group name.
            logic.throw404MessageIfObjectIsNull(copyGroup, objectId);
            DeviceGroupManager manager = new DeviceGroupManager();
            deviceGroups = manager.getDeviceGroups(channel, this.deviceGroupName);
            logic.throw404MessageIfListIsEmpty(deviceGroups, objectId);
        }

        try {
            // For a pair, the first device group whose copy pair name matches is used alone, so
            // the channel covers only that pair; if none matches, the result is a 404 with the
            // object id.
            if(this.pairName != null) {
                // Pair Takeover
                for (DeviceGroup deviceGroup : deviceGroups) {
                    if (this.pairName.equals(deviceGroup.getCopyPairName())) {
                        List<DeviceGroup> targetPairs = Arrays.asList(deviceGroup);
                        pairTakeover(copyGroup, targetPairs);
                        return Arrays.asList(this.objectIdString);
                    }
                }
                throw new RestException(404, RipMessage.get().REST_OBJECT_NOT_EXIST(this.objectIdString));
            }
            
            // Group takeover
            int maxPairCountPerInstance = rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance();
            // A limit of zero means no limit. With a limit of 64, for example, 64 or fewer device
            // groups run in one pass, while 100 device groups go to the divided path.
            if ((maxPairCountPerInstance == 0) || (deviceGroups.size() <= maxPairCountPerInstance)) {
                // Executed at one time
                groupTakeoverAtOnce(copyGroup);
                return Arrays.asList(this.objectIdString);
            }
            // Execute with dividing
            groupTakeoverByDivided(copyGroup, deviceGroups, maxPairCountPerInstance);
            return Arrays.asList(this.objectIdString);
        } catch (RaidManagerException ex) {
            // Only RaidManagerException is converted here; the RestExceptions thrown by the status
            // checks propagate as they are.
            throw SingleWingedPairLogic.toAppropriateRemotePairOperationEror(ex, this.objectIdString);
        } finally {
            logger.endMethod(METHOD_NAME);
        }        
    }
    
    /**
     * Takeover at one time
     */
    private void groupTakeoverAtOnce(LocalCopyGroup copyGroup) throws RipException {
        final String METHOD_NAME = "failover";
        logger.beginMethod(METHOD_NAME);
        // The channel is opened by group name, so it addresses every pair in the device group.
        try (RemotePairChannel channel = RestUtil.openSingleWingedPairChannel(rip, auth,
                copyGroup.getCopyGroupName(), this.deviceGroupName, this.objectIdString)) {
            // The CTGID returned here is ignored; the call matters because it throws before any
            // failover when the volume state is unsuitable.
            getCtgIdAndCheckPairStatus(channel.getSelfChannel(), this.objectIdString);
            doFailover(channel.getSelfChannel(), copyGroup.getCopyGroupName(), this.pairName, this.failoverMode, false);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
    
    /**
     * Takeover for pair
     */
    private void pairTakeover(LocalCopyGroup copyGroup, List<DeviceGroup> targetPairs) throws RipException {
        final String METHOD_NAME = "dividedFailover";
        logger.beginMethod(METHOD_NAME);
        
        // This channel is built from targetPairs, which holds the one matched device group.
        try (RemotePairChannel channel = RestUtil.openSingleWingedPairChannel(
                rip, auth, copyGroup, targetPairs, this.objectIdString)) {
            getCtgIdAndCheckPairStatus(channel.getSelfChannel(), this.objectIdString);
            doFailover(channel.getSelfChannel(), copyGroup.getCopyGroupName(), this.pairName, this.failoverMode, false);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
    
    /**
     * Takeover with divided commands
     */
    private void groupTakeoverByDivided(LocalCopyGroup copyGroup, List<DeviceGroup> deviceGroups, int maxPairCountPerInstance)
            throws RipException {
        final String METHOD_NAME = "dividedFailover";
        logger.beginMethod(METHOD_NAME);
        
        // execute pairvolchk
        HashSet<Integer> ctgIds = new HashSet<>();
        // Each page holds at most maxPairCountPerInstance device groups and gets its own channel.
        // For example, 150 device groups with a limit of 64 give pages of 64, 64 and 22.
        ListPagingIterator<DeviceGroup> iteratorForPairvolchk = new ListPagingIterator<>(deviceGroups, maxPairCountPerInstance);
        while (iteratorForPairvolchk.hasNext()) {
            try (RemotePairChannel channel = RestUtil.openSingleWingedPairChannel(rip, auth, copyGroup, iteratorForPairvolchk.next(), this.objectIdString)) {
                Integer ctgId = getCtgIdAndCheckPairStatus(channel.getSelfChannel(), this.objectIdString);
                // A null CTGID is stored as -1, so pages outside any consistency group collapse
                // into one value, and a mix of -1 with a real CTGID gives a set of size 2.
                ctgIds.add(ctgId == null ? new Integer(-1) : ctgId);
            }
        }
        // Every page must report the same CTGID, or every page must report none. The check
        // finishes before any split runs, so a mismatch aborts before any pairsplit runs.
        if (ctgIds.size() > 1) {
            throw new RestException(RipMessage.get().REST_TAKEOVER_UNMATCH_CTG());
        }
        
        // execute takeover
        ListPagingIterator<DeviceGroup> iteratorForTakeover = new ListPagingIterator<>(deviceGroups, maxPairCountPerInstance);
        // isBelongCtg is true only when the single shared value is a real CTGID.
        boolean isBelongCtg = ctgIds.contains(new Integer(-1)) ? false : true;
        boolean isFirstExecution = true;
        while (iteratorForTakeover.hasNext()) {
            try (RemotePairChannel channel = RestUtil.openSingleWingedPairChannel(rip, auth, copyGroup, iteratorForTakeover.next(), this.objectIdString)) {
                // The first page always issues pairsplit. Later pages issue it only when the pairs
                // are outside a CTG; inside a CTG they only wait, and they do nothing at all
                // unless the job is in Wait mode.
                doFailover(channel.getSelfChannel(), copyGroup.getCopyGroupName(), this.pairName, "forceSplit", isFirstExecution ? false : isBelongCtg);
                isFirstExecution = false;
            }
        }
    }
    
    /**
     * Runs pairvolchk and accepts four exit values. It takes the CTGID from the stdout lines that
     * begin "pairvolchk : Volstat", with the last match winning and null when none matches. It
     * then throws for the P-VOL, SMPL and PS-and-fence exit values, so only the S-VOL case
     * returns.
     */
    private Integer getCtgIdAndCheckPairStatus(IChannel channel, String instanceId) throws RipException {
        CliPlainResultParser parser = new CliPlainResultParser(true);
        ProcessResult volChkResult = buildVolChkCommand(channel, this.copyGroupName, this.pairName).execute(parser,
                PairConstUtil.CONST_VOLCHK_SMPL, PairConstUtil.CONST_VOLCHK_PVOL, PairConstUtil.CONST_VOLCHK_SVOL, PairConstUtil.CONST_VOLCHK_PSANDFENCE);
        Integer ctgId = null;
        for (String line : parser.getStdout()) {
            if (!line.startsWith("pairvolchk : Volstat")) {
                continue;
            }
            Matcher matcher = PAIRVOLCHK_CTGID_REGEX.matcher(line);
            // find() matches anywhere in the line, so a line containing "CTGID = 5" yields 5, and
            // the regex also allows no spaces around the equals sign.
            if (matcher.find()) {
                ctgId = Integer.valueOf(matcher.group(1));
            }
        }
        
        int targetVolAttribute = volChkResult.getReturnValue();
        if (targetVolAttribute == PairConstUtil.CONST_VOLCHK_PVOL)
        {
            // The failover mode is put into the message as the attribute, and it may be null.
            String attribute = this.failoverMode;
            LogMsg msg = RipMessage.get().REST_COPY_CANNOT_OPERATED_ATTRIBUTE(attribute, "P-VOL", "S-VOL");
            throw new RestException(msg);
        }
        if (targetVolAttribute == PairConstUtil.CONST_VOLCHK_SMPL)
        {
            LogMsg msg = RipMessage.get().REST_COPY_CANNOT_OPERATED_SMPL(instanceId);
            throw new RestException(msg);
        }
        if (targetVolAttribute == PairConstUtil.CONST_VOLCHK_PSANDFENCE)
        {
            LogMsg msg = RipMessage.get().REST_COPY_CANNOT_OPERATED_PSANDFENCE(instanceId);
            throw new RestException(msg);
        }
        
        return ctgId;
    }
    
    /**
     * do Takeover
     */
    private void doFailover(IChannel channel, String copyGroupName, String pairName, String failoverMode, boolean waitOnlyMode) throws RipException {
        // The comparison is null-safe: a null mode falls through to horctakeover.
        if (failoverMode != null && failoverMode.equals("forceSplit")) {
            // forceSplit
            if (!waitOnlyMode) {
                // pairsplit runs with -RS and a 5-second -t, and exit values 0 and 233 are both
                // accepted without failing.
                buildSplitCommand(channel, copyGroupName, pairName, PAIR_DATA_SYNC_TIMEOUT_SEC).execute(FAILOVER_NOP, 233);
            }
            // Outside Wait mode the method returns straight after issuing the split, without
            // confirming the result.
            if (getJobWaitConfigurationChangeMode() == JobWaitConfigurationChangeMode.Wait) {
                waitForSplit(channel, copyGroupName, pairName, this.timeout);
            }
        } else {
            // no forceSplit -> normal takeover
            takeoverStatusChange(channel, copyGroupName, pairName, this.timeout);
        }
    }
    
    /**
     * Waits until the S-VOL reaches SSUS or PSUE (with timeout), then reads the actual status
     * with a no-wait pairevtwait. Only SSUS is accepted as a successful split.
     */
    private static void waitForSplit(IChannel channel, String copyGroupName, String pairName, int timeout) throws RipException {

        // wait for SSUS or PSUE
        PairEvtWait forWait = createIncompletePairEvtWait(channel, copyGroupName, pairName)
                .sstatus(RemotePair.STATUS.SSUS.toLowerCase(), RemotePair.STATUS.PSUE.toLowerCase())
                .timeout(Integer.toString(timeout));
        // The first pairevtwait blocks for up to timeout seconds for SSUS or PSUE, and only exit
        // value 0 is accepted.
        forWait.execute(0);

        // PairEvtWait for obtaining a real completion status
        PairEvtWait forGetStatus = createIncompletePairEvtWait(channel, copyGroupName, pairName).nowaits();
        // The second pairevtwait reads the current state without waiting. PSUE passes the first
        // wait but fails here with a 500.
        ProcessResult statusResult = forGetStatus.execute(WAIT_SVOL_SMPL, WAIT_SVOL_COPY, WAIT_SVOL_PAIR, WAIT_SVOL_SSUS, WAIT_SVOL_PSUE);
        if (statusResult.getReturnValue() != WAIT_SVOL_SSUS) {
            throw new RestException(500, RipMessage.get().REST_PAIR_EX_INVSTP());
        }
    }

    /**
     * Builds a pairevtwait with the group and -l, adding the pair when pairName is non-null;
     * callers then add either the status and timeout options or nowait.
     */
    private static PairEvtWait createIncompletePairEvtWait(IChannel channel, String copyGroupName, String pairName) {
        PairEvtWait pairEvtWait = channel.createPairEvtWait("H");
        pairEvtWait.group(copyGroupName).l();
        if (pairName != null) {
            pairEvtWait.pair(pairName);
        }
        return pairEvtWait;
    }

    /**
     * Runs horctakeover; its normal result codes are accepted, EX_VOLCUR is reported as an error.
     */
    private static ProcessResult takeoverStatusChange(IChannel channel, String copyGroupName, String pairName, int timeout) throws RipException {
        final String METHOD_NAME = "takeoverStatusChange";
        // EX_VOLCUR is in the accepted list so that it returns here instead of failing
        // generically, and the next line then maps it to a dedicated 500 error.
        ProcessResult result = buildHorcTakeoverCommand(channel, copyGroupName, pairName, timeout).execute(FAILOVER_NOP, FAILOVER_SWAP, FAILOVER_SMPL, FAILOVER_PVOL_SMPL,
                FAILOVER_PVOL_PSUE, FAILOVER_SVOL_SSUS, FAILOVER_EX_VOLCUR);
        if (result.getReturnValue() == FAILOVER_EX_VOLCUR) {
            throw new RestException(500, RipMessage.get().REST_TAKEOVER_EX_VOLCUR());
        }
        // Every other accepted exit value counts as success and is only written to the maintenance
        // trace.
        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_TRACE("horctakeover status=" + result.getReturnValue());
        logger.put(METHOD_NAME, msg);
        return result;
    }

    /**
     * All of the build helpers pass "H" when creating the command and scope it to the group,
     * adding the pair only when pairName is non-null.
     */
    private static PairVolChk buildVolChkCommand(IChannel channel, String copyGroupName, String pairName) {
        PairVolChk pairVolChk = channel.createPairVolChk("H");
        pairVolChk.group(copyGroupName);
        if (pairName != null) {
            pairVolChk.pair(pairName);
        }
        return pairVolChk;
    }

    private static PairSplit buildSplitCommand(IChannel channel, String copyGroupName, String pairName, int timeoutSec) {
        PairSplit pairSplit = channel.createPairSplit("H");
        pairSplit.group(copyGroupName);
        if (pairName != null) {
            pairSplit.pair(pairName);
        }
        // Sets -R with "S" and the caller's -t value; doFailover always passes
        // PAIR_DATA_SYNC_TIMEOUT_SEC.
        pairSplit.optionR("S");
        pairSplit.t(timeoutSec);
        return pairSplit;
    }

    private static HorcTakeover buildHorcTakeoverCommand(IChannel channel, String copyGroupName, String pairName, int timeoutSec) {
        HorcTakeover horcTakeover = channel.createHorcTakeover("H");
        horcTakeover.group(copyGroupName);
        if (pairName != null) {
            horcTakeover.pair(pairName);
        }
        // horctakeover receives the job timeout, which defaults to 7200 seconds when the template
        // gives none.
        horcTakeover.timeout(timeoutSec);
        return horcTakeover;
    }


}
