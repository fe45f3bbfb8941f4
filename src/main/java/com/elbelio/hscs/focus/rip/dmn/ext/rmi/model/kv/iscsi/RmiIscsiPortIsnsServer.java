/*
 * Key-value model for an iSNS server entry: an enabled flag, an int IP type, IPv4 and IPv6
 * addresses as int arrays, and a TCP port number. Both addresses can be stored at once; nothing
 * here ties IpType to which one is read.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

public class RmiIscsiPortIsnsServer extends RmiKeyValueCommon {
	private static final String KEY_ENABLED = "Enabled";
	private static final String KEY_IP_TYPE = "IpType";
	private static final String KEY_IPV4_ADDRESS = "Ipv4Address";
	private static final String KEY_IPV6_ADDRESS = "Ipv6Address";
	private static final String KEY_TCP_PORT_NUMBER = "TcpPortNumber";
	
	/**
	 * Unboxes a Boolean; throws NullPointerException if Enabled was never set.
	 */
	public boolean getEnabled() {
		return (Boolean)data.get(KEY_ENABLED);
	}
	
	public void setEnabled(boolean enabled) {
		data.put(KEY_ENABLED, enabled);
	}
	
	/**
	 * Returns the stored int as is; this class gives its values no meaning and does not check
	 * them.
	 */
	public int getIpType() {
		return (Integer)data.get(KEY_IP_TYPE);
	}
	
	public void setIpType(int ipType) {
		data.put(KEY_IP_TYPE, ipType);
	}
	
	/**
	 * Returns the stored array by reference, or null if no IPv4 address was set, whatever IpType
	 * holds.
	 */
	public int[] getIpv4Address() {
		return (int[]) data.get(KEY_IPV4_ADDRESS);
	}
	
	public void setIpv4Address(int[] ipv4Addres) {
		data.put(KEY_IPV4_ADDRESS, ipv4Addres);
	}
	
	public int[] getIpv6Address() {
		return (int[]) data.get(KEY_IPV6_ADDRESS);
	}
	
	public void setIpv6Address(int[] ipv6Addres) {
		data.put(KEY_IPV6_ADDRESS, ipv6Addres);
	}
	
	/**
	 * Unboxes the stored Integer; an absent TcpPortNumber throws NullPointerException.
	 */
	public int getTcpPortNumber() {
		return (Integer)data.get(KEY_TCP_PORT_NUMBER);
	}
	
	public void setTcpPortNumber(int tcpPortNumber) {
		data.put(KEY_TCP_PORT_NUMBER, tcpPortNumber);
	}
	
}
