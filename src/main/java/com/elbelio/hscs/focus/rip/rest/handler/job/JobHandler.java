/*
 * Serves read-only REST requests for Job resources, either one job by ID or the whole collection,
 * fetching data through the collector that JobCollectorProvider picks for each query. Both
 * handlers first consult JobChecker: when the requested job (or any job, for the collection) is
 * flagged as failed and the product is not on GUM, the request ends with HTTP 500. On GUM the jobs
 * are returned instead, and each flagged one is rewritten by replaceJobStatusAndMessage. The
 * collection handler also counts concurrent calls in the shared JobProcessingMonitor and, for
 * PLATFORM_REST_GUM only, rejects calls past the configured limit with HTTP 503. Query validation
 * goes through a JobValidationManager holding a JobValidator.
 */
package com.elbelio.hscs.focus.rip.rest.handler.job;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerUtil;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.job.JobState;
import com.elbelio.hscs.focus.rip.dmn.job.JobStatus;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobChecker;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestEnv;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.job.validator.JobValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.job.validator.JobValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Job;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.JobObjectIdModel;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Locale;

import org.sqlite.SQLiteErrorCode;

/**
 * JobHandlerクラス。
 *
 */
public class JobHandler extends DefaultObjectHandler {

    /**
     * Static, so every handler instance writes through the same logger; the METHOD_NAME strings
     * pair each beginHandlerMethod with its endMethod.
     */
    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(JobHandler.class);

    /**
     * コンストラクタ。
     *
     * @param rip
     *            RipManagerContext
     */
    public JobHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.Job, rip);

        // URI別の許可メソッドを設定
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET);
        // Only GET is allowed, on both the single-job URI and the collection URI, so no method of
        // this handler changes a job.
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET);

        // Job リソースのバリデータを登録する。
        validationManager.registerValidator(new ValidatorTypeInfo(
                JobHandler.class, resourceType), new JobValidator());
    }

    /*
     * @see
     * com.elbelio.hscs.focus.rip.fw.rest.handler.ObjectHandler#handleSingleGetMethodSync(com.elbelio.hscs.focus
     * .rip.rest.base.handler.RestQuery)
     */
    @Override
    @SuppressWarnings("unchecked")
    public HttpResult<Job> handleSingleGetMethodSync(RestQuery query)
            throws RipException {
        String METHOD_NAME = "handleSingleGetMethodSync";
        try {
            Object[] logParam = { "query=" + query };
            logger.beginHandlerMethod(METHOD_NAME, logParam);
            // The cast relies on a single-job query carrying a JobObjectIdModel; any other model
            // type would fail here with ClassCastException, and the finally would still log the
            // method end.
            JobObjectIdModel jobObjectIdModel = (JobObjectIdModel) query
                    .getObjectIdModel();
            long jobId = jobObjectIdModel.getJobId();

            // Check whether the ID is save or not
            if (JobChecker.getInstance().isFailedJobId(jobId)
                    && !CommonEnvironmentHolder.getInstance().getEnv()
                            .getProductType().isOnGUM()) {
                // Rejects before any lookup: a failed ID off GUM yields HTTP 500 with the DB
                // not-retry message, filled with the SQLite UNKNOWN_ERROR message text.
                LogMsg errorMsg = RipMessage
                        .get()
                        .COMMON_DB_NOT_RETRY_ERROR(
                                SQLiteErrorCode.UNKNOWN_ERROR.message);
                throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR,
                        errorMsg);
            }

            // Get the Job
            Job result = JobCollectorProvider.getInstance().getCollector(query)
                    .getJob(rip, jobId);
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO(
                    "result=" + result);
            logger.put(METHOD_NAME, msg);

            // On GUM the same failed ID is not an error; the fetched job is returned with its
            // state, status and error replaced.
            if (JobChecker.getInstance().isFailedJobId(jobId)
                    && CommonEnvironmentHolder.getInstance().getEnv()
                            .getProductType().isOnGUM()) {
                replaceJobStatusAndMessage(result, query.getLocale());
            }

            return new HttpResult<Job>(HttpURLConnection.HTTP_OK, result);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /*
     * @see
     * com.elbelio.hscs.focus.rip.fw.rest.handler.ObjectHandler#handleCollectionGetMethodSync(com.elbelio.hscs
     * .focus.rip.rest.base.handler.RestQuery)
     */
    @SuppressWarnings("unchecked")
    @Override
    public HttpResult<ResourceCollection<Job>> handleCollectionGetMethodSync(
            RestQuery query) throws RipException {
        String METHOD_NAME = "handleCollectionGetMethodSync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        JobProcessingMonitor monitor = JobProcessingMonitor.getInstance();
        try {
            // The count is raised before any check and lowered in the finally, so every path,
            // including the 500 and 503 throws, leaves it balanced; threadCount includes this
            // call.
            int threadCount = monitor.incrementAndGet();

            // Check whether the ID is save or not
            if (JobChecker.getInstance().existsFailedJobIds()
                    && !CommonEnvironmentHolder.getInstance().getEnv()
                            .getProductType().isOnGUM()) {
                LogMsg errorMsg = RipMessage
                        .get()
                        .COMMON_DB_NOT_RETRY_ERROR(
                                SQLiteErrorCode.UNKNOWN_ERROR.message);
                throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR,
                        errorMsg);
            }

            // Check limitation
            if (rip != null && !canGetJobsConcurrently(rip.getEnv().getRestEnv(), threadCount)) {
                // With no context the limit check is skipped; otherwise canGetJobsConcurrently
                // decides, and an over-limit call gets HTTP 503 with the server-busy message.
                throw new RestException(
                        HttpURLConnection.HTTP_UNAVAILABLE,
                        RipMessage.get()
                                .COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO());
            }

            // Get Jobs
            List<Job> result = JobCollectorProvider.getInstance()
                    .getCollector(query).getJobs(rip);
            String logRes = "result=" + CommonLoggerUtil.listToString(result, 10);
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO(logRes);
            logger.put(METHOD_NAME, msg);

            if (JobChecker.getInstance().existsFailedJobIds()
                    && CommonEnvironmentHolder.getInstance().getEnv()
                            .getProductType().isOnGUM()) {
                // Every job in the list is passed on, but replaceJobStatusAndMessage returns early
                // for IDs not flagged as failed, so only those jobs are rewritten.
                for(Job job : result) {
                    replaceJobStatusAndMessage(job, query.getLocale());
                }
            }

            ResourceCollection<Job> resCol = new ResourceCollection<Job>(result);
            return new HttpResult<ResourceCollection<Job>>(
                    HttpURLConnection.HTTP_OK, resCol);
        } finally {
            monitor.decrement();
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Replace the status and error message if the job information is failed.
     *
     * @param job
     *          the target Job to be replace
     * @param locale
     *          the locale to get localized error message
     */
    private void replaceJobStatusAndMessage(Job job, Locale locale) {
        // The guard is repeated here so callers can pass any job; a job that is not flagged is
        // left untouched.
        if (! JobChecker.getInstance().isFailedJobId(job.getJobId())) {
            return;
        }
        // A failed job is reported as finished with an unknown outcome: status Completed, state
        // Unknown.
        job.setState(JobState.Unknown);
        job.setStatus(JobStatus.Completed);
        RestError error = new RestError();

        LogMsg errorMsg = RipMessage.get().COMMON_DB_RETRY_ERROR(
                "The job result could not store in the DB.");
        String text = errorMsg.formatBody(locale);
        // The localized text holds message, cause and solution joined by "#delimiter#"; the Assert
        // requires exactly three parts, so indexes 0 to 2 below are in range.
        String[] splitMessage = text.split("#delimiter#");
        Assert.check(splitMessage.length == 3, "Message "
                + errorMsg.getLogMsgDef().getMessageIDAndType()
                + " isn't written in \"msg-focus-restapi.xls\" file");
        error.setMessageId(errorMsg.getMsgDef().getMessageIDAndType());
        // Each of the three parts is passed through StringUtil.shorten with a limit of 2048 before
        // it is stored in the RestError.
        error.setMessage(StringUtil
                .shorten(splitMessage[0], 2048));
        error.setCause(StringUtil
                .shorten(splitMessage[1], 2048));
        error.setSolution(StringUtil.shorten(splitMessage[2],
                2048));
        // Called after the message ID, message, cause and solution are set; the finished error is
        // then attached to the job.
        error.generateAndSetDetailCode();
        job.setError(error);
    }

    /**
     * Assigns the validationManager field that the constructor registers JobValidator with; the
     * manager is keyed by this handler's resourceType.
     */
    @Override
    protected void registerValidationManager() {
        this.validationManager = new JobValidationManager(this.resourceType);
    }

    /**
     * Returns false only when the product type is PLATFORM_REST_GUM and threadCount exceeds the
     * RestEnv limit; every other product type is unlimited.
     */
    private boolean canGetJobsConcurrently(RestEnv env, int threadCount) {
        ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
        int limitedThreadNumber = env.getObjectJobGetLimitedThreadNumber();
        if (productType != ProductType.PLATFORM_REST_GUM) {
            return true;
        }

        // The comparison is strictly greater: with a limit of 3, the third concurrent call
        // (threadCount 3) passes and the fourth (threadCount 4) is refused.
        if (threadCount > limitedThreadNumber) {
            return false;
        }

        return true;
    }
}
