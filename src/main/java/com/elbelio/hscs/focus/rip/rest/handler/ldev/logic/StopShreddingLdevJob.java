/*
 * Issues a raidcfg write for an LDEV with the template's operation type, with no pattern and none
 * of the ssb steps used when starting a shred. It then polls the LDEV every 15 seconds until its
 * operation type is no longer "shrd", under the same time limit as ShredLdevJob. setup must supply
 * the ShredTemplate before executeJob, which returns the LDEV id from that template.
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

public class StopShreddingLdevJob extends DefaultJob {
	private ShredTemplate template;
	private GetLdevLogic ldevLogic;
	/**
	 * 15000 milliseconds, a 15-second gap between polls.
	 */
	private static final int CHECK_STATUS_SEC = (15 * 1000);
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ShredLdevJob.class);
	/**
	 * Replaced at the start of each executeJob, so the limit counts from that run's start.
	 */
	private TimeWatch timewatch = null;
	private RestQuery query;

	public StopShreddingLdevJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query, GetLdevLogic logic) {
		super(resoruceType, rip, auth, query);
		this.ldevLogic = logic;
		this.query = query;
		// ShredLdevJob passes true here.
		this.setIsUsedCommandStatus(false);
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
		int statusCode = 0;
		Ldev ldev = null;
		timewatch = new TimeWatch();
		boolean shreddingStopped = false;

		try (IChannel session = RestUtil.openGeneralChannel(rip, auth);) {

			// Unlike the start path, only the operation type and LDEV id are sent.
			session.createRaidCfg().write("ldev", "-pope", template.getOperationType(), "-pldev", template.getLdevId())
					.execute(0);
			do {

				// Checked before each lookup; when exceeded, a RestException with status 0 carries
				// the timeout message.
				if (this.hasReachedMaxTime()) {
					msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
					throw new RestException(statusCode, msg);
				}
				ldev = ldevLogic.getLdev(query.getStorage(), session, template.getLdevId(), false, false);

				// A null LDEV or a "shrd" operation type in any case keeps polling; any other type
				// means the stop took effect.
				if (ldev != null && !"shrd".equalsIgnoreCase(ldev.getOperationType())) {
					shreddingStopped = true;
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
			} while (!shreddingStopped);

		} catch (RaidManagerException e) {
			// RaidManager failures from the write or the lookups are converted by
			// RestExceptionUtil.
			RestExceptionUtil.throwException(e);
		} finally {

			// Runs on every exit path.
			logger.endMethod(METHOD_NAME);
		}

		// The result is the id from the template, returned only once polling saw the stop.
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
