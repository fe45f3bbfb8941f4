package com.elbelio.hscs.focus.rip.rest.base.handler;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.JobEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.RequestMode;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.IJob;
import com.elbelio.hscs.focus.rip.dmn.job.monitor.JobMonitor;
import com.elbelio.hscs.focus.rip.dmn.job.monitor.MonitoringCondition;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestErrorUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;
import com.elbelio.hscs.focus.rip.fw.rest.upper.function.proxy.ProxyUrlUtil;
import com.elbelio.hscs.focus.rip.rest.base.model.RestHeader;
import com.elbelio.hscs.focus.rip.rest.model.v1.Job;
import com.elbelio.hscs.focus.rip.rest.model.v1.JobRequest;
import com.elbelio.hscs.focus.rip.rest.utils.RequestUtil;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Helpers that enqueue asynchronous jobs and turn job entities into REST Job models with rewritten
 * URLs.
 */
public class JobUtil {

    /** logger */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(JobUtil.class);

    // base path
    private static final String PATH_CONFIGURATION_MANAGER = "/ConfigurationManager";
    private static final String PATH_SELF_BASE = "/objects/storages";
    private static final String PATH_SHORT_SELF_BASE = "/objects";

    /**
     * enqueue the job
     * @param rip RipManagerContext
     * @param query request data
     * @param ret handler execution result
     * @param <E> QueryModelBase
     * @return the http result of async
     * @throws RipException For any kind of errors
     */
    public static <E extends QueryModelBase> HttpResult<?> enqueueJob(RipManagerContext rip, RestQuery query, AsyncHttpResult ret)
            throws RipException {

        final String METHOD_NAME = "enqueueJob";
        // ret and its job must be non-null; the Assert checks fail the call before anything is
        // enqueued.
        Assert.check(ret != null, "handler returns null");

        // enqueue
        IJob jobImpl = ret.getJob();
        Assert.check(jobImpl != null, "job is null");

        Locale locale = query.getLocale();
        RequestMode requestMode = RequestUtil.getRequestMode(query.getRequestData());
        // A null entity means the queue limit was hit; the caller then gets 503 Service
        // Unavailable.
        JobEntity entity = rip.getJobCtrl().enqueueJob(jobImpl, locale, requestMode);
        // control if the number of queueable job is exceeded
        if (entity == null) {
            // Output a trace message
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR("A number of queueable job is exceeded.");
            logger.put(METHOD_NAME, msg);

            // Create  an error message
            LogMsg errorMsg = RipMessage.get().REST_BASE_HANDLER_QUEUE_EXCEEDED();

            // if the number of enqueueable jobs exceeds, output Service Unavailable.
            throw new RestException(HttpURLConnection.HTTP_UNAVAILABLE, errorMsg);
        }
        // The monitor is registered before the job enters the queue, so it is already watching
        // when the job begins to run.
        JobMonitor jobMonitor = registerMonitorJob(query, entity);
        rip.getJobCtrl().addJobQueue(jobImpl, entity, locale);

        // monitor the job
        entity = jobMonitor.exec(entity.getUk());

        // create a response message
        String inputUrl = query.getContext().getUriInfo().getAbsolutePath().toString();
        // The entity returned by the monitor is used here, so the response shows the state reached
        // within the header's wait limit.
        Job job = translateJob(entity, inputUrl);
        // 202: HttpURLConnection.HTTP_ACCEPTED
        return new HttpResult<>(HttpURLConnection.HTTP_ACCEPTED, job);
    }

    /**
     * register the MonitoringCondition
     * @param query request data
     * @param enqueuedJobEntity job entity
     * @return the job monitor with one job
     */
    private static JobMonitor registerMonitorJob(RestQuery query, JobEntity enqueuedJobEntity) {
        MonitoringCondition condition = new MonitoringCondition();
        RestHeader restHeader = (RestHeader) query.getHeaderModel();
        condition.setMaxWait(restHeader.getResponseMaxWait());
        condition.setEndJobStatus(restHeader.getResponseJobStatus());
        condition.setEndJobState(restHeader.getJobState());
        JobMonitor jobMonitor = new JobMonitor(condition);
        jobMonitor.registerJob(enqueuedJobEntity);
        return jobMonitor;
    }

    /**
     * translateJob
     * When an async request(Method specifying PROCESS_RESPONSE) returns a job record, create a Response from a job data
     * @param entity a job entity to transform
     * @param inputUrl input url
     * @return the job model
     * @throws RipException For any kind of errors
     */
    public static Job translateJob(JobEntity entity, String inputUrl) throws RipException {
        Job job = new Job();
        job.setJobId(entity.getUk());

        String baseUri = convertUrl(inputUrl);

        // For example, base "/ConfigurationManager/v1/objects" and uk "5" give
        // "/ConfigurationManager/v1/objects/jobs/5".
        job.setSelf(baseUri + "/jobs" + "/" + entity.getUk());

        // convert the job data
        job.setUserId(entity.getUserId());
        job.setStatus(entity.getState().status());
        job.setState(entity.getState());
        job.setCreatedTime(new Date(entity.getCreated()));
        job.setUpdatedTime(new Date(entity.getUpdated()));
        // A completed value of 0 means the job has not completed, so completedTime is left null.
        job.setCompletedTime(entity.getCompleted() == 0 ? null : new Date(entity.getCompleted()));

        JobRequest request = new JobRequest();
        request.setRequestUrl(convertFullUrl(entity.getRequestUrl()));
        request.setRequestMethod(entity.getRequestMethod());
        request.setRequestBody(entity.getRequestBody());
        job.setRequest(request);

        // create affected_resource, if there is one.
        String type = entity.getAffectedResourceType();
        String[] ids = entity.getAffectedResourceIds();
        // A storages-type resource gets the base URI itself and ignores ids.
        if ("storages".equalsIgnoreCase(type)) {
            String[] urls = {baseUri};
            job.setAffectedResources(urls); // Response
        } else if (type != null && ids != null) {
            String[] urls = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                // An empty id links to the collection, for example "<base>/pools"; otherwise to
                // "<base>/pools/<id>".
                if (StringUtils.isEmpty(ids[i])) {
                    urls[i] = baseUri + "" + "/" + type;
                } else {
                    urls[i] = baseUri + "" + "/" + type + "" + "/" + ids[i];
                }
            }
            job.setAffectedResources(urls); // Response
        }

        // fill "error" only when the value of "errorMessageId" is set at JobEntity.
        if (entity.getErrorMessageId() != null) {
            RestError error = new RestError();
            error.setErrorSource(convertFullUrl(entity.getRequestUrl()));
            error.setMessageId(entity.getErrorMessageId());
            error.setMessage(entity.getErrorMessage());
            String cause = entity.getErrorCause();
            if (cause != null && !cause.equals("")) {
                error.setCause(cause);
            }
            error.setSolution(entity.getErrorSolution());
            // The error solution type must be non-null whenever an error message id is present.
            error.setSolutionType(entity.getErrorSolutionType().toString());
            // The errorCode map is added only if at least one of SSB1, SSB2 or the error code is
            // set; null entries are kept.
            if (!(entity.getErrorSSB1() == null && entity.getErrorSSB2() == null && entity.getErrorCode() == null)) {
                Map<String, String> map = new HashMap<>();
                map.put("SSB1", entity.getErrorSSB1());
                map.put("SSB2", entity.getErrorSSB2());
                map.put("errorCode", entity.getErrorCode());
                error.setErrorCode(map);
            }
            if (entity.getDetailCode() != null) {
                error.setDetailCode(entity.getDetailCode());
            } else {
                // Although normally this is not executed, detailCode is supplemented as the final measure.
                String convertedCode = RestErrorUtil
                        .convertDetailCode(RestError.generateDetailCode(error));
                error.setDetailCode(convertedCode);
            }

            job.setError(error);
        }
        return job;
    }

    /**
     * translate the url
     * @param inputUrl input url
     * @return url after conversion
     * @throws RipException For any kind of errors
     */
    private static String convertUrl(final String inputUrl)
            throws RipException {
        // extract the URL and parameters
        URL url = null;
        try {
            url = new URL(inputUrl);
        } catch (MalformedURLException e) {
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RipException(msg, e);
        }
        // Only the first "/restapi" is replaced, giving for example
        // "/ConfigurationManager/v1/...".
        String urlPath = url.getPath().replaceFirst("/restapi",
                JobUtil.PATH_CONFIGURATION_MANAGER); // replace the head.

        // configuration in RME
        urlPath = ProxyUrlUtil.translateUrl(urlPath);

        // divide URI into each part, such as /ConfigurationManager/v1/objects/storage/<storage devices id> /objects/ ...
        String[] strs = urlPath.split("/");
        StringBuilder sb = new StringBuilder();

        // Expects at least two segments after the leading slash; strs[0] is the empty string
        // before it.
        sb.append("/" + strs[1]); // head part
        sb.append("/" + strs[2]); // version part

        // check the sample URI by yaml
        String storageDeviceId = getStorageDeivceIdFromUrl(strs);

        // if short url is acceptable, keep the storage device id only when it matches the one for short url
        if (RestUtil.isAcceptableShortURL()) {
            if (storageDeviceId != null && storageDeviceId.equals(RestUtil.getStorageDeviceIdForShortUrl())) {
                // if the express has storage in input url, create an express-compatible self link (includes storage id)
                sb.append(PATH_SELF_BASE);
                sb.append("/" + storageDeviceId);
            } else {
                // create a self link for the MC without the strage, if short url
                sb.append(PATH_SHORT_SELF_BASE);
            }
        } else {
            // return a self link for the MC, if the storage is included in input ... include the storage in output, if not exists, include the default ID for MC as the storage id
            sb.append(PATH_SELF_BASE);
            // When no 12-digit segment exists this appends "/null".
            sb.append("/" + storageDeviceId);
        }

        return sb.toString();
    }

    /**
     * translate the url(fullurl)
     * @param inputUrl input url(fullurl)
     * @return url after conversion
     * @throws RipException For any kind of errors
     */
    private static String convertFullUrl(final String inputUrl)
            throws RipException {
        // extract the URL and parameters
        URL url = null;
        try {
            url = new URL(inputUrl);
        } catch (MalformedURLException e) {
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RipException(msg, e);
        }

        String urlPath = url.getPath();
        // replace the head
        return urlPath.replaceFirst("/restapi",
                JobUtil.PATH_CONFIGURATION_MANAGER);
    }

    /**
     * get the storage device id from URL
     * @param strs URL split by "/"
     * @return storage device id
     */
    private static String getStorageDeivceIdFromUrl(final String[] strs) {
        // Storage Device ID consists of 12 digits; the first path segment containing 12 digits is taken.
        Pattern p = Pattern.compile("[0-9]{12}"); // compile the regular expression objects for peculiarities
        // The first segment containing any run of 12 digits is returned whole, including any
        // characters around the digits.
        for (String target : strs) {
            Matcher m = p.matcher(target); // match-up processing
            if (m.find()) { // find string that matches up the regular expression objects in the search target
                return target;
            }
        }
        return null;
    }
}
