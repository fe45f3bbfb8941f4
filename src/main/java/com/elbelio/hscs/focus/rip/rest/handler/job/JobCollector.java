/*
 * Supplies the shared building blocks that the mode-specific job collectors combine: reading jobs
 * from the local database with an ownership check, fetching them through a REST client from a
 * proxy or SVP target, and merging lists by creation time. Job ids are split into numeric blocks
 * by the isLowNumber, isThirdBlockNumber and isFourthBlockNumber tests, and subclasses use these
 * to decide which source owns an id. The request query given at construction is kept for
 * subclasses, while the helpers take the query as an explicit argument. Lists are capped by the
 * requested count, which defaults to 100.
 */
package com.elbelio.hscs.focus.rip.rest.handler.job;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.JobEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.client.enums.TargetPlatformRest;
import com.elbelio.hscs.focus.rip.dmn.job.JobState;
import com.elbelio.hscs.focus.rip.dmn.job.JobStatus;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.JobUtil;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.client.handler.RestJobClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.Job;
import com.elbelio.hscs.focus.rip.rest.query.v1.JobQueryModel;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserManagementUtils;
import com.elbelio.hscs.focus.rip.rest.utils.DataConvertUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public abstract class JobCollector implements IJobCollector {
    static final ICommonLogger logger = CommonLoggerFactory.getLogger(JobCollector.class);

    /**
     * Limit used when the request gives no count; it caps both local database reads and merged
     * results.
     */
    private static final int DEFAULT_MAX_COUNT = 100;

    /**
     * Request this collector serves; subclasses read its storage, authentication and request data
     * to pick a source.
     */
    protected final RestQuery query;

    JobCollector(RestQuery query) {
        this.query = query;
    }

    /**
     * Loads one job row by its uk and turns it into a REST Job whose links are based on the
     * absolute request URL. A missing row and a row the caller may not see both end in the same
     * 404, so a caller without rights cannot tell whether the job exists.
     */
    protected Job getJobFromLocalServer(long jobId, RestQuery query, RipManagerContext ripContext) throws RipException {
        final String METHOD_NAME = "getJobFromLocalServer";

        try (EntityAccessor<JobEntity> ea = ripContext.getDbCtrl().openAccessor(JobEntity.class)) {
            JobEntity entity = ea.findEntity(jobId);
            if (entity == null) {
                LogMsg errorMsg = RipMessage.get().REST_OBJECT_NOT_EXIST(String.valueOf(jobId));
                throw new RestException(404, errorMsg);
            }
            String userId = query.getAuthentication().getUserId();
            // Access is allowed for storage admins with system resource management permission, or
            // when the caller's user id equals the job's owner.
            if (!(RestUserManagementUtils.hasStorageAdminSystemResourceManagementPermission(query.getAuthentication(), false, true)
                    || userId.equals(entity.getUserId()))) {
                // Only the denied-access case writes a trace entry, recording the job id, the
                // caller and the owner, since the 404 returned to the client hides that detail.
                String errorLogParam = "jobId=" + String.valueOf(jobId) + ",user=" + userId + ",jobUser=" + entity.getUserId();
                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR(errorLogParam);
                logger.put(METHOD_NAME, msg);
                LogMsg errorMsg = RipMessage.get().REST_OBJECT_NOT_EXIST(String.valueOf(jobId));
                throw new RestException(404, errorMsg);
            }
            String inputUrl = query.getContext().getUriInfo().getAbsolutePath().toString();

            return JobUtil.translateJob(entity, inputUrl);
        }
    }

    /**
     * Asks the proxy server for the job that the current request names; the id travels inside the
     * request data, not as an argument.
     */
    protected Job getJobFromProxyServer(RestQuery query) throws RipException {
        RestJobClient jobClient = new RestJobClient(query);
        return jobClient.getJob(query.getStorage(), query.getRequestData());
    }

    /**
     * Chooses the REST client by target: null uses the default proxy client, SVP_MAPP builds a
     * client bound to that target, and GUM goes to Assert.unsupported(). Any other value leaves
     * the job null.
     */
    protected Job getJobFromProxyServer(RestQuery query, TargetPlatformRest targetPlatformRest) throws RipException {
        Job job = null;

        if (targetPlatformRest == null) {
            return getJobFromProxyServer(query);
        } else if (targetPlatformRest == TargetPlatformRest.SVP_MAPP) {
            RestJobClient jobClient = new RestJobClient(query, targetPlatformRest);
            job = jobClient.getJob(query.getStorage(), query.getRequestData());
        } else if (targetPlatformRest == TargetPlatformRest.GUM) {
            Assert.unsupported();
        }
        return job;
    }


    /**
     * A RestCipherProxyException is passed up unchanged; every other RipException is wrapped in a
     * RestException carrying the SVP communication error message.
     */
    protected Job getJobFromProxyServerWithErrorHandling(RestQuery query, TargetPlatformRest targetPlatformRest) throws RipException {
        Job job = null;
        try {
            job = getJobFromProxyServer(query, targetPlatformRest);
        } catch (RestCipherProxyException e) {
            throw e;
        } catch (RipException e) {
            LogMsg msg = RipMessage.get().REST_COMMUNICATION_ERROR_WITH_SVP();
            throw new RestException(msg, e);
        }
        return job;
    }

    /**
     * Builds a parameterised WHERE clause from the block condition, the storage, the caller's
     * rights and the query filters, then reads at most count rows. Each appended "?" gets its
     * argument added to argList in the same order, so any new condition must keep the two in step.
     * For example, a non-admin with a start time gets "where uk > ? and storage_uk = ? and user_id
     * = ? and created >= ?" with four arguments.
     */
    protected List<Job> getJobsFromLocalServer(RestQuery query,
                                               String whereUk, long whereUkArg,
                                               RipManagerContext ripContext) throws RipException {
        final String PARAM_STATE = "state";
        final String PARAM_STATUS = "status";
        StringBuilder querySb = new StringBuilder();
        List<Object> argList = new ArrayList<Object>();
        Integer count = null;
        String startCreatedTime = null;
        String endCreatedTime = null;
        boolean statusSpecified = false;
        boolean stateSpecified = false;

        Authentication auth = query.getAuthentication();
        String userId = auth.getUserId();
        long storageUk = auth.getStorage().getUk();
        String inputUrl = query.getContext().getUriInfo().getAbsolutePath().toString();
        JobQueryModel jobQueryModel = (JobQueryModel) query.getRequestData().getQueryModel();

        // set condition to the query builder
        querySb.append(whereUk);
        argList.add(whereUkArg);
        // add storage
        querySb.append(" and storage_uk = ?");
        argList.add(storageUk);
        // add user restriction
        if (!RestUserManagementUtils.hasStorageAdminSystemResourceManagementPermission(query.getAuthentication(), false, true)) {
            querySb.append(" and user_id = ?");
            argList.add(userId);
        }

        // add query count
        count = getCount(jobQueryModel);

        // add query start created time
        long startTime = -1;
        startCreatedTime = jobQueryModel.getStartCreatedTime();
        // Creation time bounds form a half-open range: the start is inclusive and the end
        // exclusive, both compared as epoch milliseconds.
        if (startCreatedTime != null) {
            Date startDate = DataConvertUtil.getDateObjectByStr(startCreatedTime);
            startTime = startDate.getTime();
            querySb.append(" and created >= ?");
            argList.add(startTime);
        }

        // add query end created time
        long endTime = -1;
        endCreatedTime = jobQueryModel.getEndCreatedTime();
        if (endCreatedTime != null) {
            Date endDate = DataConvertUtil.getDateObjectByStr(endCreatedTime);
            endTime = endDate.getTime();
            querySb.append(" and created < ?");
            argList.add(endTime);
        }

        // check status or state
        JobStatus status = jobQueryModel.getStatus();
        if (status != null) {
            statusSpecified = true;
        }
        List<String> stateList = new ArrayList<String>();
        JobState state = jobQueryModel.getState();
        if (state != null) {
            stateList.add(state.name());
            stateSpecified = true;
        }
        // When both filters are given, the state must belong to the given status; otherwise the
        // request is rejected with 400 before the database is touched.
        if (statusSpecified && stateSpecified && (status.equals(state.status()) == false)) {
            // state and status specified in the parameter and they are inconsistent
            LogMsg errorMsg = RipMessage.get()
                    .REST_HANDLER_JOB_INVALID_VALUE_COMBINATION(PARAM_STATUS, status.name(), PARAM_STATE, state.name());
            throw new RestException(400, errorMsg);
        }
        // A status on its own expands to the names of every JobState whose status() equals it, so
        // filtering by a status matches all states grouped under it.
        if (statusSpecified && stateSpecified == false) {
            // state is not specified in the parameter; status is specified.
            // any JobState that matches the specified status
            JobState[] stateArray = JobState.values();
            for (JobState s : stateArray) {
                if (s.status() == status) {
                    stateList.add(s.name());
                }
            }
        }
        List<Job> jobs = new ArrayList<Job>();
        // The state names go to the accessor separately from argList under the "state" column,
        // together with the count limit and the "created" column.
        try (EntityAccessor<JobEntity> ea = ripContext.getDbCtrl().openAccessor(JobEntity.class)) {
            for (JobEntity entity : ea.find(count, 0,
                    querySb.toString(), PARAM_STATE, stateList, "created", true,
                    argList.toArray())) {

                Job job = JobUtil.translateJob(entity, inputUrl);
                jobs.add(job);
            }
        }
        return jobs;
    }

    protected ResourceCollection<Job> getJobsFromProxyServer(RestQuery query) throws RipException {
        RestJobClient jobClient = new RestJobClient(query);
        return jobClient.getJobs(query.getStorage(), query.getRequestData());
    }

    protected ResourceCollection<Job> getJobsFromProxyServer(RestQuery query, TargetPlatformRest targetPlatformRest) throws RipException {
        ResourceCollection<Job> jobs = null;

        if (targetPlatformRest == null) {
            return getJobsFromProxyServer(query);
        } else if (targetPlatformRest == TargetPlatformRest.SVP_MAPP) {
            RestJobClient jobClient = new RestJobClient(query, targetPlatformRest);
            jobs = jobClient.getJobs(query.getStorage(), query.getRequestData());
        } else if (targetPlatformRest == TargetPlatformRest.GUM) {
            Assert.unsupported();
        }
        return jobs;

    }

    protected ResourceCollection<Job> getJobsFromProxyServerWithErrorHandling(RestQuery query, TargetPlatformRest targetPlatformRest) throws RipException {
        ResourceCollection<Job> jobs = null;
        try {
            jobs = getJobsFromProxyServer(query, targetPlatformRest);
        } catch (RestCipherProxyException e) {
            throw e;
        } catch (RipException e) {
            LogMsg msg = RipMessage.get().REST_COMMUNICATION_ERROR_WITH_SVP();
            throw new RestException(msg, e);
        }
        return jobs;
    }

    /**
     * A count of null becomes 100; any other value, including zero or a negative number, is
     * returned as given.
     */
    protected Integer getCount(JobQueryModel jobQueryModel) {
        Integer count = jobQueryModel.getCount();
        if (count == null) {
            count = DEFAULT_MAX_COUNT;
        }
        return count;
    }

    /**
     * Low block: every value up to Long.MAX_VALUE >> 1, including zero and negative numbers.
     */
    protected boolean isLowNumber(long num) {
        // upper bound of the low block: Long.MAX_VALUE >> 1
        return num <= 4611686018427387903L;
    }

    /**
     * Third block: above the low block, up to and including 6917529027641081853.
     */
    protected boolean isThirdBlockNumber(long num) {
        return !isLowNumber(num) && (num <= 6917529027641081853L);
    }

    /**
     * Fourth block: any value above the third-block bound, up to Long.MAX_VALUE.
     */
    protected boolean isFourthBlockNumber(long num) {
        return !isLowNumber(num) && !isThirdBlockNumber(num) && (num <= Long.MAX_VALUE);
    }

    /**
     * Appends jobs2 to jobs1, sorts the combined list newest first and keeps only the first count
     * entries. The returned list is a subList view of jobs1, so jobs1 must be modifiable. For
     * example, 80 local jobs plus 50 proxy jobs with no count sorts 130 entries and returns the
     * 100 newest.
     */
    protected List<Job> mergeJobs(List<Job> jobs1, List<Job> jobs2, JobQueryModel jobQueryModel) {
        List<Job> mergedJobs = null;
        mergedJobs = jobs1;
        mergedJobs.addAll(jobs2);

        // order by created time in decreasing order
        Collections.sort(mergedJobs, new Comparator<Job>() {
            @Override
            public int compare(Job job1, Job job2) {
                // Negating compareTo turns ascending creation order into descending, so the newest
                // job comes first.
                return -job1.getCreatedTime().compareTo(job2.getCreatedTime());
            }
        });

        // drop elements from 'count' to the last of the list
        int resultJobCount;
        Integer count = getCount(jobQueryModel);
        resultJobCount = count;
        // When fewer jobs exist than count, the size is used, so subList never goes past the end.
        if (mergedJobs.size() < resultJobCount) {
            resultJobCount = mergedJobs.size();
        }
        return mergedJobs.subList(0, resultJobCount);
    }
}
