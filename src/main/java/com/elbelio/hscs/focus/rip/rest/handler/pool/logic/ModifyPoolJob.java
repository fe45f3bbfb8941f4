/*
 * Applies a pool modification request and returns the pool id. Over one channel it runs, in a
 * fixed order, each change command whose template field is set; setup must supply the template
 * before executeJob. executionCount tracks how many commands were started, including the one that
 * failed, and decides whether a failure is reported through the DMN_RETRY_RM_ERROR wrapper around
 * the underlying message. Two error codes from the snapshot-suspension step map to HTTP 412, and
 * every other RaidManagerException goes through the general handler.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class ModifyPoolJob extends DefaultJob {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ModifyPoolJob.class);
	private ModifyPoolTemplate template;
	/**
	 * Passed to ErrorUtil.getMessage for its job query data when the wrapped error message is
	 * built.
	 */
	private RestQuery restQuery;

	public ModifyPoolJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query,
			boolean isUsedCommandStatus) {
		super(resoruceType, rip, auth, query);
		this.restQuery = query;

		setIsUsedCommandStatus(isUsedCommandStatus);
	}

	public void setup(ModifyPoolTemplate template) {
		this.template = template;
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		List<String> ret = new ArrayList<>();

		String METHOD_NAME = "executeJob";
		Object[] logParam = new Object[] { "context=" + context };
		logger.beginMethod(METHOD_NAME, logParam);

		String threshold = template.getVarThreshold();
		String optSubscription = template.getOptSubscription();
		int executionCount = 0;

		try(IChannel session = RestUtil.openGeneralChannel(rip, auth)){
			try {
				// && binds tighter than ||, so this runs when a threshold is given or when
				// optSubscription is non-empty; a null threshold with optSubscription "" skips it.
				if (threshold != null || optSubscription != null && !optSubscription.equals("")){
					// Each count is raised before its call, so a failing command is already
					// counted.
					executionCount += 1;
					ModifyPoolUtils.executeModifyCmd(session, template);
				}

				if (template.getVarblockingMode() != null){
					executionCount += 1;
					ModifyPoolUtils.executeBlockModeCmd(session, template);
				}

				if (template.getVarPoolType() != null) {
					executionCount += 1;
					ModifyPoolUtils.executeChangePoolType(session, template);
				}

				// Either rate alone is enough to run the combined tier-ratio/buffer-rate command.
				if (template.getVarTableSpaceRate() != null || template.getVarbufferRate() != null) {
					executionCount += 1;
					ModifyPoolUtils.executeTierNumberRatioAndBufferRate(session, template);
				}

				if (template.getVarMonitoringMode() != null) {
					executionCount += 1;
					ModifyPoolUtils.executeMonitoringMode(session, template);
				}

				if (template.getVarPoolName() != null) {
					executionCount += 1;
					ModifyPoolUtils.executeRenameCmd(session, template);
				}

				if (template.getVarDuplicationLdevIds() != null) {
					executionCount += 1;
					ModifyPoolUtils.executeChangeDrdCmd(session, template);
				}
				
				if (template.getVarSuspendSnapshot() != null) {
					try {
						executionCount += 1;
						ModifyPoolUtils.executeSuspendSnapshotSetting(session, template);
					} catch (RaidManagerException e) {
						SsbCode ssbCode = e.getSsbCode();
						// EX_INVARG yields the old-version message naming the vendor's CCI word
						// and EX_ENOSUP the micro-version message, both with HTTP 412; any other
						// code is rethrown to the outer handler.
						if (e.getSsbCode() != null && ("EX_INVARG".equals(ssbCode.getCode()) || "EX_ENOSUP".equals(ssbCode.getCode()))) {
							LogMsg msg;
							if ("EX_INVARG".equals(ssbCode.getCode())) {
								VendorType vendorType = auth.getStorage().getVendorType();
								String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI, vendorType);
								msg = RipMessage.get().REST_RM_VERSION_OLD(cciName);
							} else {
								msg = RipMessage.get().REST_MICRO_VERSION_ERROR();
							}
							int statusCode = HttpURLConnection.HTTP_PRECON_FAILED;
							throw new RestException(statusCode, msg, e);
						} else {
							throw e;
						}
					}
				}
			} catch (RaidManagerException e) {

				PoolMsgIdSelector poolMsgIdSelector = new PoolMsgIdSelector(e);
				SsbCode ssbCode = e.getSsbCode();

				// A code with both ssb1 and ssb2 stays a RaidManagerException. After at least one
				// started command, and when it has a message, it is rebuilt with the retry
				// message, keeping the process result and code; otherwise the original is
				// rethrown.
				if (e.getSsbCode() != null &&
						(ssbCode.getSsb1() != null && ssbCode.getSsb2() != null)) {
					if (executionCount > 0) {
						VendorType vendorType = auth.getStorage().getVendorType();
						String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI, vendorType);
						if(e.getSsbCode().getMessage() != null ){
							LogMsg combinationErrorMsg = RipMessage.get().DMN_RETRY_RM_ERROR(e.getSsbCode().getMessage(), cciName);
							throw new RaidManagerException(combinationErrorMsg, e.getProcessResult(), ssbCode, e);
						} else {
							throw e;
						}
					} else {
						throw e;
					}
				}
				else{
					// Without a full ssb pair, the selector picks the message and error code, and
					// that error code is mapped to the HTTP status.
					poolMsgIdSelector.errCodeAnalizer();
					LogMsg msg = poolMsgIdSelector.getMsg();
					int statusCode = StatusCodeAnalyser.getHttpStatusCode(poolMsgIdSelector.getErrorCode());

					if (executionCount > 0) {
						VendorType vendorType = auth.getStorage().getVendorType();
						String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI, vendorType);
						// ErrorUtil renders the message with the job query data before it is
						// embedded in the retry message.
						LogMsg combinationErrorMsg = RipMessage.get().DMN_RETRY_RM_ERROR(ErrorUtil.getMessage(msg, restQuery.getJobQueryData()), cciName);
						throw new RestException(statusCode, combinationErrorMsg, e);
					} else {
						throw new RestException(statusCode, msg, e);
					}
				}
			}
		}

		// Reached only when no exception escapes, so endMethod is not logged on failure paths.
		logger.endMethod(METHOD_NAME);

		String poolId = template.getVarPoolId();
		ret.add(poolId);
		return ret;
	}
}
