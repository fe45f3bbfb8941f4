/*
 * Presents the container's UriInfo through a wrapper in which every method forwards to the wrapped
 * object. Nothing is copied or cached, so each call returns whatever the wrapped object returns at
 * that moment. Because the field is protected and final, a subclass can override single methods
 * and still read the container's original values. Each method forwards on its own, so overriding
 * one leaves the others, including its overloads and builders, returning the container's values.
 */
package com.elbelio.hscs.focus.rip.fw.rest.model;

import java.net.URI;
import java.util.List;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.PathSegment;
import javax.ws.rs.core.UriBuilder;
import javax.ws.rs.core.UriInfo;

/**
 * UriInfo that wraps the container's UriInfo. Every call is passed on to the wrapped object;
 * subclasses override the parts they replace.
 */
public class RestPathConvertedUriInfo implements UriInfo {

	/** The UriInfo injected by the container. */
	protected final UriInfo uriInfo;

	/**
	 * The argument is not checked, so a null wrapper fails with a NullPointerException only on the
	 * first forwarded call.
	 */
	public RestPathConvertedUriInfo(UriInfo uriInfo) {
		this.uriInfo = uriInfo;
	}

	/**
	 * A subclass that replaces this method must also override getPath(boolean), because that
	 * overload forwards separately.
	 */
	@Override
	public String getPath() {
		return uriInfo.getPath();
	}

	@Override
	public String getPath(boolean decode) {
		return uriInfo.getPath(decode);
	}

	@Override
	public List<PathSegment> getPathSegments() {
		return uriInfo.getPathSegments();
	}

	@Override
	public List<PathSegment> getPathSegments(boolean decode) {
		return uriInfo.getPathSegments(decode);
	}

	@Override
	public URI getRequestUri() {
		return uriInfo.getRequestUri();
	}

	@Override
	public UriBuilder getRequestUriBuilder() {
		return uriInfo.getRequestUriBuilder();
	}

	@Override
	public URI getAbsolutePath() {
		return uriInfo.getAbsolutePath();
	}

	@Override
	public UriBuilder getAbsolutePathBuilder() {
		return uriInfo.getAbsolutePathBuilder();
	}

	@Override
	public URI getBaseUri() {
		return uriInfo.getBaseUri();
	}

	@Override
	public UriBuilder getBaseUriBuilder() {
		return uriInfo.getBaseUriBuilder();
	}

	/**
	 * Replacing the path parameters here does not change the decode overload, and it does not
	 * change the matched URIs, which still come from the container.
	 */
	@Override
	public MultivaluedMap<String, String> getPathParameters() {
		return uriInfo.getPathParameters();
	}

	@Override
	public MultivaluedMap<String, String> getPathParameters(boolean decode) {
		return uriInfo.getPathParameters(decode);
	}

	@Override
	public MultivaluedMap<String, String> getQueryParameters() {
		return uriInfo.getQueryParameters();
	}

	@Override
	public MultivaluedMap<String, String> getQueryParameters(boolean decode) {
		return uriInfo.getQueryParameters(decode);
	}

	@Override
	public List<String> getMatchedURIs() {
		return uriInfo.getMatchedURIs();
	}

	@Override
	public List<String> getMatchedURIs(boolean decode) {
		return uriInfo.getMatchedURIs(decode);
	}

	@Override
	public List<Object> getMatchedResources() {
		return uriInfo.getMatchedResources();
	}

	/**
	 * Resolves against the wrapped object's base URI, so a subclass that overrides getBaseUri does
	 * not affect this result.
	 */
	@Override
	public URI resolve(URI uri) {
		return uriInfo.resolve(uri);
	}

	@Override
	public URI relativize(URI uri) {
		return uriInfo.relativize(uri);
	}
}
