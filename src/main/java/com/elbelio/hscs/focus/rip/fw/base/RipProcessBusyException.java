/*
 * A RipException subtype with no state of its own: each constructor passes straight to
 * RipException, which keeps the message and builds the detail code.
 */
package com.elbelio.hscs.focus.rip.fw.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.List;

public class RipProcessBusyException extends RipException {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Supplies RipMessage's COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO message when none is given.
	 */
	public RipProcessBusyException(){
		this(RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO());
	}
	/**
	 * Constructor.
	 * @param msg command message
	 */
	public RipProcessBusyException(LogMsg msg){
		super(msg);
	}
	/**
	 * Constructor.
	 * @param msg command message
	 * @param cause Exception object
	 */
	public RipProcessBusyException(LogMsg msg, Throwable cause){
		super(msg, cause);
	}
	public RipProcessBusyException(LogMsg msg, Throwable cause, List<Throwable> suppresed){
		super(msg, cause, suppresed);
	}
}
