/*
 * Key-value model for a port's IPv6 setup: an availability flag, an int prefix size, and four
 * nested models for the link-local address, two global addresses and the default gateway. The
 * constructor registers those four keys in typeMap; the flag and prefix size stay plain boxed
 * values.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

public class RmiIscsiPortIpv6 extends RmiKeyValueCommon {
	private static final String KEY_AVAILABLE = "Available";
	private static final String KEY_LINK_LOCAL_ADDRESS = "LinkLocalAddress";
	private static final String KEY_GLOBAL_ADDRESS = "GlobalAddress";
	private static final String KEY_GLOBAL_ADDRESS2 = "GlobalAddress2";
	private static final String KEY_DEFAULT_GATEWAY = "DefaultGateway";
	private static final String KEY_SUBNET_PREFIX_SIZE = "SubnetPrefixSize";
	
	/**
	 * Both global address keys map to the same class, so GlobalAddress and GlobalAddress2 hold
	 * separate instances of one model type; with the inherited ErrorInfo entry typeMap ends with
	 * five keys.
	 */
	public RmiIscsiPortIpv6() {
		typeMap.put(KEY_LINK_LOCAL_ADDRESS, RmiIscsiIpv6LinkLocalAddress.class);
		typeMap.put(KEY_GLOBAL_ADDRESS, RmiIscsiIpv6GlobalAddress.class);
		typeMap.put(KEY_GLOBAL_ADDRESS2, RmiIscsiIpv6GlobalAddress.class);
		typeMap.put(KEY_DEFAULT_GATEWAY, RmiIscsiDefaultGateway.class);
	}
	
	/**
	 * Unboxes a Boolean; throws NullPointerException if Available was never set.
	 */
	public boolean getAvailable() {
		return (Boolean)data.get(KEY_AVAILABLE);
	}
	
	public void setAvailable(boolean available) {
		data.put(KEY_AVAILABLE, available);
	}
	
	public RmiIscsiIpv6LinkLocalAddress getLinkLocalAddress() {
		return (RmiIscsiIpv6LinkLocalAddress) data.get(KEY_LINK_LOCAL_ADDRESS);
	}
	
	public void setLinkLocalAddress(RmiIscsiIpv6LinkLocalAddress linkLocalAddress) {
		 data.put(KEY_LINK_LOCAL_ADDRESS, linkLocalAddress);
	}
	
	public RmiIscsiIpv6GlobalAddress getGlobalAddress() {
		return (RmiIscsiIpv6GlobalAddress) data.get(KEY_GLOBAL_ADDRESS);
	}
	
	public void setGlobalAddress(RmiIscsiIpv6GlobalAddress globalAddress) {
		 data.put(KEY_GLOBAL_ADDRESS, globalAddress);
	}
	
	public RmiIscsiIpv6GlobalAddress getGlobalAddress2() {
		return (RmiIscsiIpv6GlobalAddress) data.get(KEY_GLOBAL_ADDRESS2);
	}
	
	public void setGlobalAddress2(RmiIscsiIpv6GlobalAddress globalAddress2) {
		 data.put(KEY_GLOBAL_ADDRESS2, globalAddress2);
	}
	
	/**
	 * The DefaultGateway key holds an RmiIscsiDefaultGateway model here, while RmiIscsiPortIpv4
	 * stores the same key name as a bare int array.
	 */
	public RmiIscsiDefaultGateway getDefaultGateway() {
		return (RmiIscsiDefaultGateway) data.get(KEY_DEFAULT_GATEWAY);
	}
	
	public void setDefaultGateway(RmiIscsiDefaultGateway defaultGateway) {
		 data.put(KEY_DEFAULT_GATEWAY, defaultGateway);
	}
	
	/**
	 * Unboxes the stored Integer; an absent SubnetPrefixSize throws NullPointerException.
	 */
	public int getSubnetPrefixSize() {
		return (Integer)data.get(KEY_SUBNET_PREFIX_SIZE);
	}
	
	public void setSubnetPrefixSize(int subnetPrefixSize) {
		 data.put(KEY_SUBNET_PREFIX_SIZE, subnetPrefixSize);
	}
	
}
