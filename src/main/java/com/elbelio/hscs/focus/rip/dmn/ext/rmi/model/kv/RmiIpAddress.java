/*
 * Describes one IP address as an integer type code and two int-array address forms, stored in the
 * inherited data map under separate keys. Each setter stores its value on its own, so both address
 * arrays can be present at once.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

public class RmiIpAddress extends RmiKeyValueCommon {
	private static final String KEY_IP_TYPE = "IpType";
	private static final String KEY_IPV4_ADDRESS = "Ipv4Address";
	private static final String KEY_IPV6_ADDRESS = "Ipv6Address";

	/**
	 * Unboxes the stored Integer; if the lookup yields null, this throws NullPointerException.
	 */
	public int getIpType() {
		return (Integer) data.get(KEY_IP_TYPE);
	}

	public void setIpType(int ipType) {
		data.put(KEY_IP_TYPE, ipType);
	}

	public int[] getIpv4Address() {
		return (int[]) data.get(KEY_IPV4_ADDRESS);
	}

	public void setIpv4Address(int[] ipv4Address) {
		data.put(KEY_IPV4_ADDRESS, ipv4Address);
	}

	public int[] getIpv6Address() {
		return (int[]) data.get(KEY_IPV6_ADDRESS);
	}

	public void setIpv6Address(int[] ipv6Address) {
		data.put(KEY_IPV6_ADDRESS, ipv6Address);
	}
}
