/*
 * Wraps an UnidentifiedIdStatus in a RipException with the common unexpected-error message, so a
 * catcher uses getUnidentifiedIdStatus to tell whether the ID was automatic, the storage record
 * was absent or the expected ID was missing.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.model.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

public class CNMessageUnidentifiedIdException extends RipException {

	private final UnidentifiedIdStatus unidentifiedIdStatus;
	
	private static final long serialVersionUID = 1L;
	
	private static final LogMsg MSG = RipMessage.get().COMMON_UNEXPECTED_ERROR();
	
	public CNMessageUnidentifiedIdException(UnidentifiedIdStatus unidentifiedIdStatus) {
		super(MSG);

		this.unidentifiedIdStatus = unidentifiedIdStatus;
	}

	public UnidentifiedIdStatus getUnidentifiedIdStatus() {
		return unidentifiedIdStatus;
	}
}
