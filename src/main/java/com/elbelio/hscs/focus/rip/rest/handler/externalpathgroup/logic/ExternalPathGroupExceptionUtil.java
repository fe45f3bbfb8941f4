/*
 * Turns a RaidManagerException from adding or removing an external path into a REST exception
 * chosen by the error's SSB code. Both methods share one shape. When both SSB halves are present,
 * the first matching pair throws either a RestException with a fixed message or a
 * RestRetryException flagged true. When an SSB code exists without both halves, its code string is
 * compared with EX_INVARG and EX_ENOOBJ instead. Anything unmatched, including a null SSB code,
 * goes to RestExceptionUtil.throwExceptionSupportsCommonRetryableSSB. The two methods differ only
 * in a few pairs and messages.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

/**
 * Converts RAID Manager errors of external path operations into REST exceptions.
 *
 */
public class ExternalPathGroupExceptionUtil {

	/**
	 * Pairs are compared as exact, case-sensitive strings, and the first match throws.
	 */
	public static void addPathThrowException(RaidManagerException e, RestQuery query) throws RipException {
		SsbCode ssbCode = e.getSsbCode();
		if (ssbCode != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
			if ("2E20".equals(ssbCode.getSsb1()) && "4500".equals(ssbCode.getSsb2())) {
				LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
				throw new RestException(msg, e);
			}
			if ("2E22".equals(ssbCode.getSsb1()) && "4300".equals(ssbCode.getSsb2())) {
				LogMsg msg = RipMessage.get().REST_ADD_EX_PATH_ALREADY_EXIST();
				throw new RestException(msg, e);
			}
			if ("2E23".equals(ssbCode.getSsb1()) && "4303".equals(ssbCode.getSsb2())) {
				LogMsg msg = RipMessage.get().REST_EX_PATH_IN_EX_PATH_GROUP_EXCEEDS_MAXIMUM_NUMBER();
				throw new RestException(msg, e);
			}
			if ("2E10".equals(ssbCode.getSsb1()) && "4400".equals(ssbCode.getSsb2())) {
				LogMsg msg = RipMessage.get().REST_WWN_ISCSI_NOT_CONNECTED();
				throw new RestException(msg, e);
			}
			// && binds tighter than ||, so this reads as 2E30 with 8400, or 2E30 with 840E.
			if ("2E30".equals(ssbCode.getSsb1()) && "8400".equals(ssbCode.getSsb2())
					|| "2E30".equals(ssbCode.getSsb1()) && "840E".equals(ssbCode.getSsb2())) {
				// Invalid attribute
				LogMsg msg = RipMessage.get().REST_EX_PARITY_GROUP_INVALID_PORT_ATTRIBUTE();
				throw new RestException(msg, e);
			}
			if ("2E11".equals(ssbCode.getSsb1()) && "9400".equals(ssbCode.getSsb2())
					|| "2EDA".equals(ssbCode.getSsb1()) && "00EE".equals(ssbCode.getSsb2())) {
				// Unlike the other branches, this retry carries the exception's own message
				// instead of a message from the catalogue.
				throw new RestRetryException(e.getMsg(), e, true);
			}

			if (ssbCode.isSameSsbAs("2EDA", "FEEC") || ssbCode.isSameSsbAs("2EDA", "FFFF")
					|| ssbCode.isSameSsbAs("2EDB", "FEEC") || ssbCode.isSameSsbAs("2EDB", "FFFF")) {
				// Common SSB Retry
				LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
				throw new RestRetryException(msg, e, true);
			}

		} else if (ssbCode != null) {
			// EX_INVARG is reported as an invalid character in portId. This requires the query's
			// template to be an AddDeleteExternalPathTemplate, and the portId value shown comes
			// from it.
			if ("EX_INVARG".equals(ssbCode.getCode())) {
				AddDeleteExternalPathTemplate template = (AddDeleteExternalPathTemplate) query.getTemplate();
				LogMsg externalParityGroupMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("portId",
						template.getPortId());
				LogMsg msg = RipMessage.get()
						.REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(externalParityGroupMsg,
								query.getJobQueryData()));
				throw new RestException(msg, e);
			}
			if ("EX_ENOOBJ".equals(ssbCode.getCode())) {
				LogMsg msg = RipMessage.get().REST_ISCSI_TARGET_NOT_REGISTERED();
				throw new RestException(msg, e);
			}
		}
		// Reached by an unmatched SSB pair, by an SSB code without both halves and without a
		// matching code string, or by a null SSB code.
		RestExceptionUtil.throwExceptionSupportsCommonRetryableSSB(e);
	}

	public static void removePathThrowException(RaidManagerException e, RestQuery query) throws RipException {
		SsbCode ssbCode = e.getSsbCode();
		if (ssbCode != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
			if ("2E20".equals(ssbCode.getSsb1()) && "4500".equals(ssbCode.getSsb2())) {
				LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
				throw new RestException(msg, e);
			}
			// The first half 2E23 is also used by the add method, but here it is paired with 4300
			// and reported as removing the last path.
			if ("2E23".equals(ssbCode.getSsb1()) && "4300".equals(ssbCode.getSsb2())) {
				LogMsg msg = RipMessage.get().REST_REMOVE_EX_PATH_LAST_ONE();
				throw new RestException(msg, e);
			}
			// Example: an SSB of 2E20 with 4400 falls past the 4500 and 2E23 checks and is
			// reported as a path that does not exist.
			if ("2E20".equals(ssbCode.getSsb1()) && "4300".equals(ssbCode.getSsb2())
					|| "2E20".equals(ssbCode.getSsb1()) && "4400".equals(ssbCode.getSsb2())) {
				LogMsg msg = RipMessage.get().REST_REMOVE_EX_PATH_NOT_EXIST();
				throw new RestException(msg, e);
			}
			if ("2E30".equals(ssbCode.getSsb1()) && "8400".equals(ssbCode.getSsb2())
					|| "2E30".equals(ssbCode.getSsb1()) && "840E".equals(ssbCode.getSsb2())) {
				// Invalid attribute
				LogMsg msg = RipMessage.get().REST_EX_PARITY_GROUP_INVALID_PORT_ATTRIBUTE();
				throw new RestException(msg, e);
			}

			if ("2E11".equals(ssbCode.getSsb1()) && "9400".equals(ssbCode.getSsb2())
					|| "2EDA".equals(ssbCode.getSsb1()) && "00EE".equals(ssbCode.getSsb2())) {
				throw new RestRetryException(e.getMsg(), e, true);
			}

			// Three pairs are checked here against four in the add method. 2EDB with FEEC is not
			// listed, so it falls through to the common handler below.
			if (ssbCode.isSameSsbAs("2EDA", "FEEC") || ssbCode.isSameSsbAs("2EDA", "FFFF")
					|| ssbCode.isSameSsbAs("2EDB", "FFFF")) {
				// Common SSB Retry
				LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
				throw new RestRetryException(msg, e, true);
			}

		} else if (ssbCode != null) {
			if ("EX_INVARG".equals(ssbCode.getCode())) {
				AddDeleteExternalPathTemplate template = (AddDeleteExternalPathTemplate) query.getTemplate();
				LogMsg externalParityGroupMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("portId",
						template.getPortId());
				LogMsg msg = RipMessage.get()
						.REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(externalParityGroupMsg,
								query.getJobQueryData()));
				throw new RestException(msg, e);
			}
			if ("EX_ENOOBJ".equals(ssbCode.getCode())) {
				LogMsg msg = RipMessage.get().REST_ISCSI_TARGET_NOT_REGISTERED();
				throw new RestException(msg, e);
			}
		}
		RestExceptionUtil.throwExceptionSupportsCommonRetryableSSB(e);
	}

}
