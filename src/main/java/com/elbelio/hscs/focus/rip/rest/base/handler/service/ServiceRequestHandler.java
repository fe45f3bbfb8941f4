/*
 * Maps CRUD requests on /services/{service-name} to the resource handler of the named service.
 * Each method looks up the IRestHandler in RestHandlerHolder, answers 404 if none is registered,
 * and builds a RequestData from the QueryContext (and the body, for PUT and POST). It then calls
 * the matching handleXxxMethod with a null first argument and converts the HttpResult with
 * FwUtil.handleResult. OPTIONS only validates the method and reports the Allow header. Every
 * RequestData is opened in try-with-resources, so it is closed even when handling throws.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler.service;

import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IResourceHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IRestHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RestHandlerHolder;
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
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/services/{service-name}")
public class ServiceRequestHandler {

    @PathParam("service-name")
    private String serviceName;

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Encoded
    public Response find(@Context ResourceContext rc) throws RipException {
        // The QueryContext is taken from the ResourceContext and carries the request's URI and
        // method details.
        QueryContext c = rc.getResource(QueryContext.class);
        IRestHandler handler = RestHandlerHolder.getInstance().getServiceHandler(serviceName);
        // An unknown service name gives 404 before any request data is read.
        if (handler == null) {
            throw new WebApplicationException(404);
        }

        // A GET has no body, so the stream argument is null; the third argument is also null here,
        // unlike the action handlers, which pass the service name.
        try (RequestData requestData = ResourceUtil.readRequest(null, c, null, handler)) {
            // The null first argument is what each handleXxxMethod receives in place of an
            // instance id on this path.
            HttpResult<?> ret = handler.getResourceHandler().handleSingleGetMethod(null, requestData);
            return FwUtil.handleResult(ret);
        }
    }

    @PUT
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes(MediaType.APPLICATION_JSON)
    @Encoded
    public Response replace(InputStream inputStream, @Context ResourceContext rc) throws RipException {
        QueryContext c = rc.getResource(QueryContext.class);
        IRestHandler handler = RestHandlerHolder.getInstance().getServiceHandler(serviceName);
        if (handler == null) {
            throw new WebApplicationException(404);
        }

        // The JSON body stream is handed to readRequest, which builds the RequestData that
        // handlePutMethod works from.
        try (RequestData requestData = ResourceUtil.readRequest(inputStream, c, null, handler)) {
            HttpResult<?> ret = handler.getResourceHandler().handlePutMethod(null, requestData);
            return FwUtil.handleResult(ret);
        }
    }

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Encoded
    public Response create(InputStream inputStream, @Context ResourceContext rc) throws RipException {
        QueryContext c = rc.getResource(QueryContext.class);
        IRestHandler handler = RestHandlerHolder.getInstance().getServiceHandler(serviceName);
        if (handler == null) {
            throw new WebApplicationException(404);
        }

        // POST reads its body the same way as PUT but goes to handlePostMethod.
        try (RequestData requestData = ResourceUtil.readRequest(inputStream, c, null, handler)) {
            HttpResult<?> ret = handler.getResourceHandler().handlePostMethod(null, requestData);
            return FwUtil.handleResult(ret);
        }
    }

    @DELETE
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes(MediaType.APPLICATION_JSON)
    @Encoded
    public Response delete(@Context ResourceContext rc) throws RipException {
        QueryContext c = rc.getResource(QueryContext.class);
        IRestHandler handler = RestHandlerHolder.getInstance().getServiceHandler(serviceName);
        if (handler == null) {
            throw new WebApplicationException(404);
        }

        // DELETE passes a null stream, so no body is read even though the method declares it
        // consumes JSON.
        try (RequestData requestData = ResourceUtil.readRequest(null, c, null, handler)) {
            HttpResult<?> ret = handler.getResourceHandler().handleDeleteMethod(null, requestData);
            return FwUtil.handleResult(ret);
        }
    }

    @OPTIONS
    @Produces(MediaType.APPLICATION_JSON)
    public Response options(@Context ResourceContext rc) throws RipException {
        QueryContext c = rc.getResource(QueryContext.class);

        IRestHandler handler = RestHandlerHolder.getInstance().getServiceHandler(serviceName);
        if (handler == null) {
            throw new WebApplicationException(404);
        }

        IResourceHandler resourceHandler = handler.getResourceHandler();
        // The method is validated against the resource handler with a null instance, the same
        // value the Allow list is computed for next.
        ResourceUtil.validateMethod(c.getHttpMethod(), null, resourceHandler);
        // The Allow header is whatever list the handler's allow-methods holder returns for a null
        // instance.
        return Response.ok().header("Allow", resourceHandler.getAllowMethodsHolder().getAllowedMethodList(null)).build();
    }
}
