package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;

/**
 * raidmanager execute exception
 */
public class RaidManagerAnalyzeException extends RaidManagerException {
	private static final long serialVersionUID = 1L;

	/**
	 * constructor
	 * @param cause cause
	 */
	public RaidManagerAnalyzeException(ProcessInvocationException cause) {
		// Copies only the message and process result from the cause; the cause is not chained.
		this(cause.getMsg(), cause.getProcessResult());
	}

	/**
	 * constructor
	 * @param msg message
	 * @param ret process result
	 */
	public RaidManagerAnalyzeException(LogMsg msg, ProcessResult ret) {
		this(msg, ret, null, null);
	}

	/**
	 * constructor
	 * @param msg message
	 * @param ret process result
	 * @param ssbCode ssb code (not passed on)
	 * @param cause cause
	 */
	public RaidManagerAnalyzeException(LogMsg msg, ProcessResult ret, SsbCode ssbCode,
			Throwable cause) {
		// Any ssbCode given is dropped and null is passed up, so the detail code comes from the
		// base class.
		super(msg, ret, null, cause);
	}

}
