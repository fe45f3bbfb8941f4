package com.elbelio.hscs.focus.rip.fw.db.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.List;

/**
 * Exception for model attribute unknown search conditions.
 */
public class EntityNotDefinedException extends RipException {

	/**
	 * Every instance shares one message, so the message never identifies which attribute was
	 * missing.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * LogMeg to detect this exception.
	 */
	private static final LogMsg msg = RipMessage.get().SEARCH_QUERY_ATTRIBUTE_NOT_EXIST();

	/**
	 * Constructor.
	 */
	public EntityNotDefinedException() {
		super(msg);
	}
	/**
	 * Constructor.
	 * @param cause the root cause.
	 */
	public EntityNotDefinedException(Throwable cause) {
		super(msg, cause);
	}
	/**
	 * Constructor.
	 * @param cause the root cause.
	 * @param suppresed suppressed exceptions.
	 */
	public EntityNotDefinedException(Throwable cause, List<Throwable> suppresed) {
		super(msg, cause, suppresed);
	}
}
