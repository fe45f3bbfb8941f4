/*
 * Wraps a list of RmiRole entries, stored in the inherited data map under the "Roles" key; the
 * constructor records RmiRole as that key's element class in genericsTypeMap.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.List;

public class RmiAllRoles extends RmiKeyValueCommon {
	private static final String KEY_ROLES = "Roles";

	public RmiAllRoles() {
		genericsTypeMap.put(KEY_ROLES, RmiRole.class);
	}

	public List<RmiRole> getRoles() {
		return (List<RmiRole>) data.get(KEY_ROLES);
	}

	public void setRoles(List<RmiRole> roles) {
		data.put(KEY_ROLES, roles);
	}
}
