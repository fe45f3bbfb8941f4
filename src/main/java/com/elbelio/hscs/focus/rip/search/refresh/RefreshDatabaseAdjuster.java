/*
 * Adjusts data during the multi-stage merge that ends a refresh. adjust runs a table-specific
 * adjuster for each refresh table that has changes, each in its own retried transaction, and for a
 * full refresh it then writes a Succeeded refresh status in one more retried transaction. The work
 * goes through fields inherited from MultiStageDatabaseAdjuster (the main database reader, the
 * intermediate accessor and the merger notifier). The shared RefreshCommonData decides which
 * tables are skipped and which adjusters are built.
 */
package com.elbelio.hscs.focus.rip.search.refresh;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.merger.MultiStageDatabaseAdjuster;
import com.elbelio.hscs.focus.rip.fw.db.utils.TransactionHelper;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.db.model.RefreshStatusEntity;
import com.elbelio.hscs.focus.rip.search.db.object.refreshstatus.RefreshStatusEntityRegister;
import com.elbelio.hscs.focus.rip.search.refresh.base.adjuster.AdjusterFactory;
import com.elbelio.hscs.focus.rip.search.refresh.base.adjuster.BaseRefreshEntityAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshTable;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshType;

import java.util.ArrayList;
import java.util.List;

/**
 * リフレッシュ完了後のデータ補正処理を行う。
 */
public class RefreshDatabaseAdjuster extends MultiStageDatabaseAdjuster {

    /** アプリケーションログ */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RefreshDatabaseAdjuster.class);
    
    /** リフレッシュ処理で使用するデータ */
    protected RefreshCommonData refreshCommonData;
    
    /** リフレッシュステータス登録処理クラス */
    private RefreshStatusEntityRegister refreshStatusRegister;
    
    /**
     * コンストラクタ
     * 
     * @param refreshCommonData リフレッシュ処理で使用するデータ
     * @param refreshStatusRegister リフレッシュステータス登録処理クラス
     */
    public RefreshDatabaseAdjuster(RefreshCommonData refreshCommonData,
                                   RefreshStatusEntityRegister refreshStatusRegister) {
        super();
        // Kept protected so subclasses can use the same shared refresh data that the factory
        // passes to each table adjuster.
        this.refreshCommonData = refreshCommonData;
        this.refreshStatusRegister = refreshStatusRegister;
    }
    
    /**
     * 実行処理を実行する
     * 
     * @throws RipException 各Adjusterの実行に失敗した場合
     */
    @Override
    public void adjust() throws RipException {
        final String METHOD_NAME = "adjust";
        logger.beginMethod(METHOD_NAME);
        
        try {
            // Tables are adjusted in the order of getRefreshTableList, each in a separate
            // transaction, so if one table fails, the earlier tables have already reached their
            // breakpoint.
            for (RefreshTable refreshTable : RefreshTable.getRefreshTableList()) {
                // Tables with nothing to change are skipped; in practice only a partial refresh
                // can skip a table.
                if (!this.existUpdateRecord(refreshTable)) {
                    continue;
                }
                BaseRefreshEntityAdjuster<?> baseAdjuster = AdjusterFactory.createInstance(refreshTable, this.refreshCommonData);
                this.baseAdjusterExecuter(baseAdjuster);
                
            }
            //RefreshStatusEntityがRefreshTableの処理に含まれていないため、別の個所で処理追加
            //RefreshStatusEntityの属性値変更し、「Succeeded」にする
            if (RefreshType.ALL_REFRESH == this.refreshCommonData.getRefreshType()) {
                //ALL REFRESHの場合だけ「Refresh」ステータス更新を行う
                RefreshStatusEntity refreshStatusEntity = this.refreshStatusRegister.createSucceededRefreshedStatus();
                // When the register returns null, no status row is written.
                if (refreshStatusEntity != null) {
                    List<RefreshStatusEntity> refreshStatusEntityList = new ArrayList<RefreshStatusEntity>();
                    refreshStatusEntityList.add(refreshStatusEntity);
                    // 更新処理実施
                    this.refreshStatusUpdater(refreshStatusEntityList);
                }
            }
            
            // The inherited flag is cleared only after all table and status transactions have
            // finished; an exception skips this line, and its effect is defined by the base class.
            this.isEndTransactionCommit = false;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        
    }
    
    private boolean existUpdateRecord(RefreshTable refreshTable) throws RipException {
        // A full refresh, or an intermediate table, always counts as changed. For a partial
        // refresh of another table, the result is false only when both the intermediate rows and
        // the delete list are null or empty; for example, 0 rows with 2 deletes gives true.
        if ((refreshCommonData.getRefreshType() != RefreshType.ALL_REFRESH) && !refreshTable.isIntermediateTable()) {
            List<? extends DatabaseEntity> workDatabaseEntityList = intermediateDataAccessor.read(refreshTable.getTable());
            List<? extends DatabaseEntity> deleteUkList = refreshCommonData.getPartialRefreshData().getDeleteEntityListMap().get(refreshTable.getTable());
            
            if (((workDatabaseEntityList == null) || workDatabaseEntityList.isEmpty())
                && ((deleteUkList == null) || deleteUkList.isEmpty())) {
                return false;
            }
        }
        return true;
    }
    
    private void baseAdjusterExecuter(BaseRefreshEntityAdjuster<?> baseAdjuster) throws RipException {
        // The loop runs while the helper says to continue. On a DbException, shouldRetry, given
        // the configured maximum retry time, either rethrows it or allows a rollback notification
        // and another pass.
        TransactionHelper transactionHelper = new TransactionHelper();
        transactionHelper.start();
        
        while (transactionHelper.isContinueLoop()) {
            try {
                baseAdjuster.execute(mainDatabaseReader, intermediateDataAccessor, mergerNotifier);
                mergerNotifier.notifyBreakpoint();
                transactionHelper.end();
            } catch (DbException dbException) {
                if (!transactionHelper.shouldRetry(dbException, SearchConfigHolder.getConfig().getSearchEnv().getMaxRetryTimeTransaction())) {
                    throw dbException;
                } else {
                    mergerNotifier.notifyRollback();
                }
            }
            
            try {
                // This sleep runs after every pass, including a successful one, before the loop
                // condition is checked again; an interrupt during it ends the adjustment with the
                // common refresh error.
                Thread.sleep(SearchConfigHolder.getConfig().getSearchEnv().getRetryIntervalTransaction());
            } catch (InterruptedException interruptedException) {
                LogMsg msg = RipMessage.get().SEARCH_REFRESH_COMMON_ERROR();
                throw new SearchException(msg, interruptedException);
            }
        }
    }
    
    private void refreshStatusUpdater(List<RefreshStatusEntity> refreshStatusEntityList) throws RipException {
        // Uses the same retry pattern as baseAdjuster, but the work of each pass is a single
        // update notification for the status list, followed by a breakpoint.
        TransactionHelper transactionHelper = new TransactionHelper();
        transactionHelper.start();
        
        while (transactionHelper.isContinueLoop()) {
            try {
                mergerNotifier.notifyUpdate(RefreshStatusEntity.class, refreshStatusEntityList);
                mergerNotifier.notifyBreakpoint();
                transactionHelper.end();
            } catch (DbException dbException) {
                if (!transactionHelper.shouldRetry(dbException, SearchConfigHolder.getConfig().getSearchEnv().getMaxRetryTimeTransaction())) {
                    throw dbException;
                } else {
                    mergerNotifier.notifyRollback();
                }
            }
            
            try {
                Thread.sleep(SearchConfigHolder.getConfig().getSearchEnv().getRetryIntervalTransaction());
            } catch (InterruptedException interruptedException) {
                LogMsg msg = RipMessage.get().SEARCH_REFRESH_COMMON_ERROR();
                throw new SearchException(msg, interruptedException);
            }
        }
    }
    
}
