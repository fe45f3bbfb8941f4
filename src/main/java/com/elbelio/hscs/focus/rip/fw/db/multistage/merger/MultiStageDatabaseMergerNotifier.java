/*
 * Adapter handed to adjusters that forwards each notification to the package-private receive
 * methods of one merger, logging start and end around each call.
 */
package com.elbelio.hscs.focus.rip.fw.db.multistage.merger;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.MessageUtil;

import java.util.List;

final class MultiStageDatabaseMergerNotifier implements
		IMultiStageDatabaseMergerNotifier {
	private static ICommonLogger logger = CommonLoggerFactory
			.getLogger(MultiStageDatabaseMergerNotifier.class);
	private static final LogMsg END_MSG = MessageUtil.END_TRACE_MSG;
	/**
	 * The merger whose main accessor every forwarded call acts on; the merger creates a new
	 * notifier for each merge call.
	 */
	private MultiStageDatabaseMerger databaseMerger;

	MultiStageDatabaseMergerNotifier(MultiStageDatabaseMerger databaseMerger) {
		this.databaseMerger = databaseMerger;
	}

	@Override
	public <E> void notifyUpdate(Class<E> table, List<E> updateData)
			throws RipException {

		final String METHOD_NAME = "notifyUpdate";
		logger.beginMethod(METHOD_NAME);

		// If the merger call throws, the exception goes straight to the adjuster and the end trace
		// is not written.
		databaseMerger.receiveUpdateNotification(table, updateData);
		logger.put(METHOD_NAME, END_MSG);
	}

	@Override
	public <E> void notifyNonExistence(Class<E> table, List<Long> nonExistenceUks)
			throws RipException {

		final String METHOD_NAME = "notifyNonExistence";

		logger.beginMethod(METHOD_NAME);

		databaseMerger.receiveNonExistenceNotification(table, nonExistenceUks);
		logger.put(METHOD_NAME, END_MSG);

	}

	@Override
	public <E> void notifyBreakpoint() throws RipException {
		final String METHOD_NAME = "notifyBreakpoint";

		logger.beginMethod(METHOD_NAME);

		// A breakpoint commits the work done so far on the merger's accessor, so a later rollback
		// only undoes changes made after it.
		databaseMerger.receiveBreakpointNotification();
		logger.put(METHOD_NAME, END_MSG);
	}

	@Override
	public <E> void notifyRollback() throws RipException {
		final String METHOD_NAME = "notifyRollback";

		logger.beginMethod(METHOD_NAME);

		databaseMerger.receiveRollbackNotification();
		logger.put(METHOD_NAME, END_MSG);
	}
}
