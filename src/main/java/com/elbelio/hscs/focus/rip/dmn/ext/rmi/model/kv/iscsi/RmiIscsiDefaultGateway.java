/*
 * Key-value model with an assigned address and a current address, each stored as an int array, and
 * an int status code. No keys beyond the inherited ErrorInfo are registered in typeMap, since none
 * holds a nested model.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

public class RmiIscsiDefaultGateway extends RmiKeyValueCommon {
	private static final String KEY_ASSIGNED_ADDRESS = "AssignedAddress";
	private static final String KEY_CURRENT_ADDRESS = "CurrentAddress";
	private static final String KEY_STATUS_CODE = "StatusCode";
	
	/**
	 * Returns the stored array itself, so changes the caller makes to it show up in the model.
	 */
	public int[] getAssignedAddress() {
		return (int[]) data.get(KEY_ASSIGNED_ADDRESS);
	}
	
	public void setAssignedAddress(int[] assignedAddress) {
		data.put(KEY_ASSIGNED_ADDRESS, assignedAddress);
	}
	
	public int[] getCurrentAddress() {
		return (int[]) data.get(KEY_CURRENT_ADDRESS);
	}
	
	public void setCurrentAddress(int[] currentAddress) {
		data.put(KEY_CURRENT_ADDRESS, currentAddress);
	}
	
	/**
	 * Unboxes the stored Integer; if StatusCode was never set this throws NullPointerException.
	 */
	public int getStatusCode() {
		return (Integer)data.get(KEY_STATUS_CODE);
	}
	
	public void setStatusCode(int statusCode) {
		data.put(KEY_STATUS_CODE, statusCode);
	}
	
}
