/*
 * Creates a parity group, optionally with concatenated groups, by building a "rgrp" register
 * command from a CreateParityGroupTemplate, sending it over one channel, and then polling until
 * every requested parity group ID can be read back. The template comes from setup and must be set
 * before executeJob runs. createParityGroup builds the argument list, executeRaidConfigCommands
 * sends it, and GetParityGroupLogic performs each lookup, with a 15 second pause between polling
 * passes and a timeout check from hasReachedMaxTime. RaidManagerException failures without a
 * complete SsbCode are translated into a RestException whose message and HTTP status are chosen
 * from the error code.
 */
package com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliParityGroup;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.TimeWatch;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.ParityGroup;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * CreateParityGroupJob class of Job class to create parity group feature.
 */
public class CreateParityGroupJob extends DefaultJob {
    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(CreateParityGroupJob.class);
    /**
     * Assigned only by setup; createParityGroup reads every request value from it.
     */
    private CreateParityGroupTemplate template = null;
    /**
     * CLI-to-Java field mapping for CliParityGroup, built once per job and given to the lookup
     * logic used while polling.
     */
    private CliFieldMapping.CliJavaMapping<CliParityGroup> defs = null;
    private GetParityGroupLogic logic;
    /**
     * Started only after the create commands have been sent, so the timeout covers the polling
     * phase only.
     */
    private TimeWatch timeWatch = null;
    private RestQuery query = null;

    /**
     * Constructor of the class that calls super class DefaultJob.
     *
     * @param resoruceType resoruceType
     * @param rip manager context used to create access lib.
     * @param auth authentication for this job.
     * @param query Http query for this job.
     */
    public CreateParityGroupJob(String resoruceType,
            RipManagerContext rip, Authentication auth,
            RestQuery query) {
        super(resoruceType, rip, auth, query);
        defs = CliFieldMapping.createCliJavaMapping(CliParityGroup.class);
        logic = new GetParityGroupLogic(defs);
        this.query = query;
        setIsUsedCommandStatus(true);
    }

    /**
     * Setup method for setting template.
     *
     * @param template object
     */
    public void setup(CreateParityGroupTemplate template) {
        this.template = template;
    }

    /**
     * This method creates parity group.
     *
     * @param jobContext job context
     * @return parity group ID.
     */
    @Override
    public List<String> executeJob(JobContext jobContext)
            throws RipException {
        String METHOD_NAME = "executeJob";
        Object[] logParam = {"JobContext=" + jobContext};
        logger.beginMethod(METHOD_NAME, logParam);
        // One channel serves both the create command and every polling lookup, and it is closed
        // when the list is returned or an exception leaves the block.
        try (IChannel session = RestUtil.openGeneralChannel(this.rip, this.auth)) {
            List<String> ret = new ArrayList<String>();
            List<String> createdPGIds = createParityGroup(session, template);
            ret.addAll(createdPGIds);
            return ret;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    private List<String> createParityGroup(IChannel session,
                                                            CreateParityGroupTemplate template)
            throws RipException {
        LogMsg msg = null;
        String msgParam = null;
        String msgParamValue = null;
        int statusCode = 0;
        ParityGroup parityGroup = null;
        List<String> pgList = new ArrayList<String>();

        String varParityGroupId = template.getVarParityGroupId();
        String[] varConcatenatedPG = template.getVarConcatenatedParityGroupId();
        String[] varDriveLocations = template.getVarDriveLocations();
        String varRaidType = template.getVarRaidType();
        Boolean varCopyBackMode = template.getVarIsCopyBackModeEnabled();
        Boolean varEncryption = template.getVarIsEncryptionEnabled();
        Boolean varAccleratedCompression = template.getVarIsAcceleratedCompressionEnabled();
        Integer varClpr = template.getVarClpr();

        // The invalid-character message in the catch block always names the raid type and its
        // value, since these two locals are never reassigned.
        msgParam = "raidType";
        msgParamValue = varRaidType;
        // Tracks each ID that must appear after creation: false while still missing, true once
        // found; a duplicate ID collapses into one entry, so it is polled and returned only once.
        Map<String, Boolean> statusCheckingMap = new HashMap<String, Boolean>();

        List<String> commandList = new ArrayList<>();

        try {
            // The single parity group ID is both passed to the command and registered for polling;
            // when it is null neither happens.
            if (varParityGroupId != null) {
                commandList.add("-prgrp");
                statusCheckingMap.put(varParityGroupId, false);
                commandList.add(varParityGroupId);
            }
            // All concatenated IDs follow a single -pcrgrp flag, and each is also registered for
            // polling.
            if (varConcatenatedPG != null && varConcatenatedPG.length > 0) {
                commandList.add("-pcrgrp");
                for (String concatenatedPG : varConcatenatedPG) {
                    statusCheckingMap.put(concatenatedPG, false);
                    commandList.add(concatenatedPG);
                }
            }
            // Drive locations are always sent; a null array throws a NullPointerException here,
            // before any command runs.
            commandList.add("-pdlcn");
            for (String driveLocation : varDriveLocations) {
                commandList.add(driveLocation);
            }
            commandList.add("-prlv");
            // The raid type must contain a "+", for example "6d+2p" becomes "6D2P"; a value
            // without "+" yields one element and indexing [1] throws
            // ArrayIndexOutOfBoundsException.
            String[] raidType = varRaidType.split("\\+");
            commandList.add(raidType[0].toUpperCase() + raidType[1].toUpperCase());

            // Encryption and accelerated compression add their "y" flags only when explicitly
            // true; null and false both leave the device default.
            if (varEncryption != null && varEncryption) {
                commandList.add("-penc");
                commandList.add("y");
            }
            // Copy-back is the reverse case: only an explicit false adds "-pcpbk n", while null or
            // true add nothing.
            if (varCopyBackMode != null && !varCopyBackMode) {
                commandList.add("-pcpbk");
                commandList.add("n");
            }
            if (varAccleratedCompression != null && varAccleratedCompression) {
                commandList.add("-pifc");
                commandList.add("y");
            }
            if (varClpr != null) {
                commandList.add("-pclpr");
                commandList.add(varClpr.toString());
            }
            String[] commandListArray = new String[commandList.size()];
            commandListArray = commandList.toArray(commandListArray);
            // A RaidManagerException from any of the four commands skips polling entirely and goes
            // to the catch block below.
            executeRaidConfigCommands(session, commandListArray);

            timeWatch = new TimeWatch();
            Map.Entry<String, Boolean> pgEntry = null;
            boolean parityGroupIdExist = false;

            // Each pass first checks the timeout, then looks up every still-missing ID, and sleeps
            // only if some ID is still missing afterwards.
            do {

                if (hasReachedMaxTime()) {
                    msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
                    throw new RestException(statusCode, msg);
                }

                Iterator<Map.Entry<String, Boolean>> itrPgList = statusCheckingMap.entrySet()
                        .iterator();
                while (itrPgList.hasNext()) {
                    pgEntry = itrPgList.next();
                    // Entries already marked true are skipped, so each ID is added to pgList at
                    // most once.
                    if (pgEntry.getValue() == null || pgEntry.getValue()) {
                        continue;
                    }
                    // The final false argument is passed through to GetParityGroupLogic unchanged.
                    parityGroup = logic.getParityGroup(session, rip.getRmiApiCtrl(), query, pgEntry.getKey(), false);
                    // A lookup counts only when it returns a group whose ID equals the requested
                    // key; a null result or a different ID leaves the entry pending for the next
                    // pass.
                    if (parityGroup != null && parityGroup.getParityGroupId().equals(pgEntry.getKey())) {
                        pgList.add(parityGroup.getParityGroupId());
                        // Replacing the value of an existing key does not change the map's
                        // structure, so the iterator stays valid during this loop.
                        statusCheckingMap.put(pgEntry.getKey(), true);
                    }
                }

                // With no IDs requested the map is empty, containsValue(false) is false, and the
                // loop ends after one pass, returning an empty list.
                if (!statusCheckingMap.containsValue(false)) {
                    parityGroupIdExist = true;
                }

                if (!parityGroupIdExist) {
                    try {
                        // Waits 15000 ms (15 seconds) before the next pass.
                        Thread.sleep(15000);
                    } catch (InterruptedException e1) {
                        // An interrupt ends polling early with an error.
                        Thread.currentThread().interrupt();
                        msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                        throw new RestException(statusCode, msg);
                    }
                }
            } while (!parityGroupIdExist);

            // Entries follow HashMap iteration order, so the returned IDs are not guaranteed to be
            // in the order they were requested.
            return pgList;
        } catch (RaidManagerException e) {
            ParityGroupMsgIdSelector parityGroupMsgIdSelector =
                    new ParityGroupMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            if (e.getSsbCode() == null || ssbCode.getSsb1() == null
                    || ssbCode.getSsb2() == null) {
                // EX_INVARG is reported as an invalid character in raidType; every other error
                // code gets the message resolved by errCodeAnalizer.
                if ("EX_INVARG".equals(parityGroupMsgIdSelector.getErrorCode())) {
                    msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(
                            msgParam, msgParamValue);
                } else {
                    parityGroupMsgIdSelector.errCodeAnalizer();
                    msg = parityGroupMsgIdSelector.getMsg();

                }
                // The status code is taken from the selector's error code on both branches, after
                // the message has been chosen.
                statusCode = StatusCodeAnalyser
                        .getHttpStatusCode(parityGroupMsgIdSelector.getErrorCode());
                throw new RestException(statusCode, msg, e);
            } else {
                throw e;
            }
        }
    }

    /**
     * Sends four commands in a fixed order, each with execute(0): an "ssb" set, the "rgrp"
     * register with the built arguments, an "ssb" query, and another "ssb" set; an exception from
     * any of them stops the rest.
     */
    private void executeRaidConfigCommands(IChannel session, String[] commandList)
            throws RaidManagerException {
        session.createRaidCfg()
                .set("ssb")
                .execute(0);
        session.createRaidCfg()
                .register("rgrp", (Object[]) commandList)
                .execute(0);
        session.createRaidCfg()
                .query("ssb")
                .execute(0);
        session.createRaidCfg()
                .set("ssb")
                .execute(0);
    }

    /**
     * Divides the stop() value by 1000, then 60, then 24 using integer division, and reports a
     * timeout once the result exceeds 24; for example, 36000000 gives 36000, then 600, then 25,
     * which is a timeout, while 34560000 ends at 24, which is not.
     */
    private boolean hasReachedMaxTime() {
        long difftime = (timeWatch.stop()) / 1000 / 60 / 24;
        if (difftime > 24) {
            return true;
        }
        return false;
    }
}
