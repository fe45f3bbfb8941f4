/*
 * Describes one storage management server: integer model, serial number and status codes, a
 * software version string, the RMI control object bind name, a startup flag and a nested
 * RmiStorageSystem, each under its own key in the inherited data map. The constructor records
 * RmiStorageSystem in typeMap for "StorageSystem" as a single nested object.
 * RmiAllStorageManagementServers records this class as its list element type, which gives a tree
 * of server list, server, storage system and IP address list.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

public class RmiStorageManagementServer extends RmiKeyValueCommon {
	private static final String KEY_MODEL = "Model";
	private static final String KEY_SERIAL_NUMBER = "SerialNumber";
	private static final String KEY_SOFTWARE_VERSION = "SoftwareVersion";
	private static final String KEY_RMI_CONTROL_OBJ_BINDNAME = "RmiControlObjBindName";
	private static final String KEY_STATUS = "Status";
	private static final String KEY_STARTUP = "Startup";
	private static final String KEY_STORAGE_SYSTEM = "StorageSystem";

	public RmiStorageManagementServer() {
		typeMap.put(KEY_STORAGE_SYSTEM, RmiStorageSystem.class);
	}

	/**
	 * Like the other int and boolean getters here, this unboxes the stored wrapper, so a null
	 * lookup result throws NullPointerException.
	 */
	public int getModel() {
		return (Integer) data.get(KEY_MODEL);
	}

	public void setModel(int model) {
		data.put(KEY_MODEL, model);
	}

	public int getSerialNumber() {
		return (Integer) data.get(KEY_SERIAL_NUMBER);
	}

	public void setSerialNumber(int serialNumber) {
		data.put(KEY_SERIAL_NUMBER, serialNumber);
	}

	public String getSoftwareVersion() {
		return (String) data.get(KEY_SOFTWARE_VERSION);
	}

	public void setSoftwareVersion(String softwareVersion) {
		data.put(KEY_SOFTWARE_VERSION, softwareVersion);
	}

	public String getRmiControlObjBindName() {
		return (String) data.get(KEY_RMI_CONTROL_OBJ_BINDNAME);
	}

	public void setRmiControlObjBindName(String rmiControlObjBindName) {
		data.put(KEY_RMI_CONTROL_OBJ_BINDNAME, rmiControlObjBindName);
	}

	public int getStatus() {
		return (Integer) data.get(KEY_STATUS);
	}

	public void setStatus(int status) {
		data.put(KEY_STATUS, status);
	}

	public boolean isStartup() {
		return (Boolean) data.get(KEY_STARTUP);
	}

	public void setStartup(boolean startup) {
		data.put(KEY_STARTUP, startup);
	}

	public RmiStorageSystem getStorageSystem() {
		return (RmiStorageSystem) data.get(KEY_STORAGE_SYSTEM);
	}

	public void setStorageSystem(RmiStorageSystem storageSystem) {
		data.put(KEY_STORAGE_SYSTEM, storageSystem);
	}
}
