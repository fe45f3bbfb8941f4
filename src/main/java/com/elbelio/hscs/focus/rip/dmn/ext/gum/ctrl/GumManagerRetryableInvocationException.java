package com.elbelio.hscs.focus.rip.dmn.ext.gum.ctrl;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

/**
 * Exception class of retryable error when request to GUM.
 */
public class GumManagerRetryableInvocationException extends RipException {
	private static final long serialVersionUID = 1L;

	/**
	 * Thrown when a GUM request failed in a way worth retrying on the next polling cycle, carrying
	 * the original message and cause.
	 */
	public GumManagerRetryableInvocationException(LogMsg msg, Throwable cause) {
		super(msg, cause);
	}
}
