/*
 * Holds a user name and password plus a nested RmiAuthenticateAccountInfo, all in the inherited
 * data map. The constructor records RmiAuthenticateAccountInfo in typeMap for the "AccountInfo"
 * key, the map these classes use for single nested objects rather than lists.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

public class RmiAuthenticateStorageUser extends RmiKeyValueCommon {
	private static final String KEY_USER_NAME = "UserName";
	private static final String KEY_PASSWORD = "Password";
	private static final String ACCOUNT_INFO = "AccountInfo";

	public RmiAuthenticateStorageUser() {
		typeMap.put(ACCOUNT_INFO, RmiAuthenticateAccountInfo.class);
	}

	public String getUserName() {
		return (String) data.get(KEY_USER_NAME);
	}

	public void setUserName(String userName) {
		data.put(KEY_USER_NAME, userName);
	}

	public String getPassword() {
		return (String) data.get(KEY_PASSWORD);
	}

	public void setPassword(String password) {
		data.put(KEY_PASSWORD, password);
	}
	/**
	 * Returns the object stored under the key the constructor registered, cast to
	 * RmiAuthenticateAccountInfo, or null if the lookup yields null.
	 */
	public RmiAuthenticateAccountInfo getAccountInfo() {
		return (RmiAuthenticateAccountInfo) data.get(ACCOUNT_INFO);
	}

	public void setAccountInfo(RmiAuthenticateAccountInfo accountInfo) {
		data.put(ACCOUNT_INFO, accountInfo);
	}
}
