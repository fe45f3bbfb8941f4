/*
 * Base for the step that compares intermediate data with the main database and reports changes
 * through the notifier; the merger calls setup and then adjust inside one transaction.
 */
package com.elbelio.hscs.focus.rip.fw.db.multistage.merger;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate.IMultiStageIntermediateDataAccessor;

public abstract class MultiStageDatabaseAdjuster {
	protected IMultiStageMainDatabaseReader mainDatabaseReader;
	protected IMultiStageIntermediateDataAccessor intermediateDataAccessor;
	protected IMultiStageDatabaseMergerNotifier mergerNotifier;
	/** トランザクション終了時に処理確定するか否か(trueならコミット、falseならロールバックする) */
	protected boolean isEndTransactionCommit = true;

	/**
	 * Called by the merger right before adjust, so the three fields are only usable from adjust
	 * onward; each merge call sets them again.
	 */
	void setup(IMultiStageMainDatabaseReader mainDatabaseReader,
			IMultiStageIntermediateDataAccessor intermediateDataAccessor,
			IMultiStageDatabaseMergerNotifier mergerNotifier) {
		this.mainDatabaseReader = mainDatabaseReader;
		this.intermediateDataAccessor = intermediateDataAccessor;
		this.mergerNotifier = mergerNotifier;
	}

	public abstract void adjust() throws RipException;
}
