/*
 * Extends an LDEV's capacity either synchronously or asynchronously, chosen by the per-request
 * command-status flag given to the constructor. setup must supply the LDEV ID and ExpandTemplate
 * before executeJob runs. The sync path uses raidcom extend and maps only errors lacking a full
 * SSB; the async path builds a raidcfg extend with an automatic request ID, runs it through
 * RaidManagerAsyncExecutor, and maps old-CLI, old-microcode and missing-object errors to specific
 * messages before a shared retry-aware converter handles the rest. The result is the LDEV ID as a
 * one-element list.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidCfg;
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
import com.elbelio.hscs.focus.rip.rest.base.cmd.RaidManagerAsyncExecutor;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.selector.MsgIdSelector;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.Arrays;
import java.util.List;

import javax.ws.rs.core.Response;

public class ExpandLdevJob extends DefaultJob {

	private static final String SSB1_B9FD = "B9FD";
	private static final String SSB2_B90A = "B90A";
	private static final String SSB1_2EFF = "2EFF";
	private static final String SSB2_FF00 = "FF00";
	private ExpandTemplate template;
	private String ldevId;

	public ExpandLdevJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query, boolean isUsedCommandStatusPerRequest) {
		super(resoruceType, rip, auth, query);
		setIsUsedCommandStatusPerRequest(isUsedCommandStatusPerRequest);
	}

	public void setup(String ldevId, ExpandTemplate template) {
		this.ldevId = ldevId;
		this.template = template;
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		// The flag is set from the constructor argument through setIsUsedCommandStatusPerRequest
		// and read here as the inherited field.
		if (isUsedCommandStatusPerRequest) {
			executeAsync();
		} else {
			executeSync();
		}
		if (ldevId != null) {
			return Arrays.asList(ldevId);
		}
		return null;
	}


	private void executeSync() throws RipException {
		try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
			// Block capacity wins when present; otherwise the byte-format string, such as "10G" or
			// "all", is passed to -capacity as is.
			if (template.getAdditionalBlockCapacity() != null) {
				session.createRaidCom().extend("ldev", "-ldev_id", ldevId,
						"-capacity", template.getAdditionalBlockCapacity()).execute(new int[]{0});
			}
			else {
				session.createRaidCom().extend("ldev", "-ldev_id", ldevId,
						"-capacity", template.getAdditionalByteFormatCapacity()).execute(new int[]{0});
			}
		} catch (RaidManagerException e) {
			MsgIdSelector ldevMsgIdSelector = new MsgIdSelector(e);
			SsbCode ssbCode = e.getSsbCode();
			LogMsg msg = null;
			// With a missing or incomplete SSB, EX_ENOOBJ gets the cannot-be-extended message,
			// other codes keep the selector's message, and both take an HTTP status from the error
			// code; a complete SSB rethrows the original exception.
			if (e.getSsbCode() == null || ssbCode.getSsb1() == null || ssbCode.getSsb2() == null ) {
			    if("EX_ENOOBJ".equals(ldevMsgIdSelector.getErrorCode())){
			    	msg = RipMessage.get().REST_LDEV_CANNOT_BE_EXTENDED();
			    }else{
			    	msg = ldevMsgIdSelector.getMsg();
			    }
				int statusCode = StatusCodeAnalyser.getHttpStatusCode(ldevMsgIdSelector.getErrorCode());
				throw new RestException(statusCode, msg, e);
			}
			throw e;
		}
	}

	private void executeAsync() throws RipException {
		try (IChannel channel = RestUtil.openGeneralChannel(rip, auth)) {
			RaidCfg raidcfg = channel.createRaidCfg()
				.extend("ldev", "-pldev", ldevId, "-psize", getCapacity(), "-prequest_id", "auto");
			new RaidManagerAsyncExecutor(channel).execute(raidcfg);
		} catch (RaidManagerException e) {
			// RM version old error: EW_UNWOPT or EX_INVARG
			SsbCode ssbCode = e.getSsbCode();
			// Checks run in a fixed order: old CLI version, then old microcode, then missing
			// object; both version cases answer 412 Precondition Failed.
			if (ssbCode != null) {
				if (isRmVersionOld(ssbCode)) {
					VendorType vendorType = auth.getStorage().getVendorType();
					// The CLI name in the message is a replacement word picked by the storage's
					// vendor type.
					String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI, vendorType);
					LogMsg msg = RipMessage.get()
							.REST_RM_VERSION_OLD_OR_UNSUPPORTED(cciName);
					throw new RestException(Response.Status.PRECONDITION_FAILED.getStatusCode(), msg, e);
				}
				// SSB=B9FD,B90A or SSB=2EFF,FF00: micro version old error
				else if (isMicroVersionOld(ssbCode)) {
					LogMsg msg = RipMessage.get().REST_MICRO_VERSION_ERROR_OR_UNSUPPORTED();
					throw new RestException(Response.Status.PRECONDITION_FAILED.getStatusCode(), msg, e);
				}
				else if (ssbCode.isSameCodeAs("EX_ENOOBJ")) {
					int statusCode = StatusCodeAnalyser.getHttpStatusCode(ssbCode.getCode());
					LogMsg msg = RipMessage.get().REST_LDEV_CANNOT_BE_EXTENDED();
					throw new RestException(statusCode, msg, e);
				}
			}
			// Reached when there is no SSB or none of the specific cases matched.
			RestExceptionUtil.throwExceptionSupportsCommonRetryableSSB(e);
		}
	}

	/**
	 * With no code, only an EW_UNWOPT substring in the message counts; with a code, EX_INVARG or
	 * EW_UNWOPT match.
	 */
	private static boolean isRmVersionOld(SsbCode ssbCode) {
		if (ssbCode.getCode() == null) {
			return (ssbCode.getMessage() != null && ssbCode.getMessage().indexOf("EW_UNWOPT") >= 0);
		}
		return (ssbCode.isSameCodeAs("EX_INVARG") || ssbCode.isSameCodeAs("EW_UNWOPT"));
	}

	private static boolean isMicroVersionOld(SsbCode ssbCode) {
		return ssbCode.isSameSsbAs(SSB1_B9FD, SSB2_B90A) || ssbCode.isSameSsbAs(SSB1_2EFF, SSB2_FF00);
	}

	/**
	 * Returns Object because the value is either the Long block count or the byte-format String;
	 * block capacity is preferred when both are set.
	 */
	private Object getCapacity() {
		return template.getAdditionalBlockCapacity() != null
				? template.getAdditionalBlockCapacity() : template.getAdditionalByteFormatCapacity();
	}
}
