/*
 * Holds an IPv4 setup as three int arrays: address, subnet mask and default gateway. No keys
 * beyond the inherited ErrorInfo are put in typeMap, since none holds a nested model.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

public class RmiIscsiPortIpv4 extends RmiKeyValueCommon {
	private static final String KEY_IP_ADDRESS = "IpAddress";
	private static final String SUB_NET_MASK = "SubNetMask";
	private static final String DEFAULT_GATEWAY = "DefaultGateway";
	
	public int[] getIpAddress() {
		return (int[]) data.get(KEY_IP_ADDRESS);
	}
	
	public void setIpAddress(int[] ipAddress) {
		data.put(KEY_IP_ADDRESS, ipAddress);
	}
	
	public int[] getSubNetMask() {
		return (int[]) data.get(SUB_NET_MASK);
	}
	
	public void setSubNetMask(int[] subNetMask) {
		data.put(SUB_NET_MASK, subNetMask);
	}
	
	/**
	 * Here DefaultGateway is a plain int array, unlike RmiIscsiPortIpv6 where the same key name
	 * holds a nested model.
	 */
	public int[] getDefaultGateway() {
		return (int[]) data.get(DEFAULT_GATEWAY);
	}
	
	public void setDefaultGateway(int[] defaultGateway) {
		data.put(DEFAULT_GATEWAY, defaultGateway);
	}
}
