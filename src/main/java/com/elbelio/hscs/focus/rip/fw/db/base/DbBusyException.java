package com.elbelio.hscs.focus.rip.fw.db.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;

/**
 * The exception is performed when DB is busy.
 */
public class DbBusyException extends DbException {

	/**
	 * Constructor.
	 * @param msg log message
	 * @param cause caused exception
	 */
	public DbBusyException(LogMsg msg, Throwable cause) {
		// Lets callers catch the busy condition separately while still being a DbException.
		super(msg, cause);
	}

	/**
	 * Constructor.
	 * @param msg log message
	 */
	public DbBusyException(LogMsg msg) {
		super(msg);
	}
}
