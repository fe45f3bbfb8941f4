package com.elbelio.hscs.focus.rip.fw.rest.model;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Link to a resource, given by its absolute URL.
 */
@XmlRootElement
public class AtomLink {
	private String href;

	/**
	 * JAXB needs a no-argument constructor to create the object before setting href.
	 */
	public AtomLink() {
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}
}
