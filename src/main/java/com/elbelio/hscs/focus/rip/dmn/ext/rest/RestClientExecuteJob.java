/*
 * Submits an asynchronous request to the storage REST API and waits for the resulting job. The
 * request is sent once, and a 202 Accepted reply is parsed into a RestJob. The job resource is
 * then polled at a fixed interval until it reports Completed or a deadline passes. A non-202
 * reply, a completed job in the Failed state, an I/O error, an interrupted sleep or a passed
 * deadline each end in a RipException. Also builds the object and service URLs used by the object
 * and service REST clients from the parent's base URL, version and device id.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rest;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestJob;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.objectid.RestJobObjectIdModel;
import com.elbelio.hscs.focus.rip.dmn.job.JobState;
import com.elbelio.hscs.focus.rip.dmn.job.JobStatus;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.methods.EntityEnclosingMethod;
import org.apache.commons.httpclient.methods.GetMethod;

public class RestClientExecuteJob
{
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RestClientExecuteJob.class);

	/**
	 * By default a job may run 10800 s (three hours), polled every 5 s.
	 */
	static final long DEFAULT_JOBTIMEOUT_SECONDS = 10800L;
	static final long DEFAULT_JOBPOLLING_INTERVAL_SECONDS = 5;
	static final long SECOND_TO_MILLI_SECONDS = 1000L;
	public static final String JOBS_RESOURCE_TYPE =  "jobs";

	/**
	 * Execute job. (It is described assuming services job is called by overriding)
	 *
	 * @param method httpmethod
	 * @param body request body model
	 * @param builder job parameter
	 *
	 * @return result
	 * @throws RipException exception
	 */
	static RestClientResult<RestJob> executeJob(HttpMethodBase method, Object body, RestRequest builder, RestClient parent, String resourceType) throws RipException {

		final String METHOD_NAME = "executeJob";

		// Collection URL for the resource type without an id. It is used only for logging and the
		// returned result; the request itself uses the URL already set on method.
		String jobUrl = buildObjectsUrl(resourceType, null, parent);
		Object[] startLogParam = { "Method:" + method.getName() + ", Url:" + jobUrl + ", Body:" + body };

		logger.beginMethod(METHOD_NAME, startLogParam);

		RestJob job = null;
		RestError error = null;

		try {
			// Applies the builder's request settings before the body is set and before execution.
			parent.setupMethod(method, builder);
			if (body != null && method instanceof EntityEnclosingMethod){
				parent.setupBody((EntityEnclosingMethod)method, body);
			}

			long jobTimeout = 0L;

			// A zero in the builder means unset. For example, a timeout of 60 gives 60 * 1000 =
			// 60000 ms; otherwise the default is 10800 * 1000 = 10,800,000 ms.
			if (builder != null && builder.getJobTimeout() != 0) {
				jobTimeout = builder.getJobTimeout() * SECOND_TO_MILLI_SECONDS;
			} else
			{
				jobTimeout = DEFAULT_JOBTIMEOUT_SECONDS * SECOND_TO_MILLI_SECONDS;
			}

			long interval = 0L;

			if (builder != null && builder.getJobPollingInterval() != 0) {
				interval = builder.getJobPollingInterval() * SECOND_TO_MILLI_SECONDS;
			} else
			{
				interval = DEFAULT_JOBPOLLING_INTERVAL_SECONDS * SECOND_TO_MILLI_SECONDS;
			}
			// Only 202 Accepted counts as an enqueued job; any other status has its body converted
			// to a RestError and raised.
			int jobEnqueueSc = parent.getClient().executeMethod(method);
			try (InputStream stream = method.getResponseBodyAsStream())
			{
				if (jobEnqueueSc != HttpURLConnection.HTTP_ACCEPTED){
					error = parent.convertToRestError(stream);
					LogMsg msg = RestClient.createLocalErrorMessage(error);
					throw new RipException(msg);
				}

				job = parent.getMapper().readValue(stream, RestJob.class);
			}

			// The deadline is counted from after the submit returns, so time spent on the submit
			// itself is not charged to it.
			long timeout = System.currentTimeMillis() + jobTimeout;

			// The first pass checks the job returned by the submit before sleeping, so a job that
			// is already Completed returns without any poll.
			do{
				if (job.getStatus() == JobStatus.Completed) {
					if (job.getState().equals(JobState.Failed)) {
						// A completed job in the Failed state carries the server's error, which
						// becomes the exception message.
						error = job.getError();
						LogMsg msg = RestClient.createLocalErrorMessage(error);
						throw new RipException( msg );
					}
					else{
						String name = method.getName();
						// The result carries the submit's status code (202), not the status of the
						// last poll.
						return new RestClientResult<RestJob>(jobUrl, name, jobEnqueueSc, job, null);
					}
				}

				try {
					Thread.sleep(interval);
				} catch (InterruptedException e) {
					// An interrupt ends polling; control then falls through to the server-busy
					// exception at the end.
					break;
				}

				RestJobObjectIdModel id = new RestJobObjectIdModel();
				id.setJobId(job.getJobId());
				// Each poll issues a GET on the jobs resource with the job id, reusing the
				// caller's builder settings.
				String url = buildObjectsUrl(RestClientExecuteJob.JOBS_RESOURCE_TYPE, id, parent);
				GetMethod jobCheckMethod = new GetMethod(url);
				parent.setupMethod(jobCheckMethod, builder);
				int jobCheckSc = parent.getClient().executeMethod(jobCheckMethod);
				// A non-200 poll is only traced and its connection released; the loop keeps the last
				// job and tries again until the deadline.
				if(jobCheckSc == HttpURLConnection.HTTP_OK){
					try (InputStream jobCheckStream = jobCheckMethod.getResponseBodyAsStream()) {
						  job = parent.getMapper().readValue(jobCheckStream, RestJob.class);
					}
				}
				else {
					jobCheckMethod.releaseConnection();
					LogMsg jobStatusMsg = RipMessage.get().TRACE_MAINTENANCE_INFO("Job HttpStatus:" + jobCheckSc);
					logger.put(METHOD_NAME,jobStatusMsg);
				}

			}while(System.currentTimeMillis() < timeout);

		} catch (IOException e) {
			LogMsg msg = RipMessage.get().REST_REMOTE_SVP_CONNECTION_FAILED();
			throw new RipException(msg, e);
		}
		finally
		{
			Object[] endLogParam;
			// job is still null when the submit was rejected or failed before parsing, so the
			// error is logged instead; it is null after an IOException.
			if(job == null)
			{
				endLogParam = new Object[] { "Error:" + error };
			}
			else{
				endLogParam = new Object[] { "Result:" + job };
			}
			logger.endMethod(METHOD_NAME, endLogParam);
		}

		// Reached only when the deadline passed or the sleep was interrupted before the job
		// reported Completed.
		LogMsg mes = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
		throw new RipException(mes);
	}

	static String buildObjectsUrl(String resourceType, ObjectIdModelBase instanceId,RestClient parent) throws RipException{
		// For example, base B, version V, device D and type "pools" give
		// B/V/objects/storages/D/pools, with "/" and the id text added when instanceId is
		// non-null.
		StringBuilder builder = new StringBuilder().append(parent.buildUrl()).append("/").append(parent.getVersion()).append("/objects/storages/")
			    .append(parent.getDevId()).append("/").append(resourceType);
	    if (instanceId != null){
	    	String text = FwUtil.createObjectId(instanceId);
	    	builder.append("/").append(text);
	    }
	    return builder.toString();
	}

	static String buildServicesUrl(String resourceType, RestClient parent) throws RipException{
		// Service URLs put the device id directly after the version and use "/services/", e.g.
		// B/V/D/services/<type>, with no instance id.
		StringBuilder builder = new StringBuilder().append(parent.buildUrl()).append("/").append(parent.getVersion()).
											append("/").append(parent.getDevId()).append("/services/").append(resourceType);
	    return builder.toString();
	}

}
