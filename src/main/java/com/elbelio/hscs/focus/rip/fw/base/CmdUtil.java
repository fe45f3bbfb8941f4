package com.elbelio.hscs.focus.rip.fw.base;

import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.ext.cli.ICliLineParser;

import java.util.List;

/**
 * Execution of external commands.
 */
public final class CmdUtil {

	private CmdUtil() {
	}

	/**
	 * Runs the command line with no working directory and no extra environment variables; each
	 * output line goes to the parser.
	 * @param commandLine command and its arguments
	 * @param parser receiver of the output lines
	 * @param timeout timeout of the command
	 * @param encoding encoding of the command output
	 * @return the result of the command
	 * @throws ProcessInvocationException the command could not be run
	 */
	public static ProcessResult execCommand(List<String> commandLine, ICliLineParser parser,
			int timeout, String encoding) throws ProcessInvocationException {
		// Delegates unchanged; the unit of timeout and the handling of encoding are those of
		// FwUtil.execCommand.
		return FwUtil.execCommand(commandLine, parser, timeout, encoding);
	}
}
