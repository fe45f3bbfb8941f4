/*
 * Runs a merge of intermediate data into the main database within one transaction. merge hands the
 * adjuster the main accessor, the intermediate accessor and a notifier bound to this merger. While
 * adjust runs, the adjuster's notifications come back through the receive methods and become
 * writes, deletes, commits and rollbacks on the same accessor. The transaction is ended with the
 * adjuster's commit flag, and space is reclaimed afterwards if the rule asks for it.
 */
package com.elbelio.hscs.focus.rip.fw.db.multistage.merger;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseAccessor;
import com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate.IMultiStageIntermediateDataAccessor;
import com.elbelio.hscs.focus.rip.fw.rest.base.MessageUtil;

import java.util.List;

public class MultiStageDatabaseMerger {
	private static ICommonLogger logger = CommonLoggerFactory
			.getLogger(MultiStageDatabaseMerger.class);
	private static final LogMsg END_MSG = MessageUtil.END_TRACE_MSG;
	private IMultiStageMainDatabaseAccessor mainDatabaseAccessor;

	public MultiStageDatabaseMerger(
			IMultiStageMainDatabaseAccessor mainDatabaseAccessor) {
		// Works on what clone() returns, not on the accessor passed in.
		this.mainDatabaseAccessor = mainDatabaseAccessor.clone();
	}

	/**
	 * Synchronized because every call shares the one accessor and its transaction, so a second
	 * merge on this instance waits.
	 */
	public synchronized <E> void merge(
			IMultiStageIntermediateDataAccessor intermediateDataAccessor,
			MultiStageDatabaseMergeRule mergeRule) throws RipException {

		final String METHOD_NAME = "merge";
		logger.beginMethod(METHOD_NAME);

		if (intermediateDataAccessor == null || mergeRule == null) {
			Assert.fail();
		}
		MultiStageDatabaseAdjuster adjuster = mergeRule.getAdjuster();
		if (adjuster == null) {
			Assert.fail();
		}
		adjuster.setup(mainDatabaseAccessor, intermediateDataAccessor,
				new MultiStageDatabaseMergerNotifier(this));
		Exception failure = null;
		try {
			mainDatabaseAccessor.startTransaction();

			adjuster.adjust();

			merge();
		} catch (Exception e) {
			failure = e;
			throw e;
		} finally {
			// Runs on success and failure alike. failure is null on success and otherwise the
			// caught exception. isEndTransactionCommit is read only after adjust has run, so an
			// adjuster can change it during adjust.
			mainDatabaseAccessor.endTransaction(failure,
					adjuster.isEndTransactionCommit);
		}

		// Reached only when no exception escaped, so a failed merge never reclaims space.
		if (mergeRule.shouldRecoveryUnnecessaryArea()) {
			vacuum();
		}
		logger.put(METHOD_NAME, END_MSG);
	}

	<E> void receiveUpdateNotification(Class<E> table, List<E> updateData)
			throws DbException {
		write(table, updateData);
	}

	<E> void receiveNonExistenceNotification(Class<E> table,
			List<Long> nonExistenceUks) throws DbException {
		delete(table, nonExistenceUks);
	}

	<E> void receiveBreakpointNotification() throws DbException {
		commit();
	}

	<E> void receiveRollbackNotification() throws DbException {
		rollback();
	}

	private <E> void write(Class<E> table, List<E> mergeData)
			throws DbException {
		mainDatabaseAccessor.write(table, mergeData);
	}

	private <E> void delete(Class<E> table, List<Long> deleteUks)
			throws DbException {
		mainDatabaseAccessor.delete(table, deleteUks);
	}

	private <E> void commit() throws DbException {
		mainDatabaseAccessor.commit();
	}

	private <E> void rollback() throws DbException {
		mainDatabaseAccessor.rollback();
	}

	private void vacuum() throws DbException {
		mainDatabaseAccessor.vacuum();
	}

	private void merge() throws DbException {
	}
}
