/*
 * Runs subclass filter hooks only for requests that are not bound for a proxy handler. Both filter
 * methods take the absolute request URI, pull the name after /restapi/, and skip the hooks when
 * ProxyHandlerHolder has a handler for that name. The filterBody defaults do nothing, so a
 * subclass overrides only the phase it needs.
 */
package com.elbelio.hscs.focus.rip.fw.rest.base;

import com.elbelio.hscs.focus.rip.fw.rest.handler.ProxyHandlerHolder;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;

/**
 * RIPのリクエストフィルター共通部品。
 */
public abstract class RipFilterBase implements ContainerRequestFilter, ContainerResponseFilter {

	/**
	 * find() matches anywhere in the URI, so a URI with /restapi/abc-1/x and one ending in
	 * /restapi/abc-1 both capture abc-1, while /restapi/a.b does not match and its request still
	 * runs the hooks.
	 */
	private static final Pattern REST_PATTERN = Pattern.compile("/restapi/([\\w-]+)($|/)");

	public void filter(ContainerRequestContext req) throws IOException {
		if (!isTransferUrl(req.getUriInfo().getAbsolutePath().toString())) {
			filterBody(req);
		}
	}

	public void filter(ContainerRequestContext req, ContainerResponseContext rsp) throws IOException {
		if (!isTransferUrl(req.getUriInfo().getAbsolutePath().toString())) {
			filterBody(req, rsp);
		}
	}

	protected void filterBody(ContainerRequestContext req) throws IOException {

	}

	protected void filterBody(ContainerRequestContext req, ContainerResponseContext rsp) throws IOException {

	}

	private boolean isTransferUrl(String reqUri) {
		Matcher matcher = REST_PATTERN.matcher(reqUri);
		if (matcher.find()) {
			return ProxyHandlerHolder.getInstance().existHandler(matcher.group(1));
		} else {
			return false;
		}
	}

}
