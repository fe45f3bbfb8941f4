/*
 * Fetches jobs from a storage device by forwarding GET requests to the host set up in the
 * constructor, either one job or a collection. getJob and getJobs both go through proxyRequest,
 * which builds the objects/storages/<devId>/jobs URL, sets method, headers and query parameters on
 * the inherited client state and sends the request. A status other than 200 becomes a
 * RestCipherProxyException carrying the parsed error body. Successful bodies are parsed into Job
 * objects and handed with the storage to StorageTimeUtils before being returned.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.RequestMode;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;
import com.elbelio.hscs.focus.rip.rest.base.handler.CustomHttpHeader;
import com.elbelio.hscs.focus.rip.rest.client.base.ClientFunctionBase;
import com.elbelio.hscs.focus.rip.rest.client.constants.UrlConstants;
import com.elbelio.hscs.focus.rip.rest.client.utils.CreateUrlUtils;
import com.elbelio.hscs.focus.rip.rest.model.v1.Job;
import com.elbelio.hscs.focus.rip.rest.storagetime.StorageTimeUtils;

public class JobProxyClient extends ClientFunctionBase {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(JobProxyClient.class);

	public JobProxyClient(StorageEntity storage) {
		final String METHOD_NAME = "JobProxyClient";
		String ipAddress = storage.getSvpIp();
		// The port is taken from the storage only for the HM800 series; any other series passes a
		// null port to setHostInfo.
		Integer port = (storage.getModel().getSeries() == StorageSeries.HM800) ?
				storage.getMappWebServerHttpsPort() : null;
		logger.beginMethod(METHOD_NAME, ipAddress, port);

		setHostInfo(ipAddress, port);

		logger.endMethod(METHOD_NAME);
	}

	public Job getJob(StorageEntity storage, RequestData requestData) throws RipException {
		final String METHOD_NAME = "getJob";
		logger.beginMethod(METHOD_NAME);
		try {
			// proxy request
			RipHttpResponse response = proxyRequest(storage.getDevId(), requestData);
			// Only exactly 200 counts as success here, so any other code, including other 2xx
			// codes, takes the error path, where the body is parsed into a RestError and carried
			// with the status code.
			if (response.getStatusCode() != 200) {
				RestError restError = errorResponseAnalizer(response);
				throw new RestCipherProxyException(response.getStatusCode(), restError);
			}

			// create response data
			Job job = singleResponseAnalizer(response, Job.class);
			// The parsed job is handed with its storage to StorageTimeUtils before it is returned,
			// so callers receive it only after that processing.
			StorageTimeUtils.fixPfTimeJob(storage, job);
			return job;

		} finally {
			// endMethod runs in finally so the method exit is logged on both normal returns and
			// thrown exceptions.
			logger.endMethod(METHOD_NAME);
		}
	}

	public ResourceCollection<Job> getJobs(StorageEntity storage,
			RequestData requestData) throws RipException {
		final String METHOD_NAME = "getJobs";
		logger.beginMethod(METHOD_NAME);
		// The query conversion must stay ahead of proxyRequest, because proxyRequest copies the
		// context's query parameters into the outgoing request; the "jobs" argument names the
		// resource whose query is converted.
		try {
			// convert time query using timeZone
			StorageTimeUtils.convertRequestQuery(storage, "jobs", requestData);
			
			// proxy request
			RipHttpResponse response = proxyRequest(storage.getDevId(), requestData);
			if (response.getStatusCode() != 200) {
				RestError restError = errorResponseAnalizer(response);
				throw new RestCipherProxyException(response.getStatusCode(), restError);
			}

			// create response data
			ResourceCollection<Job> resourceCollection = collectionResponseAnalizer(response, Job.class);
			// Only the data list of the collection goes through time handling; the collection
			// wrapper itself is returned as parsed.
			StorageTimeUtils.fixPfTimeJobCollection(storage, resourceCollection.getData());
			return resourceCollection;
			
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	private RipHttpResponse proxyRequest(String storageDeviceId, RequestData requestData) throws RipException {
		final String METHOD_NAME = "proxyRequest";
		logger.beginMethod(METHOD_NAME);
		try {
			// A null objectId yields the collection URL ending in /jobs, a non-null one adds
			// /<objectId>; getJobs passes whatever objectId the request carries.
			final String url = CreateUrlUtils.createObjectsUrl(getHostInfo(), UrlConstants.V1, storageDeviceId,
					"jobs", requestData.getObjectId());
			setUrlInfo(AllowMethod.GET, url);

			// Incoming headers are copied first, then the request-mode header with the PROXY
			// display name is added after them, then the request's query parameters; connection()
			// sends with all of this state set on the client instance.
			copyHeader(requestData.getContext().getHttpHeaders());
			addHeader(CustomHttpHeader.XRequestMode.field(), RequestMode.PROXY.getDisplayName());
			copyQueryParam(requestData.getContext().getParams());
			return connection();

		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

}
