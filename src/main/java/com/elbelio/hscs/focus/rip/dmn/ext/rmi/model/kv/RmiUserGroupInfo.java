/*
 * Carries user-group data in three shapes: a list of groups, one group and a list of users, each
 * under its own key in the inherited data map.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.List;

public class RmiUserGroupInfo extends RmiKeyValueCommon {
	private static final String KEY_USER_GROUPS = "UserGroups";
	private static final String KEY_USER_GROUP = "UserGroup";
	private static final String KEY_USERS = "Users";

	public RmiUserGroupInfo() {
		// Lists go into genericsTypeMap with their element class and the single group into
		// typeMap, so RmiUserGroup is recorded in both maps under different keys.
		genericsTypeMap.put(KEY_USER_GROUPS, RmiUserGroup.class);
		typeMap.put(KEY_USER_GROUP, RmiUserGroup.class);
		genericsTypeMap.put(KEY_USERS, RmiUser.class);
	}

	public List<RmiUserGroup> getUserGroups() {
		return (List<RmiUserGroup>) data.get(KEY_USER_GROUPS);
	}

	public void setUserGroups(List<RmiUserGroup> userGroups) {
		data.put(KEY_USER_GROUPS, userGroups);
	}

	public RmiUserGroup getUserGroup() {
		return (RmiUserGroup) data.get(KEY_USER_GROUP);
	}

	public void setUserGroup(RmiUserGroup userGroup) {
		data.put(KEY_USER_GROUP, userGroup);
	}

	public List<RmiUser> getUsers() {
		return (List<RmiUser>) data.get(KEY_USERS);
	}

	public void setUsers(List<RmiUser> users) {
		data.put(KEY_USERS, users);
	}
}
