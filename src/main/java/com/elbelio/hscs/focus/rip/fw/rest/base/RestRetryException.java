/*
 * Marks an error as retryable, with every constructor fixing the HTTP status at 503, and an
 * outputErrorCode flag that only the three-argument constructor can set to true.
 */
package com.elbelio.hscs.focus.rip.fw.rest.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;

/**
 * リトライが必要なエラーを示す例外である。<br>
 */
@SuppressWarnings("serial")
public class RestRetryException extends RestException {

	private boolean outputErrorCode = false;

	public RestRetryException(LogMsg logMsg) {
		super(503, logMsg);
	}

	public RestRetryException(LogMsg logMsg, Throwable t) {
		super(503, logMsg, t);
	}

	public RestRetryException(LogMsg logMsg, Throwable t, boolean outputErrorCode) {
		super(503, logMsg, t);
		this.outputErrorCode = outputErrorCode;
	}

	public boolean isOutputErrorCode() {
		return outputErrorCode;
	}

}
