package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

/**
 * Initiator entry with a name and a nested user model.
 */
public class RmiIscsiInitiator extends RmiKeyValueCommon {
	private static final String KEY_NAME = "Name";
	private static final String KEY_ISCSI_USER = "iScsiUser";

	public RmiIscsiInitiator() {
		// Lets the "iScsiUser" value be read back as an RmiIscsiUser instead of a raw value.
		typeMap.put(KEY_ISCSI_USER, RmiIscsiUser.class);
	}

	public String getName() {
		// Returns null when "Name" is absent; no unboxing, so no exception.
		return (String) data.get(KEY_NAME);
	}

	public void setName(String name) {
		data.put(KEY_NAME, name);
	}

	public RmiIscsiUser getIscsiUser() {
		return (RmiIscsiUser) data.get(KEY_ISCSI_USER);
	}

	public void setIscsiUser(RmiIscsiUser iScsiUser) {
		data.put(KEY_ISCSI_USER, iScsiUser);
	}

}
