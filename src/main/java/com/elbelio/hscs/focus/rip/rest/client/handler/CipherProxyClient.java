/*
 * Forwards an incoming REST request (its method, encoded path, raw body, headers and query
 * parameters) to the storage-side host given by ipAddress and port, and turns the reply into a
 * result for the caller. The three public methods all call proxyRequest. proxyRequest sets the
 * inherited ClientFunctionBase state (timeout, host, URL, body, headers, query) and then calls
 * connection(). A status outside 200–299 becomes a RestCipherProxyException holding the parsed
 * RestError. An empty body gives a result with only the status, so parsing is skipped.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.client.base.ClientFunctionBase;
import com.elbelio.hscs.focus.rip.dmn.ext.client.constants.CustomHttpHeader;
import com.elbelio.hscs.focus.rip.dmn.ext.client.utils.CreateUrlUtils;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateObject;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;
import com.elbelio.hscs.focus.rip.rest.base.model.RestHeader;
import com.elbelio.hscs.focus.rip.rest.model.v1.Job;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MultivaluedMap;

/**
 * ProxyClient<br>
 *
 * 例外 : RipException / RestCipherProxyException をスローする<br>
 */
public class CipherProxyClient extends ClientFunctionBase {

	/**
	 * Logger
	 */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(CipherProxyClient.class);

	/**
	 * ProxyClient共通
	 */
	private String ipAddress = null;

	/**
	 * May be null; it is passed as is to setHostInfo together with ipAddress.
	 */
	private Integer port = null;

	/**
	 * The request being forwarded; proxyRequest takes the method, path, body, headers, query and
	 * the response-wait header from it.
	 */
	private RequestData requestData;

	public CipherProxyClient(String ipAddress, Integer port, RequestData requestData) {
		this.ipAddress = ipAddress;
		this.port = port;
		this.requestData = requestData;
	}

	@Override
	public void setRequestMode(StorageEntity storage) {
		super.setRequestMode(storage);
	}

	/**
	 * A 202 is read as a Job whatever modelType is; any other non-2xx status throws
	 * RestCipherProxyException carrying the parsed error body. With modelType null (an action's
	 * answer) the body comes back as the storage side sent it, with its Content-Type and
	 * Content-Disposition.
	 */
	public HttpResult<?> proxySingleRequest(Class<? extends ModelBase> modelType) throws RipException {
		final String METHOD_NAME = "proxySingleRequest";
		logger.beginMethod(METHOD_NAME, ipAddress, port);

		try {
			RipHttpResponse response = proxyRequest();

			if (202 == response.getStatusCode()) {
				Job job = singleResponseAnalizer(response, Job.class);
				return new HttpResult<Job>(response.getStatusCode(), job);
			}

			// Covers every status outside 2xx. For example, 204 passes this check, and its empty
			// body then returns at the next test.
			if (200 > response.getStatusCode() || response.getStatusCode() > 299) {
				RestError restError = errorResponseAnalizer(response);
				throw new RestCipherProxyException(response.getStatusCode(), restError);
			}

			// Returns only the status for an empty 2xx body, so modelType is never used for such
			// replies.
			if (response.getBody().isEmpty()) {
				return new HttpResult<ModelBase>(response.getStatusCode());
			}

			if (modelType == null) {
				// Copied into a new map so that retainAll does not change the response's own
				// header map. Keys are kept only when they match the two header names exactly.
				Map<String, String> headers = new HashMap<String, String>(response.getHeaders());
				headers.keySet().retainAll(Arrays.asList(HttpHeaders.CONTENT_TYPE, HttpHeaders.CONTENT_DISPOSITION));
				return new HttpResult<String>(response.getStatusCode(), response.getBody(), headers);
			}
			return new HttpResult<ModelBase>(response.getStatusCode(), singleResponseAnalizer(response, modelType));
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * There is no 202 branch here. A 202 with a body is parsed as a collection of modelType like
	 * any other 2xx reply.
	 */
	public HttpResult<ResourceCollection<ModelBase>> proxyCollectionRequest(Class<? extends ModelBase> modelType) throws RipException {
		final String METHOD_NAME = "proxyCollectionRequest";
		logger.beginMethod(METHOD_NAME, ipAddress, port);

		try {
			RipHttpResponse response = proxyRequest();

			if (200 > response.getStatusCode() || response.getStatusCode() > 299) {
				RestError restError = errorResponseAnalizer(response);
				throw new RestCipherProxyException(response.getStatusCode(), restError);
			}
			if (response.getBody().isEmpty()) {
				return new HttpResult<ResourceCollection<ModelBase>>(response.getStatusCode());
			}

			ResourceCollection<ModelBase> resourceCollection = collectionResponseAnalizer(response, modelType);

			return new HttpResult<ResourceCollection<ModelBase>>(response.getStatusCode(), resourceCollection);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * An empty body yields a new, empty ActionTemplateObject rather than null.
	 */
	public <T extends TemplateBodyModelBase> ActionTemplateObject proxyTemplateRequest() throws RipException {
		final String METHOD_NAME = "proxyTemplateRequest";
		logger.beginMethod(METHOD_NAME, ipAddress, port);

		try {
			RipHttpResponse response = proxyRequest();

			if (200 > response.getStatusCode() || response.getStatusCode() > 299) {
				RestError restError = errorResponseAnalizer(response);
				throw new RestCipherProxyException(response.getStatusCode(), restError);
			}

			if (response.getBody().isEmpty()) {
				return new ActionTemplateObject();
			}

			return templateResponseAnalizer(response);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * 受信したリクエストを通信先へ転送する
	 *
	 * @return レスポンス
	 * @throws RipException
	 */
	private RipHttpResponse proxyRequest() throws RipException {
		final String METHOD_NAME = "proxyRequest";
		logger.beginMethod(METHOD_NAME);

		try {
			// The timeout is set first; it changes only when the request carries a
			// response-max-wait header.
			setResponseWaitTime();
			setHostInfo(ipAddress, port);
			AllowMethod method = AllowMethod.getByName(requestData.getContext().getHttpMethod());

			// getPath(false) keeps the path percent-encoded, so it is forwarded exactly as it was
			// received.
			String url = CreateUrlUtils.createProxyUrl(getHostInfo(), requestData.getContext().getUriInfo().getPath(false));

			setUrlInfo(method, url);

			// The raw body is attached only when a body model was parsed, and it is sent as
			// received rather than re-serialised.
			if (requestData.getBodyRootModel() != null) {
				setBody(requestData.getRawBody());
			}

			// Incoming headers are copied first. The permission-check header is then added with
			// the value of the environment setting.
			copyHeader(requestData.getContext().getHttpHeaders());
			addHeader(CustomHttpHeader.HAS_PERMISSION_INFO_CHECK_ENABLED.field(), CommonEnvironmentHolder.getInstance().getEnv()
					.getHasPermissionInfoCheckEnabled().toString());

			proxyQueryParam(requestData.getContext().getParams());

			return connection();
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Forwards only the first value of each key. For example, ?a=1&a=2 sends a=1. Keys with no
	 * values are skipped, and a null map adds nothing.
	 */
	private void proxyQueryParam(MultivaluedMap<String, String> queryParam) {
		if (queryParam == null) {
			return;
		}
		for (Map.Entry<String, List<String>> entry : queryParam.entrySet()) {
			if (entry.getValue().size() == 0) {
				continue;
			}
			addQueryParam(entry.getKey(), entry.getValue().get(0));
		}
	}

	/**
	 * The timeout is the header's seconds times 1000 plus the configured buffer. For example, a
	 * wait of 30 with a buffer of 5000 gives 35000.
	 */
	private void setResponseWaitTime() {
		// The cast throws ClassCastException if the header model is not a RestHeader.
		RestHeader restHeader = (RestHeader) requestData.getHeaderModel();
		if (restHeader == null) {
			return;
		}

		Long responseMaxWait = restHeader.getResponseMaxWait();
		if (responseMaxWait == null) {
			return;
		}

		int connectionTimeout = responseMaxWait.intValue() * 1000;
		connectionTimeout += RestConfigHolder.getConfig().getRestEnv().getResponseWaitBuffer();
		setConnectionTimeout(connectionTimeout);
	}

}
