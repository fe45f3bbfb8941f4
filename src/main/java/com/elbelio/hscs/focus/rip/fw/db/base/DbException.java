package com.elbelio.hscs.focus.rip.fw.db.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

/**
 * The exception is performed when interaction with DB is failed.
 */
public class DbException extends RipException {

	/**
	 * Constructor.
	 * @param msg log message
	 * @param cause caused exception
	 */
	public DbException(LogMsg msg, Throwable cause) {
		// Keeps the cause so the underlying driver failure stays in the stack trace.
		super(msg, cause);
	}

	/**
	 * Constructor.
	 * @param msg log message
	 */
	public DbException(LogMsg msg) {
		super(msg);
	}
}
