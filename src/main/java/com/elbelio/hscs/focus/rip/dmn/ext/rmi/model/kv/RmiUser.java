/*
 * Describes one user account: name, an integer authentication code, current and new password
 * strings, the user groups it belongs to, an enabled flag and a built-in flag, each under its own
 * key in the inherited data map. The constructor records RmiUserGroup as the element class of the
 * "UserGroups" list in genericsTypeMap. RmiUserInfo and RmiUserGroupInfo record this class for
 * their user entries.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.List;

public class RmiUser extends RmiKeyValueCommon {
	private static final String KEY_NAME = "Name";
	private static final String KEY_AUTHENTICATION = "Authentication";
	private static final String KEY_PASSWORD = "Password";
	private static final String KEY_NEW_PASSWORD = "NewPassword";
	private static final String KEY_USER_GROUPS = "UserGroups";
	private static final String KEY_ACCOUNT_STATUS = "AccountStatus";
	private static final String KEY_BUILTIN = "Builtin";

	public RmiUser() {
		genericsTypeMap.put(KEY_USER_GROUPS, RmiUserGroup.class);
	}

	public String getName() {
		return (String) data.get(KEY_NAME);
	}

	public void setName(String name) {
		data.put(KEY_NAME, name);
	}

	public int getAuthentication() {
		return (Integer) data.get(KEY_AUTHENTICATION);
	}

	public void setAuthentication(int authentication) {
		data.put(KEY_AUTHENTICATION, authentication);
	}

	public String getPassword() {
		return (String) data.get(KEY_PASSWORD);
	}

	public void setPassword(String password) {
		data.put(KEY_PASSWORD, password);
	}

	public String getNewPassword() {
		return (String) data.get(KEY_NEW_PASSWORD);
	}

	public void setNewPassword(String newPassword) {
		data.put(KEY_NEW_PASSWORD, newPassword);
	}

	public List<RmiUserGroup> getUserGroups() {
		return (List<RmiUserGroup>) data.get(KEY_USER_GROUPS);
	}

	public void setUserGroups(List<RmiUserGroup> userGroups) {
		data.put(KEY_USER_GROUPS, userGroups);
	}

	/**
	 * The enabled flag lives under the "AccountStatus" key, which is named differently from the
	 * accessor; the stored Boolean is unboxed, so a null lookup result throws
	 * NullPointerException.
	 */
	public boolean isEnable() {
		return (Boolean) data.get(KEY_ACCOUNT_STATUS);
	}

	public void setEnable(boolean isEnable) {
		data.put(KEY_ACCOUNT_STATUS, isEnable);
	}

	public boolean isBuiltin() {
		return (Boolean) data.get(KEY_BUILTIN);
	}

	public void setBuiltin(boolean builtin) {
		data.put(KEY_BUILTIN, builtin);
	}
}
