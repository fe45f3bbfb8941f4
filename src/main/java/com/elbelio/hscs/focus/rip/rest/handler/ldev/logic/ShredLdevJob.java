/*
 * Starts shredding an LDEV through raidcfg and then blocks until the LDEV no longer reports a
 * "shrd" operation type. The ssb is set, the shred write is issued with the template's pattern or
 * a default, and the ssb is queried and set again. A loop then re-reads the LDEV through
 * GetLdevLogic every 15 seconds, under a time limit measured by a TimeWatch that each execution
 * resets. setup must supply the ShredTemplate before executeJob runs.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.TimeWatch;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.Arrays;
import java.util.List;

public class ShredLdevJob extends DefaultJob {
	private ShredTemplate template;
	private GetLdevLogic ldevLogic;
	/**
	 * Milliseconds for Thread.sleep despite the name: 15 * 1000 = 15000, a 15-second poll
	 * interval.
	 */
	private static final int CHECK_STATUS_SEC = (15 * 1000);
	/**
	 * Sent when the template carries no pattern.
	 */
	private static final String SHRED_CMD_PATTERN_DEFAULT = "0xFFFFFFFF";
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ShredLdevJob.class);
	/**
	 * Replaced at the start of each executeJob, so the time limit counts from that run's start.
	 */
	private TimeWatch timewatch = null;
	private RestQuery query;

	public ShredLdevJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query, GetLdevLogic logic) {
		super(resoruceType, rip, auth, query);
		this.query = query;
		this.ldevLogic = logic;
		// StopShreddingLdevJob passes false here.
		this.setIsUsedCommandStatus(true);
	}

	public void setup(ShredTemplate template) {
		this.template = template;
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		final String METHOD_NAME = "executeJob";
		Object[] logParam = { "context=" + context };
		logger.beginMethod(METHOD_NAME, logParam);

		LogMsg msg = null;
		// Stays 0 and is the status code given to every RestException thrown below.
		int statusCode = 0;
		Ldev ldev = null;
		timewatch = new TimeWatch();
		boolean shreddingCompleted = false;

		try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {

			session.createRaidCfg().set("ssb").execute(0);

			String shredPattern = null;
			if (template.getPattern() != null) {
				// A validated pattern of 1 to 8 hex digits gets the prefix, so "ff" becomes
				// "0xff".
				shredPattern = "0x" + template.getPattern();
			} else {
				shredPattern = SHRED_CMD_PATTERN_DEFAULT;
			}

			session.createRaidCfg()
					.write("ldev", "-pope", template.getOperationType(), shredPattern, "-pldev", template.getLdevId())
					.execute(0);

			// The steps run in a fixed order: set ssb, shred write, query ssb, then set ssb again
			// before polling begins.
			session.createRaidCfg().query("ssb").execute(0);
			session.createRaidCfg().set("ssb").execute(0);

			do {

				// Checked before each lookup, so a lookup never starts once the limit has passed.
				if (this.hasReachedMaxTime()) {
					msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
					throw new RestException(statusCode, msg);
				}
				ldev = ldevLogic.getLdev(query.getStorage(), session, template.getLdevId(), false, false);

				// A null LDEV or an operation type of "shrd" in any case means keep polling; any
				// other type ends the loop.
				if (ldev != null && !"shrd".equalsIgnoreCase(ldev.getOperationType())) {
					shreddingCompleted = true;
				} else {
					try {

						Thread.sleep(CHECK_STATUS_SEC);
					} catch (InterruptedException e) {
						// The interrupt flag is restored before the job aborts with a generic
						// error.
						Thread.currentThread().interrupt();
						msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
						throw new RestException(statusCode, msg);
					}
				}
			} while (!shreddingCompleted);

		} catch (RaidManagerException e) {
			// RaidManager failures from any raidcfg call or lookup are converted by
			// RestExceptionUtil.
			RestExceptionUtil.throwException(e);
		} finally {

			// Runs on success, on timeout and on any exception.
			logger.endMethod(METHOD_NAME);
		}

		// The result is the id from the template, returned only once polling saw completion.
		return Arrays.asList(template.getLdevId());
	}

	/**
	 * Reads the elapsed value from the watch started in executeJob and reports true once the
	 * value, after the divisions below, exceeds 24.
	 */
	private boolean hasReachedMaxTime() {

		long difftime = this.timewatch.stop() / 1000 / 60 / 24;
		if (difftime > 24)
			return true;

		return false;
	}
}
