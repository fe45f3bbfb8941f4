/*
 * Models a user account record exchanged as JSON: ID, group bitmap, built-in, valid,
 * external-authentication and admin flags, current and new password, and a list of group details.
 * Every field is an independent string except groups, which nests JsonUserGroupInfo objects.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown keys are dropped on read, so extra user attributes in a response are tolerated.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class JsonUser extends JsonDataModel {
	/**
	 * User ID
	 */
	private String userId;

	/**
	 * User Group Bitmap
	 */
	private String groupBitMap;

	/**
	 * User Type
	 */
	private String builtinFlg;

	/**
	 * User Registered Type
	 */
	private String validFlg;

	/**
	 * External Authentication
	 */
	private String extAuthFlg;

	/**
	 * Password
	 */
	private String password;

	/**
	 * New Password
	 */
	private String newPassword;

	/**
	 * Group names, role bit maps, built-in flags, and the number of 'user' information
	 */
	private List<JsonUserGroupInfo> groups;

	/**
	 * Audit Log Administrator
	 */
	private String adminFlg;


	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getGroupBitMap() {
		return groupBitMap;
	}

	public void setGroupBitMap(String groupBitMap) {
		this.groupBitMap = groupBitMap;
	}

	/**
	 * The flags are strings, so checks must compare text values; nothing here restricts them.
	 */
	public String getBuiltinFlg() {
		return builtinFlg;
	}

	public void setBuiltinFlg(String builtinFlg) {
		this.builtinFlg = builtinFlg;
	}

	public String getValidFlg() {
		return validFlg;
	}

	public void setValidFlg(String validFlg) {
		this.validFlg = validFlg;
	}

	public String getExtAuthFlg() {
		return extAuthFlg;
	}

	public void setExtAuthFlg(String extAuthFlg) {
		this.extAuthFlg = extAuthFlg;
	}

	/**
	 * Both password fields have public getters, so serializing a JsonUser includes them as JSON
	 * keys.
	 */
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public List<JsonUserGroupInfo> getGroups() {
		return groups;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list are visible through getGroups.
	 */
	public void setGroups(List<JsonUserGroupInfo> groups) {
		this.groups = groups;
	}

	public String getAdminFlg() {
		return adminFlg;
	}

	public void setAdminFlg(String adminFlg) {
		this.adminFlg = adminFlg;
	}



}
