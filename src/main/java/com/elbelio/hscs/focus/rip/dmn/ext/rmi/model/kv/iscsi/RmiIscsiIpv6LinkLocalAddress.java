/*
 * Key-value model with the same four keys and value types as RmiIscsiIpv6GlobalAddress: a boolean
 * auto mode, manual and auto addresses as int arrays, and an int status code.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

public class RmiIscsiIpv6LinkLocalAddress extends RmiKeyValueCommon {
	private static final String KEY_AUTO_MODE = "AutoMode";
	private static final String KEY_MANUAL_ADDRESS = "ManualAddress";
	private static final String KEY_AUTO_ADDRESS = "AutoAddress";
	private static final String KEY_STATUS_CODE = "StatusCode";
	
	/**
	 * Unboxes a Boolean; throws NullPointerException if AutoMode was never set.
	 */
	public boolean getAutoMode() {
		return (Boolean)data.get(KEY_AUTO_MODE);
	}
	
	public void setAutoMode(boolean autoMode) {
		data.put(KEY_AUTO_MODE, autoMode);
	}
	
	public int[] getManualAddress() {
		return (int[]) data.get(KEY_MANUAL_ADDRESS);
	}
	
	public void setManualAddress(int[] manualAddress) {
		data.put(KEY_MANUAL_ADDRESS, manualAddress);
	}
	
	/**
	 * Returns the AutoAddress array by reference, or null if unset; AutoMode is not consulted.
	 */
	public int[] getAutoAddress() {
		return (int[]) data.get(KEY_AUTO_ADDRESS);
	}
	
	public void setAutoAddress(int[] autoAddress) {
		data.put(KEY_AUTO_ADDRESS, autoAddress);
	}
	
	/**
	 * Unboxes the stored Integer; absent key gives NullPointerException.
	 */
	public int getStatusCode() {
		return (Integer)data.get(KEY_STATUS_CODE);
	}
	
	public void setStatusCode(int statusCode) {
		data.put(KEY_STATUS_CODE, statusCode);
	}
	
}
