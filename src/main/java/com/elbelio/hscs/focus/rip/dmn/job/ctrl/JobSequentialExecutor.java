package com.elbelio.hscs.focus.rip.dmn.job.ctrl;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipServerLifecycleManager;
import com.elbelio.hscs.focus.rip.dmn.db.model.JobEntity;
import com.elbelio.hscs.focus.rip.dmn.job.JobEnv;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * <p>
 * Runs the jobs of style {@link JobStyle#SEQUENTIAL_JOB} one after another, in priority order
 * (smaller value first) and, with equal priority, in the order they were queued. At most
 * {@link JobEnv#getJobThreadSequentialMaxCount()} jobs may wait; jobs whose priority is below
 * {@link IJob#LIMIT_JOB_MIN_PRIORITY} are always accepted.
 * </p>
 */
public class JobSequentialExecutor extends Thread {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(JobSequentialExecutor.class);

    private final JobEnv env;
    private final DatabaseController db;

    /** Waiting jobs; guarded by itself. */
    private final List<JobQueue> waitingJobs = new ArrayList<JobQueue>();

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
    public JobSequentialExecutor(JobEnv env, DatabaseController db) {
        this.env = env;
        this.db = db;
    }

    /**
     * <p>
     * Tells whether a job may be queued now.
     * </p>
     *
     * @param job
     *            Job to queue.
     * @return false if the job is sequential and the waiting jobs have reached the limit.
     */
    public boolean canQueueJob(IJob job) {
        // Only sequential jobs at or above the limit priority count against the cap. Normal jobs
        // and urgent ones are accepted even when the list is full, so the list can grow past the
        // maximum.
        if (job.getStyle() != JobStyle.SEQUENTIAL_JOB || job.getPriority() < IJob.LIMIT_JOB_MIN_PRIORITY) {
            return true;
        }
        synchronized (waitingJobs) {
            return waitingJobs.size() < env.getJobThreadSequentialMaxCount();
        }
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
            // Wakes run() at once, so the job does not wait for the interval to end.
            waitingJobs.notifyAll();
        }
    }

    @Override
    public void run() {
        final String METHOD_NAME = "run";
        while (!closed) {
            try {
                JobQueue queue = null;
                synchronized (waitingJobs) {
                    // During a restart every waiting job is failed instead of run. The loop then
                    // waits and checks again.
                    if (waitingJobs.isEmpty() || JobThreadExecutor.failIfRestarting(db, waitingJobs)) {
                        waitingJobs.wait(env.getJobThreadSequentialInterval());
                        continue;
                    }
                    // Sorted on every take because jobs arrive in any priority order.
                    // Collections.sort is stable, so jobs of equal priority keep their queue
                    // order.
                    Collections.sort(waitingJobs, JobThreadExecutor.PRIORITY_ORDER);
                    queue = waitingJobs.remove(0);
                }
                // Runs outside the lock, so a long job does not block addJobQueue or canQueueJob.
                execute(queue);
            } catch (InterruptedException e) {
                // the loop ends once closed is set
            } catch (Throwable t) {
                // the executor must keep running for the jobs queued later
                LogMsg msg = RipMessage.get().TRACE_DMN_JOB_EXCEPTION(ExceptionUtils.getStackTrace(t));
                logger.put(METHOD_NAME, msg);
            }
        }
    }

    private void execute(JobQueue queue) {
        RipServerLifecycleManager lifecycle = RipServerLifecycleManager.getInstance();
        // Paired with jobFinished in finally, so the running-job count is restored even when the
        // job throws.
        lifecycle.jobStarted();
        try {
            new JobExecutor(db, queue.getJob(), queue.getContext()).run();
        } finally {
            lifecycle.jobFinished();
        }
    }

    /**
     * Stops taking jobs. A running job is not stopped.
     */
    public void close() {
        // Set before notifying, so the woken loop sees closed and ends. A job already taken runs
        // to completion first.
        closed = true;
        synchronized (waitingJobs) {
            waitingJobs.notifyAll();
        }
    }

}
