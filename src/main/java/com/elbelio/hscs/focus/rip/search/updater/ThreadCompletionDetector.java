/*
 * Waits on a CompletionService for finished fetch-update tasks and clears the bookkeeping that is
 * shared with its creator. For each finished future it removes the future from the future-to-task
 * map and the storage dev id from the on-going-storages map. It then hands a token through a
 * SynchronousQueue, blocking until the other side takes it. A future whose task cannot be found
 * even after retries is parked in completionThreadList. correctCompletedThreadList later resolves
 * parked futures that have since appeared in the map, and then verifyOnGoinStorages drops storage
 * ids that no remaining task uses. To stop the loop, call close() and then interrupt the thread
 * running call.
 */
package com.elbelio.hscs.focus.rip.search.updater;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchEnv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * タスクの完了検知
 *
 */
class ThreadCompletionDetector implements Callable<Integer> {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ThreadCompletionDetector.class);
    private SearchEnv searchEnv;
    private ConcurrentHashMap<Future<String>, FetchUpdateTask> futures;
    /**
     * Holds finished futures that had no entry in the future-to-task map when they completed.
     * Every access here holds its monitor.
     */
    private List<Future<String>> completionThreadList = Collections.synchronizedList(new ArrayList<>());
    private SynchronousQueue<Object> notificationQueue;
    private ConcurrentHashMap<String, Boolean> onGoingStorages;
    private CompletionService<String> completionService;
    /**
     * Read only after take, handling or put is interrupted or throws, so close alone does not end
     * the loop.
     */
    private boolean stopRequested = false;


    /**
     * Constructor.
     */
    public ThreadCompletionDetector(SearchEnv searchEnv,
            ConcurrentHashMap<Future<String>, FetchUpdateTask> onGoingTasks,
            CompletionService<String> completionService, ConcurrentHashMap<String, Boolean> onGoingStorages,
            SynchronousQueue<Object> taskExecutionControlQueue) {
        this.searchEnv = searchEnv;
        this.futures = onGoingTasks;
        this.completionService = completionService;
        this.onGoingStorages = onGoingStorages;
        this.notificationQueue = taskExecutionControlQueue;
    }

    @Override
    public Integer call() throws Exception {
        // Runs until it is interrupted after close() has been called; an interrupt without a stop
        // request only restarts the wait.
        while (true) {
            try {
                // Blocks until some submitted task completes.
                Future<String> future = completionService.take();
                handleCompleteTask(future);
                // notify the completion of task to refresh
                notificationQueue.put(FetchUpdateTaskExecutor.NOTIFICATION);
            } catch (InterruptedException | ExecutionException e) {
                // Without a stop request the loop just waits again. The notification for the
                // interrupted future is then not sent.
                if (stopRequested) {
                    return 0;
                }
            }
        }
    }

    private void handleCompleteTask(Future<String> future) throws InterruptedException, ExecutionException {
        String methodName = "handleCompleteTask";
        String saDevId;
        try {
            // The task's result is the storage dev id it worked on. The future is already
            // complete, so get does not block for work.
            saDevId = future.get();
        } catch (ExecutionException e) {
            logger.put(methodName, RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(e)));
            // A failed task returns no dev id, so the storage to release is read from the mapped
            // task. If no task is found, both maps keep their entries.
            FetchUpdateTask failedTask = getFetchUpdateTask(future);
            if (failedTask != null) {
                onGoingStorages.remove(failedTask.getStorage().getDevId());
                futures.remove(future);
            }
            return;
        }
        FetchUpdateTask task = getFetchUpdateTask(future);
        // The dev id is released even when no task is mapped to this future.
        onGoingStorages.remove(saDevId);
        if (task != null) {
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Task completed. FetchUpdateTask:" + task);
            logger.put(methodName, msg);
            futures.remove(future);
        } else {
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Task completed. but FetchUpdateTask was not found.");
            logger.put(methodName, msg);
        }
    }

    /**
     * Only sets the flag. The caller must also interrupt the detector thread for call to return.
     */
    void close() {
        stopRequested = true;
    }

    private FetchUpdateTask getFetchUpdateTask(Future<String> future) throws InterruptedException {
        final String METHOD_NAME = "getFetchUpdateTask";
        // On a miss the lookup is retried up to retryCount times, sleeping the interval in
        // milliseconds before each try. Example: 3 retries at 100 waits at most about 300 ms.
        FetchUpdateTask task = futures.get(future);
        if (task != null) {
            return task;
        }

        final int retryCount = searchEnv.getVerifyTaskRetryCount();
        final long sleepTime = searchEnv.getVerifyTaskRetryInterval();
        try {
            for (int i = 0; i < retryCount; i++) {
                Thread.sleep(sleepTime);
                task = futures.get(future);
                if (task != null) {
                    return task;
                }
            }
        } catch (InterruptedException e) {
            // Even when interrupted, the future is parked for later correction before the
            // interrupt is rethrown to call.
            synchronized (completionThreadList) {
                completionThreadList.add(future);
            }
            String stackTrace = ExceptionUtils.getStackTrace(e);
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
            throw e;
        }
        // After all retries miss, the future is parked so correctCompletedThreadList can remove
        // its task later.
        if (task == null) {
            synchronized (completionThreadList) {
                completionThreadList.add(future);
            }
        }
        return task;
    }

    /**
     * Correct refresh task when recognizing complete state.
     */
    void correctCompletedThreadList() {
        String METHOD_NAME = "correctCompletedThreadList";
        // Quick exit before taking the lock. The same checks are repeated under the lock.
        if (futures.size() == 0) {
            return;
        }
        synchronized (completionThreadList) {
            if (completionThreadList.size() == 0 || futures.size() == 0) {
                return;
            }

            // Matches are collected first and removed in a second pass, so completionThreadList is
            // not changed while it is iterated. Futures still missing from the map stay parked.
            Map<Future<String>, FetchUpdateTask> searchFutures = new HashMap<>();
            Iterator<Future<String>> itr = completionThreadList.iterator();
            while (itr.hasNext()) {
                Future<String> future = itr.next();
                FetchUpdateTask task = futures.get(future);
                if (task != null) {
                    searchFutures.put(future, task);
                }
            }
            if (searchFutures.size() == 0) {
                return;
            }

            Iterator<Entry<Future<String>, FetchUpdateTask>> iterator = searchFutures.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<Future<String>, FetchUpdateTask> entry = iterator.next();
                LogMsg msg = RipMessage.get()
                    .TRACE_MAINTENANCE_INFO("Task completed. FetchUpdateTask:" + entry.getValue());
                logger.put(METHOD_NAME, msg);
                futures.remove(entry.getKey());
                completionThreadList.remove(entry.getKey());
            }
        }
        // Runs only when at least one parked future was resolved and removed.
        verifyOnGoinStorages();
    }

    /**
     * Builds the set of dev ids still used by mapped tasks, then removes every on-going entry not
     * in it. Example: tasks for A and B with on-going entries A and C leaves only A.
     */
    void verifyOnGoinStorages() {
        List<String> executeStorageList = new ArrayList<String>();
        for (FetchUpdateTask task : futures.values()) {
            if (!executeStorageList.contains(task.getStorage().getDevId())) {
                executeStorageList.add(task.getStorage().getDevId());
            }
        }
        List<String> removeStorageList = new ArrayList<String>();
        Set<String> keys = onGoingStorages.keySet();
        for (String storageDevId : keys) {
            if (!executeStorageList.contains(storageDevId)) {
                removeStorageList.add(storageDevId);
            }
        }
        for (String storageDevId : removeStorageList) {
            onGoingStorages.remove(storageDevId);
        }
    }
}
