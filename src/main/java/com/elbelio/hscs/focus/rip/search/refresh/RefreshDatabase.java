/*
 * Runs a full refresh of the search database for one storage. execute builds the shared refresh
 * data and opens a multi-stage intermediate accessor. It then fetches through three parallel
 * tasks, applies three ID updaters and merges through RefreshDatabaseAdjuster, and, when no other
 * refresh is pending, runs a second merge that rearranges. The RefreshCommonData object carries
 * the accessor wrapper and any session token to every task, updater and adjuster, so it must be
 * filled before executeThread runs. Every failure leaves as a SearchException or
 * SearchDatabaseException, and the session connector is always closed.
 */
package com.elbelio.hscs.focus.rip.search.refresh;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate.IMultiStageIntermediateDataAccessor;
import com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate.MultiStageIntermediateDataCachingMethod;
import com.elbelio.hscs.focus.rip.fw.db.multistage.merger.MultiStageDatabaseMergeRule;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.rest.usr.PlatformRestSessionConnector;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.rest.version.external.ExternalModuleVersionCache;
import com.elbelio.hscs.focus.rip.rest.version.external.enums.ExternalModuleVersionEnum;
import com.elbelio.hscs.focus.rip.search.base.SearchDatabaseException;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.config.SearchConfig;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.RefreshStatusEntity;
import com.elbelio.hscs.focus.rip.search.db.object.RmiMultipleExecuteVersionLogic;
import com.elbelio.hscs.focus.rip.search.db.object.refreshstatus.RefreshStatusEntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.refreshstatus.RefreshStatusGetterForDatabase;
import com.elbelio.hscs.focus.rip.search.enums.RefreshStatusesStatus;
import com.elbelio.hscs.focus.rip.search.rearrange.RearrangeDatabaseAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.SearchMultiStageIntermediateDataAccessor;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.InternalRefreshStatus;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshTable;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshType;
import com.elbelio.hscs.focus.rip.search.refresh.object.async.AllRefreshLdevObject;
import com.elbelio.hscs.focus.rip.search.refresh.object.async.AllRefreshObject;
import com.elbelio.hscs.focus.rip.search.refresh.object.async.AllRefreshPortObject;
import com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup.storage.ResourceGroupIdUpdaterInHostGroupEntity;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.storage.ResourceGroupIdUpdaterInLdevEntity;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.storage.VirtualLdevIdUpdaterInLdevEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * リフレッシュ処理（DB部分）の制御を行う。
 */
public class RefreshDatabase {

    /** アプリケーションログ */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RefreshDatabase.class);
    
    /** SRIPマネージャーコンテキスト */
    private SearchRipManagerContext srip;
    
    /** RESTセッション情報 */
    private RestAuthentication restAuth;
    
    /** リフレッシュステータス登録処理クラス */
    private RefreshStatusEntityRegister refreshStatusRegister;

    
    /**
     * コンストラクタ
     * 
     * @param srip SRIPマネージャーコンテキスト
     * @param restAuth RESTセッション
     * @param refreshStatusRegister リフレッシュステータス登録処理クラス
     */
    public RefreshDatabase(SearchRipManagerContext srip,
                           RestAuthentication restAuth,
                           RefreshStatusEntityRegister refreshStatusRegister) {
        // Nothing is checked here; execute dereferences srip and restAuth inside its try, so a
        // null argument ends up as a SearchException from the generic catch.
        this.srip = srip;
        this.restAuth = restAuth;
        this.refreshStatusRegister = refreshStatusRegister;
    }

    
    /**
     * リフレッシュ処理を実行する。
     * 
     * @throws SearchException 実行エラーの場合
     */
    public void execute() throws SearchException {
        final String METHOD_NAME = "execute";
        
        // Paired with endMethod in the finally block, so the end is logged on every exit path,
        // including exceptions.
        logger.beginMethod(METHOD_NAME);

        // Declared outside the try so the finally block can close it; it stays null unless a
        // Salamander refresh method is selected.
        PlatformRestSessionConnector sessionConnector = null;
        
        try {
            // The config is read once and used only for the HM850/HM900 thread count below.
            SearchConfig searchConfig = SearchConfigHolder.getConfig();
            // Refreshes the cached DKC micro version for this storage before the refresh data is
            // built; any exception here is mapped by the catch blocks at the end of the method.
            ExternalModuleVersionCache.getInstance()
                                      .updateCacheVersion(srip.getRipManagerContext(),
                                                          restAuth.getAuth(),
                                                          ExternalModuleVersionEnum.DKC_MICRO_VERSION);
            
            // リフレッシュ共通データを作成する
            RefreshCommonData refreshCommonData = RefreshCommonDataCreator.createRefreshData(srip,
                                                                                             restAuth,
                                                                                             RefreshType.ALL_REFRESH);
            
            // Salamander接続の場合、PlatformRestSessionConnector初期化
            if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.LIMIT_SALAMANDER)
                    || refreshCommonData.getRefreshMethodList().contains(RefreshMethod.SALAMANDER)
                    || refreshCommonData.getRefreshMethodList().contains(RefreshMethod.SALAMANDER_ON_REST_CONNECTION)) {
                // Opened only when the refresh method list holds any of the three Salamander
                // methods. The session token is passed on as a one-element authorization array
                // inside the shared data, and the connector is closed in finally even if a later
                // step fails.
                sessionConnector = new PlatformRestSessionConnector(this.restAuth.getAuth());

                String[] authorization = new String[1];
                authorization[0] = sessionConnector.getSession().getToken();
                refreshCommonData.setAuthorization(authorization);
            }
            
            // The default of 3 matches the three tasks submitted in executeThread, so each can run
            // on its own thread; series other than HM850/HM900 and the limited R800 case keep this
            // value.
            int threadCount = 3;
            
            // ストレージ系列に応じて取得処理のスレッド数を決定する
            if (ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(this.restAuth.getStorage().getModel().getSeries(), 
                                                                                  StorageSeries.HM850, 
                                                                                  StorageSeries.HM900)) {
                // A configured count below three makes tasks queue; for example, with 2 the third
                // submitted task starts only after one of the first two finishes.
                threadCount = searchConfig.getSearchEnv().getRefreshHm850GettingResourceThreadCount();
            } else if (ArchitectureAnalyzer.getInstance().isSpecifiedStorageSeries(this.restAuth.getStorage().getModel().getSeries(), StorageSeries.R800)
                    && !ModeSelector.isRaidManagerUse(this.restAuth.getStorage())) {
                // The storage, context and auth are taken from refreshCommonData, not from
                // this.restAuth, and are used only to decide whether multiple execution is
                // supported.
                StorageEntity storage = refreshCommonData.getRestAuth().getStorage();
                RipManagerContext ripContext = refreshCommonData.getContext().getRipManagerContext();
                Authentication auth = refreshCommonData.getRestAuth().getAuth();

                RmiMultipleExecuteVersionLogic rmiMultipleExecuteVersionLogic = new RmiMultipleExecuteVersionLogic(storage, ripContext, auth);
                
                // When the table is not supported, a single thread runs the LDEV, port and
                // all-data tasks one after another in submit order.
                if (!rmiMultipleExecuteVersionLogic.isSupportedTable()) {
                    threadCount = 1;
                }
            }
            
            // The storage device ID names the intermediate data; the same name is reused by
            // relatedRearranging so both merges work on the same extension.
            String extentionName = this.restAuth.getStorage().getDevId();
            
            // This one list is passed both to openAccessor here and to relatedRearranging, so both
            // accessors cover the same entity classes.
            List<Class<?>> refreshEntityList = new ArrayList<Class<?>>();
            refreshEntityList.addAll(RefreshTable.getAllTableClass());
            refreshEntityList.add(RefreshStatusEntity.class); // For Refresh Status Processing after Refresh Database Processing.
            // Try-with-resources closes this accessor after the merge and before the rearrange
            // step; the caching method comes from the refresh type, ALL_REFRESH here.
            try (IMultiStageIntermediateDataAccessor iMultiStageIntermediateDataAccessor 
                        = this.srip.getSearchDatabaseFacade().openAccessor(extentionName, refreshEntityList, 
                                                                           refreshCommonData.getRefreshType().getMultiStageIntermediateDataCachingMethod())) {
                // The wrapper is stored in the shared data before any thread starts, so the fetch
                // tasks and the updaters write through the same accessor.
                SearchMultiStageIntermediateDataAccessor 
                            searchMultiStageIntermediateDataAccessor 
                        = new SearchMultiStageIntermediateDataAccessor(iMultiStageIntermediateDataAccessor);
                
                // set SearchMultiStageIntermediateDataAccessor in refreshCommonData
                refreshCommonData.getRefreshDatabaseData().setSearchMultiStageIntermediateDataAccessor(searchMultiStageIntermediateDataAccessor);
            
                // 取得処理スレッド実行
                this.executeThread(refreshCommonData, threadCount);
                // ゲットDB更新処理(Asyncスレッド終了後にしか実行されないことを注意)
                ResourceGroupIdUpdaterInLdevEntity resourceGroupIdUpdaterInLdevEntity = new ResourceGroupIdUpdaterInLdevEntity(refreshCommonData);
                // executeThread returns only after get() on all three futures and only when each
                // reports SUCCEEDED, so these updaters always run on the finished fetch results,
                // in the fixed order LDEV resource group, host group resource group, then virtual
                // LDEV ID.
                resourceGroupIdUpdaterInLdevEntity.execute();
                ResourceGroupIdUpdaterInHostGroupEntity resourceGroupIdUpdaterInHostGroupEntity = new ResourceGroupIdUpdaterInHostGroupEntity(refreshCommonData);
                resourceGroupIdUpdaterInHostGroupEntity.execute();
                VirtualLdevIdUpdaterInLdevEntity virtualLdevIdUpdaterInLdevEntity = new VirtualLdevIdUpdaterInLdevEntity(refreshCommonData);
                virtualLdevIdUpdaterInLdevEntity.execute();
              
              //Do Merging.
                MultiStageDatabaseMergeRule multiStageDatabaseMergeRule = new MultiStageDatabaseMergeRule();
                // The adjuster receives the status register so that, during this merge, it can
                // also write the Succeeded refresh status.
                RefreshDatabaseAdjuster entityAdjuster = new RefreshDatabaseAdjuster(refreshCommonData, this.refreshStatusRegister);
                multiStageDatabaseMergeRule.setAdjuster(entityAdjuster);
                // The merge runs inside the try so the accessor is still open; any exception skips
                // the rearrange and the convert-error check.
                this.srip.getSearchDatabaseFacade().merge(iMultiStageIntermediateDataAccessor, multiStageDatabaseMergeRule);
            }
            
            //Do Rearrange processing after getting resource and all data updating.
            try {
                // Runs after the first accessor has been closed. A RipException from rearranging
                // is only logged, so a failed rearrange does not fail the refresh, while other
                // exceptions still reach the catch blocks below.
                this.relatedRearranging(extentionName, refreshEntityList);
            } catch (RipException ex) {
                String stackTrace = ExceptionUtils.getStackTrace(ex);
                logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
            }

            // The convert error recorded in the all-refresh data is checked only after the merge
            // and rearrange have run, so successfully converted data is still merged before this
            // error is raised.
            if (refreshCommonData.getAllRefreshData().getConvertError()) {
                throw new SearchException(RipMessage.get().SEARCH_STORAGE_DATA_CONVERT_ERROR());
            }
            
        } catch (ExecutionException e) {
            // An ExecutionException comes from executeThread, so the task's own exception is
            // unwrapped: a proxy error maps to the common error, a RipException keeps its message,
            // and anything else is logged with its stack trace before the common error is thrown.
            if (e.getCause() instanceof RestCipherProxyException) {
                LogMsg msg = RipMessage.get().SEARCH_REFRESH_COMMON_ERROR();
                throw new SearchException(msg, e);
            } else if (e.getCause() instanceof RipException) {
                RipException ripException = (RipException) e.getCause();
                throw new SearchException(ripException.getMsg(), e);
            } else {
                String stackTrace = ExceptionUtils.getStackTrace(e);
                logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
                
                LogMsg msg = RipMessage.get().SEARCH_REFRESH_COMMON_ERROR();
                throw new SearchException(msg, e);
            }
        } catch (RestCipherProxyException e) {
            // A proxy exception raised directly, outside the fetch tasks, maps to the same common
            // refresh error.
            LogMsg msg = RipMessage.get().SEARCH_REFRESH_COMMON_ERROR();
            throw new SearchException(msg, e);
        } catch (RipException e) {
            // A RipException thrown directly is reported as a database error that keeps the
            // original message.
            throw new SearchDatabaseException(e.getMsg(), e);
        } catch (Exception e) {
            // Any other exception, including a null-pointer failure, is logged with its full stack
            // trace before being wrapped.
            String stackTrace = ExceptionUtils.getStackTrace(e);
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
            
            LogMsg msg = RipMessage.get().SEARCH_REFRESH_COMMON_ERROR();
            throw new SearchException(msg, e);
        } finally {
            // Only a connector opened for a Salamander method is closed; this runs on success and
            // on every exception.
            if (null != sessionConnector) {
                sessionConnector.close();
            }
            
            logger.endMethod(METHOD_NAME);
        }
    }
    
    /**
     * 取得処理を開始する。
     * 
     * @param refreshCommonData リフレッシュ共通データ
     * @param threadCount スレッド数
     * @throws ExecutionException ExecutorServiceのExecutionException
     * @throws SearchException Search処理時に発生するException
     */
    private void executeThread(RefreshCommonData refreshCommonData, int threadCount) 
            throws ExecutionException, SearchException {
        // メソッド名の設定
        final String METHOD_NAME = "executeThread";
        // Future
        Future<InternalRefreshStatus> allRefreshLdevFuture = null;
        // Each future starts as null so the ExecutionException handler can tell which tasks were
        // actually submitted before cancelling them.
        Future<InternalRefreshStatus> allRefreshPortFuture = null;
        Future<InternalRefreshStatus> allRefreshFuture = null;
        // ExecutorService
        ExecutorService executor = Executors.newScheduledThreadPool(threadCount);
        
        // All three tasks share refreshCommonData. Results are awaited in submit order (LDEV,
        // port, all data), so a failure in the third task surfaces only after the first two have
        // finished.
        try {
            // (1)全データ（LDEV）
            AllRefreshLdevObject allRefreshLdevObject = new AllRefreshLdevObject(refreshCommonData);
            // (2)全データ（ポート）
            AllRefreshPortObject allRefreshPortObject = new AllRefreshPortObject(refreshCommonData);
            // (3)全データ
            AllRefreshObject allRefreshObject = new AllRefreshObject(refreshCommonData);
            
            // (1)全データ（LDEV）
            allRefreshLdevFuture = executor.submit(allRefreshLdevObject);
            // (2)全データ（ポート）
            allRefreshPortFuture = executor.submit(allRefreshPortObject);
            // (3)全データ
            allRefreshFuture = executor.submit(allRefreshObject);
            
            // (1)全データ（LDEV）のステータス判定
            InternalRefreshStatus allRefreshLdevResult = allRefreshLdevFuture.get();
            // (2)全データ（ポート）のステータス判定
            InternalRefreshStatus allRefreshPortResult = allRefreshPortFuture.get();
            // (3)全データのステータス判定
            InternalRefreshStatus allRefreshResult = allRefreshFuture.get();
            
            // 失敗の場合、{@link SearchException}がThrowされる
            if ((allRefreshLdevResult != InternalRefreshStatus.SUCCEEDED)
                    || (allRefreshPortResult != InternalRefreshStatus.SUCCEEDED)
                    || (allRefreshResult != InternalRefreshStatus.SUCCEEDED)) {
                // A non-SUCCEEDED status is reported only after all three gets have returned, so
                // no task is still running and nothing needs cancelling.
                LogMsg msg = RipMessage.get().SEARCH_REFRESH_COMMON_ERROR();
                throw new SearchException(msg);
            }
        } catch (ExecutionException e) {
            // リフレッシュスレッド中断
            if ((allRefreshLdevFuture != null) && !allRefreshLdevFuture.isDone()) {
                // cancel(true) interrupts a task that is still running. Tasks already finished are
                // left alone, and the original ExecutionException is rethrown so execute can
                // inspect its cause.
                allRefreshLdevFuture.cancel(true);
            }
            
            if ((allRefreshPortFuture != null) && !allRefreshPortFuture.isDone()) {
                allRefreshPortFuture.cancel(true);
            }
            
            if ((allRefreshFuture != null) && !allRefreshFuture.isDone()) {
                allRefreshFuture.cancel(true);
            }
            throw e;
        } catch (InterruptedException e) {
            // Only the waiting thread was interrupted here; the submitted tasks are not cancelled
            // in this path.
            String stackTrace = ExceptionUtils.getStackTrace(e);
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
            
            LogMsg msg = RipMessage.get().SEARCH_REFRESH_COMMON_ERROR();
            throw new SearchException(msg, e);
        } finally {
            if (executor != null) {
                // shutdown stops new submissions but neither interrupts running tasks nor waits
                // for them; running tasks are stopped only by the cancellation in the
                // ExecutionException path.
                executor.shutdown();                
            }
        }
    }
    
    /**
     * 以下の処理判断を行い、リアレンジを実行する処理
     * * 他にリフレッシュ処理が行われていないこと
     * @throws RipException リアレンジ処理に失敗した場合
     */
    private void relatedRearranging(
            String extentionName, List<Class<?>> refreshEntityList) throws RipException {
        // Reads every stored refresh status row to see whether another refresh is still pending.
        RefreshStatusGetterForDatabase
            refreshStatusGetterForDatabase = new RefreshStatusGetterForDatabase(this.srip.getSearchDatabaseFacade());
        List<RefreshStatusEntity> refreshStatusEntityList 
                        = refreshStatusGetterForDatabase.getDatabaseEntityList(RefreshStatusEntity.class);
        // Returns at the first row that is Started or Queued. For example, with two rows where the
        // first is neither and the second is Queued, the loop passes the first and returns at the
        // second without rearranging; an empty list goes on to rearrange.
        for (RefreshStatusEntity refreshStatusEntity : refreshStatusEntityList) {
            if ((refreshStatusEntity.getStatus() != RefreshStatusesStatus.Started) && 
                    (refreshStatusEntity.getStatus() != RefreshStatusesStatus.Queued)) {
                continue;
            } else {
                return;
            }
        }
        
        // A fresh accessor with MEMORY caching is opened for the rearrange merge, separate from
        // the one used by the refresh merge.
        IMultiStageIntermediateDataAccessor iMultiStageIntermediateDataAccessor 
        = this.srip.getSearchDatabaseFacade().openAccessor(extentionName, refreshEntityList, 
                                                           MultiStageIntermediateDataCachingMethod.MEMORY);
        
        // The try-with-resources closes the accessor after the merge, even when the merge throws.
        try (IMultiStageIntermediateDataAccessor iMultiStageIntAccesor = iMultiStageIntermediateDataAccessor) {
            MultiStageDatabaseMergeRule multiStageDatabaseMergeRule = new MultiStageDatabaseMergeRule();
            // RearrangeDatabaseAdjuster does the rearranging inside the merge; the merge rule only
            // carries the adjuster.
            multiStageDatabaseMergeRule.setAdjuster(new RearrangeDatabaseAdjuster(this.srip));
            this.srip.getSearchDatabaseFacade().merge(iMultiStageIntAccesor, multiStageDatabaseMergeRule);
        }
    }
}
