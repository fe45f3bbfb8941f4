/*
 * Applies QoS limits to one logical device. executeJob reads the device id from the query's
 * object-id model and up to eight optional limits from a LdevSetQosTemplate. It then opens one
 * general channel and sends one raid-manager "ldev" command for each limit that is set, in a fixed
 * order, through executeQosSettingCommand. A RaidManagerException from any command skips the
 * remaining commands and goes to throwExceptionWithAptMessage, which maps known SSB pairs to
 * RestExceptions that name the offending field or condition.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidCfg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.cmd.RaidManagerAsyncExecutor;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * Its result list holds only the device id, and the request body arrives through the constructor,
 * so no setup call is needed before executeJob.
 */
public class LdevSetQosJob extends DefaultJob {

	private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(LdevSetQosJob.class);

	private LdevSetQosTemplate template;
	/**
	 * Kept here because executeJob reads the target device id from this query's object-id model,
	 * not from the template.
	 */
	private final RestQuery query;

	public LdevSetQosJob(String resourceType, RipManagerContext rip, Authentication auth, RestQuery query,
			LdevSetQosTemplate template) {

		super(resourceType, rip, auth, query);

		this.template = template;
		this.query = query;
		setIsUsedCommandStatusPerRequest(true);
	}

	/**
	 * With all eight limits null, it still opens and closes a channel and returns the id without
	 * sending a command. The query must carry an LdevObjectIdModel with a non-null id, since the
	 * id is cast and then converted with toString.
	 */
	@Override
	public List<String> executeJob(JobContext context) throws RipException {

		final String METHOD_NAME = "executeJob";
		Object[] logParam = { "jobContext=" + context };
		LOGGER.beginMethod(METHOD_NAME, logParam);

		LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel) query.getObjectIdModel();
		Integer ldevId = ldevObjectIdModel.getLdevId();
		Long upperIops = template.getUpperIops();
		Integer upperMbps = template.getUpperTransferRate();
		Integer upperAlert = template.getUpperAlertAllowableTime();
		Long lowerIops = template.getLowerIops();
		Integer lowerMbps = template.getLowerTransferRate();
		Integer lowerAlert = template.getLowerAlertAllowableTime();
		Integer resPriority = template.getResponsePriority();
		Integer resAlert = template.getResponseAlertAllowableTime();

		// One channel serves every command, and try-with-resources closes it whether the commands
		// succeed or fail.
		try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
			// Order is upper IOPS, transfer rate and alert time, then the same three lower limits,
			// then response priority and its alert time. Each command runs only after the previous
			// one returns, so a failure leaves earlier commands sent and later ones unsent.
			if (upperIops != null) {
				executeQosSettingCommand(session, ldevId, "-pupper_target_io", upperIops);
			}
			if (upperMbps != null) {
				executeQosSettingCommand(session, ldevId, "-pupper_target_mb", upperMbps);
			}
			if (upperAlert != null) {
				executeQosSettingCommand(session, ldevId, "-pupper_allow_time", upperAlert);
			}
			if (lowerIops != null) {
				executeQosSettingCommand(session, ldevId, "-plower_target_io", lowerIops);
			}
			if (lowerMbps != null) {
				executeQosSettingCommand(session, ldevId, "-plower_target_mb", lowerMbps);
			}
			if (lowerAlert != null) {
				executeQosSettingCommand(session, ldevId, "-plower_allow_time", lowerAlert);
			}
			if (resPriority != null) {
				executeQosSettingCommand(session, ldevId, "-presponse_priority", resPriority);
			}
			if (resAlert != null) {
				executeQosSettingCommand(session, ldevId, "-presponse_allow_time", resAlert);
			}
		} catch (RaidManagerException e) {
			throwExceptionWithAptMessage(e);
		} finally {
			LOGGER.endMethod(METHOD_NAME);
		}

		// Reached only when every command succeeded, because throwExceptionWithAptMessage throws
		// on every path.
		return Arrays.asList(ldevId.toString());
	}

	/**
	 * Value is Object so the Long IOPS limits and the Integer limits share one path. For ldev 10
	 * and upperIops 5000 the call is set("ldev", "-pldev", 10, "-pupper_target_io", 5000,
	 * "-prequest_id", "auto").
	 */
	private void executeQosSettingCommand(IChannel channel, Integer ldevId, String option, Object value) throws RaidManagerException {

		RaidCfg raidcfg = channel.createRaidCfg().set("ldev", "-pldev",
				ldevId, option, value, "-prequest_id", "auto");
		RaidManagerAsyncExecutor cmd = new RaidManagerAsyncExecutor(channel);
		cmd.execute(raidcfg);
	}

	/**
	 * Never returns normally: each branch throws, so the caller's catch always ends the job with
	 * an exception.
	 */
	private void throwExceptionWithAptMessage(RaidManagerException e) throws RipException {

		// With no SSB there is nothing to match, so the raid-manager exception is rethrown
		// unchanged.
		if (e.getSsbCode() == null) {
			throw e;
		}

		// Checks run top to bottom and the first matching pair wins. Each mapped case throws a
		// RestException with status SC_OK and the original exception as its cause.
		if (e.getSsbCode().isSameSsbAs("2E00", "0000")) {
			throw new RestException(HttpServletResponse.SC_OK, RipMessage.get()
					.DMN_RMCLI_EX_INVARG(), e);
		} else if (e.getSsbCode().isSameSsbAs("2E02", "0208")) {
			throw new RestException(HttpServletResponse.SC_OK, RipMessage.get()
					.REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE(LdevSetQosTemplate.UPPER_IOPS), e);
		} else if (e.getSsbCode().isSameSsbAs("2E02", "0209")) {
			throw new RestException(HttpServletResponse.SC_OK, RipMessage.get()
					.REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE("upperTransferRate"), e);
		} else if (e.getSsbCode().isSameSsbAs("2E02", "020D")) {
			throw new RestException(HttpServletResponse.SC_OK, RipMessage.get()
					.REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE("upperAlertAllowableTime"), e);
		} else if (e.getSsbCode().isSameSsbAs("2E02", "020A")) {
			throw new RestException(HttpServletResponse.SC_OK, RipMessage.get()
					.REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE(LdevSetQosTemplate.LOWER_IOPS), e);
		} else if (e.getSsbCode().isSameSsbAs("2E02", "020B")) {
			throw new RestException(HttpServletResponse.SC_OK, RipMessage.get()
					.REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE("lowerTransferRate"), e);
		} else if (e.getSsbCode().isSameSsbAs("2E02", "020E")) {
			throw new RestException(HttpServletResponse.SC_OK, RipMessage.get()
					.REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE("lowerAlertAllowableTime"), e);
		} else if (e.getSsbCode().isSameSsbAs("2E02", "020C")) {
			throw new RestException(HttpServletResponse.SC_OK, RipMessage.get()
					.REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE("responsePriority"), e);
		} else if (e.getSsbCode().isSameSsbAs("2E02", "020F")) {
			throw new RestException(HttpServletResponse.SC_OK, RipMessage.get()
					.REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE("responseAlertAllowableTime"), e);
		} else if (e.getSsbCode().isSameSsbAs("2E10", "0222")) {
			throw new RestException(HttpServletResponse.SC_OK, RipMessage.get()
					.DMN_RMCLI_NECESSARY_INFO_NOT_SPECIFIED(), e);
		} else if (e.getSsbCode().isSameSsbAs("2E11", "9400")) {
			throw new RestException(HttpServletResponse.SC_OK, RipMessage.get()
					.COMMON_STORAGE_BUSY_ERROR(), e);
		} else if (e.getSsbCode().isSameSsbAs("2E20", "0000")) {
			throw new RestException(HttpServletResponse.SC_OK, RipMessage.get()
					.DMN_RMCLI_EX_INVARG(), e);
		} else if (e.getSsbCode().isSameSsbAs("2E91", "FEEC")) {
			throw new RestException(HttpServletResponse.SC_OK, RipMessage.get()
					.DMN_RMCLI_STORAGE_INTERNAL_ERROR(), e);
		} else if (e.getSsbCode().isSameSsbAs("2FE3", "9F02")) {
			throw new RestException(HttpServletResponse.SC_OK, RipMessage.get()
					.REST_MICRO_VERSION_ERROR(), e);
		} else {
			// Unmatched pairs go to the shared utility, and whatever it returns is thrown.
			throw RestExceptionUtil.throwExceptionSupportsCommonRetryableSSB(e);
		}
	}
}
