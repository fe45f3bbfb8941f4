/*
 * Wraps a CnErrorStatus in a RipException whose log message is always the common unexpected-error
 * message, so a catcher reads the specific cause from getErrorStatus instead of the message.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.model.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.CnErrorStatus;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

public class CNMessageFormatInvalidException extends RipException {

	private static final long serialVersionUID = 1L;

	private static final LogMsg MSG = RipMessage.get().COMMON_UNEXPECTED_ERROR();

	private final CnErrorStatus errorStatus;

	public CNMessageFormatInvalidException(CnErrorStatus errorStatus) {
		super(MSG);

		this.errorStatus = errorStatus;
	}

	public CnErrorStatus getErrorStatus() {
		return errorStatus;
	}
}
