/*
 * Describes one role as a name, an authority BitSet and a built-in flag, each under its own key in
 * the inherited data map. RmiAllRoles and RmiUserGroup record this class as the element type of
 * their role lists.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.BitSet;

public class RmiRole extends RmiKeyValueCommon {
	private static final String KEY_NAME = "Name";
	private static final String KEY_AUTH_BITMAP = "AuthBitmap";
	private static final String KEY_BUILTIN = "Builtin";

	public String getName() {
		return (String) data.get(KEY_NAME);
	}

	public void setName(String name) {
		data.put(KEY_NAME, name);
	}

	public BitSet getAuthBitmap() {
		return (BitSet) data.get(KEY_AUTH_BITMAP);
	}

	public void setAuthBitmap(BitSet authMask) {
		data.put(KEY_AUTH_BITMAP, authMask);
	}

	/**
	 * Unboxes the stored Boolean; throws NullPointerException if the lookup yields null.
	 */
	public boolean isBuiltin() {
		return (Boolean) data.get(KEY_BUILTIN);
	}

	public void setBuiltin(boolean builtin) {
		data.put(KEY_BUILTIN, builtin);
	}
}
