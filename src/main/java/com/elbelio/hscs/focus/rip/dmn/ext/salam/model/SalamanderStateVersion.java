/*
 * Holds two version strings nested under SalamanderState, kept as plain text with no parsing or
 * comparison; unknown JSON properties are skipped because of the class annotation.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.salam.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A model object for sub class in Salamander State info.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SalamanderStateVersion extends ModelBase {

	private String gumVersion;
	private String dkcMicroVersion;

	/**
	 * No-argument constructor so Jackson can create the object before calling setters.
	 */
	public SalamanderStateVersion() {
		super();
	}

	public String getGumVersion() {
		return gumVersion;
	}

	public void setGumVersion(String gumVersion) {
		this.gumVersion = gumVersion;
	}

	public String getDkcMicroVersion() {
		return dkcMicroVersion;
	}

	public void setDkcMicroVersion(String dkcMicroVersion) {
		this.dkcMicroVersion = dkcMicroVersion;
	}
}
