/*
 * Runs a modify request against one logical device as a chain of raid-manager commands over a
 * single general channel. executeJob checks which template fields are set and calls the matching
 * ModifyLdevUtils steps in a fixed order: relocation or tiering policy, relocation disable,
 * new-page tier, full allocation, data reduction mode, data reduction process mode, ALUA, label.
 * executionCount counts the steps started. On failure, the catch block uses that count to decide
 * whether to wrap the message with DMN_RETRY_RM_ERROR and the vendor's CCI replacement word. The
 * template must be supplied through setup before the job runs.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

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
import com.elbelio.hscs.focus.rip.rest.base.handler.util.selector.MsgIdSelector;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.enums.DataReductionProcessModeRequestEnum;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.Arrays;
import java.util.List;

public class ModifyLdevJob extends DefaultJob {

	/**
	 * Null until setup is called, and executeJob reads it on its first line.
	 */
	private ModifyLdevTemplate template;
	private RestQuery restQuery;
	private static ICommonLogger logger = CommonLoggerFactory
			.getLogger(ModifyLdevJob.class);

	public ModifyLdevJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query,
			boolean isUsedCommandStatus) {
		super(resoruceType, rip, auth, query);
		restQuery = query;
		// Passed straight to the superclass flag, so the caller chooses the setting.
		setIsUsedCommandStatus(isUsedCommandStatus);
	}

	public void setup(ModifyLdevTemplate template) {
		this.template = template;
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {

		final String METHOD_NAME = "executeJob";
		Object[] logParam = { "JobContext=" + context };
		logger.beginMethod(METHOD_NAME, logParam);

		String ldevId = template.getLdevId();
		Boolean isRelocationEnabled = template.getIsRelocationEnabled();
		String tierLevel = template.getTierLevel();
		String tier1AllocationRateMin = template.getTier1AllocationRateMin();
		String tier1AllocationRateMax = template.getTier1AllocationRateMax();
		String tier3AllocationRateMin = template.getTier3AllocationRateMin();
		String tier3AllocationRateMax = template.getTier3AllocationRateMax();
		String tierLevelForNewPageAllocation = template.getTierLevelForNewPageAllocation();
		Boolean isFullAllocationEnabled = template.getIsFullAllocationEnabled();
		String dataReductionMode = template.getDataReductionMode();
		String label = template.getLabel();
		// True only when all four tier allocation rates are null; the flag is passed to the
		// relocation or tiering step.
		Boolean tierParametersNotSpecified = false;
		Boolean isAluaEnabled = template.getIsAluaEnabled();
		// Incremented before each step is called, so if the first step fails the count is already
		// 1. It is 0 in the catch only when the exception arose before any step began.
		int executionCount = 0;

		if (null == tier1AllocationRateMin
				&& null == tier1AllocationRateMax
				&& null == tier3AllocationRateMin
				&& null == tier3AllocationRateMax) {
			tierParametersNotSpecified = true;
		}

		try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {

			// If isRelocationEnabled is false and tierLevel is set, this step runs and then the
			// disable step below. If relocation is null and no tier level is set, neither runs.
			if ((null != isRelocationEnabled && isRelocationEnabled) || null != tierLevel) {
				executionCount = executionCount + 1;
				ModifyLdevUtils.executeRelocationOrTieringPolicyCmd(session, template, tierParametersNotSpecified, executionCount);
			}

			if (null != isRelocationEnabled && !isRelocationEnabled) {
				executionCount = executionCount + 1;
				ModifyLdevUtils.executeRelocationDisableCmd(session, template, executionCount);
			}

			if (null != tierLevelForNewPageAllocation) {
				executionCount = executionCount + 1;
				ModifyLdevUtils.executeNewPageAllocationCmd(session, template, executionCount);
			}

			if (null != isFullAllocationEnabled) {
				executionCount = executionCount + 1;
				ModifyLdevUtils.executeFullAllocationCmd(session, template, executionCount);
			}

			if (null != dataReductionMode) {
				executionCount = executionCount + 1;
				ModifyLdevUtils.executeModifyDrdCmd(session, template, executionCount);
			}

			// Skipped only when the mode is exactly INVALID; a null mode is not INVALID, so the
			// step runs in that case too. This step and the ALUA step receive no count argument.
			if (DataReductionProcessModeRequestEnum.INVALID != template.getDataReductionProcessMode()) {
				executionCount = executionCount + 1;
				ModifyLdevUtils.executeModifyDrdProcessCmd(session, template);
			}

			if (null != isAluaEnabled) {
				executionCount = executionCount + 1;
				ModifyLdevUtils.executeSwitchAluaCmd(session, template, isAluaEnabled);
			}

			if (null != label) {
				executionCount = executionCount + 1;
				ModifyLdevUtils.executeModifyLabelCmd(session, template, executionCount);
			}
		} catch (RaidManagerException e) {
			MsgIdSelector ldevMsgIdSelector = new MsgIdSelector(e);
			SsbCode ssbCode = e.getSsbCode();

			// When the SSB or either of its halves is missing, the message and HTTP status come
			// from MsgIdSelector and StatusCodeAnalyser. The message is wrapped with the query's
			// job data only if a step had started.
			if ((null == ssbCode)
				|| ((null != ssbCode) && ((null == ssbCode.getSsb1())
						|| (null == ssbCode.getSsb2())))) {
				LogMsg msg = ldevMsgIdSelector.getMsg();
				int statusCode = StatusCodeAnalyser.getHttpStatusCode(ldevMsgIdSelector.getErrorCode());
				if (executionCount > 0) {
					VendorType vendorType = auth.getStorage().getVendorType();
					String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI, vendorType);
					LogMsg combinationErrorMsg = RipMessage.get().DMN_RETRY_RM_ERROR(
							ErrorUtil.getMessage(msg,
									restQuery.getJobQueryData()), cciName);
					throw new RestException(statusCode, combinationErrorMsg, e);
				} else {
					throw new RestException(statusCode, msg, e);
				}
			}

			// With a full SSB and at least one step started, the SSB's message is wrapped into a
			// new RaidManagerException that keeps the process result and the SSB. If the SSB has
			// no message, the original exception is rethrown.
			if (executionCount > 0) {
				VendorType vendorType = auth.getStorage().getVendorType();
				String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI, vendorType);
				if (e.getSsbCode().getMessage() == null) {
					throw e;
				} else {
					LogMsg combinationErrorMsg = RipMessage.get().DMN_RETRY_RM_ERROR(e.getSsbCode()
							.getMessage(), cciName);
					throw new RaidManagerException(combinationErrorMsg,
							e.getProcessResult(), ssbCode, e);
				}
			} else {
				throw e;
			}
		} finally {
			logger.endMethod(METHOD_NAME);
		}
		// Returns the template's id string exactly as it was given.
		return Arrays.asList(ldevId);
	}
}
