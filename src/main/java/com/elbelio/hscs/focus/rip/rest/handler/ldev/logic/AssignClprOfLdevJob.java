/*
 * Assigns one LDEV to a cache partition by running the raidcfg "set clpr" command over a general
 * channel, and returns that LDEV id as the job's only result. The constructor keeps the query,
 * whose object id model supplies the LDEV id. setup supplies the template holding the CLPR id and
 * must be called before executeJob. A raid manager failure that carries a full SSB code is
 * rethrown as is. Any other failure goes through ClprMsgIdSelector and becomes a RestException
 * with an HTTP status when a message is chosen.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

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
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.List;

public class AssignClprOfLdevJob extends DefaultJob {

    private ClprTemplate   template;

    private RestQuery      query;

    private static ICommonLogger logger = CommonLoggerFactory
                                            .getLogger(AssignClprOfLdevJob.class);

    public AssignClprOfLdevJob(String resoruceType, RipManagerContext rip,
                               Authentication auth, RestQuery query) {
        super(resoruceType, rip, auth, query);
        this.query = query;
    }

    public void setup(ClprTemplate template) {
        this.template = template;
    }

    @Override
    public List<String> executeJob(JobContext jobContext) throws RipException {
        String METHOD_NAME = "executeJob";
        Object[] logParam = new Object[] { "jobContext=" + jobContext };
        logger.beginMethod(METHOD_NAME, logParam);
        List<String> ret = new ArrayList<>();
        // The cast assumes the query was built with an LDEV object id model; any other model type
        // fails here with ClassCastException, before a channel is opened.
        LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel) this.query.getObjectIdModel();
        Integer ldevId = ldevObjectIdModel.getLdevId();
        // try-with-resources closes the channel whether the command returns or throws, and it is
        // closed before the catch block runs.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            RaidCfg raidcfg = session.createRaidCfg();
            Integer clprId = this.template.getClprId();
            // The CLPR id from the template and the LDEV id from the query are passed as the
            // -pclpr and -pldev options of a single command.
            raidcfg.set("clpr", "-pclpr", clprId, "-pldev", ldevId)
                     .execute(0);
            // The id is added only after execute returns, so a failed command never yields a
            // partial result.
            ret.add(ldevId.toString());
        } catch (RaidManagerException e) {
            ClprMsgIdSelector clprMsgIdSelector = new ClprMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            // When both parts of the SSB code are present, the exception goes up unchanged and
            // message selection is skipped.
            if (e.getSsbCode() != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
                throw e;
            }
            // The selector analyses the exception here, and the message and error code are read
            // only after this call.
            clprMsgIdSelector.errCodeAnalizer();
            LogMsg msg = clprMsgIdSelector.getMsg();
            // The status code is computed even when no message is chosen, and in that case it goes
            // unused.
            int statusCode = StatusCodeAnalyser.getHttpStatusCode(clprMsgIdSelector.getErrorCode(), false);
            // When the selector chooses no message, the original exception is rethrown.
            if (msg != null) {
                throw new RestException(statusCode, msg, e);
            }
            throw e;
        } finally {
            // The end of the method is logged on every path, including both rethrows and the
            // RestException.
            logger.endMethod(METHOD_NAME);
        }
        return ret;
    }

}
