/*
 * JAXB root element that carries a list of data items plus optional prev and next AtomLinks. All
 * three fields stay null unless set, and getData returns the list it holds rather than a copy.
 */
package com.elbelio.hscs.focus.rip.fw.rest.model;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ResourceCollection<E> implements IResourceCollection {
	private List<E> data;
	private AtomLink prev;
	private AtomLink next;

	public ResourceCollection() {
	}

	public ResourceCollection(List<E> data) {
		this.data = data;
	}

	public AtomLink getPrev() {
		return prev;
	}

	public void setPrev(AtomLink prev) {
		this.prev = prev;
	}

	public AtomLink getNext() {
		return next;
	}

	public void setNext(AtomLink next) {
		this.next = next;
	}

	public void setData(List<E> data) {
		this.data = data;
	}

	@Override
	public List<E> getData() {
		return data;
	}
}
