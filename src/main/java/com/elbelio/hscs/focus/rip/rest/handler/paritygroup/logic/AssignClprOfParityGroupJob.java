/*
 * Attaches one parity group to a CLPR by sending a single raid configuration command over a
 * channel opened for the job's context and credentials. The CLPR ID comes from the template passed
 * to setup, and the parity group ID comes from the query's object ID model, so setup must be
 * called before executeJob. On success the job returns a one-element list holding the parity group
 * ID. A RaidManagerException without a complete SsbCode is turned into a RestException when a
 * message can be resolved; any other RaidManagerException is rethrown unchanged.
 */
package com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidCfg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.logic.ClprMsgIdSelector;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.logic.ClprTemplate;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ParityGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.List;

public class AssignClprOfParityGroupJob extends DefaultJob {

    /**
     * Holds the CLPR ID source; it is only assigned by setup, and executeJob dereferences it
     * without a null check, so a job run without setup fails with a NullPointerException.
     */
    private ClprTemplate template;
    /**
     * Kept so executeJob can read the target parity group from the query's object ID model.
     */
    private RestQuery query;

    private static ICommonLogger logger = CommonLoggerFactory
        .getLogger(AssignClprOfParityGroupJob.class);

    public AssignClprOfParityGroupJob(String resoruceType, RipManagerContext rip,
        Authentication auth,
        RestQuery query) {
        super(resoruceType, rip, auth, query);
        this.query = query;
    }

    public void setup(ClprTemplate template) {
        this.template = template;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        String METHOD_NAME = "executeJob";
        Object[] logParam = {"jobContext=" + context};
        logger.beginMethod(METHOD_NAME, logParam);
        List<String> ret = new ArrayList<>();
        // The cast requires the query to carry a ParityGroupObjectIdModel; any other model type
        // raises ClassCastException before a channel is opened.
        ParityGroupObjectIdModel parityGroupObjectIdModel = (ParityGroupObjectIdModel) query
            .getObjectIdModel();
        String parityGroup = parityGroupObjectIdModel.getParityGroupId();
        // The channel is closed by try-with-resources whether the command succeeds or throws.
        try (IChannel session = RestUtil.openGeneralChannel(this.rip, this.auth)) {
            RaidCfg raidcfg = session.createRaidCfg();
            Integer clprId = template.getClprId();

            // Sends one "clpr" set command with the CLPR ID after -pclpr and the parity group
            // after -prgrp; if it fails, the catch below handles the RaidManagerException.
            raidcfg.set("clpr", "-pclpr", clprId, "-prgrp", parityGroup)
                .execute(0);

            // Only reached when execute returned normally, so the result list is either this
            // single ID or the method exits by exception.
            ret.add(parityGroup);

        } catch (RaidManagerException e) {
            ClprMsgIdSelector clprMsgIdSelector = new ClprMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            // Error mapping runs only when getSsbCode() is null or either of its two parts is
            // null; a complete SsbCode sends the exception to the caller as is.
            if (e.getSsbCode() == null || ssbCode.getSsb1() == null
                || ssbCode.getSsb2() == null) {
                clprMsgIdSelector.errCodeAnalizer();
                LogMsg msg = clprMsgIdSelector.getMsg();
                // The status code is derived from the selector's error code, which is only
                // meaningful after errCodeAnalizer has run on the line above.
                int statusCode = StatusCodeAnalyser
                    .getHttpStatusCode(clprMsgIdSelector.getErrorCode(), false);
                // When no message is resolved the original exception is rethrown.
                if (msg != null) {
                    throw new RestException(statusCode, msg, e);
                }
                throw e;
            } else {
                throw e;
            }
        } finally {
            // Runs on every exit path, so the end-of-method log entry is written for both success
            // and rethrown errors.
            logger.endMethod(METHOD_NAME);
        }
        return ret;
    }

}
