/*
 * A job that assigns an external parity group to a CLPR by issuing one raidcfg "set clpr" command.
 * The group ID comes from the request URI and the CLPR ID from the template given to setup. CLI
 * failures are either rethrown unchanged or converted into a REST error whose status and message
 * are chosen from the exception.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.logic;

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
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic.AssignClprOfParityGroupJob;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ExternalParityGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.List;

public class AssignClprOfExternalParityGroupJob extends DefaultJob {

	private ClprTemplate template = null;

	private RestQuery query = null;

	/**
	 * Logs under AssignClprOfParityGroupJob's class, so this job's entries appear under that
	 * class's name.
	 */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(AssignClprOfParityGroupJob.class);

	public AssignClprOfExternalParityGroupJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
		super(resoruceType, rip, auth, query);

		this.query = query;
	}

	/**
	 * Must be called before executeJob, which reads the CLPR ID from this template.
	 */
	public void setup(ClprTemplate template) {
		this.template = template;
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		final String METHOD_NAME = "executeJob";

		logger.beginMethod(METHOD_NAME, "jobContext=" + context);

        List<String> ret = new ArrayList<String>();
        // The target group is taken from the URI's object ID model, so the same job instance
        // always acts on the group named in its request.
        ExternalParityGroupObjectIdModel externalParityGroupObjectIdModel = (ExternalParityGroupObjectIdModel)query.getObjectIdModel();
        String externalParityGroup = externalParityGroupObjectIdModel.getExternalParityGroupId();

        try (IChannel session = RestUtil.openGeneralChannel(rip, this.auth)) {

            RaidCfg raidcfg = session.createRaidCfg();
            Integer clprId = template.getClprId();
            // Builds "set clpr -pclpr <clprId> -pegrp <group>", e.g. CLPR 1 and group "1-1" give
            // -pclpr 1 -pegrp 1-1.
            raidcfg.set("clpr",
                    "-pclpr", clprId,
                    "-pegrp", externalParityGroup).execute(0);
            ret.add(externalParityGroup);
        } catch (RaidManagerException e) {
			ClprMsgIdSelector clprMsgIdSelector = new ClprMsgIdSelector(e);
			SsbCode ssbCode = e.getSsbCode();
			// When the exception carries an SSB code with both parts present, it is rethrown as is
			// and no message is selected.
			if (e.getSsbCode() != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
				throw e;
			}
			clprMsgIdSelector.errCodeAnalizer();
			LogMsg msg = clprMsgIdSelector.getMsg();
			// The status code is derived from the error code the selector picked up while
			// analysing the exception.
			int statusCode = StatusCodeAnalyser.getHttpStatusCode(clprMsgIdSelector.getErrorCode(), false);

			// If no message is selected the original exception is rethrown.
			if (msg != null) {
				throw new RestException(statusCode, msg, e);
			}
			throw e;
        } finally {
			logger.endMethod(METHOD_NAME);
		}

		// On success the list holds exactly one entry, the external parity group ID.
		return ret;
	}

}
