/*
 * Drives two JAX-RS request filters and the allowed-method table through a small in-memory request
 * rather than a running container. Each test builds a Request holding a mutable method, a fixed
 * URI and a header map, then hands its proxied ContainerRequestContext to a filter. It then reads
 * back the method and headers the filter wrote. HttpMethodReplaceFilter is expected to turn PATCH
 * and most action invocations into PUT, while PathParamTranslationFilter maps query parameters and
 * an override header onto the method and headers. The proxy-handler test registers through
 * ProxyHandlerHolder.getInstance() and does not undo that registration at the end.
 */
package com.elbelio.hscs.focus.rip.fw.rest.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethodsMap;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IProxyHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.ProxyHandlerHolder;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;

import java.lang.reflect.Proxy;
import java.net.URI;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriBuilder;
import javax.ws.rs.core.UriInfo;

import org.junit.Test;

public class RequestMethodTest {

	/**
	 * Every URI that the filters should rewrite sits under this prefix; the proxy-handler test
	 * uses a /restapi/ path instead.
	 */
	private static final String BASE = "http://localhost/ConfigurationManager/v1/objects/";

	@Test
	public void patchAndActionInvokeBecomePut() throws Exception {
		// A PATCH on one object becomes PUT, and the filter records both methods in the
		// _method_origin and _method_overwrite headers.
		Request req = filter(new HttpMethodReplaceFilter(), "PATCH", BASE + "ldevs/1");
		assertEquals("PUT", req.method);
		assertEquals("PATCH", req.headers.getFirst("_method_origin"));
		assertEquals("PUT", req.headers.getFirst("_method_overwrite"));

		// A POST to an action's invoke path is rewritten to PUT as well.
		assertEquals("PUT", filter(new HttpMethodReplaceFilter(), "POST", BASE + "ldevs/1/actions/expand/invoke").method);
		// kept: PATCH of an action, POST that creates, file upload and encryption key restore
		assertEquals("PATCH", filter(new HttpMethodReplaceFilter(), "PATCH", BASE + "ldevs/1/actions/expand/invoke").method);
		assertEquals("POST", filter(new HttpMethodReplaceFilter(), "POST", BASE + "ldevs").method);
		// For the File-Upload action the method stays POST and no _method_overwrite header is
		// written.
		req = filter(new HttpMethodReplaceFilter(), "POST", BASE + "storages/1/actions/File-Upload/invoke");
		assertEquals("POST", req.method);
		assertNull(req.headers.getFirst("_method_overwrite"));
		assertEquals("POST", filter(new HttpMethodReplaceFilter(), "POST", BASE + "encryption-keys/1/actions/restore/invoke").method);
	}

	@Test
	public void queryParametersOverrideMethodAndHeaders() throws Exception {
		// The context() helper splits this query string, so _method, alt and the credential pair
		// reach the filter through getQueryParameters.
		Request req = filter(new PathParamTranslationFilter(), "GET",
				BASE + "ldevs?_method=delete&alt=xml&_user_id=u&_user_pass=p");
		// _method=delete is upper-cased into the method, and alt=xml sets both Accept and
		// Content-Type.
		assertEquals("DELETE", req.method);
		assertEquals("application/xml", req.headers.getFirst("Accept"));
		assertEquals("application/xml", req.headers.getFirst("Content-Type"));
		// The _user_id and _user_pass pair together produce a Basic Authorization header.
		assertEquals("Basic dTpw", req.headers.getFirst("Authorization"));

		// This request is filtered twice: first with no override, then again after the
		// X-HTTP-Method-Override header is added, where only the first listed method is taken.
		req = filter(new PathParamTranslationFilter(), "POST", BASE + "ldevs");
		req.headers.putSingle("X-HTTP-Method-Override", "put, get");
		new PathParamTranslationFilter().filter(req.context());
		assertEquals("PUT", req.method);

		// An unknown _method value leaves the method unchanged, and a user id without a password
		// adds no Authorization header.
		assertEquals("POST", filter(new PathParamTranslationFilter(), "POST", BASE + "ldevs?_method=foo").method);
		assertNull(filter(new PathParamTranslationFilter(), "GET", BASE + "ldevs?_user_id=u").headers.getFirst("Authorization"));
	}

	@Test
	public void requestsForAProxyHandlerAreNotFiltered() throws Exception {
		// A proxy that returns null for every call is enough here, since only its registration
		// under a path segment matters.
		IProxyHandler handler = (IProxyHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IProxyHandler.class }, (proxy, method, args) -> null);
		ProxyHandlerHolder.getInstance().registerHandler("test-transfer", handler);
		// A PATCH whose path names the registered segment passes through untouched, while the same
		// request for another segment is still rewritten.
		assertEquals("PATCH", filter(new HttpMethodReplaceFilter(), "PATCH", "http://localhost/restapi/test-transfer/1").method);
		assertEquals("PUT", filter(new HttpMethodReplaceFilter(), "PATCH", "http://localhost/restapi/other/1").method);
	}

	@Test
	public void allowedMethodsDependOnWhetherTheUriNamesOneObject() {
		// Collection URIs, which have no object id, allow POST and GET; single-object URIs allow
		// GET, DELETE and PATCH.
		AllowMethodsMap allows = new AllowMethodsMap();
		allows.setAllowMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.POST, AllowMethod.GET);
		allows.setAllowMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.DELETE, AllowMethod.PATCH);

		// The method name is matched without regard to case, and a null id selects the collection
		// entry.
		assertTrue(allows.isAllowed("post", null));
		assertFalse(allows.isAllowed("DELETE", null));
		assertTrue(allows.isAllowed("DELETE", "1"));
		assertFalse(allows.isAllowed("POST", "1"));
		// PATCH has no flag of its own: it arrives here turned into PUT
		assertFalse(allows.isAllowed("PATCH", "1"));
		// The list comes out in a fixed order, GET before POST rather than in registration order,
		// and PATCH is left out of it.
		assertEquals("GET,POST", allows.getAllowedMethodList(null));
		assertEquals("GET,DELETE", allows.getAllowedMethodList("1"));

		// a second registration replaces the first
		allows.setAllowMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.PUT);
		assertEquals("PUT", allows.getAllowedMethodList("1"));
		// A map with nothing registered yields an empty string, not null.
		assertEquals("", new AllowMethodsMap().getAllowedMethodList("1"));
	}

	private static Request filter(ContainerRequestFilter filter, String method, String uri) throws Exception {
		Request req = new Request(method, uri);
		filter.filter(req.context());
		return req;
	}

	/** The parts of a request the filters read and change. */
	private static class Request {
		/**
		 * Not final, because setMethod on the proxied context writes here.
		 */
		String method;
		final URI uri;
		final MultivaluedMap<String, String> headers = new MultivaluedHashMap<>();

		Request(String method, String uri) {
			this.method = method;
			this.uri = URI.create(uri);
		}

		/**
		 * A new context is built over this request's state on each call, so a second filter sees
		 * the method and headers the first one left.
		 */
		ContainerRequestContext context() {
			MultivaluedMap<String, String> query = new MultivaluedHashMap<>();
			if (uri.getQuery() != null) {
				for (String pair : uri.getQuery().split("&")) {
					// A limit of 2 keeps any further '=' inside the value; every pair passed in by
					// the tests has at least one '='.
					String[] kv = pair.split("=", 2);
					query.add(kv[0], kv[1]);
				}
			}
			// getAbsolutePath drops the query; any other UriInfo call throws, so a filter that
			// starts calling something new fails the test.
			UriInfo uriInfo = (UriInfo) Proxy.newProxyInstance(RequestMethodTest.class.getClassLoader(),
					new Class<?>[] { UriInfo.class }, (proxy, m, args) -> {
						switch (m.getName()) {
						case "getRequestUri":
							return uri;
						case "getAbsolutePath":
							return UriBuilder.fromUri(uri).replaceQuery(null).build();
						case "getQueryParameters":
							return query;
						default:
							throw new UnsupportedOperationException(m.getName());
						}
					});
			// setMethod writes back into the Request, so later getMethod calls and the test see
			// the new method; getHeaderString returns only the first value.
			return (ContainerRequestContext) Proxy.newProxyInstance(RequestMethodTest.class.getClassLoader(),
					new Class<?>[] { ContainerRequestContext.class }, (proxy, m, args) -> {
						switch (m.getName()) {
						case "getMethod":
							return method;
						case "setMethod":
							method = (String) args[0];
							return null;
						case "getHeaders":
							return headers;
						case "getHeaderString":
							return headers.getFirst((String) args[0]);
						case "getUriInfo":
							return uriInfo;
						default:
							throw new UnsupportedOperationException(m.getName());
						}
					});
		}
	}
}
