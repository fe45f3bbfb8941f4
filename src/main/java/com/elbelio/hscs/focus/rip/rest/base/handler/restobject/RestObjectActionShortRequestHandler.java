/*
 * Invokes a named action through a shorter URL, /{version}/objects/actions/{actionName}/invoke,
 * where no object ID appears in the path. It follows the same lookup chain as the full action
 * endpoint: the object handler for "storages", its action map, the named action, then that
 * action's content-type check. The storage device ID comes from RestUtil instead of the URL. The
 * endpoint answers 404 unless RestUtil reports short URLs as acceptable.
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
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;

import java.io.InputStream;
import java.util.Map;

import javax.ws.rs.Consumes;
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

/**
 * アクションAPIエンドポイント（短縮URL版）
 */
@Path("/{version}/objects/actions")
public class RestObjectActionShortRequestHandler {

	/** API Version */
	@PathParam("version")
	private String version;

	/** オブジェクト種別 */
	private static final String objectType = "storages";

	/**
	 * 短縮URLで特定されるストレージに対し、アクションを発行する。
	 * 
	 * @param inputStream
	 * @param actionName
	 * @param rc
	 * @return
	 * @throws WebApplicationException
	 * @throws RipException
	 */
	@POST
	@Path("/{actionName:[^/]+}/invoke")
	@Produces({ MediaType.APPLICATION_JSON })
	@Consumes({ MediaType.MULTIPART_FORM_DATA })
	public Response invokeAsPost(InputStream inputStream, @PathParam("actionName") String actionName,
			@Context ResourceContext rc)
			throws WebApplicationException, RipException {
		// Only POST with multipart form data reaches invoke, and the action name may not contain a
		// slash, per the [^/]+ pattern.
		return invoke(inputStream, actionName, rc);
	}

	private Response invoke(InputStream inputStream, String actionName, ResourceContext rc)
			throws WebApplicationException, RipException {

		QueryContext context = rc.getResource(QueryContext.class);
		IRestHandler handler = RestHandlerHolder.getInstance().getObjectHandler(objectType);

		if (handler == null) {
			throw new WebApplicationException(Status.NOT_FOUND.getStatusCode());
		}

		// 短縮URLが受け付け可能かを判定する
		if (!RestUtil.isAcceptableShortURL()) {
			// The short-URL check comes after the handler lookup, so a missing handler and a
			// refused short URL both give the same 404.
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

		// Runs before the body stream is read into RequestData.
		RequestHandlerUtil.checkContentType(context.getContentType(), action);

		// The short-URL device ID is fetched twice: once to build the request data in place of an
		// object ID, and again as the device ID handed to the action.
		try (RequestData requestData = ResourceUtil.readRequest(inputStream, context,
				RestUtil.getStorageDeviceIdForShortUrl(), action)) {
			HttpResult<?> ret = action.invoke(RestUtil.getStorageDeviceIdForShortUrl(), requestData);
			return FwUtil.handleResult(ret);
		}
	}
}
