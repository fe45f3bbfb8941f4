/*
 * Bundles the values for a resource lock: user name, password, an integer SSO option, a long lock
 * id and a resource-group BitSet, each an entry in the inherited data map. No class is recorded in
 * typeMap or genericsTypeMap, so every value is plain rather than a nested key-value model.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.BitSet;

public class RmiLock extends RmiKeyValueCommon {
	private static final String KEY_USER_NAME = "UserName";
	private static final String KEY_PASSWORD = "Password";
	private static final String KEY_SSO_OPTION = "SsoOption";
	private static final String KEY_RESOURCELOCK_ID = "ResourcelockId";
	private static final String KEY_RESOURCE_GROUP_BITMAP = "ResourceGroupBitmap";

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
	 * Unboxes the stored Integer; a null lookup result throws NullPointerException.
	 */
	public int getSsoOption() {
		return (Integer) data.get(KEY_SSO_OPTION);
	}

	public void setSsoOption(int ssoOption) {
		data.put(KEY_SSO_OPTION, ssoOption);
	}

	/**
	 * Casts to Long because setResourcelockId autoboxes its long argument to Long; an Integer
	 * stored under the same key would fail this cast with ClassCastException.
	 */
	public long getResourcelockId() {
		return (Long) data.get(KEY_RESOURCELOCK_ID);
	}

	public void setResourcelockId(long resourcelockId) {
		data.put(KEY_RESOURCELOCK_ID, resourcelockId);
	}

	public BitSet getResourceGroupBitmap() {
		return (BitSet) data.get(KEY_RESOURCE_GROUP_BITMAP);
	}

	public void setResourceGroupBitmap(BitSet resourceGroupBitmap) {
		data.put(KEY_RESOURCE_GROUP_BITMAP, resourceGroupBitmap);
	}
}
