/*
 * A plain bean that holds client, storage and account objects in ordinary fields; unlike the
 * key-value models beside it, it keeps no map and extends nothing.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base;

public class RmiGeneralParameter {
	private RmiClientInfo client;
	private RmiStorageInfo storage;
	private RmiAccountInfo account;

	public RmiClientInfo getClient() {
		return client;
	}

	public void setClient(RmiClientInfo client) {
		this.client = client;
	}

	public RmiStorageInfo getStorage() {
		return storage;
	}

	public void setStorage(RmiStorageInfo storage) {
		this.storage = storage;
	}

	public RmiAccountInfo getAccount() {
		return account;
	}

	public void setAccount(RmiAccountInfo account) {
		this.account = account;
	}
}
