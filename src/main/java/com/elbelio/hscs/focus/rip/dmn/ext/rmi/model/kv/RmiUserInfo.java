/*
 * Holds a list of RmiUser entries under "Users" and a single RmiUser under "User" in the inherited
 * data map, either or both of which may be set. The constructor records the list's element class
 * in genericsTypeMap and the single object's class in typeMap.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.List;

public class RmiUserInfo extends RmiKeyValueCommon {
	private static final String KEY_USERS = "Users";
	private static final String KEY_USER = "User";

	public RmiUserInfo() {
		genericsTypeMap.put(KEY_USERS, RmiUser.class);
		typeMap.put(KEY_USER, RmiUser.class);
	}

	public List<RmiUser> getUsers() {
		return (List<RmiUser>) data.get(KEY_USERS);
	}

	public void setUsers(List<RmiUser> users) {
		data.put(KEY_USERS, users);
	}

	public RmiUser getUser() {
		return (RmiUser) data.get(KEY_USER);
	}

	public void setUser(RmiUser user) {
		data.put(KEY_USER, user);
	}
}
