/*
 * A job that deletes an external parity group with the same raidcfg command sequence used for
 * creation, but with delete in place of register. setup receives the group ID from the URI and the
 * optional request body, which can turn on a forced delete. CLI failures go to
 * ExternalParityGroupExceptionUtil, and a successful run returns an empty list.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalParityGroup;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

public class DeleteExternalParityGroupLogic extends DefaultJob {

	private ExternalParityGroup templates;

	private String objectId;

	private RestQuery query;

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(DeleteExternalParityGroupLogic.class);

    public DeleteExternalParityGroupLogic(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resoruceType, rip, auth, query);
        setIsUsedCommandStatus(true);
        this.query = query;
    }

    /**
     * templates is null when the DELETE request has no body; generateCliOption allows for that.
     */
    public void setup(ExternalParityGroup templates, String objectId) {
        this.templates = templates;
        this.objectId = objectId;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
		final String METHOD_NAME = "executeJob";

		logger.beginMethod(METHOD_NAME, "JobContext=" + context);
		try {
			try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
				try {
					session.createRaidCfg().set("ssb").execute(0);

			        // The delete command is wrapped in the same set/query/set "ssb" sequence as
			        // creation.
			        session.createRaidCfg().delete("egrp", generateCliOption().toArray()).execute(0);

			        session.createRaidCfg().query("ssb").execute(0);

			        session.createRaidCfg().set("ssb").execute(0);
	            } catch (RaidManagerException e) {
	            	ExternalParityGroupExceptionUtil.deleteThrowException(e, query);
	            }

	            // Always returns an empty list, both on success and when the exception util
	            // returns without throwing.
	            return new ArrayList<String>();
			}
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Builds "-pegrp <objectId>", plus "-pforc y" only when the template's force flag is
	 * Boolean.TRUE; e.g. ID "1-1" with force true gives -pegrp 1-1 -pforc y, and with no body just
	 * -pegrp 1-1.
	 */
	private List<String> generateCliOption() {
		List<String> commandList = new ArrayList<String>();

		commandList.add("-pegrp");
		commandList.add(objectId);

		if (templates != null) {
			Boolean forcible = templates.getForce();
			if (BooleanUtils.isTrue(forcible)) {
				commandList.add("-pforc");
				commandList.add("y");
			}
		}
		return commandList;
	}

}
