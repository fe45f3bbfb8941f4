/*
 * Holds a list of RmiStorageManagementServer entries in the inherited data map under
 * "StorageManagementServers"; the constructor records that element class for the key in
 * genericsTypeMap.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.List;

public class RmiAllStorageManagementServers extends RmiKeyValueCommon {
	private static final String KEY_STORAGE_MANAGEMENT_SERVERS = "StorageManagementServers";

	public RmiAllStorageManagementServers() {
		genericsTypeMap.put(KEY_STORAGE_MANAGEMENT_SERVERS, RmiStorageManagementServer.class);
	}

	/**
	 * The cast to List is checked at runtime but its element type is not, so a list holding other
	 * objects fails only when an element is read.
	 */
	public List<RmiStorageManagementServer> getStorageManagementServers() {
		return (List<RmiStorageManagementServer>) data.get(KEY_STORAGE_MANAGEMENT_SERVERS);
	}

	public void setStorageManagementServers(List<RmiStorageManagementServer> storageManagementServers) {
		data.put(KEY_STORAGE_MANAGEMENT_SERVERS, storageManagementServers);
	}
}
