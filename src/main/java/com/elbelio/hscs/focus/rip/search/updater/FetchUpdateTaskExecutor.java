/*
 * Runs as a Callable loop on the controller's single thread, dispatching fetch-update tasks to a
 * fixed pool sized by getDbUpdateTaskCount. registerTask, called on the caller's thread, keeps one
 * deque per storage device id and applies the queue rules. Those rules can clear a deque, replace
 * it on overflow, or mark an all-refresh as Queued in the refresh-status table. The loop blocks on
 * the shared SynchronousQueue; for each notification taken while fewer than threadTaskCount tasks
 * run, it starts the oldest queued head whose device is idle. Running work is tracked in
 * onGoingStorages and onGoingTasks, which, like the completion service and notification queue, are
 * handed to a ThreadCompletionDetector on its own thread. stop sets a flag, clears the queues and
 * shuts down both services.
 */
package com.elbelio.hscs.focus.rip.search.updater;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.RefreshStatusEntity;
import com.elbelio.hscs.focus.rip.search.db.object.refreshstatus.RefreshStatusEntityRegister;
import com.elbelio.hscs.focus.rip.search.enums.FetchUpdateMode;
import com.elbelio.hscs.focus.rip.search.enums.RefreshStatusesStatus;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * 更新タスクの実行クラス
 */
class FetchUpdateTaskExecutor implements Callable<Integer> {

    /**
     * logger
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(FetchUpdateTaskExecutor.class);

    /**
     * FetchUpdateTaskが登録されたことの通知を受けるキュー
     */
    private SynchronousQueue<Object> notificationQueue;

    /**
     * 通知キューの要素となる空モデル
     */
    final static Object NOTIFICATION = new Object();

    /**
     * 待ち行列のキュー。Keyはストレージシステム識別子。
     */
    private ConcurrentHashMap<String, ConcurrentLinkedDeque<FetchUpdateTask>> waitingTasks
        = new ConcurrentHashMap<String, ConcurrentLinkedDeque<FetchUpdateTask>>();

    /**
     * 実行中のストレージ識別子
     * */
    private ConcurrentHashMap<String, Boolean> onGoingStorages = new ConcurrentHashMap<String, Boolean>();

    /**
     * 更新タスクを管理するエグゼキュータ。複数
     */
    private final ExecutorService executorService;

    /**
     * 更新タスクの実行結果を受け取るためのもの
     */
    private final CompletionService<String> completionService;

    /**
     * 実行中の更新タスク。Keyは更新タスクのFuture。
     */
    private ConcurrentHashMap<Future<String>, FetchUpdateTask> onGoingTasks
        = new ConcurrentHashMap<Future<String>, FetchUpdateTask>();

    /**
     * 更新タスクの実行結果を監視するクラス
     */
    private ThreadCompletionDetector detector;

    /**
     * 監視クラスを実行するエグゼキュータ
     */
    private ExecutorService detectorService = Executors.newSingleThreadExecutor();

    /**
     * デテクタの結果を受け取る
     */
    private Future<Integer> detectorFuture;

    /**
     * 更新タスクの実行に必要な共通情報
     */
    private SearchRipManagerContext searchContext;

    /**
     * 更新タスクの同時実行数
     */
    private final int threadTaskCount;

    /**
     * オールリフレッシュの最大実行数
     */
    private final int refreshMaxTaskCount;

    /**
     * 停止時の待機時間
     */
    private final long threadStopWaitTime;

    /**
     * Unit applied to threadStopWaitTime when stopExecutorService waits for the pool.
     */
    private final static TimeUnit TIMEOUT_UNIT = TimeUnit.SECONDS;

    /**
     * スレッド停止指示を示すフラグ
     */
    private boolean stopRequested = false;

    /**
     * コンストラクタ
     * @param searchContext
     * @param notificationQueue
     */
    public FetchUpdateTaskExecutor(SearchRipManagerContext searchContext, SynchronousQueue<Object> notificationQueue) {
        // The three settings are read once. threadTaskCount sizes the pool and is also the cap
        // compared with onGoingTasks.size() in waitExecutorServiceReady.
        threadStopWaitTime = searchContext.getSearchEnv().getDbUpdateTaskStopWaitTime();
        threadTaskCount = searchContext.getSearchEnv().getDbUpdateTaskCount();
        refreshMaxTaskCount = searchContext.getSearchEnv().getRefreshTaskMaxCount();

        // 更新タスクの実行サービスを生成する
        executorService = Executors.newFixedThreadPool(threadTaskCount);
        completionService = new ExecutorCompletionService<String>(executorService);
        detector = new ThreadCompletionDetector(searchContext.getSearchEnv(), onGoingTasks, completionService, onGoingStorages, notificationQueue);
        // The detector is submitted here, so it is already running when the constructor returns,
        // whether or not call is ever submitted.
        detectorFuture = detectorService.submit(detector);

        this.searchContext = searchContext;
        this.notificationQueue = notificationQueue;
    }

    /**
     * キューにタスクがあるかチェック
     * @param storageDeviceId String
     * @return boolean
     */
    public boolean hasQueuedTask (String storageDeviceId){
        // Returns false both for a device that never had a deque and for one whose deque has been
        // emptied by polling or clearing.
        ConcurrentLinkedDeque<FetchUpdateTask> queue = waitingTasks.get(storageDeviceId);
        if (queue != null && !queue.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 実行中のタスクがあるかチェック
     * @param storageDeviceId String
     * @return boolean
     */
    public boolean hasExecutingTask (String storageDeviceId){
        // Only key presence counts; the Boolean value, which marks an all-refresh, does not matter
        // here.
        if (onGoingStorages.containsKey(storageDeviceId)) {
            return true;
        }
        return false;
    }

    /**
     * 更新タスクのスレッド処理
     * @return 0:正常終了
     * @throws Exception 想定外エラー
     */
    @Override
    public Integer call() throws Exception {
        final String METHOD_NAME = "run";

        // The loop ends only when stopRequested is seen, either at this check or in the interrupt
        // handler. Any other Throwable is logged and the loop continues.
        while (true) {
            try {
                synchronized (this) {
                    if (stopRequested) {
                        break;
                    }
                }

                // 待ち行列にあるタスクを取り出す
                FetchUpdateTask task = takeFromWatingTasks();

                // タスクを実行する
                executeTask(task);
            } catch (InterruptedException e) {
                // An interrupt with no stop request is logged and the loop carries on.
                if (stopRequested) {
                    break;
                }

                String stackTrace = ExceptionUtils.getStackTrace(e);
                LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                logger.put(METHOD_NAME, traceMsg);

                // サービス停止要求以外の通知の場合は継続する
            } catch (Throwable e) {
                String stackTrace = ExceptionUtils.getStackTrace(e);
                LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                logger.put(METHOD_NAME, traceMsg);
            }
        }

        return 0;
    }

    /**
     * タスクの実行
     * @param task
     */
    private void executeTask(FetchUpdateTask task) {
        final String METHOD_NAME = "executeTask";

        // A null updater drops the task without marking the device busy, so its next queued task
        // can still be picked.
        AbstractFetchUpdater updater = createFetchUpdater(task, searchContext);

        // Updater生成失敗は例外とせずにタスクを破棄する。上位層でチェック済みなので、上位層に破棄を通知する必要がない。
        if (updater == null) {
            return;
        }

        String storageDeviceId = task.getStorage().getDevId();

        // The device is marked busy before the submit, so getNextTask skips its deque from now on.
        // The value is true for an all-refresh, which isAllRefreshMaxTaskCount counts.
        onGoingStorages.put(storageDeviceId, FetchUpdateResourceMapper.isAllRefresh(task.getFetchUpdateMode(), task.getResourceType()));

        // Submitting through completionService lets the detector, which holds the same service,
        // receive the finished future. onGoingTasks maps that future back to its task, and its
        // size is the running count checked in waitExecutorServiceReady.
        Future<String> future = completionService.submit(updater);
        onGoingTasks.put(future, task);

        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Task started. FetchUpdateTask:" + task);
        logger.put(METHOD_NAME, msg);
    }

    /**
     * タスク登録
     * @param task 登録対象のタスク
     * @return タスク登録結果
     * @throws SearchException
     */
    boolean registerTask(FetchUpdateTask task) throws SearchException {
        final String METHOD_NAME = "registerTask";
        boolean isRegisterd = false;

        String saDevId = task.getStorage().getDevId();

        // Lazy creation that copes with a concurrent registration. putIfAbsent returns null when
        // this call inserted the new deque, and the existing deque otherwise. In the null case the
        // deque now mapped is fetched again.
        ConcurrentLinkedDeque<FetchUpdateTask> queue = waitingTasks.get(saDevId);
        if (queue == null) {

            // ConcurrentHashMap#putIfAbsent()を使用すれば、戻り値はnullの可能性もある。
            queue = waitingTasks.putIfAbsent(saDevId, new ConcurrentLinkedDeque<FetchUpdateTask>());

            // queueの値はnullでない場合、put前に誰かが値を登録した。
            if (queue == null) {
                queue = waitingTasks.get(saDevId);
            }
        }

        // 完了済みのスレッドを除外する
        detector.correctCompletedThreadList();

        // キューの最大値を超えた場合、キューの内容をクリアする。
        int maxTaskQueueSize = searchContext.getSearchEnv().getMaxTaskQueueSize();
        // Overflow is strictly greater than the setting: with a maximum of 100, a deque of 100
        // still accepts and one of 101 triggers this branch. The deque is then replaced by a
        // single non-API REFRESH_DATABASE task on "storages", and the incoming task is discarded.
        // This path skips the acceptance rules and the Queued status update, and returns true so
        // the controller still sends a notification.
        if (maxTaskQueueSize < queue.size()) {
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_WARN("The task queue size exceeds the maximum size "
                        + "(" + maxTaskQueueSize + ")");
            logger.put(METHOD_NAME, msg);
            queue.clear();

            StorageEntity storage = task.getStorage();
            task = new FetchUpdateTask(FetchUpdateMode.REFRESH_DATABASE, storage, "storages", false, null);

            queue.offer(task);

            return true;
        }


        // Order matters: accept first, then clear the deque if needed, then set the Queued status,
        // then append. A rejected task changes neither the deque nor the database.
        if (!shouldAddTaskToQueue(queue, task)) {
            isRegisterd = false;
        } else {
            if (shouldRemoveItemsFromQueue(queue, task)) {
                removeItemsFromQueue(queue);
                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Remove tasks from the waiting queue.");
                logger.put(METHOD_NAME, msg);
            }

            // オールリフレッシュの場合、リフレッシュステータステーブルのステータスを”キューイング”にする
            if (FetchUpdateResourceMapper.isAllRefresh(task.getFetchUpdateMode(), task.getResourceType())) {

                // マージ用コンテキストの生成
                RefreshStatusEntityRegister refreshStatusRegister = new RefreshStatusEntityRegister(searchContext, task.getStorage(), null);
                // Queuedステータスへの変更
                refreshStatusRegister.changeIntoQueuedStatus();
            }

            // offer appends at the tail and getNextTask polls the head, so tasks for one device
            // run in arrival order.
            queue.offer(task);
            isRegisterd = true;
        }

        return isRegisterd;
    }

    /**
     * キューに追加可否の判定を行う
     * @param queue 判定対象のキュー
     * @param task 判定対象のタスク
     * @return <p>true：キューに追加可能</p><p>false：キューに追加不可。追加したいタスクが無視される</p>
     */
    private boolean shouldAddTaskToQueue(ConcurrentLinkedDeque<FetchUpdateTask> queue, FetchUpdateTask task) {
        // Tail rules: a tail that is a database delete rejects everything, and an all-refresh tail
        // rejects everything except a delete. For example, with [..., ALL_REFRESH] queued, an
        // individual refresh is rejected while a delete is accepted. Past the tail check, an API
        // all-refresh is rejected while that device runs an all-refresh. An individual refresh is
        // accepted only if checkRefreshStatus finds a non-Failed row.
        boolean isQueued = true;
        FetchUpdateTask lastTask;
        lastTask = queue.peekLast();

        if (lastTask == null) {
            isQueued = true;
        } else {
            if (FetchUpdateResourceMapper.isAllRefresh(lastTask.getFetchUpdateMode(), lastTask.getResourceType())
                    && !FetchUpdateResourceMapper.isDeleteDatabase(task.getFetchUpdateMode(), task.getResourceType())) {

                // キューの最終要素がRefreshDB(AllRefresh)でかつ追加しようとするモードが全件削除でない場合は追加できない
                isQueued = false;
            }
            if (FetchUpdateResourceMapper.isDeleteDatabase(lastTask.getFetchUpdateMode(), lastTask.getResourceType())) {

                // キューの最終要素がUnmanageの場合は追加できない
                isQueued = false;
            }
        }

        if (isQueued) {

            if (FetchUpdateResourceMapper.isAllRefresh(task.getFetchUpdateMode(), task.getResourceType())) {

                // 追加するタスクがALLリフレッシュの場合
                if (task.isAPIRequest()) {                      // ユーザからのリクエストの場合のみ実行中のチェックを行う
                    // 処理実行中のALLリフレッシュの場合は、なにもせずに終了する。
                    Boolean isQueuedRefresh = onGoingStorages.get(task.getStorage().getDevId());
                    // The Boolean is null when the device is idle and false when it runs a
                    // non-all-refresh task, and neither case rejects.
                    if (isQueuedRefresh != null && isQueuedRefresh) {
                        isQueued = false;
                    }
                }
            } else if (FetchUpdateResourceMapper.isDeleteDatabase(task.getFetchUpdateMode(), task.getResourceType())) {

                // 追加したいタスクが、削除系の場合(queue.getLast()の時点で弾かれているので、必ずtrue)

            } else {

                // 個別リフレッシュ
                // 対象ストレージのステータスがFailedなら接続できない状態なので無視する
                isQueued = checkRefreshStatus(task.getStorage().getDevId());
            }
        }
        return isQueued;
    }


    /**
     * 個別リフレッシュの場合のみ対象ストレージのステータス確認を行う
     * ステータスがFailedの場合：追加不可
     * @param devId ストレージのデバイスID
     * @return true：キューに追加可能　false：キューに追加不可
     */
    private boolean checkRefreshStatus(String devId) {
        final String METHOD_NAME = "checkRefreshStatus";
        boolean isQueued;
        RefreshStatusEntity entity = null;

        try {
            // The first row returned is used. A DbException is logged and leaves entity null, so a
            // read error, a missing row and a Failed status all reject the task.
            List<RefreshStatusEntity> entityList = searchContext.getSearchDatabaseFacade()
                    .read(RefreshStatusEntity.class, "where " + "storage_device_id=?", devId);
            if (!entityList.isEmpty()) {
                entity = entityList.get(0);     // 検索結果1件を絶対とする。
            }
        } catch (DbException e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg traceMsg = RipMessage.get().COMMON_DB_UNEXPECTED_ERROR(stackTrace);
            logger.put(METHOD_NAME, traceMsg);
        }

        if (entity == null || entity.getStatus() == RefreshStatusesStatus.Failed) {
            isQueued = false;
        } else {
            isQueued = true;
        }

        return isQueued;
    }

    /**
     * キューの要素を削除する
     * @param queue 削除対象のキュー
     */
    private void removeItemsFromQueue(ConcurrentLinkedDeque<FetchUpdateTask> queue) {
        queue.clear();
    }

    /**
     * キューの要素の削除可否の判定を行う
     * @param queue 判定対象のキュー
     * @param task 判定対象のタスク
     * @return <p>true：キューの要素を削除する</p><p>false：キューの要素を削除しない</p>
     */
    private boolean shouldRemoveItemsFromQueue(ConcurrentLinkedDeque<FetchUpdateTask> queue, FetchUpdateTask task) {
        // A delete always empties the deque. An all-refresh empties it unless the tail is a
        // delete, so an accepted all-refresh replaces pending work. An empty deque gives false,
        // with nothing to remove.
        if (FetchUpdateResourceMapper.isDeleteDatabase(task.getFetchUpdateMode(), task.getResourceType())) {

            // 登録モードが全件削除の場合
            return true;
        } else {
            FetchUpdateTask lastTask;
            lastTask = queue.peekLast();

            // 登録モードがALLリフレッシュで、キューの最終要素が全件削除でない場合
            if (lastTask != null
                    && FetchUpdateResourceMapper.isAllRefresh(task.getFetchUpdateMode(), task.getResourceType())
                    && !FetchUpdateResourceMapper.isDeleteDatabase(lastTask.getFetchUpdateMode(), lastTask.getResourceType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * タスクの取得
     * @return 取得したFetchUpdateTask
     * @throws InterruptedException スレッド停止指示があった場合
     */
    private FetchUpdateTask takeFromWatingTasks() throws InterruptedException {
        // A null from getNextTask means a notification was used up with nothing runnable, so the
        // loop waits for the next notification. Interrupts are swallowed unless a stop was
        // requested.
        while (true) {
            try {

                // 実行ができるまで待つ
                waitExecutorServiceReady();
                // 次に実行するタスクを取得する
                FetchUpdateTask nextTask = getNextTask();

                if (nextTask != null) {
                    return nextTask;
                }
            } catch (InterruptedException e) {

                // Executorスレッドの停止要求がきたかどうかをチェックする。
                synchronized (this) {
                    if (stopRequested) {
                        throw e;
                    }
                }
            }
        }
    }

    /**
     * 実行するタスクの選定
     * 待ち行列からもっとも古いタスクを取得する
     * @return FetchUpdateTask 選定したタスク格納用
     */
    private FetchUpdateTask getNextTask() {
        String nextTaskStorageDevId = null;
        Long nextSequenceNumber = null;

        // The detector's verifyOnGoinStorages is called before onGoingStorages is read in the scan
        // below.
        detector.verifyOnGoinStorages();

        // Each deque contributes only its head, and the scan keeps the head with the smallest
        // sequence number among runnable ones. Example: heads A=7, B=3 with B's device busy, and
        // C=5, gives C. On equal numbers the first head seen wins, which follows the map's
        // iteration order.
        for (ConcurrentLinkedDeque<FetchUpdateTask> queue: waitingTasks.values()) {

            FetchUpdateTask task = queue.peek();

            if (task == null) {
                continue;
            }

            // 実行中の更新タスクと対象リソースが同じかチェック
            String storageDevId = task.getStorage().getDevId();
            if (onGoingStorages.containsKey(storageDevId)) {
                continue;
            }
            // With the all-refresh cap reached, all-refresh heads are skipped but other heads can
            // still be chosen.
            if (isAllRefreshMaxTaskCount() && FetchUpdateResourceMapper.isAllRefresh(task.getFetchUpdateMode(), task.getResourceType())) {
                continue;   // AllRefreshの最大数を超えている
            }

            if (nextSequenceNumber == null) {
                nextTaskStorageDevId = storageDevId;
                nextSequenceNumber = task.getSequenceNumber();  // 最初はキューの頭
            } else if (task.getSequenceNumber() < nextSequenceNumber ) {
                nextTaskStorageDevId = storageDevId;
                nextSequenceNumber = task.getSequenceNumber(); // 実行中最小のSequenceNumberより小さければ置き換え
            }
        }
        if (nextTaskStorageDevId != null) {
            // Polls the head of the chosen deque, removing the task that was just compared.
            return waitingTasks.get(nextTaskStorageDevId).poll();
        }
        return null;
    }

    /**
     * 実行中のオールリフレッシュ最大数の判定
     * @return AllRefresh= trueの最大個数を超えているかの判定
     */
    private boolean isAllRefreshMaxTaskCount() {
        int allRefreshCount = 0;
        for (Boolean isRefresh : onGoingStorages.values()) {
            if (isRefresh) {
                allRefreshCount++;
            }
        }
        // Example: with refreshMaxTaskCount 2 and two devices running all-refresh tasks, this
        // returns true.
        if (allRefreshCount >= refreshMaxTaskCount) {
            return true;
        }

        return false;
    }

    /**
     * 通知に対して実行可能かどうかを判定。
     * @throws InterruptedException
     */
    private void waitExecutorServiceReady() throws InterruptedException {
        while (true) {
            try {
                // 通知があるまで待つ
                notificationQueue.take();
                // Each take consumes one notification. If the pool is full, that notification is
                // spent and the loop waits for another, so dispatch needs a later put.
                if (onGoingTasks.size() < this.threadTaskCount) {
                    // 実行中のタスクが最大数より少ない場合に実行準備完了
                    break;
                }
            } catch (InterruptedException e) {

                // Executorスレッドの停止要求がきたかどうかをチェックする。
                synchronized (this) {
                    if (stopRequested) {
                        throw e;
                    }
                }
            }
        }
    }

    /**
     * Updaterの生成
     * @param task タスク
     * @param searchContext SearchModule Context
     * @return AbstractFetchUpdater
     */
    private AbstractFetchUpdater createFetchUpdater(FetchUpdateTask task, SearchRipManagerContext searchContext) {
        // Delegates to FetchUpdaterFactory.create.
        return FetchUpdaterFactory.create(task, searchContext);
    }

    /**
     * Executorの停止を指示する
     */
    void stop() {
        // The flag is set before the services are shut down, so the interrupts that follow make
        // the wait loops rethrow instead of retrying.
        stopRequested = true;
        waitingTasks.clear();

        stopExecutorService();
        stopDectorService();
    }

    private void stopExecutorService() {
        // Running updaters get threadStopWaitTime seconds to finish; after that, shutdownNow
        // interrupts them.
        executorService.shutdown();
        try {
            if (!executorService.awaitTermination(threadStopWaitTime, TIMEOUT_UNIT)) {
                executorService.shutdownNow();
            }
        } catch (InterruptedException ie) {
            executorService.shutdownNow();
        }
    }

    private void stopDectorService() {
        // The detector is closed and its future cancelled with interruption, then its thread is
        // given 5 seconds before shutdownNow.
        detectorService.shutdown();
        detector.close();
        detectorFuture.cancel(true);

        try {
            if (!detectorService.awaitTermination(5, TimeUnit.SECONDS)) {
                detectorService.shutdownNow();
            }
        } catch (InterruptedException ie) {
            detectorService.shutdownNow();
        }
    }
}
