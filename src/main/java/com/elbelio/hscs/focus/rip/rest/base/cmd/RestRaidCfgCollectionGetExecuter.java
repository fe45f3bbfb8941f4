/*
 * Runs a collection-read CLI command and decides how its failures surface. An error carrying both
 * SSB parts is rethrown unchanged. Any other error is mapped to an HTTP status for a collection
 * request, and one that maps to 200 is only logged as a warning, so the read carries on.
 */
package com.elbelio.hscs.focus.rip.rest.base.cmd;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerCli;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.ext.cli.ICliLineParser;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.selector.MsgIdSelector;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

public class RestRaidCfgCollectionGetExecuter extends AbstractRestRmExecuter {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RestRaidCfgCollectionGetExecuter.class);

	public RestRaidCfgCollectionGetExecuter(RaidManagerCli<?> cli, ICliLineParser parser, int[] acceptableReturnValues) {
		super(cli, parser, acceptableReturnValues);
	}

	@Override
	void executeCmd() throws RaidManagerException {
		cli.execute(parser, acceptableReturnValues);
	}

	@Override
	void getError(RaidManagerException e) throws RipException {
		final String METHOD_NAME = "getError";

		SsbCode ssbCode = e.getSsbCode();
		// When both SSB parts are present, the exception is rethrown as is and the status mapping
		// is skipped.
		if (ssbCode != null) {
			if (ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
				throw e;
			}
		}

		MsgIdSelector msgIdSelector = new MsgIdSelector(e);

		int statusCode = StatusCodeAnalyser.getHttpStatusCodeForCollection(msgIdSelector.getErrorCode());
		// A 200 mapping means the error is tolerated for a collection read. Any other status
		// becomes a RestException carrying that status and the selected message.
		if (statusCode != 200) {
			LogMsg msg = msgIdSelector.getMsg();
			throw new RestException(statusCode, msg, e);
		}

		LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_WARN(msgIdSelector.getErrorCode() + " Occurred");
		logger.put(METHOD_NAME, msg);
	}
}
