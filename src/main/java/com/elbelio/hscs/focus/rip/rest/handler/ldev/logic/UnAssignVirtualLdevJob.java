/*
 * Removes a virtual LDEV mapping from a real LDEV with one raidcom unmap of "resource". setup must
 * provide both ids first. The virtual id 65535, the top of the range that VirtualLdevTemplate
 * allows, is sent as the keyword "reserve" instead of a number. The job returns the real LDEV id
 * as a string.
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

public class UnAssignVirtualLdevJob extends DefaultJob {

	private Integer virtualLdevId;
	private Integer ldevId;

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(UnAssignVirtualLdevJob.class);

	public UnAssignVirtualLdevJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
		super(resoruceType, rip, auth, query);
	}

	/**
	 * Ids are stored as given; executeJob does not check them.
	 */
	public void setup(Integer ldevId, Integer virtualLdevId) {
		this.ldevId = ldevId;
		this.virtualLdevId = virtualLdevId;
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		final String METHOD_NAME = "executeJob";
		Object[] logParam = { "JobContext=" + context };
		logger.beginMethod(METHOD_NAME, logParam);

		try (IChannel session = RestUtil.openGeneralChannel(rip, auth);) {

			// The Integer is unboxed, so this compares by value and matches 65535 even though that
			// value is outside the small-integer cache.
			if (this.virtualLdevId == 65535) {
				// 65535 selects the reserve keyword form of -virtual_ldev_id.
				session.createRaidCom().unmap("resource", "-ldev_id", this.ldevId, "-virtual_ldev_id", "reserve")
						.execute(0);
			} else {
				session.createRaidCom()
						.unmap("resource", "-ldev_id", this.ldevId, "-virtual_ldev_id", this.virtualLdevId).execute(0);
			}
		} catch (RaidManagerException e) {
			RestExceptionUtil.throwException(e);
		} finally {
			// Ends the method log on success and on failure.
			logger.endMethod(METHOD_NAME);
		}
		// For example, an ldevId of 10 gives the result ["10"].
		return Arrays.asList(ldevId.toString());
	}
}
