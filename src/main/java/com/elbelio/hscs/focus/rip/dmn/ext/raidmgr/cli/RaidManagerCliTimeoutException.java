package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;

/**
 * RAID Manager cli timeout exception.
 */
public class RaidManagerCliTimeoutException extends RaidManagerException {
	private static final long serialVersionUID = 1L;

	/**
	 * constructor
	 * @param cause cause
	 */
	public RaidManagerCliTimeoutException(ProcessInvocationException cause) {
		// Goes through the base constructor, which copies the message and result and leaves the
		// ssb code null.
		super(cause);
	}

	/**
	 * constructor
	 * @param msg message
	 * @param ret process result
	 * @param ssbCode ssb code
	 */
	public RaidManagerCliTimeoutException(LogMsg msg, ProcessResult ret, SsbCode ssbCode) {
		super(msg, ret, ssbCode);
	}

	/**
	 * consturctor
	 * @param msg message
	 * @param ret process result
	 * @param ssbCode ssb code
	 * @param cause cause
	 */
	public RaidManagerCliTimeoutException(LogMsg msg, ProcessResult ret, SsbCode ssbCode,
			Throwable cause) {
		// Unlike the analyze exception, this passes the ssb code upward so it becomes part of the
		// detail code.
		super(msg, ret, ssbCode, cause);
	}

}
