/*
 * Wraps one JAX-RS request, with Jersey injecting the @Context and @HeaderParam fields, and
 * derives paging, ordering, field selection, filter query, locale and header values from it. Query
 * parameters are looked up through lists of candidate names, where the first present name wins, so
 * "$count" is tried before "HQL::count". Several getters cache their first parsed value in a
 * field, which lets a setter, or an explicit page and page size pair, override what the URI said.
 * The uriInfo and headers fields must be injected before any getter is called.
 */
package com.elbelio.hscs.focus.rip.fw.rest.model;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.base.Tuple;

import java.net.HttpURLConnection;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.Providers;

import org.glassfish.jersey.server.ResourceConfig;

public class QueryContext {

	static final String HTTP_WARNING_CODE_MISC = "199";

	private Integer count;

	private Integer offset;

	private String orderBy;

	/**
	 * Stays null while the URI has no page parameter, so getPage reads the URI again on each call
	 * until setPage or a present parameter fills it.
	 */
	private Integer page;

	private Integer pageSize;

	private List<String> query;

	private String fields;

	@Context
	private UriInfo uriInfo;

	/**
	 * Built lazily around uriInfo and shared by getUriInfo and getUriInfoForJersey2, so both
	 * return the same wrapper instance.
	 */
	private UriInfoForJersey2 restUriInfo;

	@Context
	private HttpHeaders headers;

	@Context
	HttpServletRequest request;

	@Context
	HttpServletResponse response;

	@Context
	private ServletConfig servletConfig;

	@Context
	private ResourceConfig resourceConfig;

	@Context
	private Providers providers;

	/**
	 * Falls back to application/json when the request has no Content-Type header, whereas
	 * getRawContentType returns the headers' own parsed media type.
	 */
	@HeaderParam("Content-Type")
	@DefaultValue(MediaType.APPLICATION_JSON)
	private MediaType contentType;

	public QueryContext() {
	}

	public Integer getCount() {
		final String[] QUERY_PARAM = { "$count", "HQL::count" };
		if (count == null) {
			// Defaults to 100 when no count parameter is present, and a non-numeric value throws
			// NumberFormatException instead of falling back.
			count = getQueryParamAsInt(QUERY_PARAM, 100, true);
		}
		Integer _page = getPage();
		Integer _pageSize = getPageSize();
		// Paging wins over $count: with $count=50, page=2 and pageSize=20 this returns 20, and the
		// overwritten field keeps 20 for later calls.
		if (_pageSize != null && _page != null) {
			count = _pageSize;
		}

		return count;
	}

	public Integer getOffset() {
		final String[] QUERY_PARAM = { "$offset", "HQL::offset" };
		if (offset == null) {
			// Defaults to 0 and, like count, throws on a non-numeric value.
			offset = getQueryParamAsInt(QUERY_PARAM, 0, true);
		}

		Integer _page = getPage();
		Integer _pageSize = getPageSize();
		if (_page != null && _pageSize != null) {
			// Page numbers start at 1: page 3 with page size 20 gives an offset of 20 * (3 - 1) =
			// 40, and page 1 gives 0.
			int _offset = _pageSize * (_page - 1);
			offset = _offset;
		}
		return offset;
	}

	public String getOrderBy() {
		final String[] QUERY_PARAM = { "$order-by", "HQL::order-by" };
		if (orderBy == null) {
			// No default is used, so an absent parameter leaves the field null and the URI is
			// checked again on the next call.
			orderBy = getQueryParamAsString(QUERY_PARAM, null);
		}
		return orderBy;
	}

	public String[] getFields() {
		final String[] QUERY_PARAM = { "$fields", "HQL::fields" };
		if (fields == null) {
			fields = getQueryParamAsString(QUERY_PARAM, null);
		}
		if (fields != null) {
			// The split does not trim, so "a, b" yields "a" and " b", and an empty parameter value
			// yields a single empty string.
			return fields.split(",");
		} else {
			return null;
		}
	}

	public Integer getPage() {
		// Also accepts the plain name "page". A non-numeric value is skipped rather than thrown,
		// and the next candidate name is tried.
		final String[] QUERY_PARAM = { "$page", "HQL::page", "page" };
		if (page == null) {
			page = getQueryParamAsInt(QUERY_PARAM, null);
		}
		return page;
	}

	/**
	 * Because getCount and getOffset recompute from page and page size on every call, setting both
	 * here changes their results too; setting null makes getPage read the URI again.
	 */
	public void setPage(Integer page) {
		this.page = page;
	}

	public Integer getPageSize() {
		// Follows the same rules as getPage, with pageSize as the plain fallback name.
		final String[] QUERY_PARAM = { "$page-size", "HQL::pageSize", "pageSize" };
		if (pageSize == null) {
			pageSize = getQueryParamAsInt(QUERY_PARAM, null);
		}
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	@Deprecated
	public String getFilter() {
		throw new UnsupportedOperationException("getFilter is unsupported");
	}

	@Deprecated
	public List<String> getFilters() {
		throw new UnsupportedOperationException("getFilters is unsupported");
	}

	@Deprecated
	public void setFilter(String filter) {
		throw new UnsupportedOperationException("setFilter is unsupported");
	}

	/**
	 * Returns the first candidate that is present; once query is set, later calls return the
	 * cached list.
	 */
	public List<String> getQuery() {
		final String[] QUERY_PARAM = { "$query", "HQL::query" };
		MultivaluedMap<String, String> params = uriInfo.getQueryParameters(true);

		if (this.query == null) {
			for (String qp : QUERY_PARAM) {
				// Each miss writes null back into the field, so when neither name is present query
				// stays null and the next call searches again.
				this.query = params.get(qp);
				if (this.query != null) {
					return this.query;
				}
			}
		}
		return this.query;
	}

	public List<String> getQueryForAnalyze() {
		if (query != null) {
			// Returns a copy, so callers can change the list without touching the cached query. It
			// reads the field directly, so it stays empty until getQuery or setQuery has filled
			// it.
			return new ArrayList<String>(query);
		} else {
			return new ArrayList<String>();
		}
	}

	public void setQuery(List<String> query) {
		this.query = query;
	}

	public MultivaluedMap<String, String> getParams() {
		// Goes through the wrapper from getUriInfo, whereas the private parameter parsers read the
		// injected uriInfo directly.
		return getUriInfo().getQueryParameters(true);
	}

	public URI getAbsolutePath() {
		return getUriInfo().getAbsolutePath();
	}

	public MultivaluedMap<String, String> getHttpHeaders() {
		return headers.getRequestHeaders();
	}

	public URI getBaseUri() {
		return getUriInfo().getBaseUri();
	}

	public UriInfo getUriInfo() {
		// Created on first use rather than in the constructor, because Jersey fills the injected
		// uriInfo field only after the object is constructed.
		if (this.restUriInfo == null) {
			this.restUriInfo = new UriInfoForJersey2(this.uriInfo);
		}

		return restUriInfo;
	}

	public UriInfoForJersey2 getUriInfoForJersey2() {
		if (this.restUriInfo == null) {
			this.restUriInfo = new UriInfoForJersey2(this.uriInfo);
		}

		return restUriInfo;
	}

	public String getSessionId() {
		// The X-HSSO-TOKEN header is required: if it is missing, the request ends with a 400
		// response, and only the header's first value is used.
		List<String> xSessionIdHeader = headers.getRequestHeader("X-HSSO-TOKEN");
		if (xSessionIdHeader == null) {
			throw new WebApplicationException(HttpURLConnection.HTTP_BAD_REQUEST);
		}

		return xSessionIdHeader.get(0);
	}

	public HttpServletRequest getHttpRequest() {
		return this.request;
	}

	public Object getAttribute(String key) {
		return this.request.getAttribute(key);
	}

	public String getHttpMethod() {
		List<String> headersOverwrite = headers.getRequestHeader("_method_overwrite");
		List<String> headersOrigin = headers.getRequestHeader("_method_origin");
		// Override headers take precedence: _method_overwrite first, then _method_origin, then the
		// real servlet method, so a POST carrying "_method_overwrite: PUT" reports PUT.
		if (headersOverwrite != null && 0 < headersOverwrite.size()) {
			return headersOverwrite.get(0);
		} else if (headersOrigin != null && 0 < headersOrigin.size()) {
			return headersOrigin.get(0);
		}
		return this.request.getMethod();
	}

	public String getOriginalHttpMethod() {
		// Ignores _method_overwrite and returns the method named by _method_origin, or else the
		// real servlet method.
		List<String> headersOrigin = headers.getRequestHeader("_method_origin");
		if (headersOrigin != null && 0 < headersOrigin.size()) {
			return headersOrigin.get(0);
		}
		return this.request.getMethod();
	}

	public String getHttpHeader(String name) {
		return this.request.getHeader(name);
	}

	public List<Tuple<String, String>> getCustomHeaderField(String fieldName) {
		return getCustomHeaderField(fieldName, ";", "=");
	}

	/**
	 * Parses a header such as "text/plain; charset=utf-8; q" into (name, "text/plain"),
	 * ("charset", "utf-8") and ("q", null): the first pair uses the header name, and each later
	 * part becomes a key/value pair. Returns null when the header is absent.
	 */
	private List<Tuple<String, String>> getCustomHeaderField(String fieldName, String fieldDelimiter, String keyValueDelimiter) {
		List<Tuple<String, String>> fields = new ArrayList<>();

		String parentValue = getHttpHeader(fieldName);

		if (parentValue == null) {
			return null;
		}

		String[] params = parentValue.split(fieldDelimiter);

		if (0 < params.length) {
			fields.add(new Tuple<String, String>(fieldName, params[0].trim()));
		} else {
			// Reached when the header holds only delimiters, such as ";", because split drops
			// trailing empty strings and then returns an empty array.
			fields.add(new Tuple<String, String>(fieldName, null));
		}

		for (int i = 1; i < params.length; i++) {
			// Both delimiters are regular expressions passed to String.split. A part like "a=b=c"
			// keeps only the key a and the value b, and an empty part like the middle of "x;;y"
			// adds ("", null).
			String[] keyValue = params[i].trim().split(keyValueDelimiter);
			if (keyValue.length >= 2) {
				fields.add(new Tuple<String, String>(keyValue[0].trim(), keyValue[1].trim()));
			} else if (keyValue.length == 1) {
				fields.add(new Tuple<String, String>(keyValue[0].trim(), null));
			}
		}

		return fields;
	}

	public String getClientIpAddress() {
		// Returns the raw X-Forwarded-For header, which can hold several comma-separated
		// addresses, or null when the header is absent.
		return getHttpHeader("x-forwarded-for");
	}

	public List<Locale> getLocale(List<Locale> supported) {
		return getLocale(headers, supported);
	}

	/**
	 * Filters the Accept-Language list down to the supported locales. For example, with supported
	 * [de], "fr, de" leaves [de], and "fr" alone leaves an empty list that becomes [en]. A
	 * wildcard entry discards everything kept so far and puts the supported list in its own order,
	 * and a null supported list skips filtering altogether.
	 */
	public static List<Locale> getLocale(HttpHeaders headers, List<Locale> supported) {
		List<Locale> locales = headers.getAcceptableLanguages();
		if (supported != null) {
			for (Iterator<Locale> iter = locales.iterator(); iter.hasNext();) {
				Locale l = iter.next();
				if (l.getDisplayLanguage().equals("*")) {
					locales.clear();
					locales.addAll(supported);
					break;
				}
				if (!supported.contains(l))
					iter.remove();
			}
		}
		// English is the fallback both when nothing matched and when the language list was empty
		// to begin with.
		if (locales.isEmpty()) {
			locales.add(Locale.ENGLISH);
		}
		return locales;
	}

	public ServletConfig getServletConfig() {
		return this.servletConfig;
	}

	public ResourceConfig getResourceConfig() {
		return this.resourceConfig;
	}

	public Providers getProviders() {
		return providers;
	}

	public MediaType getRawContentType() {
		return headers.getMediaType();
	}

	public MediaType getContentType() {
		return this.contentType;
	}

	@Override
	public String toString() {
		return StringUtil.toString(this);
	}

	/**
	 * Public single-name variant that silently returns the default for a non-numeric value.
	 */
	public Integer getQueryParamAsInt(String name, Integer defaultValue) {
		return getQueryParamAsInt(new String[] { name }, defaultValue);
	}

	private Integer getQueryParamAsInt(String[] candidates, Integer defaultValue) {
		return getQueryParamAsInt(candidates, defaultValue, false);
	}

	/**
	 * Tries the candidate names in order and parses only the first value of each name. If doThrow
	 * is false, a non-numeric value is skipped and the next name is tried; if it is true, the
	 * exception propagates, so $count=abc throws even when HQL::count=5 is present.
	 */
	private Integer getQueryParamAsInt(String[] candidates, Integer defaultValue, boolean doThrow) {
		MultivaluedMap<String, String> params = uriInfo.getQueryParameters(true);
		for (String name : candidates) {
			List<String> value = params.get(name);
			if (value != null && !value.isEmpty()) {
				try {
					return Integer.parseInt(value.get(0));
				} catch (NumberFormatException e) {
					if (doThrow) {
						throw e;
					}
				}
			}
		}
		return defaultValue;
	}

	public Long getQueryParamAsLong(String name, Long defaultValue) {
		return getQueryParamAsLong(new String[] { name }, defaultValue);
	}

	/**
	 * Always skips non-numeric values, like the int variant does when doThrow is false.
	 */
	private Long getQueryParamAsLong(String[] candidates, Long defaultValue) {
		MultivaluedMap<String, String> params = uriInfo.getQueryParameters(true);
		for (String name : candidates) {
			List<String> value = params.get(name);
			if (value != null && !value.isEmpty()) {
				try {
					return Long.parseLong(value.get(0));
				} catch (NumberFormatException e) {
				}
			}
		}
		return defaultValue;
	}

	public String getQueryParamAsString(String name, String defaultValue) {
		return getQueryParamAsString(new String[] { name }, defaultValue);
	}

	/**
	 * Returns the first value of the first present name, even if that value is an empty string, as
	 * with "?$order-by=".
	 */
	private String getQueryParamAsString(String[] candidates, String defaultValue) {
		MultivaluedMap<String, String> params = uriInfo.getQueryParameters(true);
		for (String name : candidates) {
			List<String> value = params.get(name);
			if (value != null && !value.isEmpty()) {
				return value.get(0);
			}
		}
		return defaultValue;
	}

	public HttpHeaders getHeaders() {
		return headers;
	}
}
