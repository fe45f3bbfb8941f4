/*
 * Database accessor for the main database; on top of the shared multi-stage database accessor it
 * adds only a clone that returns this concrete type.
 */
package com.elbelio.hscs.focus.rip.fw.db.multistage;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseControllerCreator;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseEnv;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import org.apache.commons.lang3.exception.ExceptionUtils;

class MultiStageMainDatabaseAccessor

extends MultiStageDatabaseAccessor implements IMultiStageMainDatabaseAccessor {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(MultiStageMainDatabaseAccessor.class);

	protected MultiStageMainDatabaseAccessor(DatabaseEnv dbEnv, DatabaseControllerCreator dbControllerCreator) {
		super(dbEnv, dbControllerCreator);
	}

	@Override
	public MultiStageMainDatabaseAccessor clone() {
		try {
			// Narrows the result of the superclass clone to this type, so callers need no cast.
			return (MultiStageMainDatabaseAccessor) super.clone();
		} catch (CloneNotSupportedException e) {
			final String METHOD_NAME = "clone";
			String stackTrace = ExceptionUtils.getStackTrace(e);
			LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
			logger.put(METHOD_NAME, traceMsg);
			// 発生不可能
			throw new InternalError();
		}
	}

}
