/*
 * Describes one user group: its current name and a new name, its list of RmiRole entries, a
 * resource-group BitSet, a built-in flag and an all-resource-group flag, each under its own key in
 * the inherited data map. The constructor records RmiRole as the element class of the "Roles" list
 * in genericsTypeMap. RmiUser and RmiUserGroupInfo record this class as a list element type, and
 * RmiUserGroupInfo also holds one as a single object.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.BitSet;
import java.util.List;

public class RmiUserGroup extends RmiKeyValueCommon {
	private static final String KEY_NAME = "Name";
	private static final String KEY_NEW_NAME = "NewName";
	private static final String KEY_ROLES = "Roles";
	private static final String KEY_RESOURCE_GROUP_BITMAP = "ResourceGroupBitmap";
	private static final String KEY_BUILTIN = "Builtin";
	private static final String KEY_All_RESOURCE_GROUP = "AllResourceGroup";

	public RmiUserGroup() {
		genericsTypeMap.put(KEY_ROLES, RmiRole.class);
	}

	public String getName() {
		return (String) data.get(KEY_NAME);
	}

	public void setName(String name) {
		data.put(KEY_NAME, name);
	}

	public String getNewName() {
		return (String) data.get(KEY_NEW_NAME);
	}

	public void setNewName(String newName) {
		data.put(KEY_NEW_NAME, newName);
	}

	public List<RmiRole> getRoles() {
		return (List<RmiRole>) data.get(KEY_ROLES);
	}

	public void setRoles(List<RmiRole> roles) {
		data.put(KEY_ROLES, roles);
	}

	public BitSet getResourceGroupBitmap() {
		return (BitSet) data.get(KEY_RESOURCE_GROUP_BITMAP);
	}

	public void setResourceGroupBitmap(BitSet resourceGroupBitmap) {
		data.put(KEY_RESOURCE_GROUP_BITMAP, resourceGroupBitmap);
	}

	public boolean isBuiltin() {
		return (Boolean) data.get(KEY_BUILTIN);
	}

	public void setBuiltin(boolean builtin) {
		data.put(KEY_BUILTIN, builtin);
	}

	/**
	 * Unboxes the stored Boolean; throws NullPointerException if the lookup yields null.
	 */
	public boolean isAllResourceGroup() {
		return (Boolean) data.get(KEY_All_RESOURCE_GROUP);
	}

	public void setAllResourceGroup(boolean isAllResourceGroup) {
		data.put(KEY_All_RESOURCE_GROUP, isAllResourceGroup);
	}
}
