package com.elbelio.hscs.focus.rip.fw.rest.handler;

/**
 * Request values from which UriTypeFactory derives the UriType.
 */
public class UriTypeRawMaterial {

	/** Object id taken from the request path; null when the URI addresses a collection. */
	private String objectId;

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		// A new instance has a null object id, which means a collection URI.
		this.objectId = objectId;
	}
}
