/*
 * Invokes a named action on one storage object addressed as
 * /{version}/objects/storages/{objectId}/actions/{actionName}/invoke. The object handler
 * registered for "storages" supplies an action map, and the action name picks an IAction from it.
 * After the action's content-type check passes, the body is read into RequestData together with
 * the object ID. The action is then invoked with a storage device ID resolved from that data, and
 * its HttpResult becomes the Response.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler.restobject;

import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IAction;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IActionHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IRestHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RestHandlerHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.rest.base.handler.RequestHandlerUtil;
import com.elbelio.hscs.focus.rip.rest.base.handler.ResourceUtil;

import java.io.InputStream;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.Encoded;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

@Path("/{version}/objects/storages/{objectId}/actions")
public class RestObjectActionRequestHandler {

	@PathParam("version")
	private String version;

	/**
	 * Fixed rather than bound from the path, because the path template names "storages" literally.
	 */
	private String objectType = "storages";

	@PathParam("objectId")
	@Encoded
	private String objectId;

	@POST
	@Path("/{actionName:[^/]+}/invoke")
	@Produces({MediaType.APPLICATION_JSON})
	@Consumes({MediaType.MULTIPART_FORM_DATA})
	public Response invokeAsPost(InputStream inputStream, @PathParam("actionName") String actionName,
			@Context ResourceContext rc)
			throws WebApplicationException, RipException {
		return invoke(inputStream, actionName, rc);
	}

	public Response invokeAsPut(InputStream inputStream, @PathParam("action") String actionName,
			@Context ResourceContext rc)
			throws WebApplicationException, RipException {
		return invoke(inputStream, actionName, rc);
	}

	private Response invoke(InputStream inputStream,
			String actionName,
			ResourceContext rc)
			throws WebApplicationException, RipException {
		QueryContext context = rc.getResource(QueryContext.class);
		// A missing handler, a null action map and an unknown action name all end in 404, so the
		// client cannot tell them apart.
		IRestHandler handler = RestHandlerHolder.getInstance().getObjectHandler(objectType);
		if (handler == null) {
			throw new WebApplicationException(Status.NOT_FOUND.getStatusCode());
		}
		IActionHandler actionHandler = handler.getActionHandler();
		Map<String, IAction> actions = actionHandler.getActions();
		if (actions == null) {
			throw new WebApplicationException(Status.NOT_FOUND.getStatusCode());
		}
		IAction action = actions.get(actionName);
		if (action == null) {
			throw new WebApplicationException(Status.NOT_FOUND.getStatusCode());
		}
		// The content type is checked against the action before the body stream is consumed.
		RequestHandlerUtil.checkContentType(context.getContentType(), action);
		try (RequestData requestData = ResourceUtil.readRequest(inputStream, context, this.objectId, action)) {
			// Yields the request's object ID when the handler's resource type is in the util
			// class's list, else null. That value is what the action receives as its device ID.
			String storageDeviceId = RestObjectRequestHandlerUtil.getStorageDeviceID(requestData, handler);
			HttpResult<?> ret = action.invoke(storageDeviceId, requestData);
			return FwUtil.handleResult(ret);
		}
	}
}
