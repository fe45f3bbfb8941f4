/*
 * Carries the session attributes returned when a session is created: user ID, session index and
 * increment numbers, authority, resource and role bitmaps, and the access interface. All values
 * are stored as received strings, and the bitmaps are not decoded into bits here.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Extra keys in the response are ignored instead of aborting deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonSystemCreateSession extends JsonDataModel {

	/**
	 * User Id
	 */
	private String userId;

	/**
	 * Index Number of session
	 */
	private String indexNum;

	/**
	 * Increment Number of session
	 */
	private String incNum;

	/**
	 * Authority BitMAP
	 */
	private String authBmp;

	/**
	 * Authority BitMAP2
	 */
	private String authBmpEx;

	/**
	 * Resource BitMap
	 */
	private String rscBmp;

	/**
	 * Role Bitmap
	 */
	private String roleBmp;

	/**
	 * Access Interface
	 */
	private String accessInterface;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Index and increment numbers are strings, so comparing them numerically needs parsing first.
	 */
	public String getIndexNum() {
		return indexNum;
	}

	public void setIndexNum(String indexNum) {
		this.indexNum = indexNum;
	}

	public String getIncNum() {
		return incNum;
	}

	public void setIncNum(String incNum) {
		this.incNum = incNum;
	}

	/**
	 * The bitmap accessors pass the raw string through; interpreting bit positions is left to
	 * callers.
	 */
	public String getAuthBmp() {
		return authBmp;
	}

	public void setAuthBmp(String authBmp) {
		this.authBmp = authBmp;
	}

	public String getAuthBmpEx() {
		return authBmpEx;
	}

	public void setAuthBmpEx(String authBmpEx) {
		this.authBmpEx = authBmpEx;
	}

	public String getRscBmp() {
		return rscBmp;
	}

	public void setRscBmp(String rscBmp) {
		this.rscBmp = rscBmp;
	}

	public String getRoleBmp() {
		return roleBmp;
	}

	public void setRoleBmp(String roleBmp) {
		this.roleBmp = roleBmp;
	}

	public String getAccessInterface() {
		return accessInterface;
	}

	public void setAccessInterface(String accessInterface) {
		this.accessInterface = accessInterface;
	}

}
