/*
 * Singleton front end for fetch-update tasks, with one background thread that runs a
 * FetchUpdateTaskExecutor loop. init must come first: it stores the search context and rewrites
 * every refresh-status row left Queued or Started as Failed, with a standard three-part error
 * message. start then builds the executor and submits it. registerTask drops tasks with no updater
 * mapping and passes the rest to the executor. When a task is accepted, it wakes the loop through
 * the SynchronousQueue both objects share. stop shuts down the executor's own services first, then
 * the thread running its loop.
 */
package com.elbelio.hscs.focus.rip.search.updater;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate.IMultiStageIntermediateDataAccessor;
import com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate.MultiStageIntermediateDataCachingMethod;
import com.elbelio.hscs.focus.rip.fw.db.multistage.merger.MultiStageDatabaseMergeRule;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.RefreshStatusEntity;
import com.elbelio.hscs.focus.rip.search.db.object.refreshstatus.RefreshStatusAdjuster;
import com.elbelio.hscs.focus.rip.search.enums.RefreshStatusesStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * 更新タスクのコントローラー。外部に対するIFとなるクラス。
 * FetchUpdateTaskの処理スレッドを１つ保持している。
 */
public class FetchUpdateTaskController {
    /**
     * Created eagerly when the class loads; the private constructor means getInstance always
     * returns this same object.
     */
    private static final FetchUpdateTaskController instance = new FetchUpdateTaskController();
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(FetchUpdateTaskController.class);

    /**
     * 更新タスクの実行
     */
    private FetchUpdateTaskExecutor executor;

    /**
     * 更新タスクの実行サービス
     */
    private ExecutorService executorService;

    /**
     * 更新タスクの処理結果
     */
    private Future<Integer> future;

    /**
     * 通知キュー　taskExecutorService#callから
     */
    private  SynchronousQueue<Object> notificationQueue = new SynchronousQueue<Object>();

    /**
     * Search モジュール内の共通情報
     */
    private SearchRipManagerContext searchContext = null;

    /**
     * Shared instance
     */
    private FetchUpdateTaskController() {
    }

    /**
     * Get instance
     * @return FetchUpdateTaskController
     */
    public static FetchUpdateTaskController getInstance() {
        return instance;
    }

    /**
     * タスク登録
     * @param task FetchUpdateTask
     * @throws SearchException
     */
    public void registerTask(FetchUpdateTask task) throws SearchException {
        final String METHOD_NAME = "registerTask";

        // registerTask needs init to have set the context, and start to have created executor,
        // which is dereferenced below.
        if (searchContext == null) {
            Assert.fail("SearchRipManagerContext must be set.");
        }

        // タスク実行の要否判定
        if(!needTaskExecution(task.getResourceType())) {
            // A task whose resource type has no updater class is dropped with only a trace log;
            // the caller gets no exception or return value to tell it apart from an accepted task.
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Task was skipped. FetchUpdateTask:" + task);
            logger.put(METHOD_NAME, msg);
            return;
        }

        // タスク登録
        if (executor.registerTask(task)) {
            try {
                // SynchronousQueue.put blocks the calling thread until a consumer such as
                // waitExecutorServiceReady takes the object. If interrupted, the wake-up is lost
                // but the task stays queued and is still logged as added.
                notificationQueue.put(FetchUpdateTaskExecutor.NOTIFICATION);
            } catch (InterruptedException e) {
                String stackTrace = ExceptionUtils.getStackTrace(e);
                LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                logger.put(METHOD_NAME, traceMsg);
            }
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Task was added to the waiting queue. FetchUpdateTask:" + task);
            logger.put(METHOD_NAME, msg);
        } else {
            // false here means the executor's queue rules rejected the task, e.g. the device queue
            // already ends in an all-refresh or a database delete.
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO(
                    "Task was skipped because all refresh task exist in the waiting queue. FetchUpdateTask:" + task);
            logger.put(METHOD_NAME, msg);
        }
    }

    /**
     * キューにタスクがあるかチェック
     * @param storageDeviceId String
     * @return boolean
     */
    public boolean hasQueuedTask (String storageDeviceId){
        // executor stays null until start runs, so both queries report false before then.
        if (executor != null) {
            return executor.hasQueuedTask(storageDeviceId);
        }
        return false;
    }

    /**
     * 実行中のタスクがあるかチェック
     * @param storageDeviceId String
     * @return boolean
     */
    public boolean hasExecutingTask (String storageDeviceId){
        if (executor != null) {
            return executor.hasExecutingTask(storageDeviceId);
        }
        return false;
    }

    /**
     * タスクの実行要否判定
     * @param resourceType 登録対象のリソースタイプ
     * @return タスクを実行する場合はtrue、それ以外はfalse
     */
    private boolean needTaskExecution(String resourceType){
        // A non-null class is what FetchUpdaterFactory later instantiates, so this check keeps
        // unmappable tasks out of the queue.
        if (FetchUpdateResourceMapper.getFetchUpdater(resourceType) != null) {
            return true;
        }
        return false;
    }

    /**
     * 停止処理
     */
    public void stop() {
        //Executorスレッドの停止
        executor.stop();

        // By now executor.stop has set its stop flag, so cancel(true) interrupts the loop thread,
        // typically blocked in notificationQueue.take. The InterruptedException then propagates
        // out of call instead of being swallowed. If the thread is still alive after 5 seconds,
        // shutdownNow interrupts it again.
        executorService.shutdown();
        future.cancel(true);
        try {
            if (!executorService.awaitTermination(5, TimeUnit.SECONDS)) {
                executorService.shutdownNow();
            }
        } catch (InterruptedException ie) {
            executorService.shutdownNow();
        }
    }

    /**
     * 初期化処理
     * @param searchContext Search モジュール内の共通情報
     * @throws RipException
     */
    public void init(SearchRipManagerContext searchContext) throws RipException {
        // The context is stored before resetRefreshStatus runs, since that method reads the
        // database through it.
        this.searchContext = searchContext;

        //リフレッシュステータスの確認を行い、実行中(Started)、又は、キューイング(Queued)中であれば、失敗（Failed）に設定する。
        resetRefreshStatus();
    }

    /**
     * 開始処理
     */
    public void start() {
        //Executorスレッドの生成と開始
        executorService =  Executors.newSingleThreadExecutor();
        // Each start builds a new executor with empty queues but reuses the same
        // notificationQueue, so registerTask and the loop always meet on one queue.
        executor = new FetchUpdateTaskExecutor(searchContext, notificationQueue);
        future = executorService.submit(executor);
    }

    /**
     * リフレッシュステータスの確認<br/>
     * 実行中(Started)、又は、キューイング(Queued)のステータスをもつレコードをすべて失敗(Failed)に変更する
     * @throws RipException
     */
    private void resetRefreshStatus() throws RipException{
        List<RefreshStatusEntity> entities = null;

        // The query is built as text: the enum values are joined with "','" inside quotes, giving
        // status in ('Queued','Started') when the enum values print as their names.
        List<RefreshStatusesStatus> statuses = Arrays.asList(
                RefreshStatusesStatus.Queued,
                RefreshStatusesStatus.Started);

        entities = searchContext.getSearchDatabaseFacade()
                .read(RefreshStatusEntity.class, "where " + "status in ('" +
                        StringUtils.join(statuses, "','") + "')");

        if (entities == null || entities.isEmpty()) {
            return;
        }

        for (RefreshStatusEntity entity : entities) {
            // The copy is modified and written, leaving the entity returned by read untouched.
            RefreshStatusEntity targetEntity = (RefreshStatusEntity)entity.clone(); //値をそのまま使用

            // ステータスを失敗に設定する。
            targetEntity.setStatus(RefreshStatusesStatus.Failed);

            // 失敗エラーメッセージ設定
            LogMsg msg = RipMessage.get().SEARCH_REFRESH_COMMON_ERROR();
            String text = msg.formatBody(Locale.getDefault());
            // The message body must hold exactly three parts separated by "#delimiter#": summary,
            // cause and solution. Assert.check stops the reset when the count differs, and later
            // rows are then left unchanged.
            String[] splitMessage = text.split("#delimiter#");

            Assert.check(splitMessage.length == 3, "Message " + msg.getLogMsgDef().getMessageIDAndType()
                    + " isn't written in \"msg-focus-restapi.xls\" file");

            // 失敗内容各種設定
            targetEntity.setErrorMessageId(msg.getMsgDef().getMessageIDAndType());
            // Each part is passed through StringUtil.shorten with a limit of 2048.
            targetEntity.setErrorMessage(StringUtil.shorten(splitMessage[0], 2048));   // 概要
            targetEntity.setErrorCause(StringUtil.shorten(splitMessage[1], 2048));     // 原因
            targetEntity.setErrorSolution(StringUtil.shorten(splitMessage[2], 2048));  // 対処

            // 各種DB登録
            wirteDatabase(targetEntity);
        }
    }

    /**
     * マルチステージDB更新
     * @param refreshStatusEntity
     * @throws RipException
     */
    private void wirteDatabase(RefreshStatusEntity refreshStatusEntity) throws RipException {
        // Each call writes one entity through its own accessor, keyed by the row's storage device
        // id with in-memory caching. The merge applies RefreshStatusAdjuster, and
        // try-with-resources closes the accessor even when write or merge throws.
        List<Class<?>> entityList = new ArrayList<>();
        entityList.add(RefreshStatusEntity.class);

        List<RefreshStatusEntity> refreshStatusEntityList = new ArrayList<>();
        refreshStatusEntityList.add(refreshStatusEntity);

        //拡張名の設定--(全proc指定)--一意な値の設定
        String extentionName = refreshStatusEntity.getStorageDeviceId();

        //マルチステージモジュールへの依頼
        try (IMultiStageIntermediateDataAccessor iMultiStageIntermediateDataAccessor = searchContext.getSearchDatabaseFacade()
                .openAccessor(extentionName, entityList, MultiStageIntermediateDataCachingMethod.MEMORY)) {

            // 1.拡張/特化モジュールはJPAを使わずに中間データに直接書き込む。複数レコードの書き込みが可能
            iMultiStageIntermediateDataAccessor.write(RefreshStatusEntity.class, refreshStatusEntityList);

            // 2.拡張/特化モジュールはマルチステージマージを依頼
            MultiStageDatabaseMergeRule multiStageDatabaseMergeRule = new MultiStageDatabaseMergeRule();
            multiStageDatabaseMergeRule.setAdjuster(new RefreshStatusAdjuster());

            searchContext.getSearchDatabaseFacade().merge(iMultiStageIntermediateDataAccessor, multiStageDatabaseMergeRule);
        }
    }
}
