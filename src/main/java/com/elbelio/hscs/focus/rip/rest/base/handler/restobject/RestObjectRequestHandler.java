/*
 * Serves generic CRUD and OPTIONS requests for any object type named in
 * /{version}/objects/{objectType}. Each request looks up the IRestHandler registered for the type
 * and answers 404 when none exists. It then reads the body and query context into a RequestData
 * and maps the object ID to a storage device ID through RestUtil.getObjectId. Both are handed to
 * the matching method of the handler's IResourceHandler, and the HttpResult is converted with
 * FwUtil.handleResult while the RequestData is still open. Collection requests and POST without an
 * ID take the same steps with null as the object ID.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler.restobject;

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
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;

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
import javax.ws.rs.core.Response.Status;

@Path("/{version}/objects/{objectType}")
public class RestObjectRequestHandler {

	@PathParam("version")
	private String version;

	/**
	 * Bound per request from the path and used as the key for the handler lookup in every method.
	 */
	@PathParam("objectType")
	private String objectType;

	@GET
	@Produces({MediaType.APPLICATION_JSON})
	@Encoded
	@Path("/{objectId}")
	public Response find(@Context ResourceContext rc, @PathParam("objectId") String objectId) throws RipException {
		QueryContext c = rc.getResource(QueryContext.class);
		IRestHandler handler = RestHandlerHolder.getInstance().getObjectHandler(this.objectType);
		if (handler == null) {
			throw new WebApplicationException(Status.NOT_FOUND.getStatusCode());
		}
		try (RequestData requestData = ResourceUtil.readRequest(null, c, objectId, handler)){
			// The resource handler receives the mapped storage device ID, not the raw object ID.
			String storageDeviceId = RestUtil.getObjectId(this.objectType, objectId);
			HttpResult<?> ret = handler.getResourceHandler().handleSingleGetMethod(storageDeviceId, requestData);
			return FwUtil.handleResult(ret);
		}
	}

	@GET
	@Produces({MediaType.APPLICATION_JSON})
	public Response list(@Context ResourceContext rc) throws RipException {
		QueryContext c = rc.getResource(QueryContext.class);
		IRestHandler handler = RestHandlerHolder.getInstance().getObjectHandler(this.objectType);
		if (handler == null) {
			throw new WebApplicationException(Status.NOT_FOUND.getStatusCode());
		}		
		// There is no ID in the path, so null goes to both readRequest and getObjectId.
		try (RequestData requestData = ResourceUtil.readRequest(null, c, null, handler)){
			String storageDeviceId = RestUtil.getObjectId(this.objectType, null);
			HttpResult<? extends IResourceCollection> ret = handler.getResourceHandler().handleCollectionGetMethod(storageDeviceId, requestData);
			return FwUtil.handleResult(ret);
		}
	}

	@PUT
	@Produces({MediaType.APPLICATION_JSON})
	@Consumes({MediaType.APPLICATION_JSON})
	@Encoded
	@Path("/{objectId}")
	public Response replace(InputStream inputStream, @Context ResourceContext rc, @PathParam("objectId") String objectId) throws RipException {
		QueryContext c = rc.getResource(QueryContext.class);
		IRestHandler handler = RestHandlerHolder.getInstance().getObjectHandler(this.objectType);
		if (handler == null) {
			throw new WebApplicationException(Status.NOT_FOUND.getStatusCode());
		}
		try (RequestData requestData = ResourceUtil.readRequest(inputStream, c, objectId, handler)){
			String storageDeviceId = RestUtil.getObjectId(this.objectType, objectId);
			HttpResult<?> ret = handler.getResourceHandler().handlePutMethod(storageDeviceId, requestData);
			return FwUtil.handleResult(ret);
		}
	}
	
	/**
	 * 【注意】非推奨。
	 * @param inputStream
	 * @param rc
	 * @return
	 * @throws RipException
	 */
	@Deprecated
	public Response replace(InputStream inputStream ,@Context ResourceContext rc) throws RipException {
		// Forwards with a null object ID, so the PUT logic runs as if no ID were given.
		return this.replace(inputStream, rc, null);
	}

	/**
	 * Shared by createAs. Because it is private, its parameter annotations take no part in
	 * routing.
	 */
	private Response create(InputStream inputStream, @Context ResourceContext rc, @PathParam("objectId") String objectId) throws RipException {
		QueryContext c = rc.getResource(QueryContext.class);
		IRestHandler handler = RestHandlerHolder.getInstance().getObjectHandler(this.objectType);
		if (handler == null) {
			throw new WebApplicationException(Status.NOT_FOUND.getStatusCode());
		}
		try (RequestData requestData = ResourceUtil.readRequest(inputStream, c, objectId, handler)){
			String storageDeviceId = RestUtil.getObjectId(this.objectType, objectId);
			HttpResult<?> ret = handler.getResourceHandler().handlePostMethod(storageDeviceId, requestData);
			return FwUtil.handleResult(ret);
		}
	}

	/**
	 * ID指定なしのPOSTリクエスト
	 */
	@POST
	@Consumes({MediaType.APPLICATION_JSON})
	@Produces({MediaType.APPLICATION_JSON})
	public Response createAs(InputStream inputStream, @Context ResourceContext rc) throws RipException {
		// POST without an ID reaches create with null, the same way a collection-level request
		// does.
		return this.create(inputStream, rc, null);
	}
	
	@DELETE
	@Produces({MediaType.APPLICATION_JSON})
	@Consumes({MediaType.APPLICATION_JSON})
	@Encoded
	@Path("/{objectId}")
	public Response delete(InputStream inputStream, @Context ResourceContext rc, @PathParam("objectId") String objectId) throws RipException {
		// DELETE also reads a JSON body, which is passed on like the PUT body.
		QueryContext c = rc.getResource(QueryContext.class);
		IRestHandler handler = RestHandlerHolder.getInstance().getObjectHandler(this.objectType);
		if (handler == null) {
			throw new WebApplicationException(Status.NOT_FOUND.getStatusCode());
		}
		try (RequestData requestData = ResourceUtil.readRequest(inputStream, c, objectId, handler)){
			String storageDeviceId = RestUtil.getObjectId(this.objectType, objectId);
			HttpResult<?> ret = handler.getResourceHandler().handleDeleteMethod(storageDeviceId, requestData);
			return FwUtil.handleResult(ret);
		}
	}

	/**
	 * IDを与えたOPTIONSリクエスト
	 * 
	 * @param rc
	 * @param objectId
	 * @return
	 * @throws RipException
	 */
	@OPTIONS
	@Produces({MediaType.APPLICATION_JSON})
	@Path("/{objectId}")
	public Response options(@Context ResourceContext rc, @PathParam("objectId") String objectId) throws RipException {
		// This method has no @Encoded, so objectId arrives decoded here, unlike in find, replace
		// and delete.
		QueryContext c = rc.getResource(QueryContext.class);
		IRestHandler handler = RestHandlerHolder.getInstance().getObjectHandler(this.objectType);
		if (handler == null) {
			throw new WebApplicationException(Status.NOT_FOUND.getStatusCode());
		}
		IResourceHandler resourceHandler = handler.getResourceHandler();
		// With the debug flag set, the Allow header is returned at once and the method validation
		// below is skipped.
		if (CommonEnvironmentHolder.getInstance().getEnv().isDebugForceEnableOptionsMethod()) {
			return Response.ok().header("Allow", resourceHandler.getAllowMethodsHolder().getAllowedMethodList(objectId)).build();
		}
		// Validation runs on the request's HTTP method for this ID; if it throws, no Allow header
		// is sent.
		ResourceUtil.validateMethod(c.getHttpMethod(), objectId, resourceHandler);
		// Both branches build the same 200 response, whose Allow header lists the methods allowed
		// for this ID.
		return Response.ok().header("Allow", resourceHandler.getAllowMethodsHolder().getAllowedMethodList(objectId)).build();
	}
	
	/**
	 * 単一IDを与えないコレクションに対するOPTIONSリクエスト
	 * 
	 * @param rc
	 * @return
	 * @throws RipException
	 */
	@OPTIONS
	@Produces({MediaType.APPLICATION_JSON})
	public Response options(@Context ResourceContext rc) throws RipException {
		// The collection form passes null, so the allowed methods are looked up without a single
		// object ID.
		return this.options(rc, null);
	}
}
