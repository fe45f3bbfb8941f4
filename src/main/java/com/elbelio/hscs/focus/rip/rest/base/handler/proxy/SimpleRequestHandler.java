/*
 * Relays every HTTP method under /simple/ to the proxy handler registered as "simple" in
 * ProxyHandlerHolder. Each of the five endpoints runs the same steps. It gets the request's
 * QueryContext from the resource context and looks up the handler. It turns the optional body and
 * the context into a RequestData through the inherited readRequest and passes that to the handler.
 * Finally it converts the HttpResult into a JAX-RS Response with FwUtil.handleResult.
 * Try-with-resources closes the RequestData before that conversion, so the response is built after
 * closing.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler.proxy;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.PATCH;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IProxyHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.ProxyHandlerHolder;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.rest.base.handler.ProxyRequestHandler;

import java.io.InputStream;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * "simple"プロキシハンドラへリクエストを中継するエンドポイント
 */
@Path("/simple/{operation:.*}")
public class SimpleRequestHandler extends ProxyRequestHandler {

	/** HTTPオペレーション */
	@PathParam("operation")
	private String operation;

	/**
	 * GET has no body, so null is passed in place of the input stream.
	 */
	@GET
	@Produces({MediaType.APPLICATION_JSON})
	public Response find(@Context ResourceContext rc) throws RipException {
		QueryContext context = rc.getResource(QueryContext.class);
		// The handler is looked up on every request. When none is registered under "simple", the
		// exception from Assert.fail is thrown before any request data is read.
		IProxyHandler handler = ProxyHandlerHolder.getInstance().getHandler("simple");
		if (handler == null) {
			throw Assert.fail();
		}
		HttpResult<?> ret = null;
		// ret is declared outside the try so it can still be used after the RequestData has been
		// closed.
		try (RequestData requestData = readRequest(null, context)) {
			ret = handler.handle(requestData);
		}
		return FwUtil.handleResult(ret);
	}

	/**
	 * PUT, PATCH, POST and DELETE repeat the GET steps but forward the raw request body stream to
	 * readRequest.
	 */
	@PUT
	@Produces({MediaType.APPLICATION_JSON})
	public Response replace(InputStream inputStream, @Context ResourceContext rc) throws RipException {
		QueryContext context = rc.getResource(QueryContext.class);
		IProxyHandler handler = ProxyHandlerHolder.getInstance().getHandler("simple");
		if (handler == null) {
			throw Assert.fail();
		}
		HttpResult<?> ret = null;
		try (RequestData requestData = readRequest(inputStream, context)) {
			ret = handler.handle(requestData);
		}
		return FwUtil.handleResult(ret);
	}

	@PATCH
	@Produces({MediaType.APPLICATION_JSON})
	public Response patch(InputStream inputStream, @Context ResourceContext rc) throws RipException {
		QueryContext context = rc.getResource(QueryContext.class);
		IProxyHandler handler = ProxyHandlerHolder.getInstance().getHandler("simple");
		if (handler == null) {
			throw Assert.fail();
		}
		HttpResult<?> ret = null;
		try (RequestData requestData = readRequest(inputStream, context)) {
			ret = handler.handle(requestData);
		}
		return FwUtil.handleResult(ret);
	}

	@POST
	@Produces({MediaType.APPLICATION_JSON})
	public Response create(InputStream inputStream, @Context ResourceContext rc) throws RipException {
		QueryContext context = rc.getResource(QueryContext.class);
		IProxyHandler handler = ProxyHandlerHolder.getInstance().getHandler("simple");
		if (handler == null) {
			throw Assert.fail();
		}
		HttpResult<?> ret = null;
		try (RequestData requestData = readRequest(inputStream, context)) {
			ret = handler.handle(requestData);
		}
		return FwUtil.handleResult(ret);
	}

	/**
	 * DELETE also takes a body stream, so a body sent with DELETE reaches the proxy handler too.
	 */
	@DELETE
	@Produces({MediaType.APPLICATION_JSON})
	public Response delete(InputStream inputStream, @Context ResourceContext rc) throws RipException {
		QueryContext context = rc.getResource(QueryContext.class);
		IProxyHandler handler = ProxyHandlerHolder.getInstance().getHandler("simple");
		if (handler == null) {
			throw Assert.fail();
		}
		HttpResult<?> ret = null;
		try (RequestData requestData = readRequest(inputStream, context)) {
			ret = handler.handle(requestData);
		}
		return FwUtil.handleResult(ret);
	}	
}
