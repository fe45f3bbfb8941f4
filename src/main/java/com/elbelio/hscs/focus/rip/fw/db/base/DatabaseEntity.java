package com.elbelio.hscs.focus.rip.fw.db.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Data storage bean for resource definition.
 */
public abstract class DatabaseEntity implements Cloneable {
	/**
	 * Shared by all subclasses, so log entries name this class rather than the concrete entity.
	 */
	private static final ICommonLogger logger = CommonLoggerFactory.getLogger(DatabaseEntity.class);

	/**
	 * load time UID of the resource.
	 * Because it cannot get the accessor,
	 * it is covered <code> EntityConverter </ code> with Map which does setter,
	 * getter in the data storage bean that inherits and attach to the own class.
	 *
	 */
	public abstract long getUk();

	public abstract void setUk(long uk);

	/**
	 * Shallow copy via Object.clone, so mutable fields such as lists are shared with the original.
	 */
	@Override
	public DatabaseEntity clone() {
		{
			try {
				// The cast keeps the runtime subclass type, so callers receive the same concrete
				// entity class.
				return this.getClass().cast(super.clone());
			} catch (CloneNotSupportedException e) {
				{
					// Cloneable is implemented here, so this path is only reached if a subclass
					// refuses cloning; the trace is logged before the error propagates.
					final String METHOD_NAME = "clone";
					String stackTrace = ExceptionUtils.getStackTrace(e);
					LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
					logger.put(METHOD_NAME, traceMsg);
					throw new InternalError();
				}
			}
		}
	}

	/**
	 * Returns a message that combines the field of the implementation bean.
	 * @return a character string such as all of the field
	 */
	@Override
	public String toString() {
		// Field content is rendered by StringUtil, so adding fields to a subclass changes this
		// output.
		return StringUtil.toString(this);
	}
}
