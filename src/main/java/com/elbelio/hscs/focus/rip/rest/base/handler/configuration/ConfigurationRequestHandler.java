/*
 * Serves REST requests under /configuration/{objectType} by handing each HTTP verb to the handler
 * registered for the path's object type. Each verb method looks up that handler through
 * RestHandlerHolder and turns the request into RequestData with ResourceUtil. It then calls the
 * matching method on the handler's resource handler and converts the returned HttpResult into a
 * Response with FwUtil.handleResult. An object type with no registered handler ends in 404 before
 * any body is read. Every call passes null where the resource handler expects an API id.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler.configuration;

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
import java.net.HttpURLConnection;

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
 * The type Configuration request handler.
 */
@Path("/configuration/{objectType}")
public class ConfigurationRequestHandler {
    
    /** The Object Type. */
    @PathParam("objectType")
    private String objectType;

    /** Instantiates a new Configuration request handler. */
    public ConfigurationRequestHandler() {
    }
    
	/**
	 * GET reads no body and asks the resource handler for its single-instance result.
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Encoded
	public Response find(@Context ResourceContext rc) throws RipException {
		// The QueryContext carries the request's query state into readRequest; the OPTIONS method
		// also reads the HTTP method from it.
		QueryContext c = rc.getResource(QueryContext.class);
		IRestHandler handler = RestHandlerHolder.getInstance().getConfigurationHandler(objectType);
		// A null handler means no configuration handler is registered for this object type, so the
		// request stops with 404 and the resource handler is never reached.
		if(handler == null) {
			throw new WebApplicationException(HttpURLConnection.HTTP_NOT_FOUND);
		}
		// The try-with-resources closes RequestData only after the result has been converted, so
		// the whole Response is built while the request data is still open.
		try(RequestData requestData = ResourceUtil.readRequest(null, c, null, handler)) {
			HttpResult<?> ret = handler.getResourceHandler().handleSingleGetMethod(null, requestData);
	        return FwUtil.handleResult(ret);
		}
	}

	/**
	 * PUT passes the JSON body stream to readRequest, so the resource handler sees the new content
	 * through RequestData.
	 */
	@PUT
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Encoded
	public Response replace(InputStream inputStream, @Context ResourceContext rc) throws RipException {
		QueryContext c = rc.getResource(QueryContext.class);
		IRestHandler handler = RestHandlerHolder.getInstance().getConfigurationHandler(objectType);
		if(handler == null) {
			throw new WebApplicationException(HttpURLConnection.HTTP_NOT_FOUND);
		}
		try(RequestData requestData = ResourceUtil.readRequest(inputStream, c, null, handler)) {
			HttpResult<?> ret = handler.getResourceHandler().handlePutMethod(null, requestData);
	        return FwUtil.handleResult(ret);
		}
	}

	/**
	 * POST follows the same path as PUT but ends in handlePostMethod.
	 */
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Encoded
	public Response create(InputStream inputStream, @Context ResourceContext rc) throws RipException {
		QueryContext c = rc.getResource(QueryContext.class);
		IRestHandler handler = RestHandlerHolder.getInstance().getConfigurationHandler(objectType);
		if(handler == null) {
			throw new WebApplicationException(HttpURLConnection.HTTP_NOT_FOUND);
		}
		try(RequestData requestData = ResourceUtil.readRequest(inputStream, c, null, handler)) {
			HttpResult<?> ret = handler.getResourceHandler().handlePostMethod(null, requestData);
	        return FwUtil.handleResult(ret);
		}
	}
	
	/**
	 * DELETE passes a null stream to readRequest, so any request body is not read, even though the
	 * method declares that it consumes JSON.
	 */
	@DELETE
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Encoded
	public Response delete(@Context ResourceContext rc) throws RipException {
		QueryContext c = rc.getResource(QueryContext.class);
		IRestHandler handler = RestHandlerHolder.getInstance().getConfigurationHandler(objectType);
		if(handler == null) {
			throw new WebApplicationException(HttpURLConnection.HTTP_NOT_FOUND);
		}
		try(RequestData requestData = ResourceUtil.readRequest(null, c, null, handler)) {
			HttpResult<?> ret = handler.getResourceHandler().handleDeleteMethod(null, requestData);
	        return FwUtil.handleResult(ret);
		}
	}
	
	/**
	 * OPTIONS builds no RequestData; it answers from the resource handler's allowed-method
	 * settings alone.
	 */
	@OPTIONS
	@Produces(MediaType.APPLICATION_JSON)
	public Response options(@Context ResourceContext rc) throws RipException {
		QueryContext c = rc.getResource(QueryContext.class);
		IRestHandler handler = RestHandlerHolder.getInstance().getConfigurationHandler(objectType);
		if(handler == null) {
			throw new WebApplicationException(HttpURLConnection.HTTP_NOT_FOUND);
		}
		IResourceHandler resourceHandler = handler.getResourceHandler();
		// The request's HTTP method is checked against the resource handler before the Allow
		// header is built, and the same null argument is used in both calls.
		ResourceUtil.validateMethod(c.getHttpMethod(), null, resourceHandler);
		return Response.ok().header(HttpHeaders.ALLOW, resourceHandler.getAllowMethodsHolder().getAllowedMethodList(null)).build();
	}
}
