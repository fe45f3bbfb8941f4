package com.elbelio.hscs.focus.rip.rest.base.handler.object;

import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IAction;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.rest.base.handler.RequestHandlerUtil;
import com.elbelio.hscs.focus.rip.rest.base.handler.ResourceUtil;

import java.io.InputStream;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * AbstractObjectActionRequestHandler
 */
abstract class AbstractObjectActionRequestHandler {

    /**
     * Invoke action with PUT method
     *
     * @param storageDeviceId
     *            storageDeviceId: String
     * @param inputStream
     *            inputStream: Request data
     * @param operation
     *            operation: Action Name
     * @param objectType
     *            objectType: String
     * @param objectId
     *            objectId: String
     * @param rc
     *            rc: ResourceContext
     * @param contentType
     *            contentType: String
     * @param accept
     *            accept: String
     * @return Action execution result value
     * @throws RipException
     *            no support
     */
    protected Response invokeAsPut(String storageDeviceId, InputStream inputStream, String operation,
            String objectType, String objectId, ResourceContext rc, String accept, String contentType)
            throws WebApplicationException, RipException {
        // get action
        IAction action = RequestHandlerUtil.getObjectAction(objectType, operation);

        // Check allowed content-type
        if (MediaType.MULTIPART_FORM_DATA_TYPE.equals(action.getAllowedContentType())) {
            // A PUT is refused with 405 when the action accepts only multipart form data, so such
            // actions can be invoked only through POST.
            throw new WebApplicationException(405);
        }
        // PUT and POST differ only in the content-type check above; all other validation and
        // execution is shared.
        return invokeAsPutPost(storageDeviceId, inputStream, action, objectId, rc, accept, contentType);
    }

    /**
     * Invoke action with POST method
     *
     * @param storageDeviceId
     *            storageDeviceId
     * @param inputStream
     *            inputStream
     * @param operation
     *            operation
     * @param objectType
     *            objectType
     * @param objectId
     *            objectId
     * @param rc
     *            rc
     * @param contentType
     *            contentType
     * @param accept
     *            accept
     * @return Action execution result
     * @throws RipException
     *             Action execution exception
     */
    protected Response invokeAsPost(String storageDeviceId, InputStream inputStream, String operation,
            String objectType, String objectId, ResourceContext rc, String accept, String contentType)
            throws WebApplicationException, RipException {
        // Action Invoking
        IAction action = RequestHandlerUtil.getObjectAction(objectType, operation);
        // POST skips the multipart check, so every action found for the object type can be invoked
        // this way.
        return invokeAsPutPost(storageDeviceId, inputStream, action, objectId, rc, accept, contentType);
    }

    /**
     * Invoke action with PUT method or POST method
     *
     * @param storageDeviceId
     *            storageDeviceId
     * @param inputStream
     *            inputStream
     * @param action
     *            action
     * @param objectId
     *            objectId
     * @param rc
     *            rc
     * @param contentType
     *            contentType
     * @param accept
     *            accept
     * @return Action execution result
     * @throws RipException
     *             RipException
     */
    private Response invokeAsPutPost(String storageDeviceId, InputStream inputStream, IAction action, String objectId,
            ResourceContext rc, String accept, String contentType) throws WebApplicationException, RipException {
        // Accept and Content-Type are checked against the action before the body is read, so a
        // mismatched request fails without consuming the stream.
        RequestHandlerUtil.checkAccept(accept, action);
        RequestHandlerUtil.checkContentType(contentType, action);

        // The query context comes from the per-request resource context and is passed to the
        // request reader with the object id and action.
        QueryContext queryContext = rc.getResource(QueryContext.class);

        // Action execute
        try (RequestData requestData = ResourceUtil.readRequest(inputStream, queryContext, objectId, action)) {
            // The request data is closed by try-with-resources after the result is converted,
            // including when invoke throws.
            HttpResult<?> ret = action.invoke(storageDeviceId, requestData);
            return FwUtil.handleResult(ret);
        }
    }

}
