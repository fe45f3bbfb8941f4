/*
 * Sends create, update, read and delete calls to a storage device's Salamander REST API over a
 * JSON HTTP client, and turns failed responses into exceptions. A caller first stores the shared
 * environment with init, then builds a client with a session ID; the constructor checks that the
 * storage supports the API, picks a target host and opens the HTTP client and connection. Each
 * public call goes through execute, which builds the request with session, agent-chain and
 * request-ID headers, sends it, and passes any non-2xx response to the shared error handler. close
 * releases the connection and HTTP client, so the class suits try-with-resources.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.salam.client;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.AgentType;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.ctrl.GumManager;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderAdditionalRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderErrorHandler;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderUnknownHostException;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.def.SalamanderModelDef;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderCollectionResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderError;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.AssertionFailedException;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.ParameterizedClass;
import com.elbelio.hscs.focus.rip.fw.base.RequestAttributes;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.TypeUtil;
import com.elbelio.hscs.focus.rip.fw.http.HttpInitializationException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpException;
import com.elbelio.hscs.focus.rip.fw.http.json.JsonHttpClient;
import com.elbelio.hscs.focus.rip.fw.http.json.JsonHttpRequest;
import com.elbelio.hscs.focus.rip.fw.http.json.JsonHttpResponse;
import com.elbelio.hscs.focus.rip.fw.http.ssl.SSLOption;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestServerConfigHolder;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

import java.lang.reflect.Type;
import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Salamander Client
 */
public class SalamanderClient implements AutoCloseable {

    /** Common logger */
    private static final ICommonLogger logger = CommonLoggerFactory.getLogger(SalamanderClient.class);

    /**
     * Shared by every instance and used in three places: translating HTTP-client start-up
     * failures, translating request failures in execute, and raising exceptions for non-2xx
     * responses in checkResponse.
     */
    protected static final SalamanderErrorHandler errorHandler = new SalamanderErrorHandler();

    /**
     * Shared by every instance and read only in initConnection for the connection timeout, so init
     * must run before any constructor that calls initConnection. A later init changes the timeout
     * only for clients built after it.
     */
    private static SalamanderApiEnv env;

    /** HTTP client */
    protected JsonHttpClient httpClient;

    /** Salamander Connection */
    protected SalamanderConnection salamanderConnection;

    /** Storage */
    private StorageEntity storage;

    /** additional request info */
    protected SalamanderAdditionalRequest additionalRequest;

    /**
     * initialize class parameter
     */
    public static void init(SalamanderApiEnv salamanderEnv) {
        // Keeps the given reference. A null argument leaves the next initConnection to throw
        // NullPointerException.
        env = salamanderEnv;
    }

    /**
     * constructor
     * 
     * @param auth
     * @param additionalRequest
     * @throws SalamanderInvocationException
     */
    @Deprecated
    public SalamanderClient(Authentication auth, SalamanderAdditionalRequest additionalRequest)
            throws SalamanderInvocationException {
        // Always uses HTTPS on port 443, taking the storage, user ID and password from the
        // authentication object.
        this(auth.getStorage(), true, 443, auth.getUserId(), auth.getUserPassword(), additionalRequest);
    }

    /**
     * constructor
     * 
     * @param storage
     * @param isSecure
     * @param port
     * @param userId
     * @param userSecret
     * @param additionalRequest
     * @throws SalamanderInvocationException
     */
    @Deprecated
    private SalamanderClient(StorageEntity storage, boolean isSecure, int port, String userId, String userSecret,
            SalamanderAdditionalRequest additionalRequest) throws SalamanderInvocationException {

        Assert.fail(); // Do not use Basic Authentication

        this.storage = storage;
        this.additionalRequest = additionalRequest;
        initClient(storage, isSecure, port);
        initConnection();
        login(userId, userSecret);
    }

    /**
     * constructor
     * 
     * @param storage
     * @param sessionId
     * @param additionalRequest
     * @throws SalamanderInvocationException
     */
    public SalamanderClient(StorageEntity storage, String sessionId, SalamanderAdditionalRequest additionalRequest)
            throws SalamanderInvocationException {
        // Always uses HTTPS on port 443 and reuses a session ID obtained elsewhere instead of
        // logging in.
        this(storage, true, 443, sessionId, additionalRequest);
    }

    /**
     * constructor
     * 
     * @param storage
     * @param isSecure
     * @param port
     * @param sessionId
     * @param additionalRequest
     * @throws SalamanderInvocationException
     */
    private SalamanderClient(StorageEntity storage, boolean isSecure, int port, String sessionId,
            SalamanderAdditionalRequest additionalRequest) throws SalamanderInvocationException {
        // The fields are set before any network setup because later request methods read them.
        // additionalRequest must be non-null, since getAgentType dereferences it on every request.
        this.storage = storage;
        this.additionalRequest = additionalRequest;
        // initClient throws if the storage does not support the API, so in that case no connection
        // object is created.
        initClient(storage, isSecure, port);
        initConnection();

        // The session ID is sent as is in the Authorization header of every request. Turning
        // auto-discard off makes close skip its logout branch and only drop references.
        salamanderConnection.setSessionId(sessionId);
        salamanderConnection.setAutoDiscardSession(false);
    }

    /**
     * constructor without initializing HTTP client and connection
     * 
     * @param storage
     * @param additionalRequest
     */
    protected SalamanderClient(StorageEntity storage, SalamanderAdditionalRequest additionalRequest) {
        // Leaves httpClient and salamanderConnection null, so a subclass must set them up, for
        // example with initConnection, before sending requests. setupRequestHeader and sendRequest
        // dereference both, while close tolerates them being null.
        this.storage = storage;
        this.additionalRequest = additionalRequest;
    }

    /**
     * initialize HTTP Client
     * 
     * @param storage
     * @param isSecure
     * @param port
     * @throws SalamanderInvocationException
     */
    private void initClient(StorageEntity storage, boolean isSecure, int port) throws SalamanderInvocationException {
        // The support check comes first, so no HTTP client is built for an unsupported storage.
        // The error message carries the storage's device ID.
        if (!InterfaceAnalyzer.getInstance().availableSalamander(storage)) {
            // this storage does not support Salamander!!
            LogMsg msg = RipMessage.get().DMN_STORAGE_NOT_SUPPORT_FUNCTION(storage.getDevId());
            throw new SalamanderInvocationException(msg);
        }

        // Stays null for plain HTTP, so no SSL settings reach the HTTP client in that case.
        SSLOption sslOption = null;
        if (isSecure) {
            // allow self-signed certificates and ignore host name
            sslOption = new SSLOption();
            sslOption.setAllowSelfSigned(true);
            sslOption.setIgnoreHostName(true);
        }

        try {
            // The host comes from getTargetIpAddress, which can itself throw
            // SalamanderUnknownHostException before any client is created.
            httpClient = new JsonHttpClient(getTargetIpAddress(storage), port, isSecure, sslOption);
        } catch (HttpInitializationException e) {
            // The start-up failure is converted into a SalamanderInvocationException by the shared
            // handler, so callers see one exception family.
            throw errorHandler.translateException(e);
        }
    }

    /**
     * initialize Salamander Connect
     */
    protected void initConnection() {
        // Each client gets its own connection object, whose timeout is copied from the shared
        // environment at construction time.
        salamanderConnection = new SalamanderConnection();
        salamanderConnection.setConnectionTimeout(env.getConnectionTimeout());
    }

    /**
     * get target IP address
     * 
     * @param targetStorage
     * @return
     * @throws SalamanderInvocationException
     */
    private String getTargetIpAddress(StorageEntity targetStorage) throws SalamanderInvocationException {

        // The host is chosen in this order. A multi-node storage uses the master GUM IP on
        // PLATFORM_REST_SVP, or its own SVP IP on HCS_REST. Any other case uses the environment's
        // GUM IP on PLATFORM_REST_GUM. Failing all of these, the host comes from the StorageUtil
        // lookup for the storage.
        ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();

        if (analyzer.hasMultiNodes(targetStorage)) {

            if (analyzer.isSpecifiedProductType(ProductType.PLATFORM_REST_SVP)) {
                try {
                    return GumManager.getInstance().getMasterGum().getGumIp();
                } catch (RipException restExp) {
                    // A lookup failure for the master GUM is rethrown as an unknown-host exception
                    // that keeps the original message.
                    throw new SalamanderUnknownHostException(restExp.getMsg());
                }

            } else if (analyzer.isSpecifiedProductType(ProductType.HCS_REST)) {
                return targetStorage.getSvpIp();
            }
        }

        // Reached by single-node storages, and by multi-node storages when the product type is
        // neither of the two checked above.
        if (analyzer.isSpecifiedProductType(ProductType.PLATFORM_REST_GUM)) {
            return CommonEnvironmentHolder.getInstance().getEnv().getGumIp();
        }

        return StorageUtil.getTargetGumIpAddress(targetStorage);
    }

    /**
     * create resource
     * 
     * @param salamanderDef
     * @param requestBody
     * @return
     * @throws SalamanderInvocationException
     * @throws RestRetryException
     */
    public <T extends ModelBase> ModelBase post(SalamanderModelDef salamanderDef, T requestBody)
            throws SalamanderInvocationException, RestRetryException {
        // POST, PUT and DELETE all use a single-instance response type, carry the given body and
        // send no query parameters.
        return execute(salamanderDef, AllowMethod.POST, NumOfInstance.SINGLE, requestBody, null);
    }

    /**
     * update resource
     * 
     * @param salamanderDef
     * @param requestBody
     * @return
     * @throws SalamanderInvocationException
     * @throws RestRetryException
     */
    public <T extends ModelBase> ModelBase put(SalamanderModelDef salamanderDef, T requestBody)
            throws SalamanderInvocationException, RestRetryException {
        return execute(salamanderDef, AllowMethod.PUT, NumOfInstance.SINGLE, requestBody, null);
    }

    /**
     * get resource collection
     * 
     * @param salamanderDef
     * @param requestQueries
     * @return
     * @throws RipException
     */
    public ModelBase getCollection(SalamanderModelDef salamanderDef, Map<String, String> requestQueries)
            throws RipException {
        // The response is typed as a collection wrapper around the definition's response type (see
        // getResponseType). A retrying subclass overrides this method and calls it again on
        // retryable failures.
        return execute(salamanderDef, AllowMethod.GET, NumOfInstance.COLLECTION, null, requestQueries);
    }

    /**
     * get resource collection
     * 
     * @param salamanderDef
     * @param requestQueries
     * @return
     * @throws RipException
     */
    @SuppressWarnings("unchecked")
    public <T> SalamanderCollectionResponse<T> getSalamanderCollection(SalamanderModelDef salamanderDef,
            Map<String, String> requestQueries) throws RipException {
        try {
            // Because of type erasure, this cast checks only the raw class. A ClassCastException
            // can arise only if execute returns something other than a collection response, and
            // the element type T is never checked here.
            return (SalamanderCollectionResponse<T>) execute(salamanderDef, AllowMethod.GET, NumOfInstance.COLLECTION,
                    null, requestQueries);
        } catch (ClassCastException ex) {
            // the response type doesn't match SalamanderCollectionResponse.
            // this is a programming error.
            throw new AssertionFailedException(ex);
        }
    }

    /**
     * get single resource
     * 
     * @param salamanderDef
     * @param requestQueries
     * @return
     * @throws SalamanderInvocationException
     * @throws RestRetryException
     */
    public ModelBase getSingle(SalamanderModelDef salamanderDef, Map<String, String> requestQueries)
            throws SalamanderInvocationException, RestRetryException {
        // Sends no body. The queries become URL query parameters, and the response is a single
        // instance of the definition's response type.
        return execute(salamanderDef, AllowMethod.GET, NumOfInstance.SINGLE, null, requestQueries);
    }

    /**
     * delete resource
     * 
     * @param salamanderDef
     * @param requestBody
     * @return
     * @throws SalamanderInvocationException
     * @throws RestRetryException
     */
    public <T extends ModelBase> ModelBase delete(SalamanderModelDef salamanderDef, T requestBody)
            throws SalamanderInvocationException, RestRetryException {
        return execute(salamanderDef, AllowMethod.DELETE, NumOfInstance.SINGLE, requestBody, null);
    }

    /**
     * execute API
     * 
     * @param salamanderDef
     * @param httpMethod
     * @param numOfInstance
     * @param requestBody
     * @param requestQueries
     * @return
     * @throws SalamanderInvocationException
     * @throws RestRetryException
     */
    private <T extends ModelBase> ModelBase execute(SalamanderModelDef salamanderDef, AllowMethod httpMethod,
            NumOfInstance numOfInstance, T requestBody, Map<String, String> requestQueries)
            throws SalamanderInvocationException, RestRetryException {
        // The order is build, send, then check. Only a request that passes all three steps without
        // an exception reaches the return of the modeled body.
        JsonHttpResponse<? extends ModelBase, SalamanderError> httpResponse = null;

        try {
            // create JsonHttpRequest
            JsonHttpRequest<T> jsonHttpRequest = this.createRequest(requestBody, requestQueries);

            // send request
            httpResponse = this.sendRequest(salamanderDef, httpMethod, numOfInstance, jsonHttpRequest);

            // check response
            this.checkResponse(httpResponse);

        } catch (RipHttpException e) {
            // Only a translated status of exactly 503 becomes a RestRetryException that wraps the
            // original exception. Any other status, or none at all, rethrows the translated
            // exception.
            SalamanderInvocationException salamanderException = errorHandler.translateException(e);
            if (salamanderException.getStatusCode() != null && salamanderException.getStatusCode() == 503) {
                // if HTTP SC 503, throw retryable exception
                throw new RestRetryException(RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO(), e);
            } else {
                throw salamanderException;
            }
        }

        // Reached only when checkResponse did not throw, so this is the deserialized 2xx body.
        return httpResponse.getNormalModeledBody();
    }

    /**
     * create JsonHttpRequest
     * 
     * @param requestBody
     * @param requestQueries
     * @return
     */
    private <T extends ModelBase> JsonHttpRequest<T> createRequest(T requestBody, Map<String, String> requestQueries) {

        JsonHttpRequest<T> jsonHttpRequest = new JsonHttpRequest<>();

        // Headers are set before the body and queries. For a GET the body passed in is null.
        setupRequestHeader(jsonHttpRequest);

        jsonHttpRequest.setModeledBody(requestBody);

        // A null map adds no query parameters. Otherwise each entry is added in the map's
        // iteration order.
        if (requestQueries != null) {
            for (Map.Entry<String, String> query : requestQueries.entrySet()) {
                jsonHttpRequest.addQuery(query.getKey(), query.getValue());
            }
        }

        return jsonHttpRequest;
    }

    /**
     * Set request header to SalamanderRequest
     * 
     * @param jsonHttpRequest
     */
    protected void setupRequestHeader(JsonHttpRequest<?> jsonHttpRequest) {
        // Session ID
        jsonHttpRequest.addHeader("Authorization", "Session " + salamanderConnection.getSessionId());
        // The agent header is added after Authorization. The request ID comes from the current
        // request's attribute map, must be a Long when present, and its header is left out when
        // absent.
        setupXAgentType(jsonHttpRequest);

        // Request ID as x-agent-request-id
        Map<String, Object> requestMap = RequestAttributes.getInstance().getRequestMap();
        Long requestId = (Long) requestMap.get("REQUEST_ID");

        if (requestId != null) {
            jsonHttpRequest.addHeader("X-Agent-Request-Id", String.valueOf(requestId));
        }
    }

    /**
     * Builds a comma-joined X-Agent-Type chain. A value already on the request is removed and
     * placed first, then this server's "application name/REST IP" is appended. For example, an
     * existing "A/h1" and a self value "B/h2" produce "A/h1,B/h2".
     */
    protected void setupXAgentType(JsonHttpRequest<?> jsonHttpRequest) {

        StringBuilder xAgentType = new StringBuilder();

        // When 'Rest server A' sends request to 'Rest server B',
        // 'Rest server A' should embed X-Agent-Type into request as NOT itself but
        // forwarded one

        // get forwarded X-Agent-Type if exists
        String forwardedXAgentType = jsonHttpRequest.getHeaders().get("X-Agent-Type");
        // With no existing value, the header is just the self entry, with no leading comma.
        if (forwardedXAgentType != null) {
            // remove
            jsonHttpRequest.getHeaders().remove("X-Agent-Type");

            // embed
            xAgentType.append(forwardedXAgentType);
            xAgentType.append(",");
        }

        // embed self
        String selfXAgentType = getAgentType().getApplicationName() + "/"
                + RestServerConfigHolder.getInstance().getRestIp();
        xAgentType.append(selfXAgentType);

        jsonHttpRequest.addHeader("X-Agent-Type", xAgentType.toString());
    }

    /**
     * get agent type
     * 
     * @return
     */
    private AgentType getAgentType() {
        // An agent type set on the additional request wins. Otherwise it is derived from the
        // product type.
        AgentType agentType = additionalRequest.getAgentType();

        if (agentType == null) {
            // HCS_REST maps to CM_REST and the three platform product types map to PF_REST. Any
            // other type throws through Assert.unsupported, and a null product type makes the
            // switch throw NullPointerException.
            ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();

            switch (productType) {
            case HCS_REST:
                agentType = AgentType.CM_REST;
                break;
            case PLATFORM_REST_SVP:
            case PLATFORM_REST_MAPP:
            case PLATFORM_REST_GUM:
                agentType = AgentType.PF_REST;
                break;
            default:
                throw Assert.unsupported();
            }
        }
        return agentType;
    }

    /**
     * send Request
     * 
     * @param salamanderDef
     * @param httpMethod
     * @param numOfInstance
     * @param salamanderRequest
     * @return ResponseBody
     * @throws RipHttpException
     */
    protected <T extends ModelBase> JsonHttpResponse<? extends ModelBase, SalamanderError> sendRequest(
            SalamanderModelDef salamanderDef, AllowMethod httpMethod, NumOfInstance numOfInstance,
            JsonHttpRequest<T> salamanderRequest) throws RipHttpException {

        // The begin log names the HTTP method and the definition. The finally block logs the
        // method's end even when the HTTP call throws.
        String METHOD_NAME = "sendRequest";
        Object[] startLogParam = { "Salamander API : " + httpMethod.name() + " " + salamanderDef.name() };
        logger.beginMethod(METHOD_NAME, startLogParam);

        // create Response Type
        ParameterizedClass<? extends ModelBase> normalType = getResponseType(salamanderDef, httpMethod, numOfInstance);

        // Non-2xx bodies are deserialized into SalamanderError, while 2xx bodies use the normal
        // type.
        ParameterizedClass<SalamanderError> errorType = TypeUtil.replaceToParameterizedClass(SalamanderError.class);

        JsonHttpResponse<? extends ModelBase, SalamanderError> response = null;

        try {
            // The timeout is copied from the connection on each call, so a changed connection
            // timeout applies from the next request on.
            httpClient.setTimeout(salamanderConnection.getConnectionTimeout());

            // setting resource path (BasePath + ExtendedPath)
            String url = salamanderDef.getBasePath() + salamanderDef.getExtendedPath();

            // The URL is the base path followed directly by the extended path, with no separator
            // added. Each of the four allowed methods maps to the matching client call.
            switch (httpMethod) {
            case POST:
                response = httpClient.post(url, salamanderRequest, normalType, errorType);
                break;
            case PUT:
                response = httpClient.put(url, salamanderRequest, normalType, errorType);
                break;
            case GET:
                response = httpClient.get(url, salamanderRequest, normalType, errorType);
                break;
            case DELETE:
                response = httpClient.delete(url, salamanderRequest, normalType, errorType);
                break;
            default:
                throw Assert.unsupported();
            }

        } finally {
            logger.endMethod(METHOD_NAME);
        }
        return response;
    }

    /**
     * The deprecation suppression covers the ParameterizedClass constructors used below.
     */
    @SuppressWarnings("deprecation")
    protected ParameterizedClass<? extends ModelBase> getResponseType(SalamanderModelDef salamanderDef,
            AllowMethod httpMethod, NumOfInstance numOfInstance) {
        ParameterizedClass<? extends ModelBase> responseType = null;
        // Only GET on a collection wraps the type. A definition whose response type is X gives
        // SalamanderCollectionResponse<X> for getCollection, but plain X for getSingle, post, put
        // and delete.
        if (NumOfInstance.COLLECTION == numOfInstance && AllowMethod.GET == httpMethod) {
            responseType = new ParameterizedClass<>(SalamanderCollectionResponse.class,
                    new Type[] { salamanderDef.getResponseType() });
        } else {
            responseType = new ParameterizedClass<>(salamanderDef.getResponseType());
        }
        return responseType;
    }

    /**
     * Check Response
     * 
     * @param httpResponse
     * @throws SalamanderInvocationException
     */
    private void checkResponse(JsonHttpResponse<? extends ModelBase, SalamanderError> httpResponse)
            throws SalamanderInvocationException {
        String METHOD_NAME = "checkResponse";
        // Any status outside 200 to 299 counts as an error: 199 and 300 fail, while 204 passes.
        if (isError(httpResponse.getStatusCode())) {
            // trace
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO(httpResponse.toString());
            // The full response is logged as a trace before being handed, together with the
            // storage, to the error handler.
            logger.put(METHOD_NAME, msg);

            // throw Exception
            errorHandler.throwException(httpResponse, storage);
        }
    }

    /**
     * check whether HTTP SC is error
     * 
     * @param statusCode
     * @return
     */
    private boolean isError(int statusCode) {
        // if HTTP SC != 2xx
        return (statusCode < 200 || 299 < statusCode);
    }

    /**
     * close resources
     */
    @Override
    public void close() throws SalamanderInvocationException {
        String METHOD_NAME = "close";
        try {
            // A null connection means the client was never connected or is already closed, so only
            // the HTTP client is released.
            if (salamanderConnection != null) {

                if (salamanderConnection.isAutoDiscardSession()) {
                    Assert.fail(); // Do not use Basic Authentication

                    logout();
                }

                // Clearing the connection makes a repeated close skip this block.
                salamanderConnection = null;
            }

        } catch (SalamanderInvocationException e) {
            // this catch is for logout
            throw e;
        } catch (Exception e) {
            // these exceptions are ignored if occurred.
            // put trace log instead.
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            // Exceptions other than SalamanderInvocationException are logged as a trace with their
            // stack trace and not rethrown.
            logger.put(METHOD_NAME, traceMsg);
        } finally {
            // Runs even when a SalamanderInvocationException propagates. Setting the field to null
            // makes a second close a no-op for the HTTP client.
            if (httpClient != null) {
                httpClient.close();
                httpClient = null;
            }
        }
    }

    /**
     * login as BASIC authentication
     * 
     * @param userId
     * @param userPassword
     * @throws SalamanderInvocationException
     */
    @Deprecated
    private void login(String userId, String userPassword) throws SalamanderInvocationException {
        String sessionId = null;

        // don't set Basic Authentication header in rip.

        salamanderConnection.setSessionId(sessionId);
    }

    /**
     * logout
     * 
     * @throws SalamanderInvocationException
     */
    @Deprecated
    private void logout() throws SalamanderInvocationException {
    }

    /**
     * get session ID
     * 
     * @return
     */
    public String getSessionId() {
        // After close the connection is null, so calling this then throws NullPointerException.
        return salamanderConnection.getSessionId();
    }

}
