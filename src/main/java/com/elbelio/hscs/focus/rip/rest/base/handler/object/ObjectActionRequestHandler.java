package com.elbelio.hscs.focus.rip.rest.base.handler.object;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IAction;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IActionHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IRestHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RestHandlerHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateObject;
import com.elbelio.hscs.focus.rip.rest.base.handler.ResourceUtil;

import java.io.InputStream;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.Encoded;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.OPTIONS;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * ObjectActionRequestHandler
 */
@Path("/{version}/objects/storages/{storageDeviceId}/{objectType}/{objectId}/actions")
public class ObjectActionRequestHandler extends AbstractObjectActionRequestHandler {

    /**
     * version: String
     */
    @PathParam("version")
    private String version;
    /**
     * storageDeviceId: String
     */
    @PathParam("storageDeviceId")
    private String storageDeviceId;
    /**
     * objectType: String
     */
    @PathParam("objectType")
    private String objectType;

    /**
     * objectId: String
     */
    @PathParam("objectId")
    @Encoded
    private String objectId;

    /**
     * Get action-template
     *
     * @param rc
     *            ResourceContext
     * @param actionName
     *            actionName
     * @return Response
     * @throws RipException
     *             no support
     */
    @GET
    @Path("{actionName:[^/]+}")
    @Produces({ MediaType.APPLICATION_JSON })
    public ActionTemplateObject getActionTemplate(@Context ResourceContext rc,
            @PathParam("actionName") String actionName) throws RipException {
        // get context
        QueryContext c = rc.getResource(QueryContext.class);

        // get handler
        IRestHandler handler = RestHandlerHolder.getInstance().getObjectHandler(objectType);
        // An object type with no registered handler is reported as 404 rather than a server error.
        if (handler == null) {
            throw new WebApplicationException(404);
        }

        // get action
        IActionHandler actionHandler = handler.getActionHandler();
        Map<String, IAction> actions = actionHandler.getActions();
        // A handler whose action map is null has no actions, so any action name is treated as not
        // found.
        if (actions == null) {
            throw new WebApplicationException(404);
        }

        // Action names are looked up exactly as given in the path; an unknown name gives 404.
        IAction action = actions.get(actionName);
        if (action == null) {
            throw new WebApplicationException(404);
        }

        // Get object by action
        try (RequestData requestData = ResourceUtil.readRequest(null, c, objectId, action)) {
            // No body is read for a template request, so a null stream is passed to the reader.
            ActionTemplateObject ato = action.getActionTemplateObject(storageDeviceId, requestData);

            // A null template means the action offers none for this object, and is reported as
            // 404.
            if (ato != null) {
                return ato;
            } else {
                throw new WebApplicationException(404);
            }
        }
    }

    /**
     * Invoke action with PUT method
     *
     * @param contentType
     *            Content-Type
     * @param accept
     *            Accept
     * @param operation
     *            action name
     * @param inputStream
     *            Request data
     * @param rc
     *            ResourceContext
     * @return Action execution result
     * @throws RipException
     *             Action execution exception
     */
    @PUT
    @Path("{action:[^/]+}/invoke")
    @Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_OCTET_STREAM })
    @Consumes({ MediaType.APPLICATION_JSON, MediaType.MULTIPART_FORM_DATA })
    public Response invokeAsPut(InputStream inputStream, @PathParam("action") String operation,
            @Context ResourceContext rc, @HeaderParam("Accept") String accept,
            @HeaderParam("Content-Type") String contentType)
            throws WebApplicationException, RipException {
        // The storage device id comes from the path field, unlike the short-URL handler which
        // derives it.
        return invokeAsPut(storageDeviceId, inputStream, operation, objectType, objectId, rc, accept, contentType);
    }

    /**
     * Invoke action with POST method
     *
     * @param contentType
     *            Content-Type
     * @param accept
     *            Accept
     * @param operation
     *            action name
     * @param inputStream
     *            Request Data
     * @param rc
     *            ResourceContext
     * @return Action execution result
     * @throws RipException
     *             Action execution exception
     */
    @POST
    @Path("{action:[^/]+}/invoke")
    @Produces({ MediaType.APPLICATION_JSON })
    @Consumes({ MediaType.MULTIPART_FORM_DATA })
    public Response invokeAsPost(InputStream inputStream, @PathParam("action") String operation,
            @Context ResourceContext rc, @HeaderParam("Accept") String accept,
            @HeaderParam("Content-Type") String contentType)
            throws WebApplicationException, RipException {
        // This endpoint consumes only multipart form data; the shared logic still checks
        // Content-Type against the action.
        return invokeAsPost(storageDeviceId, inputStream, operation, objectType, objectId, rc, accept, contentType);
    }

    /**
     * Invoke action with OPTIONS method
     *
     * @param inputStream
     *            Request Data
     * @param operation
     *            action name
     * @param rc
     *            ResourceContext
     * @return Action execution result
     * @throws RipException
     *             Action execution exception
     */
    @OPTIONS
    @Path("{action:[^/]+}/invoke")
    @Produces({ MediaType.APPLICATION_JSON })
    public Response invokeAsOptions(InputStream inputStream, @PathParam("action") String operation,
            @Context ResourceContext rc) throws WebApplicationException, RipException {
        // OPTIONS on an action is answered only when the debug switch is on; otherwise every
        // request gets 405 and no Allow header.
        if (CommonEnvironmentHolder.getInstance().getEnv().isDebugForceEnableOptionsMethod()) {
            return Response.ok().build();
        } else {
            throw new WebApplicationException(Response.status(405).build());
        }
    }

}
