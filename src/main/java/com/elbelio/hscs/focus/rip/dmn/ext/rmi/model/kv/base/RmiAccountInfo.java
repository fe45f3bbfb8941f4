package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base;

/**
 * Account part of the general parameter: the user name and password, or the resource lock ID of a
 * lock held.
 */
public class RmiAccountInfo {
	/**
	 * Every field starts as null and nothing here checks it.
	 */
	private String userName;
	private String password;
	/**
	 * Null when no lock is held.
	 */
	private Long resourcelockId;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Null unless a lock is held, so unboxing this to a long without a null check throws
	 * NullPointerException.
	 */
	public Long getResourcelockId() {
		return resourcelockId;
	}

	public void setResourcelockId(Long resourcelockId) {
		this.resourcelockId = resourcelockId;
	}
}
