/*
 * Wraps a single integer flag, copyFlg, read from a session-removal JSON body.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class JsonSystemRemoveSession extends JsonDataModel {

	/**
	 * Stays 0 when the key is absent, since an int cannot be null.
	 */
	private int copyFlg;

	public int getCopyFlg() {
		return copyFlg;
	}

	public void setCopyFlg(int copyFlg) {
		this.copyFlg = copyFlg;
	}

}
