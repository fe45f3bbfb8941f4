/*
 * Holds two controller strings nested under SalamanderState; Jackson fills them through the
 * setters and, per the class annotation, ignores any other JSON properties.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.salam.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A model object for sub class in Salamander State info.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SalamanderStateController extends ModelBase {

	/**
	 * Both fields are independent Strings with no link enforced between them; either may be null.
	 */
	private String equippedController;
	private String masterController;

	public SalamanderStateController() {
		super();
	}

	public String getEquippedController() {
		return equippedController;
	}

	public void setEquippedController(String equippedController) {
		this.equippedController = equippedController;
	}

	public String getMasterController() {
		return masterController;
	}

	public void setMasterController(String masterController) {
		this.masterController = masterController;
	}
}
