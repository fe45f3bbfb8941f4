package com.elbelio.hscs.focus.rip.dmn.job.ctrl;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipServerLifecycleManager;
import com.elbelio.hscs.focus.rip.dmn.db.model.JobEntity;
import com.elbelio.hscs.focus.rip.dmn.job.JobEnv;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.thread.DaemonThreadFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * <p>
 * Runs queued jobs in parallel: at most {@link JobEnv#getMaxThread()} jobs at a time and at most
 * {@link JobEnv#getThreadPerDkc()} jobs of one storage. Waiting jobs are taken in priority order
 * (smaller value first) and, with equal priority, in the order they were queued.
 * </p>
 */
public class JobThreadExecutor extends Thread {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(JobThreadExecutor.class);

    /** Orders waiting jobs by priority; the sort is stable, so queue order is kept otherwise. */
    static final Comparator<JobQueue> PRIORITY_ORDER = new Comparator<JobQueue>() {
        @Override
        public int compare(JobQueue o1, JobQueue o2) {
            // Integer.compare avoids the overflow that subtracting priorities could cause. Smaller
            // values sort first.
            return Integer.compare(o1.getJob().getPriority(), o2.getJob().getPriority());
        }
    };

    private final JobEnv env;
    private final DatabaseController db;

    /** Waiting jobs; guarded by itself. */
    private final List<JobQueue> waitingJobs = new ArrayList<JobQueue>();

    /** Number of running jobs per storage uk; guarded by waitingJobs. */
    private final Map<Long, Integer> runningPerStorage = new HashMap<Long, Integer>();

    /** Number of running jobs; guarded by waitingJobs. */
    private int runningCount = 0;

    private final ExecutorService workers;

    private volatile boolean closed = false;

    /**
     * <p>
     * constructor.
     * </p>
     *
     * @param env
     *            Job environment.
     * @param db
     *            Database controller.
     */
    public JobThreadExecutor(JobEnv env, DatabaseController db) {
        this.env = env;
        this.db = db;
        // The pool size equals the maxThread limit that dispatch keeps through runningCount.
        this.workers = Executors.newFixedThreadPool(env.getMaxThread(), new DaemonThreadFactory());
    }

    /**
     * <p>
     * Adds a job to wait for execution.
     * </p>
     *
     * @param job
     *            Job to execute.
     * @param entity
     *            Job entity of the job.
     * @param locale
     *            The locale for get message string.
     */
    public void addJobQueue(IJob job, JobEntity entity, Locale locale) {
        synchronized (waitingJobs) {
            waitingJobs.add(new JobQueue(job, entity, locale));
            waitingJobs.notifyAll();
        }
    }

    @Override
    public void run() {
        final String METHOD_NAME = "run";
        while (!closed) {
            try {
                synchronized (waitingJobs) {
                    dispatch();
                    // Waits even after dispatching. A new or finished job calls notifyAll to
                    // dispatch again sooner; otherwise the interval bounds the delay. wait
                    // releases the lock while waiting.
                    waitingJobs.wait(env.getJobThreadWaitInterval());
                }
            } catch (InterruptedException e) {
                // the loop ends once closed is set
            } catch (Throwable t) {
                // the executor must keep running for the jobs queued later
                LogMsg msg = RipMessage.get().TRACE_DMN_JOB_EXCEPTION(ExceptionUtils.getStackTrace(t));
                logger.put(METHOD_NAME, msg);
            }
        }
    }

    /**
     * Starts every waiting job that the thread limits allow. Must be called holding waitingJobs.
     */
    private void dispatch() throws DbException {
        // A restart fails all waiting jobs, so nothing is dispatched.
        if (failIfRestarting(db, waitingJobs)) {
            return;
        }
        Collections.sort(waitingJobs, PRIORITY_ORDER);
        Iterator<JobQueue> it = waitingJobs.iterator();
        // Stops once all threads are busy. A job whose storage is at its limit is skipped and
        // stays queued, so lower-priority jobs of other storages may start ahead of it.
        while (it.hasNext() && runningCount < env.getMaxThread()) {
            final JobQueue queue = it.next();
            final long storageUk = queue.getEntity().getStorageUk();
            Integer running = runningPerStorage.get(storageUk);
            // A missing entry means no job of that storage is running.
            int count = (running == null) ? 0 : running.intValue();
            if (count >= env.getThreadPerDkc()) {
                continue;
            }
            // Removed through the iterator, so the iteration over the list stays valid.
            it.remove();
            // Counted under the lock before submitting, so the next pass of this loop already sees
            // the slot in use. Example: with threadPerDkc 2 and three jobs of one storage, two
            // start and the third waits.
            runningPerStorage.put(storageUk, count + 1);
            runningCount++;
            workers.execute(new Runnable() {
                @Override
                public void run() {
                    // Captures final copies, so the worker releases the same storage slot it took.
                    execute(queue, storageUk);
                }
            });
        }
    }

    /**
     * Once a restart has been requested, fails every waiting job with the server-restarting error
     * instead of starting it. Must be called holding the list.
     *
     * @return true when the server is restarting
     */
    static boolean failIfRestarting(DatabaseController db, List<JobQueue> waitingJobs) throws DbException {
        // Only RESTARTING fails jobs; any other status lets dispatching go on.
        if (RipServerLifecycleManager.getInstance().getServerStatus() != RipServerLifecycleManager.LifeCycle.RESTARTING) {
            return false;
        }
        try (EntityAccessor<JobEntity> ea = db.openAccessor(JobEntity.class)) {
            JobCtrlUtil.change2FailAllWaitJob(ea, waitingJobs);
        }
        return true;
    }

    private void execute(JobQueue queue, long storageUk) {
        RipServerLifecycleManager lifecycle = RipServerLifecycleManager.getInstance();
        lifecycle.jobStarted();
        try {
            new JobExecutor(db, queue.getJob(), queue.getContext()).run();
        } finally {
            // In finally, so the slot is released even when the job throws. Without this, the
            // storage would stay at its limit for good.
            lifecycle.jobFinished();
            synchronized (waitingJobs) {
                // The entry exists because dispatch put it before submitting. Removing it at zero
                // keeps only storages with running jobs in the map.
                int count = runningPerStorage.get(storageUk) - 1;
                if (count == 0) {
                    runningPerStorage.remove(storageUk);
                } else {
                    runningPerStorage.put(storageUk, count);
                }
                runningCount--;
                // Wakes run(), so a skipped job of this storage can start at once.
                waitingJobs.notifyAll();
            }
        }
    }

    /**
     * Stops taking jobs. Running jobs are not stopped.
     */
    public void close() {
        closed = true;
        synchronized (waitingJobs) {
            waitingJobs.notifyAll();
        }
        // shutdown lets running and already submitted jobs finish and does not interrupt them.
        workers.shutdown();
    }

}
