/*
 * Describes one user group as JSON: name, bitmap position, role bitmap, built-in flag, resource
 * bitmap and common-resource flag, each held as a raw string.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unmapped JSON keys are ignored rather than causing a failure.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class JsonUserGroupInfo extends JsonDataModel {

	/**
	 * User Groupname
	 */
	private String groupName;

	/**
	 * User Group Bitmap Position
	 */
	private String groupBitMapPos;

	/**
	 * Role Bitmap
	 */
	private String roleBitMap;

	/**
	 * Built-in Flag
	 */
	private String builtinFlg;

	/**
	 * Resource Bitmap
	 */
	private String rscBmp;

	/**
	 * Common Resource Group
	 */
	private String allRscFlg;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * The bitmap position is text; using it as a bit index requires parsing it first.
	 */
	public String getGroupBitMapPos() {
		return groupBitMapPos;
	}

	public void setGroupBitMapPos(String groupBitMapPos) {
		this.groupBitMapPos = groupBitMapPos;
	}

	public String getRoleBitMap() {
		return roleBitMap;
	}

	public void setRoleBitMap(String roleBitMap) {
		this.roleBitMap = roleBitMap;
	}

	public String getBuiltinFlg() {
		return builtinFlg;
	}

	public void setBuiltinFlg(String builtinFlg) {
		this.builtinFlg = builtinFlg;
	}

	/**
	 * The getter and setter names differ here, so Jackson treats them as two properties: the value
	 * is written out as rscBitMap but read in from rscBmp.
	 */
	public String getRscBitMap() {
		return rscBmp;
	}

	public void setRscBmp(String rscBmp) {
		this.rscBmp = rscBmp;
	}

	public String getAllRscFlg() {
		return allRscFlg;
	}

	public void setAllRscFlg(String allRscFlg) {
		this.allRscFlg = allRscFlg;
	}


}
