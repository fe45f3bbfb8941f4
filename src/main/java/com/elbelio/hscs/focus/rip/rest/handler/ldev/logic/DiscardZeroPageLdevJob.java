/*
 * Runs a zero-page discard on one LDEV by sending a raidcfg set command with the zpd status
 * option. setup supplies the LDEV ID; executeJob opens a channel, issues the command, and hands
 * any RaidManagerException to RestExceptionUtil for conversion.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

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
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.Arrays;
import java.util.List;

public class DiscardZeroPageLdevJob extends DefaultJob {

	private String ldevId;

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(DiscardZeroPageLdevJob.class);

	public DiscardZeroPageLdevJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
		super(resoruceType, rip, auth, query);
	}

	public void setup(String ldevId) {
		this.ldevId = ldevId;
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		final String METHOD_NAME = "executeJob";
		final Object[] logParam = new Object[] { "JobContext=" + context };
		logger.beginMethod(METHOD_NAME, logParam);

		// Passed as the -psts value; this job issues no other operation type.
		final String operationType = "zpd";
		try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
			session.createRaidCfg().set("ldev", "-psts", operationType,
					"-pldev", ldevId).execute(new int[]{0});
		} catch (RaidManagerException e) {
			RestExceptionUtil.throwException(e);
		} finally {
			// Placed in finally so the method exit is logged on success and failure alike.
			logger.endMethod(METHOD_NAME);
		}
		// A null ID yields a null result instead of a one-element list holding null, which
		// Arrays.asList would otherwise build.
		if(ldevId != null) {
			return Arrays.asList(ldevId);
		}
		return null;
	}
}
