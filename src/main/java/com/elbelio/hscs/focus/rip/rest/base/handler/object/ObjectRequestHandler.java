package com.elbelio.hscs.focus.rip.rest.base.handler.object;

import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IResourceHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IRestHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RestHandlerHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.IResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.rest.base.handler.ResourceUtil;

import java.io.InputStream;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.Encoded;
import javax.ws.rs.GET;
import javax.ws.rs.OPTIONS;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * GET : List or find specified object <br>
 * PUT : Update specified object <br>
 * POST : Create object <br>
 * DELETE : Delete specified object <br>
 * OPTIONS : Check allowed methods
 */
@Path("/{version}/objects/storages/{storageDeviceId}/{objectType}")
public class ObjectRequestHandler {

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
     * Find specified object
     *
     * @param rc
     *            ResourceContext
     * @param objectId
     *            objectId
     * @return Response
     * @throws RipException
     *             no support
     */
    @GET
    @Produces({ MediaType.APPLICATION_JSON })
    @Encoded
    @Path("/{objectId}")
    public Response find(@Context ResourceContext rc, @PathParam("objectId") String objectId) throws RipException {
        // get request info
        QueryContext c = rc.getResource(QueryContext.class);

        // get handler
        IRestHandler handler = RestHandlerHolder.getInstance().getObjectHandler(objectType);
        // Every method here first resolves the handler by object type; an unregistered type always
        // gives 404.
        if (handler == null) {
            throw new WebApplicationException(404);
        }

        // get object
        try (RequestData requestData = ResourceUtil.readRequest(null, c, objectId, handler)) {
            // The object id is kept encoded by the annotation, so the resource handler receives it
            // as sent.
            HttpResult<?> ret = handler.getResourceHandler().handleSingleGetMethod(storageDeviceId, requestData);
            return FwUtil.handleResult(ret);
        }
    }

    /**
     * List all the objects
     *
     * @param rc
     *            ResourceContext
     * @return Response
     * @throws RipException
     *             no support
     */
    @GET
    @Produces({ MediaType.APPLICATION_JSON })
    public Response list(@Context ResourceContext rc) throws RipException {
        // get request info
        QueryContext c = rc.getResource(QueryContext.class);

        // get handler
        IRestHandler handler = RestHandlerHolder.getInstance().getObjectHandler(objectType);
        // Listing uses the same handler lookup; an unknown type is 404 even when the collection
        // would be empty.
        if (handler == null) {
            throw new WebApplicationException(404);
        }

        // get object collection
        try (RequestData requestData = ResourceUtil.readRequest(null, c, null, handler)) {
            // The reader is given a null object id because a list targets the whole collection.
            HttpResult<? extends IResourceCollection> ret = handler.getResourceHandler()
                    .handleCollectionGetMethod(storageDeviceId, requestData);

            return FwUtil.handleResult(ret);
        }
    }

    /**
     * Update specified object
     *
     * @param objectId
     *            objectId
     * @param inputStream
     *            Request Data
     * @param rc
     *            ResourceContext
     * @return Response
     * @throws RipException
     *             no support
     */
    @PUT
    @Produces({ MediaType.APPLICATION_JSON })
    @Consumes({ MediaType.APPLICATION_JSON })
    @Encoded
    @Path("/{objectId}")
    public Response replace(InputStream inputStream, @Context ResourceContext rc,
            @PathParam("objectId") String objectId) throws RipException {
        // get request info
        QueryContext c = rc.getResource(QueryContext.class);

        // get handler
        IRestHandler handler = RestHandlerHolder.getInstance().getObjectHandler(objectType);
        // An update of an unregistered type gives 404 before the body is read.
        if (handler == null) {
            throw new WebApplicationException(404);
        }

        // method
        try (RequestData requestData = ResourceUtil.readRequest(inputStream, c, objectId, handler)) {
            // The request data is closed after the result is built, whether the update succeeds or
            // throws.
            HttpResult<?> ret = handler.getResourceHandler().handlePutMethod(storageDeviceId, requestData);
            return FwUtil.handleResult(ret);
        }
    }

    /**
     * @param inputStream
     *            Request Data
     * @param rc
     *            ResourceContext
     * @return Response
     * @throws RipException
     *             no support
     */
    @Deprecated
    public Response replace(InputStream inputStream, @Context ResourceContext rc) throws RipException {
        // Delegates with a null object id, so the update is applied to the collection path rather
        // than a single object.
        return replace(inputStream, rc, null);
    }

    /**
     * Create objects
     *
     * @param objectId
     *            objectId
     * @param inputStream
     *            Request Data
     * @param rc
     *            ResourceContext
     * @return Response
     * @throws RipException
     *             no support
     */
    private Response create(InputStream inputStream, @Context ResourceContext rc,
            @PathParam("objectId") String objectId) throws RipException {
        // get request info
        QueryContext c = rc.getResource(QueryContext.class);

        // get handler
        IRestHandler handler = RestHandlerHolder.getInstance().getObjectHandler(objectType);
        // Handler lookup is repeated here because creation can arrive without an object id.
        if (handler == null) {
            throw new WebApplicationException(404);
        }

        // method
        try (RequestData requestData = ResourceUtil.readRequest(inputStream, c, objectId, handler)) {
            // The created resource's response, including status, is shaped by the framework result
            // handling.
            HttpResult<?> ret = handler.getResourceHandler().handlePostMethod(storageDeviceId, requestData);
            return FwUtil.handleResult(ret);
        }
    }

    /**
     * Create object
     *
     * @param inputStream
     *            Request Data
     * @param rc
     *            ResourceContext
     * @return Response
     * @throws RipException
     *             no support
     */
    @POST
    @Consumes({ MediaType.APPLICATION_JSON })
    @Produces({ MediaType.APPLICATION_JSON })
    public Response createAs(InputStream inputStream, @Context ResourceContext rc) throws RipException {
        // Creation is routed through the collection path, so the object id is always null here.
        return create(inputStream, rc, null);
    }

    /**
     * Delete objects
     *
     * @param input
     *            Request Data
     * @param rc
     *            ResourceContext
     * @param objectId
     *            objectId
     * @return Response
     * @throws RipException
     *             no support
     */
    @DELETE
    @Produces({ MediaType.APPLICATION_JSON })
    @Consumes({ MediaType.APPLICATION_JSON })
    @Encoded
    @Path("/{objectId}")
    public Response delete(InputStream input, @Context ResourceContext rc, @PathParam("objectId") String objectId)
            throws RipException {
        // get request info
        QueryContext c = rc.getResource(QueryContext.class);

        // get handler
        IRestHandler handler = RestHandlerHolder.getInstance().getObjectHandler(objectType);
        // Deleting with an unknown object type gives 404.
        if (handler == null) {
            throw new WebApplicationException(404);
        }

        // method
        try (RequestData requestData = ResourceUtil.readRequest(input, c, objectId, handler)) {
            // The request body may carry delete options; it is read together with the encoded
            // object id.
            HttpResult<?> ret = handler.getResourceHandler().handleDeleteMethod(storageDeviceId, requestData);
            return FwUtil.handleResult(ret);
        }
    }

    /**
     * @param rc
     *            ResourceContext
     * @return Response
     * @throws RipException
     *             Exception during execution
     */
    @Deprecated
    public Response delete(@Context ResourceContext rc) throws RipException {
        // Delegates with no body and no object id, so the delete targets the collection.
        return delete(null, rc, null);
    }

    /**
     * Check allowed methods
     *
     * @param rc
     *            rc
     * @param objectId
     *            objectId
     * @return Response
     * @throws RipException
     *             no support
     */
    @OPTIONS
    @Produces({ MediaType.APPLICATION_JSON })
    @Path("/{objectId}")
    public Response options(@Context ResourceContext rc, @PathParam("objectId") String objectId) throws RipException {
        // get context
        QueryContext c = rc.getResource(QueryContext.class);

        // get handler
        IRestHandler handler = RestHandlerHolder.getInstance().getObjectHandler(objectType);
        // OPTIONS needs the handler to know which methods are allowed, so an unknown type gives
        // 404.
        if (handler == null) {
            throw new WebApplicationException(404);
        }

        // get resource handler
        IResourceHandler resourceHandler = handler.getResourceHandler();

        // The debug switch turns off method validation so OPTIONS always succeeds.
        boolean isOptionSuport = CommonEnvironmentHolder.getInstance().getEnv().isDebugForceEnableOptionsMethod();

        // Without the switch, the request's HTTP method is validated against the handler for this
        // object id before answering.
        if (!isOptionSuport) {
            ResourceUtil.validateMethod(c.getHttpMethod(), objectId, resourceHandler);
        }
        // The Allow header lists the methods permitted for this object id; a null id gives the
        // collection's methods.
        return Response.ok().header(HttpHeaders.ALLOW, resourceHandler.getAllowMethodsHolder().getAllowedMethodList(
                objectId)).build();
    }

    /**
     * Check allowed methods
     *
     * @param rc
     *            rc
     * @return Response
     * @throws RipException
     *             no support
     */
    @OPTIONS
    @Produces({ MediaType.APPLICATION_JSON })
    public Response options(@Context ResourceContext rc) throws RipException {
        // Collection-level OPTIONS passes a null object id, so validation and the Allow list apply
        // to the collection.
        return options(rc, null);
    }
}
