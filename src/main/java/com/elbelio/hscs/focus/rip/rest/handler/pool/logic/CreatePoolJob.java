/*
 * Creates one or more storage pools from CreatePoolTemplate entries over one channel opened from
 * rip and auth, and returns the processed pool IDs. executeJob first rejects the whole batch with
 * 409 if any template ID matches an existing pool. For each template it then runs the add command
 * and polls the pool list every 15 seconds until the new ID appears. After that it applies the
 * tiering modify step for HDT pools or the deduplication step for HDP pools. Raid manager failures
 * become REST errors whose messages are chosen by version, SSB code or error code; setup must run
 * before executeJob.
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
import com.elbelio.hscs.focus.rip.fw.base.TimeWatch;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.List;

public class CreatePoolJob extends DefaultJob {
	/**
	 * Set only by setup; executeJob iterates it directly, so setup must run first.
	 */
	private List<CreatePoolTemplate> templates; 
	/**
	 * Passed to Thread.sleep, so each poll waits 15000 ms, that is 15 seconds.
	 */
	private static final int CHECK_STATUS_SEC = 15000;
	/**
	 * Restarted before each template's polling loop and read by hasReachedMaxTime, which needs it
	 * set.
	 */
	private TimeWatch tw = null;
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(CreatePoolJob.class);
	private RestQuery restQuery;
	
	public CreatePoolJob(String resoruceType, RipManagerContext rip,
			Authentication auth, RestQuery query) {
		super(resoruceType, rip, auth, query);
		restQuery = query;
		this.setIsUsedCommandStatus(true);
	}
	
	public void setup(List<CreatePoolTemplate> templates) {
		this.templates = templates;
	}
	
	@SuppressWarnings("unused")
	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		String METHOD_NAME = "executeJob";
		
		try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
			Object[] logParam = { "context=" + context };
			logger.beginMethod(METHOD_NAME, logParam);
			List<String> ret = new ArrayList<String>();
			GetPoolLogic logic = new GetPoolLogic();
			
			// Template IDs are compared as strings with each pool's getPoolId().toString(), so
			// "05" would not match an existing pool 5.
			List<Pool> beforePools = logic.getPools(session, false, false);
			for(CreatePoolTemplate template : templates) {
				for(Pool pool : beforePools) {
					if(template.getVarPoolId().equals(pool.getPoolId().toString())) {
						LogMsg msg = RipMessage.get().REST_POOL_POOLID_CONFLICT(pool.getPoolId());
						throw new RestException(409, msg);
					}
				}
			}
			
			for(CreatePoolTemplate template : templates) {
				String varPoolId = template.getVarPoolId();
				Boolean isModifyCmdFailed = false;
				LogMsg msg = null;
				int statusCode = 0;
				try {
					try {
						CreatePoolUtils.executeAddPoolCmd(session, template);
					} catch(RaidManagerException e) {
						// SSB code EX_INVARG or EW_UNWOPT, or a null code whose message contains
						// EW_UNWOPT, marks the CLI as too old, and EX_ENOSUP marks the microcode
						// as too old. Both become 412, and the CLI message wins when both flags
						// are set. Any other failure is rethrown to the outer handler.
						boolean isRmVersionOld = false;
						boolean isMicroVersionOld = false;
						SsbCode ssbCode = e.getSsbCode();
						if(ssbCode != null) {
							if(ssbCode.getCode() != null && ( "EX_INVARG".equals(ssbCode.getCode()) || "EW_UNWOPT".equals(ssbCode.getCode())))
								isRmVersionOld = true;
							if(ssbCode.getCode() != null && "EX_ENOSUP".equals(ssbCode.getCode()))
								isMicroVersionOld = true;
							if(ssbCode.getCode() == null && ssbCode.getMessage() != null) {
								if(ssbCode.getMessage().indexOf("EW_UNWOPT") >= 0) {
									isRmVersionOld = true;
								}
							}
						}
						if (isRmVersionOld || isMicroVersionOld) {
							if (isRmVersionOld) {
								VendorType vendorType = auth.getStorage().getVendorType();
								// The CCI replacement word for the storage's vendor type is put
								// into the message.
								String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI, vendorType);
								msg = RipMessage.get().REST_RM_VERSION_OLD(cciName);
							} else {
								msg = RipMessage.get().REST_MICRO_VERSION_ERROR();
							}
							statusCode = 412;
							throw new RestException(statusCode, msg, e);
						}else {
							throw e;
						}
					}
					boolean poolIdExist = false;
					tw = new TimeWatch();
					LogMsg combinationErrorMsg;
					// Each pass checks the time limit, reloads all pools and looks for the new ID.
					// It sleeps only when the ID is absent, so a pool that appears ends the loop
					// without another wait.
					do {

						if (hasReachedMaxTime()) {
							msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
							combinationErrorMsg = createRetryErrorMessage(template, isModifyCmdFailed, msg, auth);
							throw new RestException(statusCode, combinationErrorMsg);
						}

						List<Pool> pools = null;
						pools = logic.getPools(session, false, false);
						for(Pool allPools : pools) {
							if(varPoolId.equals(allPools.getPoolId().toString())) {
								poolIdExist = true;
								break;
							}
						}
						if(!poolIdExist) {
							try {
								Thread.sleep(CHECK_STATUS_SEC);
							} catch (InterruptedException e) {
								// An interrupt ends the job with an error before the modify step.
								Thread.currentThread().interrupt();
								msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
								throw new RestException(statusCode, msg);
							}
						}
					}while(!poolIdExist);

					// Runs only once the pool is visible. On success isModifyCmdFailed becomes
					// true, which stops later errors from being wrapped in the retry message. A
					// failure with SSB1 and SSB2 is rethrown as a conversion-to-tiering error
					// carrying the same SSB code, so it also passes through the outer handler's
					// SSB branch. Integer.parseInt needs a numeric pool ID here.
					if(template.getVarPoolType().equalsIgnoreCase("HDT")) {
						try {
							CreatePoolUtils.executeModifyCmd(session, template);
							isModifyCmdFailed = true;
						} catch(RaidManagerException e) {
							SsbCode ssbCode = e.getSsbCode();
							if(e.getSsbCode() != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
								LogMsg combinationMsg = RipMessage.get().REST_CONVERSION_TO_TIERING_POOL_FAILED(Integer.parseInt(varPoolId));
								throw new RaidManagerException(combinationMsg, e.getProcessResult(), ssbCode, e);
							} else {
								throw e;
							}
						}
					}
					// Deduplication is set only for HDP pools that have duplication LDEV IDs. Both
					// SSB failures map to 500: EX_ENOSUP with the microcode message, and other
					// codes with a pool-specific failure message.
					if(template.getVarPoolType().equalsIgnoreCase("HDP") && template.getVarDuplicationLdevIds() != null) {
						try {
							CreatePoolUtils.executeModifyDrdCmd(session, template);
							isModifyCmdFailed = true;
						} catch(RaidManagerException e) {
							SsbCode ssbCode = e.getSsbCode();
							// With no SSB code the exception goes on to the error-code analysis below.
							if(e.getSsbCode() != null){
								if("EX_ENOSUP".equals(ssbCode.getCode())){
									msg = RipMessage.get().REST_MICRO_VERSION_ERROR();
									logger.put(METHOD_NAME, msg);
									throw new RestException(500, msg, e);
								}
								msg = RipMessage.get().REST_SET_TO_DE_DUPLICATION_POOL_FAILED(Integer.parseInt(template.getVarPoolId()));
                                logger.put(METHOD_NAME, msg);
								throw new RestException(500, msg, e);
							}
							throw e;
						}

					}
					
				} catch(RaidManagerException e) {
					// Failures with both SSB1 and SSB2 are rethrown. For an HDT pool whose modify
					// step has not succeeded, they are first wrapped in a retry message built from
					// the SSB message and the vendor's CCI word, or rethrown as is when that
					// message is null. Otherwise PoolMsgIdSelector analyses the error code to pick
					// the message, and StatusCodeAnalyser maps that code to the HTTP status.
					PoolMsgIdSelector poolMsgIdSelector = new PoolMsgIdSelector(e);
					SsbCode ssbCode = e.getSsbCode();
					if(e.getSsbCode() != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
						if(template.getVarPoolType().equalsIgnoreCase("HDT") && (!isModifyCmdFailed)) {
							VendorType vendorType = auth.getStorage().getVendorType();
							String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI, vendorType);
							if (e.getSsbCode().getMessage() == null) {
								throw e;
							}
							LogMsg combinationErrorMsg = RipMessage.get().DMN_RETRY_RM_ERROR(e.getSsbCode().getMessage(), cciName);
							throw new RaidManagerException(combinationErrorMsg, e.getProcessResult(), ssbCode, e);
						}else {
							throw e;
						}
					} else {
						poolMsgIdSelector.errCodeAnalizer();
						msg = poolMsgIdSelector.getMsg();
						statusCode = StatusCodeAnalyser.getHttpStatusCode(poolMsgIdSelector.getErrorCode());
						LogMsg combinationErrorMsg = createRetryErrorMessage(template, isModifyCmdFailed, msg, auth);
						throw new RestException(statusCode, combinationErrorMsg, e);
					}
							
				}finally {
					// Runs whether the template's steps succeed or throw.
					ret.add(varPoolId);
				}
			
			}
			return ret;
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * For an HDT pool whose tiering modify has not succeeded, renders msg with the job query data
	 * through ErrorUtil and wraps it in a retry message naming the vendor's CCI word. In every
	 * other case msg is returned unchanged.
	 */
	private LogMsg createRetryErrorMessage(CreatePoolTemplate template, Boolean isModifyCmdFailed, LogMsg msg, Authentication auth) {
		
		if (template.getVarPoolType().equalsIgnoreCase("HDT") && (!isModifyCmdFailed)) {
			
			VendorType vendorType = auth.getStorage().getVendorType();
			String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI, vendorType);
			return RipMessage.get().DMN_RETRY_RM_ERROR(ErrorUtil.getMessage(msg,restQuery.getJobQueryData()),
					cciName);
		}

		return msg;
	}
	/**
	 * Divides the value from tw.stop() by 1000, 60 and 24 in integer steps and returns true above
	 * 24. For example, 40,000,000 gives 40000, then 666, then 27, which exceeds 24.
	 */
	private boolean hasReachedMaxTime() {
		long difftime = tw.stop() / 1000 / 60 / 24;
		if (difftime > 24L) {
			return true;
		}
		return false;
	}
}
