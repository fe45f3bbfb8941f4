/*
 * Carries an account's authorization data as entries of the inherited data map: two BitSet bitmaps
 * and an all-resource-group flag, each under its own string key. There is no constructor, so none
 * of these keys is recorded in typeMap or genericsTypeMap.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.BitSet;

public class RmiAuthenticateAccountInfo extends RmiKeyValueCommon {
	private static final String KEY_AUTH_BITMAP = "AuthBitmap";
	private static final String KEY_RESOURCE_GROUP_BITMAP = "ResourceGroupBitmap";
	private static final String KEY_All_RESOURCE_GROUP = "AllResourceGroup";

	public BitSet getAuthBitmap() {
		return (BitSet) data.get(KEY_AUTH_BITMAP);
	}

	public void setAuthBitmap(BitSet authBitmap) {
		data.put(KEY_AUTH_BITMAP, authBitmap);
	}

	public BitSet getResourceGroupBitmap() {
		return (BitSet) data.get(KEY_RESOURCE_GROUP_BITMAP);
	}

	public void setResourceGroupBitmap(BitSet resourceGroupBitmap) {
		data.put(KEY_RESOURCE_GROUP_BITMAP, resourceGroupBitmap);
	}

	/**
	 * Unboxes the stored Boolean, so reading before setAllResourceGroup has stored a value throws
	 * NullPointerException if the lookup yields null.
	 */
	public boolean isAllResourceGroup() {
		return (Boolean) data.get(KEY_All_RESOURCE_GROUP);
	}

	public void setAllResourceGroup(boolean isAllResourceGroup) {
		data.put(KEY_All_RESOURCE_GROUP, isAllResourceGroup);
	}
}
