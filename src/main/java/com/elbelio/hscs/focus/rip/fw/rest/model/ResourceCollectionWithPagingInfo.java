package com.elbelio.hscs.focus.rip.fw.rest.model;

import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A collection that also tells whether a next page of items exists.
 */
@XmlRootElement
public class ResourceCollectionWithPagingInfo<E> extends ResourceCollection<E> {
	/** True when more items follow this page; null when the server does not say. */
	private Boolean hasNext;

	/**
	 * hasNext() is not a getX or isX name, so the property name is given explicitly for JSON.
	 */
	@JsonProperty("hasNext")
	public Boolean hasNext() {
		return hasNext;
	}

	public void setHasNext(Boolean hasNext) {
		this.hasNext = hasNext;
	}
}
