/*
 * Deletes one parity group by sending a "rgrp" delete command over a channel opened for the job's
 * context and credentials, then polls the group's lookup every 15 seconds until it can no longer
 * be found. The ID comes from setup, which must run before executeJob. The timer starts before the
 * commands are sent, and hasReachedMaxTime is checked at the start of each polling pass. On
 * success it returns a list holding the deleted ID; RaidManagerException failures without a
 * complete SsbCode become a RestException with a message and status derived from the error code.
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
import java.util.List;

/**
 * DeleteParityGroupJob class of Job class.
 * Responsible for delete parityGroup.
 */
public class DeleteParityGroupJob extends DefaultJob {

    /**
     * Set only by setup; used both as the -prgrp argument of the delete command and as the key for
     * each polling lookup.
     */
    private String parityGroupId;
    /**
     * Created at the start of executeJob, before the delete commands, so the timeout covers both
     * sending and polling.
     */
    private TimeWatch timewatch = null;
    private RestQuery query = null;

    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(DeleteParityGroupJob.class);
    /**
     * CLI-to-Java mapping for CliParityGroup, built once and handed to the lookup logic used in
     * polling.
     */
    private CliFieldMapping.CliJavaMapping<CliParityGroup> defs = null;
    private GetParityGroupLogic logic;

    /**
     * Constructor of the class that calls super class DefaultJob.
     *
     * @param resoruceType resoruceType
     * @param rip manager context used to create access lib.
     * @param auth authentication for this job.
     * @param query Http query for this job.
     */
    public DeleteParityGroupJob(String resoruceType, RipManagerContext rip,
                                Authentication auth, RestQuery query) {
        super(resoruceType, rip, auth, query);
        defs = CliFieldMapping.createCliJavaMapping(CliParityGroup.class);
        logic = new GetParityGroupLogic(defs);
        this.query = query;
        setIsUsedCommandStatus(true);
    }

    /**
     * Setup method for setting parity Group ID.
     *
     * @param parityGroupId parityGroup ID.
     */
    public void setup(String parityGroupId) {
        this.parityGroupId = parityGroupId;
    }

    @Override
    public List<String> executeJob(JobContext jobContext)
            throws RipException {
        String METHOD_NAME = "executeJob";
        Object[] logParam = {"JobContext=" + jobContext};
        logger.beginMethod(METHOD_NAME, logParam);
        LogMsg msg = null;
        int statusCode = 0;
        List<String> ret = new ArrayList<String>();
        // A single channel carries the delete commands and every lookup, and it is closed on every
        // exit.
        try (IChannel session = RestUtil.openGeneralChannel(this.rip, this.auth)) {
            timewatch = new TimeWatch();
            ParityGroup parityGroup = null;
            // Any RaidManagerException here skips polling and goes to the catch block.
            executeRaidConfigCommands(session);
            boolean parityGroupIdExist = false;
            // Repeats while the group can still be read back; a timeout or interrupt ends it with
            // a RestException.
            do {
                if (hasReachedMaxTime()) {
                    msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
                    throw new RestException(statusCode, msg);
                }
                parityGroup = logic.getParityGroup(session, rip.getRmiApiCtrl(), query, parityGroupId, false);
                // An exact ID match means the group still exists; a null result means it is gone.
                if (parityGroup != null && parityGroup.getParityGroupId().equals(parityGroupId)) {
                    parityGroupIdExist = true;
                } else if (parityGroup == null) {
                    parityGroupIdExist = false;
                }
                // Sleeps 15000 ms only when another pass will follow, so the method returns as
                // soon as the group disappears.
                if (parityGroupIdExist) {
                    try {
                        Thread.sleep(15000);
                    } catch (InterruptedException e1) {
                        // Interrupt stops polling; the job then ends with an error.
                        Thread.currentThread().interrupt();
                        msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                        throw new RestException(statusCode, msg);
                    }
                }
            } while (parityGroupIdExist);
        } catch (RaidManagerException e) {
            ParityGroupMsgIdSelector parityGroupMsgIdSelector =
                    new ParityGroupMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            if (e.getSsbCode() == null || ssbCode.getSsb1() == null
                    || ssbCode.getSsb2() == null) {
                // Only for a missing SsbCode or missing parts is the selector asked for a message
                // and status; a complete SsbCode is rethrown unchanged.
                parityGroupMsgIdSelector.errCodeAnalizer();
                msg = parityGroupMsgIdSelector.getMsg();
                statusCode = StatusCodeAnalyser
                        .getHttpStatusCode(parityGroupMsgIdSelector.getErrorCode());
                throw new RestException(statusCode, msg, e);
            } else {
                throw e;
            }
        } finally {
            // Runs even when an exception leaves the method, but ret is returned only on the
            // normal path, so the caller only sees the ID after a successful delete.
            ret.add(parityGroupId);
            logger.endMethod(METHOD_NAME);
        }
        return ret;

    }

    /**
     * Sends four commands in a fixed order, each with execute(0): an "ssb" set, the "rgrp" delete
     * for parityGroupId, an "ssb" query, and another "ssb" set; the first failure stops the rest.
     */
    private void executeRaidConfigCommands(IChannel session)
            throws RaidManagerException {
        session.createRaidCfg()
                .set("ssb")
                .execute(0);
        session.createRaidCfg()
                .delete("rgrp", "-prgrp", parityGroupId)
                .execute(0);
        session.createRaidCfg()
                .query("ssb")
                .execute(0);
        session.createRaidCfg()
                .set("ssb")
                .execute(0);
    }

    /**
     * Integer division by 1000, 60 and 24 must give more than 24 before this returns true; a
     * stop() value of 36000000 gives 25 and times out, while 34560000 gives 24 and does not.
     */
    private boolean hasReachedMaxTime() {
        long difftime = (timewatch.stop()) / 1000 / 60 / 24;
        if (difftime > 24) {
            return true;
        }
        return false;
    }

}
