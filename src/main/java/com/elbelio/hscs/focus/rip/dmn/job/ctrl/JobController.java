package com.elbelio.hscs.focus.rip.dmn.job.ctrl;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.JobEntity;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.RequestMode;
import com.elbelio.hscs.focus.rip.dmn.job.JobEnv;
import com.elbelio.hscs.focus.rip.dmn.job.JobState;
import com.elbelio.hscs.focus.rip.dmn.job.JobStatus;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.base.TimeUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.thread.DaemonThreadFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * {@link IJob} controller.
 * </p>
 */
public class JobController implements AutoCloseable {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(JobController.class);

    private final JobEnv env;
    private final DatabaseController db;

    private JobUkCalculator jobUkCalculator;

    private JobThreadExecutor jobThreadExecutor;

    private JobSequentialExecutor jobSequentialExecutor;

    private static final String JOB_SEQ_EXECUTOR_NAME = "-JobSequentialExecutor";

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
    public JobController(JobEnv env, DatabaseController db) {
        this.env = env;
        this.db = db;
    }

    private ScheduledExecutorService cleanupScheduler;

    /**
     * Initializes.
     * 
     * @throws DbException
     *             The failed to access for database.
     * @throws RestException
     *             The type of the occurred exception.
     */
    public void init() throws DbException, RestException {

        // Initialize job uk calculator.
        jobUkCalculator = new JobUkCalculator(db);

        // Finish dangling jobs.
        finishDanglingJobs();

        // Thread names take the calling thread's name as a prefix so each executor can be traced
        // to the thread that called init.
        String threadName = Thread.currentThread().getName() + "-JobThreadExecutor";
        jobThreadExecutor = new JobThreadExecutor(env, db);
        // Daemon threads do not keep the JVM alive; close() is still needed for an orderly stop.
        jobThreadExecutor.setDaemon(true);
        jobThreadExecutor.setName(threadName);
        jobThreadExecutor.start();

        threadName = Thread.currentThread().getName() + JOB_SEQ_EXECUTOR_NAME;
        jobSequentialExecutor = new JobSequentialExecutor(env, db);
        jobSequentialExecutor.setDaemon(true);
        jobSequentialExecutor.setName(threadName);
        jobSequentialExecutor.start();

        cleanupScheduler = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());

        JobRetentionCleaner cleaner = new JobRetentionCleaner(env, db);
        // Cleanup period is hours times 60 minutes, so a period of 0 makes scheduleAtFixedRate
        // throw IllegalArgumentException and init fails after both executors are already running.
        cleanupScheduler.scheduleAtFixedRate(cleaner,
                TimeUtil.getRoutineInitialDelay(env.getCleanupTime(), true),
                env.getCleanupPeriod() * 60L, TimeUnit.MINUTES);
    }

    /**
     * <p>
     * Updates state of the job which not completed.
     * </p>
     * 
     * @throws DbException
     *             The failed to access for database.
     */
    private void finishDanglingJobs() throws DbException {
        // Collects every state whose status is not Completed, currently Queued, Started and
        // StorageAccepted.
        List<JobState> states = new ArrayList<JobState>();
        for (JobState state : JobState.values()) {
            if (state.status() != JobStatus.Completed) {
                states.add(state);
            }
        }
        try (EntityAccessor<JobEntity> ea = db.openAccessor(JobEntity.class)) {
            // Builds an IN list from enum names, for example "where state in
            // ('Queued','Started','StorageAccepted')".
            List<JobEntity> list = ea.find("where state in ('" + StringUtils.join(states, "','") + "')");
            for (JobEntity entity : list) {
                // Jobs that never began are marked Failed; jobs that were running may have reached
                // the storage, so their result is recorded as Unknown.
                if (entity.getState().status() == JobStatus.Initializing) {
                    LogMsg msg = RipMessage.get().DMN_DANGLING_JOB_INITIALIZING();
                    RipException e = new RipException(msg);
                    JobCtrlUtil.saveJobEntity(ea, entity, JobState.Failed, e, Locale.getDefault());
                } else {
                    LogMsg msg = RipMessage.get().DMN_DANGLING_JOB_UNKNOWN();
                    RipException e = new RipException(msg);
                    JobCtrlUtil.saveJobEntity(ea, entity, JobState.Unknown, e, Locale.getDefault());
                }
            }
        }
    }

    /**
     * <p>
     * Enqueue new job.
     * </p>
     * 
     * @param job
     *            Job to queue.
     * @param locale
     *            The locale for get message string.
     * @param requestMode
     *            Request mode.
     * @return {@link JobEntity} if job queued, null otherwise.
     * @throws RipException
     *             The type of the occurred exception.
     */
    public synchronized JobEntity enqueueJob(IJob job, Locale locale, RequestMode requestMode) throws RipException {
        try (EntityAccessor<JobEntity> ea = db.openAccessor(JobEntity.class)) {
            int count = ea.count("where state = ?", JobState.Queued);
            // Returns null (job rejected) once the number of Queued rows reaches maxQueue; a
            // maxQueue of 0 rejects every job.
            if (env.getMaxQueue() <= count) {
                return null;
            }
            // The sequential executor may also refuse the job; callers must treat null as
            // rejection.
            if (!jobSequentialExecutor.canQueueJob(job)) {
                return null;
            }
            JobRequest request = job.getRequest();
            StorageEntity storageEntity = StorageUtil.getStorageEntityThrowsDbException(
                    db, request.getStorageUk());
            // A missing storage row is reported as an unexpected error and not as a rejection.
            if (storageEntity == null) {
                throw new RestException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
            }

            // Uk comes from the calculator per storage and request mode and becomes the job's key.
            long nextUk = jobUkCalculator.queryNextUk(storageEntity, requestMode);
            long time = System.currentTimeMillis();
            JobEntity entity = new JobEntity();
            entity.setUk(nextUk);
            entity.setStorageUk(request.getStorageUk());
            entity.setUserId(request.getUserId());
            // The URL is cut to 2048 characters before storing.
            entity.setRequestUrl(StringUtil.shorten(request.getRequestUrl(), 2048));
            entity.setRequestMethod(request.getRequestMethod());
            entity.setRequestResourceType(request.getResourceType());
            entity.setRequestBody(request.getConcealedRequestBody());
            entity.setCreated(time);
            entity.setUpdated(time);
            // Completed time 0 marks a job not yet finished.
            entity.setCompleted(0L);
            entity.setAffectedResourceType(null);
            entity.setAffectedResourceIds(new String[0]);
            entity.setState(JobState.Queued);
            entity.setIsUsedCommandStatus(request.getIsUsedCommandStatus());
            entity.setIsExcludedByStorageUnit(request.getIsExcludedByStorageUnit());
            entity.setIsUsedCommandStatusPerRequest(request.getIsUsedCommandStatusPerRequest());
            // The entity is inserted but not executed here; the caller must pass it to
            // addJobQueue.
            ea.insertEntity(entity);
            return entity;
        }
    }

    /**
     * <p>
     * Update job state in database.
     * </p>
     * 
     * @param entity
     *            The job entity.
     * @param toState
     *            Job state to update to.
     * @throws DbException
     *             The failed to access for database
     */
    public synchronized void updateJob(JobEntity entity, JobState toState) throws DbException {
        final String METHOD_NAME = "updateJob";
        try {
            try (EntityAccessor<JobEntity> ea = db.openAccessor(JobEntity.class)) {
                JobCtrlUtil.saveJobEntity(ea, entity, toState);
            }
        } catch (DbException e) {
            // A database failure is swallowed and only logged when canContinue allows the
            // transition; otherwise it propagates.
            if (!JobCtrlUtil.canContinue(entity.getState(), toState)) {
                throw e;
            }
            logger.put(METHOD_NAME, e.getMsg());
        }
    }

    /**
     * <p>
     * Add queue for execute job.
     * </p>
     * 
     * @param job
     *            Job to queue.
     * @param entity
     *            JobEntity to queue.
     * @param locale
     *            The locale for get message string.
     */
    public void addJobQueue(IJob job, JobEntity entity, Locale locale) {
        // Only SEQUENTIAL_JOB goes to the sequential executor; every other style, including any
        // added later, goes to the thread executor.
        switch (job.getStyle()) {
        case SEQUENTIAL_JOB:
            jobSequentialExecutor.addJobQueue(job, entity, locale);
            break;
        default:
            jobThreadExecutor.addJobQueue(job, entity, locale);
            break;
        }
    }

    /**
     * <p>
     * Get job entities from database.
     * </p>
     * 
     * @param jobUks
     *            The list of job uk.
     * @return The list of job entities.
     * @throws DbException
     *             The failed to access for database.
     */
    public List<JobEntity> queryJobs(Collection<Long> jobUks) throws DbException {
        try (EntityAccessor<JobEntity> ea = db.openAccessor(JobEntity.class)) {
            // Joins ids into "where uk in (1,2,3)"; an empty collection produces "in ()", which
            // the database is likely to reject.
            String where = "where uk in (" + StringUtils.join(jobUks, ",") + ")";
            return ea.find(where);
        }
    }

    /**
     * <p>
     * Get job state from database.
     * </p>
     * 
     * @param jobUk
     *            The job uk to query.
     * @return The job state.
     * @throws DbException
     *             The failed to access for database.
     */
    public JobState queryJobState(long jobUk) throws DbException {
        try (EntityAccessor<JobEntity> ea = db.openAccessor(JobEntity.class)) {
            JobEntity entity = ea.findEntity(jobUk);
            // Returns null when no job has this uk.
            if (entity == null) {
                return null;
            }
            return entity.getState();
        }
    }

    /**
     * close.
     * @throws RipException
     *             The type of the occurred exception.
     */
    @Override
    public void close() throws RipException {
        // The finally block makes sure both executors are closed even if shutting down the
        // scheduler throws; shutdown does not wait for a running cleanup to finish.
        try {
            if (cleanupScheduler != null) {
                cleanupScheduler.shutdown();
            }
        } finally {
            if (jobThreadExecutor != null) {
                jobThreadExecutor.close();
            }

            if (jobSequentialExecutor != null) {
                jobSequentialExecutor.close();
            }
        }
    }

}
