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
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;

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
 * GET : Get action-template <br>
 * PUT : Invoke action <br>
 * POST : Invoke action <br>
 * OPTIONS : Check allowed methods
 */
@Path("/{version}/objects/{objectType}/{objectId}/actions")
public class ObjectActionShortRequestHandler extends AbstractObjectActionRequestHandler {

    /**
     * version: String
     */
    @PathParam("version")
    private String version;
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
        // Determine if Short URL is enabled
        if (!RestUtil.isAcceptableShortURL()) {
            // When short URLs are disabled the endpoint behaves as if it did not exist and returns
            // 404 before any lookup.
            throw new WebApplicationException(404);
        }

        // get context
        QueryContext queryContext = rc.getResource(QueryContext.class);

        // get handler
        IRestHandler handler = RestHandlerHolder.getInstance().getObjectHandler(objectType);
        // Lookup and error handling match the long-URL handler; only the storage device id source
        // differs.
        if (handler == null) {
            throw new WebApplicationException(404);
        }

        // get action
        IActionHandler actionHandler = handler.getActionHandler();
        Map<String, IAction> actions = actionHandler.getActions();
        // A null action map means the object type has no actions, so the request is not found.
        if (actions == null) {
            throw new WebApplicationException(404);
        }

        // An action name missing from the map gives 404.
        IAction action = actions.get(actionName);
        if (action == null) {
            throw new WebApplicationException(404);
        }

        // Get object by action
        try (RequestData requestData = ResourceUtil.readRequest(null, queryContext, objectId, action)) {
            // The storage device id is not in the short path, so it is taken from the short-URL
            // settings instead.
            ActionTemplateObject ato = action.getActionTemplateObject(RestUtil.getStorageDeviceIdForShortUrl(),
                    requestData);

            // A missing template is reported as 404 rather than an empty body.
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
     * @param inputStream
     *            Request data
     * @param rc
     *            ResourceContext
     * @return Response
     * @throws RipException
     *             no support
     */
    @PUT
    @Path("{action:[^/]+}/invoke")
    @Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_OCTET_STREAM })
    @Consumes({ MediaType.APPLICATION_JSON, MediaType.MULTIPART_FORM_DATA })
    public Response invokeAsPut(InputStream inputStream, @PathParam("action") String operation,
            @Context ResourceContext rc, @HeaderParam("Accept") String accept,
            @HeaderParam("Content-Type") String contentType)
            throws WebApplicationException, RipException {
        // Determine if Short URL is enabled
        if (!RestUtil.isAcceptableShortURL()) {
            // The short-URL check comes first so that a disabled feature never reaches action
            // lookup or body reading.
            throw new WebApplicationException(404);
        }
        // Apart from the derived storage device id, this is the same PUT flow as the long URL,
        // including the multipart rejection.
        return invokeAsPut(RestUtil.getStorageDeviceIdForShortUrl(), inputStream, operation, objectType, objectId, rc,
                accept, contentType);
    }

    /**
     * Invoke action with POST method
     *
     * @param contentType
     *            Content-Type
     * @param accept
     *            Accept
     * @param inputStream
     *            Request data
     * @param rc
     *            ResourceContext
     * @return Response
     * @throws RipException
     *             no support
     */
    @POST
    @Path("{action:[^/]+}/invoke")
    @Produces({ MediaType.APPLICATION_JSON })
    @Consumes({ MediaType.MULTIPART_FORM_DATA })
    public Response invokeAsPost(InputStream inputStream, @PathParam("action") String operation,
            @Context ResourceContext rc, @HeaderParam("Accept") String accept,
            @HeaderParam("Content-Type") String contentType)
            throws WebApplicationException, RipException {
        // Determine if Short URL is enabled
        if (!RestUtil.isAcceptableShortURL()) {
            // Short URLs that are disabled give 404 for POST as well.
            throw new WebApplicationException(404);
        }
        // The derived storage device id replaces the path value the long URL would supply.
        return invokeAsPost(RestUtil.getStorageDeviceIdForShortUrl(), inputStream, operation, objectType, objectId, rc,
                accept, contentType);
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
        // This OPTIONS reply does not check whether short URLs are enabled; it depends only on the
        // debug switch.
        if (CommonEnvironmentHolder.getInstance().getEnv().isDebugForceEnableOptionsMethod()) {
            return Response.ok().build();
        } else {
            // Without the debug switch the method is refused with 405.
            throw new WebApplicationException(Response.status(405).build());
        }
    }

}
