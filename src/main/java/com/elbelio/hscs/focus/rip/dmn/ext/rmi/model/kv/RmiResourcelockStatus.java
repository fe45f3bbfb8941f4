/*
 * Reports one resource lock: a boolean lock flag and the user and host names are kept in the
 * inherited data map, while the start time is an int array held in an ordinary field of this
 * class.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

public class RmiResourcelockStatus extends RmiKeyValueCommon {
	private static final String KEY_LOCK_STATUS = "LockStatus";
	private static final String KEY_USER_NAME = "UserName";
	private static final String KEY_HOST_NAME = "HostName";
	/**
	 * Kept outside the data map, so anything that reads or writes the key-value entries sees no
	 * start time; it is reached only through its own getter and setter.
	 */
	private int[] lockStartTime;

	public boolean getLockStatus() {
		return (Boolean) data.get(KEY_LOCK_STATUS);
	}

	public void setLockStatus(boolean lockStatus) {
		data.put(KEY_LOCK_STATUS, lockStatus);
	}

	public String getUserName() {
		return (String) data.get(KEY_USER_NAME);
	}

	public void setUserName(String userName) {
		data.put(KEY_USER_NAME, userName);
	}

	public String getHostName() {
		return (String) data.get(KEY_HOST_NAME);
	}

	public void setHostName(String hostName) {
		data.put(KEY_HOST_NAME, hostName);
	}

	public int[] getLockStartTime() {
		return lockStartTime;
	}

	public void setLockStartTime(int[] lockStartTime) {
		this.lockStartTime = lockStartTime;
	}
}
