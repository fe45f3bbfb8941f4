package com.elbelio.hscs.focus.rip.dmn.ext.rest;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.client.base.ClientFunctionBase;
import com.elbelio.hscs.focus.rip.dmn.ext.client.base.HostInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RemoteRaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRemoteStorage;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;
import com.elbelio.hscs.focus.rip.fw.http.ssl.RipSSLConfigBuilder;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.EntityEnclosingMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.JavaType;

/**
 * Class to be used when REST Client are created arbitrarily. As possible to
 * change the URL and Port, when constructing please set the URL and Port to
 * Connect to the HostInfo. REST Client to be created will be executed connected
 * to the set URL and Port.
 *
 */
public class RestClient extends ClientFunctionBase {

    /**
     * Identifier of the connected device; it is passed into error messages only when cipher mode
     * is on.
     */
    protected String devId;
    /**
     * Selects which message family is used for error responses: false gives the remote-SVP
     * messages, true gives the SVP messages that carry devId.
     */
    private boolean isCipherMode = false;

    /**
     * HTTPS or HTTP, for the object, service and configuration clients.
     */
    private boolean isSecure = false;

    /**
     * Context path that {@link #buildUrl()} returns.
     */
    private String contextPath = "";

    /**
     * REST version put into object and service URLs.
     */
    private String version;

    /**
     * Value of the Authorization header sent by the object, service and configuration clients.
     */
    private String credentialInfo;

    /**
     * Connection of the object, service and configuration clients; made on first use.
     */
    private HttpClient client;

    /**
     * ip-address / ipv6 address and port to connect
     *
     * @param ip
     * @param port
     */
    public RestClient(String ip, int port, String devId) {
        this.devId = devId;
        // The host info must be set here, because every request method builds its URL against this
        // host and port.
        this.setHostInfo(ip, port);
    }

    /**
     * Client for the object, service and configuration clients ({@link ObjectRestClient},
     * {@link ServiceRestClient}, {@link ConfigRestClient}). Their URLs start with
     * {@link #buildUrl()}, the context path, and are sent to this host and port; the device ID and
     * the credential are given by {@link #setAuthentication(String, String)}, the REST version by
     * {@link #setVersion(String)}.
     *
     * @param isSecure true for HTTPS
     * @param ip ip-address / ipv6 address to connect
     * @param port port to connect
     * @param contextPath context path of the REST API, e.g. "/ConfigurationManager"
     */
    public RestClient(boolean isSecure, String ip, int port, String contextPath) {
        this.setHostInfo(ip, port);
        this.isSecure = isSecure;
        this.contextPath = contextPath;
    }

    public void setCipherMode(boolean isCipherMode) {
        this.isCipherMode = isCipherMode;
    }

    /**
     * Authorization Information to be paste in header is specified.
     *
     * @param useName
     *            User name to be used on authentication
     * @param password
     *            Password to be used on authentication
     *
     */
    @Override
    public void setAuthorization(String useName, String password) {
        super.setAuthorization(useName, password);
    }

    /**
     * Authorization Information to be paste in header is specified.
     *
     * @param userId
     *            user credential
     */
    @Override
    public void setAuthorization(String userId) {
        // Unlike the two-argument overload, this one does not build credentials; the given string
        // is sent as the Authorization header value exactly as it is.
        addHeader("Authorization", userId);
    }

    public String getDevId() {
        return this.devId;
    }

    /**
     * Returns the host information to be remotely connected.
     *
     * @return Host Information
     */
    @Override
    public HostInfo getHostInfo() {
        return this.hostInfo;
    }

    /**
     * Executes GET to registered URL that has single return, and then gets the
     * Resource data. Also, the GET used in this method don't have ETag.
     *
     * @param targetbean
     *            Class to get FIT. Please do not specify the List/Array class.
     * @param baseRequest
     *            REST Reqeust required by the HTTP communication
     * @return Result acquired in REST API
     */
    protected <M extends BodyRootModelBase> RestClientResult<M> getSingle(String url, Class<M> targetbean,
                                                                          RestRequest baseRequest) throws RipException {
        // Headers and query parameters are set before the URL and method. They are added to this
        // client instance, so they can accumulate when the same instance is reused for several
        // calls.
        this.setupHeader(baseRequest);
        this.setupQuery(baseRequest);
        this.setUrlInfo(AllowMethod.GET, url);
        try {
            RipHttpResponse ripHttpResponse = super.connection();
            // Only 200 counts as success for a GET. Any other status, including other 2xx codes,
            // is treated as an error response.
            if (ripHttpResponse.getStatusCode() == 200) {
                M readValue = this.singleResponseAnalizer(ripHttpResponse, targetbean);
                return new RestClientResult<>(url, AllowMethod.GET.name(), ripHttpResponse.getStatusCode(), readValue, null);
            }
            // If the error body cannot be parsed, errorResponseAnalizer throws a connection-failed
            // RipException instead of returning.
            RestError errResp = this.errorResponseAnalizer(ripHttpResponse);
            // createErrorMessage may itself throw, for example with a 404 or 409
            // RestClientException for change-notification message IDs, so the throw below is not
            // always reached.
            LogMsg msg = RestClientErrorHandler.createErrorMessage(errResp, this.isCipherMode, this.getDevId());

            throw new RestClientException(msg, errResp);
        } catch (RipHttpException ex) {
            LogMsg msg = RipMessage.get().REST_REMOTE_SVP_CONNECTION_FAILED();
            throw new RipException(msg, ex);
        }
    }

    /**
     * Executes GET to registered URL that has return Array or List, and then
     * gets the Resource data. Also, the GET in this method doesn't acquire and
     * ETag.
     *
     * @param targetbean
     *            Class to get Array or List. Please specify the Class of
     *            elements only in case of Array or List.
     * @param baseRequest
     *            REST Reqeust required by the HTTP communication
     * @return Result acquired in REST API
     */
    protected <M extends BodyRootModelBase> RestClientResult<List<M>> getCollection(String url, Class<M> targetbean,
                                                                                    RestRequest baseRequest) throws RipException {
        this.setupHeader(baseRequest);
        this.setupQuery(baseRequest);
        this.setUrlInfo(AllowMethod.GET, url);
        try {
            RipHttpResponse ripHttpResponse = super.connection();
            if (ripHttpResponse.getStatusCode() == 200) {
                ResourceCollection<M> readValue = this.collectionResponseAnalizer(ripHttpResponse, targetbean);
                // Only the data list is returned; any other fields of the collection wrapper are
                // discarded.
                return new RestClientResult<>(url, AllowMethod.GET.name(), ripHttpResponse.getStatusCode(), readValue.getData(),
                        null);
            }
            RestError errResp = this.errorResponseAnalizer(ripHttpResponse);
            LogMsg msg = RestClientErrorHandler.createErrorMessage(errResp, this.isCipherMode, this.getDevId());
            throw new RestClientException(msg, errResp);
        } catch (RipHttpException ex) {
            LogMsg msg = RipMessage.get().REST_REMOTE_SVP_CONNECTION_FAILED();
            throw new RipException(msg, ex);
        }

    }

    /**
     * Executes POST to registered URL.
     *
     * @param <M>
     * @param url
     *            URL path in connection destination REST API
     * @param request
     *            Info required with request
     * @param targetbean
     *            Class receiving HTTP Response
     * @param restRequest
     *            REST Reqeust required by the HTTP communication
     * @return Result acquired in REST API
     */
    protected <M extends BodyRootModelBase> RestClientResult<M> post(String url, BodyRootModelBase request,
                                                                     Class<M> targetbean, RestRequest restRequest) throws RipException {
        // POST, PUT and DELETE all share connectForModify, so status handling and error mapping
        // are the same for all three.
        return this.connectForModify(AllowMethod.POST, url, request, targetbean, restRequest);
    }

    /**
     * Executes PUT to registered URL.
     *
     * @param <M>
     * @param url
     *            URL path in connection destination REST API
     * @param requestbean
     *            Info requiring updater
     * @param targetbean
     *            Class receiving HTTP Response
     * @param restRequest
     *            REST Reqeust required by the HTTP communication
     * @return Result acquired in REST API
     */
    protected <M extends BodyRootModelBase> RestClientResult<M> putAction(String url,
                                                                          ActionTemplateBodyModel<TemplateBodyModelBase> requestbean, Class<M> targetbean, RestRequest restRequest)
            throws RipException {
        return this.connectForModify(AllowMethod.PUT, url, requestbean, targetbean, restRequest);
    }

    /**
     * Executes DELETTE to registered URL.
     *
     * @param <M>
     * @param url
     *            URL path in connection destination REST API
     * @param requestbean
     *            Info requiring updater
     * @param targetbean
     *            Class receiving HTTP Response
     * @param restRequest
     *            REST Reqeust required by the HTTP communication
     * @return Result acquired in REST API
     */
    protected <M extends BodyRootModelBase> RestClientResult<M> delete(String url, BodyRootModelBase requestbean,
                                                                       Class<M> targetbean, RestRequest restRequest) throws RipException {
        return this.connectForModify(AllowMethod.DELETE, url, requestbean, targetbean, restRequest);
    }

    /**
     * Shared path for requests that send a body. It accepts 200 or 202. On error it prefers
     * RemoteRaidManagerException when the error code map carries SSB values, and falls back to
     * RestClientException otherwise.
     */
    protected <M extends BodyRootModelBase> RestClientResult<M> connectForModify(AllowMethod method, String url,
                                                                                 BodyRootModelBase body, Class<M> targetbean, RestRequest restRequest) throws RipException {
        this.setupHeader(restRequest);
        this.setupQuery(restRequest);
        this.setUrlInfo(method, url);
        try {
            // The body is serialized inside the try block so that a JSON write failure
            // (IOException) is reported as connection failed, like a transport error.
            this.setupBody(body);
            RipHttpResponse ripHttpResponse = this.connection();
            if (ripHttpResponse.getStatusCode() == 200
                    || ripHttpResponse.getStatusCode() == 202) {
                // The response body is mapped straight to targetbean, without the analyzer
                // wrappers used by GET. A malformed body therefore surfaces as an IOException,
                // which is then reported as connection failed.
                M readValue = this.mapper.readValue(ripHttpResponse.getBody(), targetbean);
                return new RestClientResult<>(url, method.name(), ripHttpResponse.getStatusCode(), readValue, null);
            }
            RestError errResp = this.errorResponseAnalizer(ripHttpResponse);

            LogMsg msg = RestClientErrorHandler.createErrorMessage(errResp, this.isCipherMode, this.getDevId());

            // The msg built above stays the primary message. The SSB codes only add detail to the
            // RAID Manager exception.
            if (errResp.getErrorCode() != null) {
                String ssb1 = errResp.getErrorCode().get("SSB1");
                String ssb2 = errResp.getErrorCode().get("SSB2");
                String errorCode = errResp.getErrorCode().get("errorCode");
                // errorMessage is null unless the message ID belongs to the RM error family; see
                // parseAndGetRmMessage.
                String errorMessage = RestClientErrorHandler.parseAndGetRmMessage(errResp.getMessage(), errResp.getMessageId());
                SsbCode ssbCode = null;
                // SSB1 and SSB2 must both be present to use the two-part code. If only one of them
                // is present, the single errorCode is used if it exists; if there is no errorCode
                // either, a plain RestClientException is thrown.
                if (ssb1 != null && ssb2 != null) {
                    ssbCode = new SsbCode(ssb1, ssb2, errorMessage);
                    throw new RemoteRaidManagerException(msg, ssbCode, errResp);
                } else if (errorCode != null) {
                    ssbCode = new SsbCode(errorCode, errorMessage);
                    throw new RemoteRaidManagerException(msg, ssbCode, errResp);
                }
            }

            throw new RestClientException(msg, errResp);
        } catch (IOException | RipHttpException ex) {
            LogMsg msg = RipMessage.get().REST_REMOTE_SVP_CONNECTION_FAILED();
            throw new RipException(msg, ex);
        }
    }

    private void setupHeader(RestRequest baseRequest) {
        // With no request, only the JSON Content-Type is sent.
        if (baseRequest == null) {
            addHeader("Content-Type", "application/json");
            return;
        }
        if (baseRequest.getHeaders() != null) {
            for (Map.Entry<String, String> entry : baseRequest.getHeaders().entrySet()) {
                this.addHeader(entry.getKey(), entry.getValue());
            }
        }
        // Typed header model values are added after the raw map, so for the same name the typed
        // value is added last.
        if (baseRequest.getHeader() != null) {
            Map<String, String> headers = this.headerAnalizer(baseRequest.getHeader());
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                this.addHeader(entry.getKey(), entry.getValue());
            }
        }
        // JSON is the default Content-Type unless the raw headers map sets one explicitly. A
        // Content-Type that comes only from the typed header model still causes the default to be
        // added as well.
        if (baseRequest.getHeaders() == null || !baseRequest.getHeaders().containsKey("Content-Type")) {
            this.addHeader("Content-Type", "application/json");
        }
    }

    private void setupQuery(RestRequest restRequest) {
        // The raw query map and the typed query model may both be applied; the model's entries are
        // set second.
        if(restRequest != null && restRequest.getQueries() != null) {
            this.setQueryParam(restRequest.getQueries());
        }
        if(restRequest != null && restRequest.getQuery() != null) {
            this.setQueryParam(this.queryModelToMap(restRequest.getQuery()));
        }
    }

    private Map<String, String> queryModelToMap(QueryModelBase query) {
        Map<String, String> result = new HashMap<>();

        Map<String, BeanUtil.Accessor> accessorSymbol = BeanUtil.fetchAccessors(query.getClass());
        for (BeanUtil.Accessor accessor : accessorSymbol.values()) {
            String name;
            RestRequestMapKey mapKeyAnnotation = accessor.findAnnotation(RestRequestMapKey.class);
            if (mapKeyAnnotation != null) {
                name = mapKeyAnnotation.value();
            } else {
                name = accessor.getField().getName();
            }

            Object value = accessor.getValue(query);
            if (value != null) {
                result.put(name, value.toString());
            }
        }
        return result;
    }

    private void setupBody(Object body) throws IOException, RestException {
        if (body == null) {
            return;
        }
        String content = this.mapper.writeValueAsString(body);

        // Leave out communicationModes when it is not set
        if (body instanceof RestRemoteStorage) {
            RestRemoteStorage device = (RestRemoteStorage) body;
            if (device.getCommunicationModes() == null) {
                // This removes the null entry only when it is followed by a comma. If the field
                // were serialized last, the text ",\"communicationModes\":null" would not match
                // and would stay in the body.
                content = content.replaceAll("\"communicationModes\":null,", "");
            }
        }

        super.setBody(content);
    }

    /**
     * Converts the information written in HttpHeader objects to Map.
     *
     * @param obj
     * @return
     */
    private Map<String, String> headerAnalizer(Object obj) {
        Map<String, String> ret = new HashMap<>();
        if (obj == null) {
            return ret;
        }

        // Same mapping as queryModelToMap: the annotation name wins over the field name, and null
        // values are omitted.
        Map<String, BeanUtil.Accessor> accessorSymbol = BeanUtil.fetchAccessors(obj.getClass());
        for (BeanUtil.Accessor accessor : accessorSymbol.values()) {
            String name;
            RestRequestMapKey mapKeyAnnotation = accessor.findAnnotation(RestRequestMapKey.class);
            if (mapKeyAnnotation != null) {
                name = mapKeyAnnotation.value();
            } else {
                name = accessor.getField().getName();
            }

            Object value = accessor.getValue(obj);
            if (value != null) {
                ret.put(name, value.toString());
            }
        }
        return ret;
    }

    /**
     * REST response analysis (for Get single-return)
     *
     * @param response
     *            Response sent by Server
     * @param <T>
     *            Response Model class
     * @return Model
     * @throws RipException
     */
    @Override
    protected <T> T singleResponseAnalizer(RipHttpResponse response, Class<T> modelClass) throws RipException {
        // Parse failures from the base analyzer are rewrapped so callers see a single
        // connection-failed message.
        try {
            return super.singleResponseAnalizer(response, modelClass);
        } catch (RipException ex) {
            LogMsg msg = RipMessage.get().REST_REMOTE_SVP_CONNECTION_FAILED();
            throw new RipException(msg, ex);
        }
    }

    /**
     * REST response analysis in case of Error
     *
     * @param response
     *            Response sent by Server
     * @return Error response model
     * @throws RipException
     */
    @Override
    protected RestError errorResponseAnalizer(RipHttpResponse response) throws RipException {
        try {
            return super.errorResponseAnalizer(response);
        } catch (RipException ex) {
            LogMsg msg = RipMessage.get().REST_REMOTE_SVP_CONNECTION_FAILED();
            throw new RipException(msg, ex);
        }
    }

    /**
     * REST response analysis (for Get Array)
     *
     * @param response
     *            Response sent by Server
     * @param <T>
     *            Model class in List
     * @return Model class (ResourceCollection)
     * @throws RipException
     */
    @Override
    protected <T extends ModelBase> ResourceCollection<T> collectionResponseAnalizer(RipHttpResponse response,
                                                                                     Class<? extends ModelBase> target) throws RipException {
        try {
            return super.collectionResponseAnalizer(response, target);
        } catch (RipException ex) {
            LogMsg msg = RipMessage.get().REST_REMOTE_SVP_CONNECTION_FAILED();
            throw new RipException(msg, ex);
        }
    }

    /**
     * Sets the REST version put into object and service URLs.
     *
     * @param version REST version, e.g. "v1"
     * @return this client
     */
    public RestClient setVersion(String version) {
        this.version = version;
        return this;
    }

    public String getVersion() {
        return this.version;
    }

    /**
     * Sets the storage the object URLs address and the credential sent as the Authorization header.
     *
     * @param devId storage device ID
     * @param credentialInfo value of the Authorization header
     * @return this client
     */
    public RestClient setAuthentication(String devId, String credentialInfo) {
        this.devId = devId;
        this.credentialInfo = credentialInfo;
        return this;
    }

    /**
     * Returns the client for a service of the connected storage.
     *
     * @param resourceType service name, e.g. "private-rmcli-instances"
     * @param mdl body class of the service
     * @param qry query class of the service
     * @param id object ID class of the service
     * @return service client
     */
    public <MDL extends BodyRootModelBase, QRY extends QueryModelBase, ID extends ObjectIdModelBase> ServiceRestClient<MDL, QRY, ID> services(
            String resourceType, Class<MDL> mdl, Class<QRY> qry, Class<ID> id) {
        return new ServiceRestClient<MDL, QRY, ID>(this, resourceType, mdl);
    }

    /**
     * Returns the base of the URLs: the context path. The host and port are those of this client,
     * which sends every request to them.
     *
     * @return base URL
     */
    String buildUrl() {
        return this.contextPath;
    }

    ObjectMapper getMapper() {
        return this.mapper;
    }

    /**
     * Returns the connection to the host and port of this client. HTTPS accepts the same
     * certificates as the other requests of this client.
     *
     * @return HTTP client
     */
    synchronized HttpClient getClient() {
        if (this.client == null) {
            HttpClient httpClient = new HttpClient();
            HttpConnectionParams params = httpClient.getHttpConnectionManager().getParams();
            params.setConnectionTimeout(this.connectionTimeout);
            params.setSoTimeout(this.connectionTimeout);
            if (this.isSecure) {
                SSLSocketFactory socketFactory = new RipSSLConfigBuilder(null).getSslContext().getSocketFactory();
                Protocol https = new Protocol("https", new SslSocketFactory(socketFactory), 443);
                httpClient.getHostConfiguration().setHost(this.hostInfo.getIpAddress(), this.hostInfo.getPort(), https);
            } else {
                httpClient.getHostConfiguration().setHost(this.hostInfo.getIpAddress(), this.hostInfo.getPort());
            }
            this.client = httpClient;
        }
        return this.client;
    }

    /**
     * Sets the headers, the query and the timeout of a request.
     *
     * @param method request
     * @param restRequest headers and query to add, may be null
     */
    void setupMethod(HttpMethodBase method, RestRequest restRequest) {
        if (this.credentialInfo != null) {
            method.setRequestHeader("Authorization", this.credentialInfo);
        }
        Map<String, String> queries = new HashMap<>();
        if (restRequest != null) {
            if (restRequest.getHeaders() != null) {
                for (Map.Entry<String, String> entry : restRequest.getHeaders().entrySet()) {
                    method.addRequestHeader(entry.getKey(), entry.getValue());
                }
            }
            if (restRequest.getHeader() != null) {
                for (Map.Entry<String, String> entry : this.headerAnalizer(restRequest.getHeader()).entrySet()) {
                    method.addRequestHeader(entry.getKey(), entry.getValue());
                }
            }
            if (restRequest.getQueries() != null) {
                queries.putAll(restRequest.getQueries());
            }
            if (restRequest.getQuery() != null) {
                queries.putAll(this.queryModelToMap(restRequest.getQuery()));
            }
        }
        // JSON is the default Content-Type, as for the other requests.
        if (method.getRequestHeader("Content-Type") == null) {
            method.setRequestHeader("Content-Type", "application/json");
        }
        if (!queries.isEmpty()) {
            List<NameValuePair> pairs = new ArrayList<>();
            for (Map.Entry<String, String> entry : queries.entrySet()) {
                pairs.add(new NameValuePair(entry.getKey(), entry.getValue()));
            }
            method.setQueryString(pairs.toArray(new NameValuePair[pairs.size()]));
        }
        method.getParams().setSoTimeout(this.connectionTimeout);
    }

    /**
     * Sets the body of a request as JSON.
     *
     * @param method request
     * @param body request body
     * @throws IOException the body cannot be written as JSON
     */
    void setupBody(EntityEnclosingMethod method, Object body) throws IOException {
        String content = this.mapper.writeValueAsString(body);
        method.setRequestEntity(new StringRequestEntity(content, "application/json", "UTF-8"));
    }

    /**
     * Reads an error response.
     *
     * @param stream response body
     * @return the error; its detail code is generated when the response has none
     * @throws RipException the body is not an error response
     */
    RestError convertToRestError(InputStream stream) throws RipException {
        try {
            RestError err = this.mapper.readValue(stream, RestError.class);
            if (err.getDetailCode() == null) {
                err.generateAndSetDetailCode();
            }
            return err;
        } catch (Exception e) {
            LogMsg msg = RipMessage.get().REST_REMOTE_SVP_CONNECTION_FAILED();
            throw new RipException(msg, e);
        }
    }

    /**
     * Creates the local message for an error returned by another REST server.
     *
     * @param error the error
     * @return message
     * @throws RipException see {@link RestClientErrorHandler#createLocalErrorMessage(RestError)}
     */
    static LogMsg createLocalErrorMessage(RestError error) throws RipException {
        return RestClientErrorHandler.createLocalErrorMessage(error);
    }

    /**
     * Executes a GET that returns one resource.
     *
     * @param method request
     * @param resourceType resource type
     * @param targetbean class of the resource
     * @param baseRequest headers and query, may be null
     * @return result
     * @throws RipException connection failed or error response
     */
    <M extends BodyRootModelBase> RestClientResult<M> getSingle(GetMethod method, String resourceType,
            Class<M> targetbean, RestRequest baseRequest) throws RipException {
        return this.execute(method, resourceType, baseRequest, new int[] { 200 },
                this.mapper.getTypeFactory().constructType(targetbean));
    }

    /**
     * Executes a GET that returns a collection.
     *
     * @param method request
     * @param resourceType resource type
     * @param targetbean class of the elements
     * @param baseRequest headers and query, may be null
     * @return result holding the elements
     * @throws RipException connection failed or error response
     */
    <M extends BodyRootModelBase> RestClientResult<List<M>> getCollection(GetMethod method, String resourceType,
            Class<M> targetbean, RestRequest baseRequest) throws RipException {
        JavaType collectionType = this.mapper.getTypeFactory().constructParametricType(ResourceCollection.class, targetbean);
        RestClientResult<ResourceCollection<M>> result =
                this.execute(method, resourceType, baseRequest, new int[] { 200 }, collectionType);
        return new RestClientResult<>(result.getUrl(), result.getMethod(), result.getStatusCode(),
                result.getBody().getData(), null);
    }

    /**
     * Executes a request with a body that is answered at once (no job).
     *
     * @param method request
     * @param resourceType resource type
     * @param body request body, may be null
     * @param targetbean class of the response
     * @param baseRequest headers and query, may be null
     * @return result
     * @throws RipException connection failed or error response
     */
    <M extends BodyRootModelBase> RestClientResult<M> postCollection(PostMethod method, String resourceType, M body,
            Class<M> targetbean, RestRequest baseRequest) throws RipException {
        if (body != null) {
            try {
                this.setupBody(method, body);
            } catch (IOException e) {
                LogMsg msg = RipMessage.get().REST_REMOTE_SVP_CONNECTION_FAILED();
                throw new RipException(msg, e);
            }
        }
        // Like the requests of connectForModify, 200 and 202 are success.
        return this.execute(method, resourceType, baseRequest, new int[] { 200, 202 },
                this.mapper.getTypeFactory().constructType(targetbean));
    }

    private <T> RestClientResult<T> execute(HttpMethodBase method, String resourceType, RestRequest baseRequest,
            int[] successCodes, JavaType responseType) throws RipException {
        this.setupMethod(method, baseRequest);
        try {
            int statusCode = this.getClient().executeMethod(method);
            String url = method.getURI().toString();
            try (InputStream stream = method.getResponseBodyAsStream()) {
                for (int successCode : successCodes) {
                    if (statusCode == successCode) {
                        T body = this.mapper.readValue(stream, responseType);
                        return new RestClientResult<>(url, method.getName(), statusCode, body, null);
                    }
                }
                RestError errResp = this.convertToRestError(stream);
                LogMsg msg = RestClientErrorHandler.createErrorMessage(errResp, this.isCipherMode, this.getDevId());
                throw new RestClientException(msg, errResp);
            }
        } catch (IOException e) {
            LogMsg msg = RipMessage.get().REST_REMOTE_SVP_CONNECTION_FAILED();
            throw new RipException(msg, e);
        } finally {
            method.releaseConnection();
        }
    }

    /**
     * Opens HTTPS connections with the given socket factory.
     */
    private static class SslSocketFactory implements SecureProtocolSocketFactory {

        private final SSLSocketFactory factory;

        SslSocketFactory(SSLSocketFactory factory) {
            this.factory = factory;
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
            return this.factory.createSocket(host, port, localAddress, localPort);
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localAddress, int localPort,
                HttpConnectionParams params) throws IOException {
            int timeout = params.getConnectionTimeout();
            if (timeout == 0) {
                return this.createSocket(host, port, localAddress, localPort);
            }
            Socket socket = this.factory.createSocket();
            SocketAddress local = new InetSocketAddress(localAddress, localPort);
            socket.bind(local);
            socket.connect(new InetSocketAddress(host, port), timeout);
            return socket;
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return this.factory.createSocket(host, port);
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
            return this.factory.createSocket(socket, host, port, autoClose);
        }
    }
}
