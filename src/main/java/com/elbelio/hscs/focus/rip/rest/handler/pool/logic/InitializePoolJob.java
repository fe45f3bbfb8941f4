/*
 * Runs a pool operation for one pool id over a single channel and returns that id as the job's
 * result. setup must be called before executeJob, or the pool argument is null. Four commands are
 * sent in order on the same channel: set ssb, the pool command with -ppid <id> -pope fmt, a query
 * of ssb, then set ssb again.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool.logic;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InitializePoolJob extends DefaultJob {

	private String poolId;

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(InitializePoolJob.class);

	public InitializePoolJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
		super(resoruceType, rip, query);
		// Always enabled here, whereas ModifyPoolJob takes this flag from its caller.
		setIsUsedCommandStatus(true);
	}

	public void setup(String poolId) {
		this.poolId = poolId;
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {

		String METHOD_NAME = "executeJob";
		Object[] logParam = new Object[] { "JobContext=" + context };
		logger.beginMethod("executeJob", logParam);

		// try-with-resources closes the channel whether the commands succeed or fail.
		try (IChannel session = RestUtil.openGeneralChannel(rip, auth);) {

			session.createRaidCfg().set("ssb").execute(new int[] { 0 });

			List<String> commandList = new ArrayList<String>();
			commandList.add("-ppid");
			commandList.add(poolId);
			commandList.add("-pope");
			commandList.add("fmt");
			String[] commandListArray = commandList.toArray(new String[commandList.size()]);
			session.createRaidCfg().set("pool", (Object[])commandListArray).execute(new int[] { 0 });

			session.createRaidCfg().query("ssb").execute(new int[] { 0 });

			session.createRaidCfg().set("ssb").execute(new int[] { 0 });
		} catch (RaidManagerException e) {
			RestExceptionUtil.throwException(e);
		} finally {
			logger.endMethod("executeJob");
		}
		return Arrays.asList(new String[] { poolId });
	}
}
