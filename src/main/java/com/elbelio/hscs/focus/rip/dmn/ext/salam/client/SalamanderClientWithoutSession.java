/*
 * Calls the Salamander REST API directly at a given target GUM IP over HTTPS on port 443. The
 * constructor runs the superclass setup, then rejects unsupported storage and builds the JSON HTTP
 * client, then calls initConnection, then turns off automatic session discard on the connection.
 * sendRequest accepts only GET. It joins the configuration base path with the definition's
 * extended path, applies the connection timeout, and decodes either the normal model type or
 * SalamanderError. setupRequestHeader adds the agent type and, when the current request attributes
 * hold a REQUEST_ID, adds a request-id header.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.salam.client;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderAdditionalRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.def.SalamanderModelDef;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderError;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.ParameterizedClass;
import com.elbelio.hscs.focus.rip.fw.base.RequestAttributes;
import com.elbelio.hscs.focus.rip.fw.base.TypeUtil;
import com.elbelio.hscs.focus.rip.fw.http.HttpInitializationException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpException;
import com.elbelio.hscs.focus.rip.fw.http.json.JsonHttpClient;
import com.elbelio.hscs.focus.rip.fw.http.json.JsonHttpRequest;
import com.elbelio.hscs.focus.rip.fw.http.json.JsonHttpResponse;
import com.elbelio.hscs.focus.rip.fw.http.ssl.SSLOption;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;

import java.util.Map;

/**
 * The unchecked suppression covers the cast of the response back to the wildcard response type in
 * sendRequest.
 */
@SuppressWarnings("unchecked") public class SalamanderClientWithoutSession extends SalamanderClient {

    // [ static param field ]
    private static final ICommonLogger logger = CommonLoggerFactory.getLogger(SalamanderClientWithoutSession.class);

    // [ constructor ]
    public SalamanderClientWithoutSession(StorageEntity storage,String targetGumIp,SalamanderAdditionalRequest additionalRequest)
            throws SalamanderInvocationException {
        super(storage, additionalRequest);
        // Secure mode and port 443 are fixed here, so every instance uses HTTPS with the lenient
        // SSL options set in initClientWithTargetGum.
        initClientWithTargetGum(storage, targetGumIp,true,443);
        initConnection();
        // This reads salamanderConnection, so it must stay after initConnection.
        salamanderConnection.setAutoDiscardSession(false);
    }

    @SuppressWarnings("rawtypes")
    @Override protected <T extends ModelBase> JsonHttpResponse<? extends ModelBase, SalamanderError> sendRequest(
            SalamanderModelDef salamanderDef,
            AllowMethod httpMethod,
            NumOfInstance numOfInstance,
            JsonHttpRequest<T> salamanderRequest
    ) throws RipHttpException {
        String METHOD_NAME = "sendRequest";
        Object[] startLogParam = { "Salamander API : " + httpMethod.name() + " " + salamanderDef.name() };
        // Each request is logged with its method and definition name, for example "Salamander API
        // : GET LDEV"; the matching endMethod is in the finally block, so it runs even when the
        // call throws.
        logger.beginMethod(METHOD_NAME, startLogParam);

        // The success type depends on the definition, the HTTP method and whether one instance or
        // many is expected.
        ParameterizedClass<? extends ModelBase> normalType = getResponseType(salamanderDef, httpMethod, numOfInstance);
        ParameterizedClass<SalamanderError> errorType = TypeUtil.replaceToParameterizedClass(SalamanderError.class);

        JsonHttpResponse<? extends ModelBase, SalamanderError> response = null;
        try {
            // The timeout is copied from the connection on every call, so a changed connection
            // timeout applies to the next request.
            httpClient.setTimeout(salamanderConnection.getConnectionTimeout());
            // This uses getBasePathConf, not getBasePath. For LDEV the path becomes
            // "/ConfigurationManager/simple/configuration/pfrest/ldevs".
            String url = salamanderDef.getBasePathConf() + salamanderDef.getExtendedPath();
            
            switch (httpMethod) {
            case GET:
                response = httpClient.get(url, salamanderRequest, normalType, errorType);
                break;
            // Any method other than GET throws the exception from Assert.unsupported() before
            // anything is sent.
            default:
                throw Assert.unsupported();
            }
            return (JsonHttpResponse<? extends ModelBase, SalamanderError>)response;
        } finally {
          logger.endMethod(METHOD_NAME);
        }
  }

    /**
     * Creates the JSON HTTP client for the given target GUM IP.<br>
     * Called from the constructor before initConnection.
     */
    private void initClientWithTargetGum(StorageEntity storage,String targetGumIp, boolean isSecure, int port)
            throws SalamanderInvocationException {
        // サポートされていないストレージは拒否する
        if (!InterfaceAnalyzer.getInstance().availableSalamander(storage)) {
            // The message carries the storage's device id; no HTTP client is created for rejected
            // storage.
            LogMsg msg = RipMessage.get().DMN_STORAGE_NOT_SUPPORT_FUNCTION(storage.getDevId());
            throw new SalamanderInvocationException(msg);
        }
        // When isSecure is false, sslOption stays null and is passed that way to JsonHttpClient.
        SSLOption sslOption = null;
        if (isSecure) {
            sslOption = new SSLOption();
            // Self-signed certificates are accepted and host name checks are skipped.
            sslOption.setAllowSelfSigned(true);
            sslOption.setIgnoreHostName(true);
        }
        try {
            this.httpClient = new JsonHttpClient(targetGumIp, port, isSecure, sslOption);
        } catch (HttpInitializationException e) {
            // The initialization failure is converted by the inherited errorHandler into the
            // exception type this method declares.
            throw errorHandler.translateException(e);
        }
    }

    @Override protected void setupRequestHeader(JsonHttpRequest<?> jsonHttpRequest) {
        setupXAgentType(jsonHttpRequest);
        Map<String, Object> requestMap = RequestAttributes.getInstance().getRequestMap();
        // The attribute must be a Long, otherwise the cast throws ClassCastException. When the
        // attribute is absent, no header is added.
        Long requestId = (Long)requestMap.get("REQUEST_ID");
        if (requestId != null) {
            // A request id of 42 becomes the header value "42".
            jsonHttpRequest.addHeader("X-Agent-Request-Id", String.valueOf(requestId));
        }
    }

}
