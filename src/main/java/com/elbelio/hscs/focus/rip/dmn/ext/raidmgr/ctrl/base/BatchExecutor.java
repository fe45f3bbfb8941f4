/*
 * Runs added tasks in parallel on a fixed-size thread pool and collects their failures. addTask
 * wraps each task so that any Throwable it throws goes into a shared synchronized list instead of
 * escaping. start runs every task added so far, waits for all of them and returns that list.
 * invoke calls start and turns a non-empty list into one RipException.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * バッチ処理のmulti thread実行を行う。
 */
public class BatchExecutor {
    // 実行タスク
    private List<Callable<Object>> tasks = new ArrayList<Callable<Object>>();
    // タスクから投げられた例外のキュー
    private List<Throwable> throwables = Collections.synchronizedList(new ArrayList<Throwable>());
    
    /**
     * タスクインタフェース。多重化する処理を実装し、このインタフェースを実装する。
     * BatchExecutorにより処理される。
     */
    public interface ITask {
        /**
         * タスクの処理を実装する。
         * 
         * @throws Exception タスクの処理中に発生した例外
         */
        void execute() throws Exception;
    }

    /**
     * タスクの追加を行う。
     * 
     * @param task 追加するタスク
     */
    public void addTask(final ITask task) {
        // Catching every Throwable inside the task means one failing task never stops the others,
        // and the failure reaches the caller through throwables rather than through the Future.
        Runnable run = new Runnable() {
            public void run() {
                try {
                    task.execute();
                } catch (Throwable t) {
                    throwables.add(t);
                }
            }
        };
        // Executors.callable turns the Runnable into a Callable that returns null, which is the
        // form invokeAll accepts.
        tasks.add(Executors.callable(run));
    }

    /**
     * 処理を開始する。
     * 
     * @param threadCount 並列スレッド数
     * @return エラーで停止したタスクの例外のリスト。
     * @throws RipException エラー時の状態
     */
    public List<Throwable> start(int threadCount) throws RipException {
        // The list is cleared so that it holds only this run's failures. The task list is not
        // cleared, so calling start again reruns every task added so far.
        throwables.clear();
        // threadCount must be at least 1, or newFixedThreadPool throws IllegalArgumentException.
        ExecutorService service = Executors.newFixedThreadPool(threadCount);
        try {
            // invokeAll blocks until every task has finished. Its futures are ignored because
            // failures arrive through throwables.
            service.invokeAll(tasks);
        } catch (InterruptedException e) {
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RipException(msg, e);
        } finally {
            // Shutting down in finally lets the pool threads end even when the wait was
            // interrupted.
            service.shutdown();
        }
        // The field itself is returned, so the next call to start empties the list the caller
        // holds.
        return throwables;
    }

    /**
     * 処理を開始する。例外の発生有無をチェックする。
     * 
     * @param threadCount 並列スレッド数
     * @param ifErrorOccured エラー発生時のメッセージ
     * @throws RipException 内側で例外が発生した場合 
     */
    public void invoke(int threadCount, LogMsg ifErrorOccured) throws RipException {
        List<Throwable> ret = start(threadCount);
        if (ret.isEmpty())
            return;
        // Every collected throwable is handed over together with the given message.
        throw new RipException(ifErrorOccured, null, ret);
    }
}
