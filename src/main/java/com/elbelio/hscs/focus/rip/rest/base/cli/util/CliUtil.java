/*
 * Converts raw CLI output strings into Integer or Long values. Null and the CLI's "-" both become
 * null, and text that does not parse is logged and rethrown as a RestException.
 */
package com.elbelio.hscs.focus.rip.rest.base.cli.util;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

public class CliUtil {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(CliUtil.class);

	/**
	 * Parses with Integer.valueOf, so "42" gives 42. Text such as "4.2", or a number outside the
	 * int range, logs the raw response under methodName and throws RestException with the parse
	 * failure as its cause.
	 */
	public static Integer toIntegerFromCliResponse(String cliResponse, String methodName) throws RipException {
		// "-" is the CLI output for an empty value
		if (cliResponse != null && !"-".equals(cliResponse)) {
			try {
				return Integer.valueOf(cliResponse);
			} catch (NumberFormatException e) {
				logger.put(methodName,
						RipMessage.get().TRACE_MAINTENANCE_ERROR("cliResponse = " + cliResponse));
				throw new RestException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), e);
			}
		} else {
			return null;
		}
	}

	/**
	 * Follows the same contract as the Integer variant but parses to Long, so a value above the
	 * int range such as "3000000000" succeeds here.
	 */
	public static Long toLongFromCliResponse(String cliResponse, String methodName) throws RipException {
		if (cliResponse != null && !"-".equals(cliResponse)) {
			try {
				return Long.valueOf(cliResponse);
			} catch (NumberFormatException e) {
				logger.put(methodName,
						RipMessage.get().TRACE_MAINTENANCE_ERROR("cliResponse = " + cliResponse));
				throw new RestException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), e);
			}
		} else {
			return null;
		}
	}
}
