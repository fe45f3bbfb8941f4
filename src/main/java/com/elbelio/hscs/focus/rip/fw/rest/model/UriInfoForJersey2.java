/*
 * Wraps a JAX-RS UriInfo so that its query parameters can be replaced after construction. Once a
 * replacement map has been set, both query-parameter getters return that map; until then, they
 * delegate to the inherited uriInfo.
 */
package com.elbelio.hscs.focus.rip.fw.rest.model;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

public class UriInfoForJersey2 extends RestPathConvertedUriInfo {
	private MultivaluedMap<String, String> queryParameters;

	UriInfoForJersey2(UriInfo uriInfo) {
		super(uriInfo);
	}

	public void setQueryParameters(MultivaluedMap<String, String> queryParameters) {
		this.queryParameters = queryParameters;
	}

	@Override
	public MultivaluedMap<String, String> getQueryParameters() {
		if (queryParameters == null) {
			return uriInfo.getQueryParameters();
		} else {
			return queryParameters;
		}
	}

	@Override
	public MultivaluedMap<String, String> getQueryParameters(boolean decode) {
		// The decode flag only matters on the delegated path; a map that has been set is returned
		// unchanged, whatever decode says.
		if (queryParameters == null) {
			return uriInfo.getQueryParameters(decode);
		} else {
			return queryParameters;
		}
	}
}
