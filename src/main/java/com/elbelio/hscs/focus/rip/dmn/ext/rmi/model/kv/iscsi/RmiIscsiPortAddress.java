/*
 * Key-value model for one port's settings. Plain values (id, TCP port, two ack flags, window size,
 * keep-alive timer, MAC address, virtual port mode) sit in the map as Integer, Boolean or int[].
 * Six settings are nested key-value models: IPv4, IPv6, MTU size, VLAN, iSNS server and initiator.
 * Each accessor only casts or stores under its fixed key, so the types given to the setters decide
 * what the getters can return.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

public class RmiIscsiPortAddress extends RmiKeyValueCommon {
	private static final String KEY_ID = "Id";
	private static final String KEY_IPV4 = "Ipv4";
	private static final String KEY_IPV6 = "Ipv6";
	private static final String KEY_TCP_PORT_NUMBER = "TcpPortNumber";
	private static final String KEY_AVAILABLE_SELECTIVE_ACK = "AvailableSelectiveAck";
	private static final String KEY_AVAILABLE_DELAYED_ACK = "AvailableDelayedAck";
	private static final String KEY_TCP_WINDOW_SIZE = "TcpWindowSize";
	private static final String KEY_ETHERNET_MTU_SIZE = "EthernetMtuSize";
	private static final String KEY_VLAN = "Vlan";
	private static final String KEY_KEEP_ALIVE_TIMER = "KeepAliveTimer";
	private static final String KEY_ISNS_SERVER = "iSnsServer";
	private static final String KEY_MAC_ADDRESS = "MacAddress";
	private static final String KEY_ISCSI_INITIATOR = "iScsiInitiator";
	private static final String KEY_VIRTUAL_PORT_MODE = "VirtualPortMode";

	/**
	 * super() first registers ErrorInfo, then these six entries pair each nested-model key with
	 * its class, giving typeMap seven keys; the eight keys holding Integer, Boolean or int[]
	 * values are deliberately left out.
	 */
	public RmiIscsiPortAddress() {
		super();
		typeMap.put(KEY_IPV4, RmiIscsiPortIpv4.class);
		typeMap.put(KEY_IPV6, RmiIscsiPortIpv6.class);
		typeMap.put(KEY_ETHERNET_MTU_SIZE, RmiIscsiPortEthernetMtuSize.class);
		typeMap.put(KEY_VLAN, RmiIscsiPortVlan.class);
		typeMap.put(KEY_ISNS_SERVER, RmiIscsiPortIsnsServer.class);
		typeMap.put(KEY_ISCSI_INITIATOR, RmiIscsiInitiator.class);

	}

	/**
	 * Like every int and boolean getter in this class, this unboxes the stored value and throws
	 * NullPointerException when the key is absent.
	 */
	public int getId() {
		return (Integer)data.get(KEY_ID);
	}

	public void setId(int id) {
		data.put(KEY_ID, id);
	}

	/**
	 * Returns null when Ipv4 was never set; if setData supplied a map with another type under that
	 * key, the cast throws ClassCastException.
	 */
	public RmiIscsiPortIpv4 getIscsiPortIpv4() {
		return (RmiIscsiPortIpv4) data.get(KEY_IPV4);
	}

	public void setIscsiPortIpv4(RmiIscsiPortIpv4 iscsiPortIpv4) {
		data.put(KEY_IPV4, iscsiPortIpv4);
	}

	public RmiIscsiPortIpv6 getIscsiPortIpv6() {
		return (RmiIscsiPortIpv6) data.get(KEY_IPV6);
	}

	public void setIscsiPortIpv6(RmiIscsiPortIpv6 iscsiPortIpv6) {
		data.put(KEY_IPV6, iscsiPortIpv6);
	}

	/**
	 * For example, after setTcpPortNumber(3260) the map holds Integer 3260 under TcpPortNumber and
	 * this returns 3260.
	 */
	public int getTcpPortNumber() {
		return (Integer)data.get(KEY_TCP_PORT_NUMBER);
	}

	public void setTcpPortNumber(int tcpPortNumber) {
		data.put(KEY_TCP_PORT_NUMBER, tcpPortNumber);
	}

	public boolean getAvailableSelectiveAck() {
		return (Boolean)data.get(KEY_AVAILABLE_SELECTIVE_ACK);
	}

	public void setAvailableSelectiveAck(boolean availableSelectiveAck) {
		data.put(KEY_AVAILABLE_SELECTIVE_ACK, availableSelectiveAck);
	}

	public boolean getAvailableDelayedAck() {
		return (Boolean)data.get(KEY_AVAILABLE_DELAYED_ACK);
	}

	public void setAvailableDelayedAck(boolean availableDelayedAck) {
		data.put(KEY_AVAILABLE_DELAYED_ACK, availableDelayedAck);
	}

	public int getTcpWindowSize() {
		return (Integer)data.get(KEY_TCP_WINDOW_SIZE);
	}

	public void setTcpWindowSize(int tcpWindowSize) {
		data.put(KEY_TCP_WINDOW_SIZE, tcpWindowSize);
	}

	public RmiIscsiPortEthernetMtuSize getEthernetMtuSize() {
		return (RmiIscsiPortEthernetMtuSize) data.get(KEY_ETHERNET_MTU_SIZE);
	}

	public void setEthernetMtuSize(RmiIscsiPortEthernetMtuSize ethernetMtuSize) {
		data.put(KEY_ETHERNET_MTU_SIZE, ethernetMtuSize);
	}

	public RmiIscsiPortVlan getVlan() {
		return (RmiIscsiPortVlan) data.get(KEY_VLAN);
	}

	public void setVlan(RmiIscsiPortVlan vlan) {
		data.put(KEY_VLAN, vlan);
	}

	public int getKeepAliveTimer() {
		return (Integer)data.get(KEY_KEEP_ALIVE_TIMER);
	}

	public void setKeepAliveTimer(int keepAliveTimer) {
		data.put(KEY_KEEP_ALIVE_TIMER, keepAliveTimer);
	}

	public RmiIscsiPortIsnsServer getIsnsServer() {
		return (RmiIscsiPortIsnsServer) data.get(KEY_ISNS_SERVER);
	}

	public void setIsnsServer(RmiIscsiPortIsnsServer isnsServer) {
		data.put(KEY_ISNS_SERVER, isnsServer);
	}

	/**
	 * Returns the stored array reference, not a copy.
	 */
	public int[] getMacAddress() {
		return (int[]) data.get(KEY_MAC_ADDRESS);
	}

	public void setMacAddress(int[] macAddress) {
		data.put(KEY_MAC_ADDRESS, macAddress);
	}

	/**
	 * The initiator model registers its own iScsiUser entry, so values nest three levels: port
	 * address, initiator, user.
	 */
	public RmiIscsiInitiator getIscsiInitiator() {
		return (RmiIscsiInitiator) data.get(KEY_ISCSI_INITIATOR);
	}

	public void setIscsiInitiator(RmiIscsiInitiator iscsiInitiator) {
		data.put(KEY_ISCSI_INITIATOR, iscsiInitiator);
	}

	public int getVirtualPortMode() {
		return (Integer)data.get(KEY_VIRTUAL_PORT_MODE);
	}

	public void setVirtualPortMode(int virtualPortMode) {
		data.put(KEY_VIRTUAL_PORT_MODE, virtualPortMode);
	}
	
}
