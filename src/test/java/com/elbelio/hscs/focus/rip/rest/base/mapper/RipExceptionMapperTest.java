/*
 * Drives RipExceptionMapper.createResponseFromRipException and ErrorUtil.outputErrorObject with
 * proxy requests and headers, then checks the status, the headers and the RestError body they
 * produce. The message texts come from the Texts bundles. Their single entry holds a message, a
 * cause and a solution separated by #delimiter#, so the tests can see the three parts land in
 * separate fields and the Japanese bundle replace the English one. The request proxy answers the
 * method, the URI, the headers and the servlet error attributes. The headers proxy turns an
 * Accept-Language string into locales in the order written, and any other call on a proxy throws
 * UnsupportedOperationException.
 */
package com.elbelio.hscs.focus.rip.rest.base.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsgDef;
import com.elbelio.hscs.focus.core.fw.cmn.base.MsgBundle;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiError;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfig;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * How an exception becomes the HTTP answer: status, challenge headers and the error body built from the
 * three-part message text.
 */
public class RipExceptionMapperTest {

	/**
	 * Serves both as the request URI and as the recorded error URI, so errorSource can be checked
	 * against it.
	 */
	private static final String URI = "/ConfigurationManager/v1/objects/ldevs/5";

	/** A message with a cause, in English and Japanese, as the message files write it. */
	public static class Texts extends ListResourceBundle {
		@Override
		protected Object[][] getContents() {
			// {0} is filled from the LogMsg arguments, so the argument "x" yields "Message x.".
			return new Object[][] { { "MSG", "Message {0}.#delimiter#Cause.#delimiter#Solution." } };
		}
	}

	/**
	 * Lets an English locale resolve to the same text as the base bundle.
	 */
	public static class Texts_en extends Texts {
	}

	/**
	 * Supplies the Japanese text under the same key, split by the same delimiter.
	 */
	public static class Texts_ja extends ListResourceBundle {
		@Override
		protected Object[][] getContents() {
			return new Object[][] { { "MSG", "JA message {0}.#delimiter#JA cause.#delimiter#JA solution." } };
		}
	}

	/**
	 * The definition points at Texts with key MSG, id KART49999 and type E; the mapper reports
	 * these as messageId "KART49999-E" and detailCode "49999E-0".
	 */
	private static final LogMsgDef WITH_CAUSE = new LogMsgDef(
			new MsgBundle(Texts.class.getName(), RipExceptionMapperTest.class.getClassLoader()),
			"MSG", "KART49999", "E", "", 40000, "");

	/**
	 * The guard keeps a config already present in the JVM instead of replacing it.
	 */
	@BeforeClass
	public static void config() {
		// the running program installs its own; a bare one is enough for the locale negotiation
		if (RestConfigHolder.getConfig() == null) {
			RestConfigHolder.init(new RestConfig());
		}
	}

	@Test
	public void restExceptionKeepsItsStatusAndSplitsTheMessage() {
		// A RestException keeps the status it was built with, and the body splits the formatted
		// text into message, cause and solution; errorCode is null because no storage codes are
		// attached.
		Response response = map(new RestException(404, new LogMsg(WITH_CAUSE, new Object[] { "x" })), "GET", URI,
				Collections.emptyMap());
		assertEquals(404, response.getStatus());
		RestError error = (RestError) response.getEntity();
		assertEquals("Message x.", error.getMessage());
		assertEquals("Cause.", error.getCause());
		assertEquals("Solution.", error.getSolution());
		assertEquals("KART49999-E", error.getMessageId());
		assertEquals(URI, error.getErrorSource());
		assertEquals("49999E-0", error.getDetailCode());
		assertNull(error.getErrorCode());

		// Japanese is chosen wherever it stands in the accepted languages
		error = (RestError) map(new RestException(400, new LogMsg(WITH_CAUSE, new Object[] { "y" })), "GET", URI,
				Collections.singletonMap("Accept-Language", "en,ja")).getEntity();
		assertEquals("JA message y.", error.getMessage());
		assertEquals("JA cause.", error.getCause());

		// an empty cause is left out
		error = (RestError) map(new RestException(404, RipMessage.get().DMN_RMCLI_EX_INVARG()), "GET", URI,
				Collections.emptyMap()).getEntity();
		assertNull(error.getCause());
		assertEquals("KART30042-E", error.getMessageId());
	}

	@Test
	public void unauthorizedAnswerChallengesBySessionOrBasic() {
		// The challenge depends on URI and method: a POST to the sessions collection gets Basic,
		// while deleting a session or posting elsewhere gets Session.
		RestException invalid = new RestException(401, RipMessage.get().REST_INVALID_SESSION());
		assertEquals("Basic realm=\"Block storage\"",
				map(invalid, "POST", "/ConfigurationManager/v1/objects/sessions", Collections.emptyMap())
						.getHeaderString(HttpHeaders.WWW_AUTHENTICATE));
		assertEquals("Session realm=\"Block storage\"",
				map(invalid, "DELETE", "/ConfigurationManager/v1/objects/sessions/3", Collections.emptyMap())
						.getHeaderString(HttpHeaders.WWW_AUTHENTICATE));
		assertEquals("Session realm=\"Block storage\"",
				map(invalid, "POST", "/ConfigurationManager/v1/objects/storages", Collections.emptyMap())
						.getHeaderString(HttpHeaders.WWW_AUTHENTICATE));
		// the UI client gets no challenge, and other statuses none either
		assertNull(map(invalid, "GET", URI, Collections.singletonMap("X-Client-Type", "Colon UI"))
				.getHeaderString(HttpHeaders.WWW_AUTHENTICATE));
		// Headers added to the exception are copied onto the response, here Retry-After on a 403,
		// which carries no challenge.
		RestException forbidden = new RestException(403, RipMessage.get().REST_INVALID_SESSION());
		forbidden.getAdditionalHeaders().put("Retry-After", "10");
		Response response = map(forbidden, "GET", URI, Collections.emptyMap());
		assertNull(response.getHeaderString(HttpHeaders.WWW_AUTHENTICATE));
		assertEquals("10", response.getHeaderString("Retry-After"));
	}

	@Test
	public void otherExceptionsAnswer500ExceptServerBusy() {
		// A ProcessInvocationException becomes 503 only with the server-busy message; with another
		// message it gives 500.
		assertEquals(503, map(new ProcessInvocationException(RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO()),
				"GET", URI, Collections.emptyMap()).getStatus());
		assertEquals(500, map(new ProcessInvocationException(RipMessage.get().DMN_EXT_RM_ERROR_NOMSG()), "GET", URI,
				Collections.emptyMap()).getStatus());

		// an unexpected error from a concurrent change is reported as server busy
		Response response = map(new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR(),
				new ConcurrentModificationException()), "GET", URI, Collections.emptyMap());
		// The status stays 500 in both cases, but the message id depends on the wrapped cause: a
		// ConcurrentModificationException gives KART00003-E and an IllegalStateException gives
		// KART00000-E.
		assertEquals(500, response.getStatus());
		assertEquals("KART00003-E", ((RestError) response.getEntity()).getMessageId());
		response = map(new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), new IllegalStateException()),
				"GET", URI, Collections.emptyMap());
		assertEquals("KART00000-E", ((RestError) response.getEntity()).getMessageId());
	}

	@Test
	public void storageErrorCodesAreShownWhereTheExceptionCarriesThem() {
		// The first two SsbCode values appear as SSB1 and SSB2, and errorCode is present with a
		// null value, so the expected map has three keys, not two.
		RaidManagerException rm = new RaidManagerException(RipMessage.get().DMN_EXT_RM_ERROR_NOMSG(), null,
				new SsbCode("2E11", "2205", "busy"));
		Map<String, String> codes = new HashMap<>();
		codes.put("SSB1", "2E11");
		codes.put("SSB2", "2205");
		codes.put("errorCode", null);
		assertEquals(codes, errorOf(rm).getErrorCode());
		// A RestRetryException shows the wrapped storage codes only when it is built with true;
		// with false, errorCode is null.
		assertEquals(codes, errorOf(new RestRetryException(RipMessage.get().COMMON_STORAGE_BUSY_ERROR(), rm, true))
				.getErrorCode());
		assertNull(errorOf(new RestRetryException(RipMessage.get().COMMON_STORAGE_BUSY_ERROR(), rm, false))
				.getErrorCode());

		// For an RmiError, the second and third values become errCode1 and errCode2 as strings,
		// and the first and fourth do not appear.
		RmiInvocationException rmi = new RmiInvocationException(RipMessage.get().DMN_EXT_RMI_ERROR("x"),
				new RmiError(0, 2, 405001, null));
		codes = new HashMap<>();
		codes.put("errCode1", "2");
		codes.put("errCode2", "405001");
		assertEquals(codes, errorOf(rmi).getErrorCode());
		assertEquals(codes, errorOf(new RestRetryException(RipMessage.get().REST_RMI_SVP_PROCESS_ERROR(), rmi, true))
				.getErrorCode());
		// a plain RestException around a storage error shows no codes
		assertNull(errorOf(new RestException(RipMessage.get().REST_RMI_SVP_PROCESS_ERROR(), rmi)).getErrorCode());
	}

	@Test
	public void containerErrorsAreWrittenAsJson() throws Exception {
		Map<String, Object> body = new HashMap<>();
		// The status set on the response is the exception's own, 404, and the empty cause is left
		// out of the JSON.
		int status = outputErrorObject(new RestException(404, RipMessage.get().DMN_RMCLI_EX_INVARG()), body, null);
		assertEquals(404, status);
		assertEquals(URI, body.get("errorSource"));
		assertEquals("RM CLI error EX_INVARG.", body.get("message"));
		assertFalse(body.containsKey("cause"));
		assertEquals("KART30042-E", body.get("messageID"));
		assertEquals("30042E-0", body.get("detailCode"));

		body.clear();
		// The tag "ja-JP" still selects the Japanese bundle.
		outputErrorObject(new RestException(400, new LogMsg(WITH_CAUSE, new Object[] { "z" })), body, "ja-JP");
		assertEquals("JA message z.", body.get("message"));
		assertEquals("JA cause.", body.get("cause"));
		assertEquals("JA solution.", body.get("solution"));

		// the status stays what the container set when the exception carries none
		body.clear();
		assertEquals(0, outputErrorObject(new TimeoutException(), body, null));
		// A TimeoutException maps to the proxy timeout message, a null exception to KART00000-E,
		// and any other throwable to a servlet message that appends the throwable's own text,
		// giving "Servlet error: bad path".
		assertEquals(RipMessage.get().PROXY_TIMEOUT_ERROR().getMsgDef().getMessageIDAndType(), body.get("messageID"));
		body.clear();
		outputErrorObject(null, body, null);
		assertEquals("KART00000-E", body.get("messageID"));
		body.clear();
		outputErrorObject(new IllegalArgumentException("bad path"), body, null);
		assertEquals("Servlet error: bad path", body.get("message"));
	}

	/**
	 * Maps e for a plain GET on URI with no request headers and returns only the body.
	 */
	private static RestError errorOf(RipException e) {
		return (RestError) map(e, "GET", URI, Collections.emptyMap()).getEntity();
	}

	/**
	 * The same header map feeds both the servlet request and the JAX-RS headers, so the two views
	 * agree.
	 */
	private static Response map(RipException e, String method, String uri, Map<String, String> requestHeaders) {
		return RipExceptionMapper.createResponseFromRipException(e, request(method, uri, null, requestHeaders),
				headers(requestHeaders));
	}

	/** Runs the servlet error path; returns the status it set (0 when none) and fills body. */
	@SuppressWarnings("unchecked")
	private static int outputErrorObject(Throwable th, Map<String, Object> body, String acceptLanguage)
			throws Exception {
		// A one-element array is used because the lambda can only capture effectively final
		// locals; it stays 0 when setStatus is never called.
		int[] status = { 0 };
		StringWriter out = new StringWriter();
		PrintWriter writer = new PrintWriter(out);
		// Only setStatus, getWriter, setContentType and setCharacterEncoding are answered, which
		// shows that the error path uses nothing else of the response.
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(
				RipExceptionMapperTest.class.getClassLoader(), new Class<?>[] { HttpServletResponse.class },
				(proxy, m, args) -> {
					switch (m.getName()) {
					case "setStatus":
						status[0] = (Integer) args[0];
						return null;
					case "getWriter":
						return writer;
					case "setContentType":
					case "setCharacterEncoding":
						return null;
					default:
						throw new UnsupportedOperationException(m.getName());
					}
				});
		Map<String, String> requestHeaders = acceptLanguage == null ? Collections.emptyMap()
				: Collections.singletonMap("Accept-Language", acceptLanguage);
		ErrorUtil.outputErrorObject(request("GET", URI, th, requestHeaders), response);
		// Flushed before reading, because the PrintWriter may still hold what ErrorUtil wrote.
		writer.flush();
		// Jackson parses the JSON text into a map, and putAll merges it into the caller's body.
		body.putAll(new ObjectMapper().readValue(out.toString(), Map.class));
		return status[0];
	}

	/**
	 * th is handed out as the javax.servlet.error.exception attribute, which is where the error
	 * path finds the exception; any other attribute is null.
	 */
	private static HttpServletRequest request(String method, String uri, Throwable th, Map<String, String> headers) {
		return (HttpServletRequest) Proxy.newProxyInstance(RipExceptionMapperTest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, m, args) -> {
					switch (m.getName()) {
					case "getMethod":
						return method;
					case "getRequestURI":
						return uri;
					case "getQueryString":
						return null;
					case "getHeader":
						// The lookup is exact, so each header name must be given in the case the
						// code under test asks for.
						return headers.get(args[0]);
					case "getAttribute":
						// the container's error attributes; the recorded URI is taken as it is
						if ("javax.servlet.error.request_uri".equals(args[0])) {
							return uri;
						}
						return "javax.servlet.error.exception".equals(args[0]) ? th : null;
					default:
						throw new UnsupportedOperationException(m.getName());
					}
				});
	}

	private static HttpHeaders headers(Map<String, String> headers) {
		return (HttpHeaders) Proxy.newProxyInstance(RipExceptionMapperTest.class.getClassLoader(),
				new Class<?>[] { HttpHeaders.class }, (proxy, m, args) -> {
					switch (m.getName()) {
					case "getRequestHeader":
						// A present value is wrapped in a one-element list, and an absent header
						// gives null.
						String value = headers.get(args[0]);
						return value == null ? null : Arrays.asList(value);
					case "getAcceptableLanguages":
						List<Locale> locales = new ArrayList<>();
						String accept = headers.get("Accept-Language");
						if (accept != null) {
							// Tags are split on commas without trimming or quality values, so
							// "en,ja" yields English then Japanese.
							for (String tag : accept.split(",")) {
								locales.add(Locale.forLanguageTag(tag));
							}
						}
						return locales;
					default:
						throw new UnsupportedOperationException(m.getName());
					}
				});
	}
}
