/*
 * Passes an accessor's close event back to the facade that created this notifier, and the facade
 * removes the accessor from its registry.
 */
package com.elbelio.hscs.focus.rip.fw.db.multistage;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.MessageUtil;

final class MultiStageIntermediateDataFacadeNotifier implements IMultiStageIntermediateDataFacadeNotifier {

	private static ICommonLogger logger =
			CommonLoggerFactory.getLogger(MultiStageIntermediateDataFacadeNotifier.class);

	private static final LogMsg END_MSG = MessageUtil.END_TRACE_MSG;

	/**
	 * Set once at construction; the facade's init passes itself in.
	 */
	private MultiStageIntermediateDataFacade facade;

	MultiStageIntermediateDataFacadeNotifier(MultiStageIntermediateDataFacade facade) {
		this.facade = facade;
	}

	@Override
	public void notifyAccessorClosed(String extentionName) throws RipException {
		final String METHOD_NAME = "notifyAccessorClosed";
		logger.beginMethod(METHOD_NAME);

		this.facade.receiveAccessorClosedNotification(extentionName);

		logger.put(METHOD_NAME, END_MSG);
	}

}
