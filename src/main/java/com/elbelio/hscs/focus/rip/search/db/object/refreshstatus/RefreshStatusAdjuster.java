/*
 * Reconciles refresh-status rows staged in the work database with the rows already in the main
 * database before they are merged. Any work row whose storage device id matches a main row,
 * ignoring case, takes that main row's uk. The adjusted list is then sent to the merger notifier
 * as an update, followed by a breakpoint. This runs inside a TransactionHelper loop: a retryable
 * DbException sends a rollback notification and the loop tries again, while any other DbException
 * is rethrown. Each pass sleeps for the configured retry interval.
 */
package com.elbelio.hscs.focus.rip.search.db.object.refreshstatus;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.merger.MultiStageDatabaseAdjuster;
import com.elbelio.hscs.focus.rip.fw.db.utils.TransactionHelper;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.db.model.RefreshStatusEntity;

import java.util.ArrayList;
import java.util.List;

public class RefreshStatusAdjuster extends MultiStageDatabaseAdjuster {
	@Override
	public void adjust() throws RipException {

		// get refresh status entities from work database
		List<RefreshStatusEntity> workDatabaseEntityList = this.intermediateDataAccessor.read(RefreshStatusEntity.class);
		// The read can return null; an empty list makes the loop below skip every row and notify
		// an empty update.
		if (workDatabaseEntityList == null) {
			workDatabaseEntityList = new ArrayList<>();
		}
		// get refresh status entities from MainDatabase
		List<RefreshStatusEntity> mainDatabaseEntityList = this.mainDatabaseReader.read(RefreshStatusEntity.class);

		// modify PK for not conflict (change oldPK -> newPK)
		TransactionHelper transactionHelper = new TransactionHelper();
		transactionHelper.start();
		// The helper decides whether another pass is needed; end() on success and shouldRetry() on
		// failure both feed that decision.
		while (transactionHelper.isContinueLoop()) {
			try {
				for (RefreshStatusEntity workDatabaseEntity : workDatabaseEntityList) {
					RefreshStatusEntity mainDatabaseEntity = getRefreshStatusEntity(workDatabaseEntity, mainDatabaseEntityList);
					if (mainDatabaseEntity != null) {
						// A work row with no main-database match keeps its own uk and is merged as
						// a new row.
						workDatabaseEntity.setUk(mainDatabaseEntity.getUk());
					}
				}

				this.mergerNotifier.notifyUpdate(RefreshStatusEntity.class, workDatabaseEntityList);
				this.mergerNotifier.notifyBreakpoint();

				transactionHelper.end();
			} catch (DbException de) {
				// The retry limit comes from the search environment, so a DbException propagates
				// once the helper reports no retry is allowed.
				if (!transactionHelper.shouldRetry(de, SearchConfigHolder.getConfig().getSearchEnv()
						.getMaxRetryTimeTransaction())) {
					throw de;
				}
				// Earlier notifications in this pass are rolled back before the pass is repeated.
				mergerNotifier.notifyRollback();
			}
			try {
				Thread
						.sleep(SearchConfigHolder.getConfig().getSearchEnv().getRetryIntervalTransaction());
			} catch (InterruptedException e) {
				// An interrupted sleep aborts the whole adjustment as a SearchException carrying
				// the common refresh error.
				LogMsg msg = RipMessage.get().SEARCH_REFRESH_COMMON_ERROR();
				throw new SearchException(msg, e);
			}
		}

		this.isEndTransactionCommit = false;
	}

	// return null, if can not find the workDatabaseEntity in mainDatabase
	private RefreshStatusEntity getRefreshStatusEntity(
			RefreshStatusEntity workDatabaseEntity,
			List<RefreshStatusEntity> mainDatabaseEntityList) {

		// Linear scan where the first match wins, so duplicate device ids in the main list resolve
		// to the earliest one.
		for (RefreshStatusEntity mainDatabaseEntity : mainDatabaseEntityList) {
			if (workDatabaseEntity.getStorageDeviceId().equalsIgnoreCase(
					mainDatabaseEntity.getStorageDeviceId())) {
				return mainDatabaseEntity;
			}
		}

		return null;
	}
}
