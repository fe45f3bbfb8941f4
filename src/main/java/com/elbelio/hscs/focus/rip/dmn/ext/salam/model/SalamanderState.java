/*
 * Holds a state string plus two nested objects, SalamanderStateController and
 * SalamanderStateVersion, and the class annotation tells Jackson to skip JSON properties that have
 * no matching setter rather than fail.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.salam.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A model object for Salamander State info.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SalamanderState extends ModelBase {

	private String state;
	private SalamanderStateController controller;
	private SalamanderStateVersion version;

	public SalamanderState() {
		super();
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Returns the nested object itself, or null until setController is called.
	 */
	public SalamanderStateController getController() {
		return controller;
	}

	public void setController(SalamanderStateController controller) {
		this.controller = controller;
	}

	public SalamanderStateVersion getVersion() {
		return version;
	}

	public void setVersion(SalamanderStateVersion version) {
		this.version = version;
	}
}
