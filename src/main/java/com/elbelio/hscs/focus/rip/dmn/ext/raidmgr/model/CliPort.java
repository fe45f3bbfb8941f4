/*
 * Holds one row of port command output as fields tied by CliMapKey to column headers. The columns
 * cover port identity, type, speed, WWN and login values, MAC addresses, TCP settings, IPv4 and
 * IPv6 addresses, iSNS, VLAN and iSCSI virtual port mode. Only TCP_MTU and KA_TIMER carry
 * MapCvt(ToInt), so those two become Integer. Every other field stays a String, including the
 * numeric-looking TCP_PORT, ISNS_PORT and VLAN_ID. Fields start null and are read and written only
 * through the accessors. The class extends ModelBase and implements ICliModel and adds no other
 * behaviour.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;

public class CliPort extends ModelBase implements ICliModel {
	/**
	 * This PORT header has the same text as the one in CliPath, but here the field is named
	 * portId.
	 */
	@CliMapKey("PORT")
	private String portId;
	@CliMapKey("TYPE")
	private String portType;
	@CliMapKey("ATTR")
	private String portAttributes;
	@CliMapKey("SPD")
	private String portSpeed;
	@CliMapKey("LPID")
	private String loopId;
	@CliMapKey("FAB")
	private String fabricMode;
	@CliMapKey("CONN")
	private String portConnection;
	/**
	 * SSW is kept as raw text in lunSecuritySetting. No conversion to a flag or enum happens here.
	 */
	@CliMapKey("SSW")
	private String lunSecuritySetting;
	@CliMapKey("Serial#")
	private String serialNumber;
	@CliMapKey("WWN")
	private String wwn;
	@CliMapKey("PHY_PORT")
	private String physicalPortId;
	/**
	 * LOGIN_WWN and LOGIN_IQN are separate headers from WWN, so each of the three lands in its own
	 * field.
	 */
	@CliMapKey("LOGIN_WWN")
	private String loginWwn;
	@CliMapKey("LOGIN_IQN")
	private String loginISCSIName;
	/**
	 * ENMA and FPMA values are stored as the raw String from the output, with no reformatting of
	 * the address.
	 */
	@CliMapKey("ENMA")
	private String staticMacAddress;
	@CliMapKey("FPMA")
	private String dynamicMacAddress;
	@CliMapKey("VP_I")
	private String virtualPortId;
	@CliMapKey("VPS")
	private String virtualPortStatus;
	@CliMapKey("FCF_I")
	private String fCoESwitchControlId;
	@CliMapKey("TCP_OPT")
	private String tcpOption;
	/**
	 * MapCvt(ToInt) makes this an Integer, so a column value such as 1500 is held as a number.
	 * Being boxed, it stays null when never assigned.
	 */
	@CliMapKey("TCP_MTU")
	@MapCvt(ToInt.class)
	private Integer tcpMtu;
	/**
	 * WSZ has no MapCvt, so unlike TCP_MTU this window size stays a String.
	 */
	@CliMapKey("WSZ")
	private String iSCSIWindowSize;
	/**
	 * This is the other Integer field in the class besides tcpMtu, converted by the ToInt class
	 * named in MapCvt.
	 */
	@CliMapKey("KA_TIMER")
	@MapCvt(ToInt.class)
	private Integer keepAliveTimer;
	/**
	 * The port number stays a String because no MapCvt is present, so callers parse it before
	 * doing arithmetic.
	 */
	@CliMapKey("TCP_PORT")
	private String tcpPort;
	@CliMapKey("IPV4_ADDR")
	private String ipv4Address;
	@CliMapKey("IPV4_SMSK")
	private String ipv4Subnetmask;
	@CliMapKey("IPV4_GWAD")
	private String ipv4GatewayAddress;
	/**
	 * The three IPv6 headers end in _INF and are stored as raw Strings. No address parsing happens
	 * here.
	 */
	@CliMapKey("IPV6_ADDR_INF")
	private String ipv6LinkLocalAddress;
	@CliMapKey("IPV6_GADR_INF")
	private String ipv6GlobalAddress;
	@CliMapKey("IPV6_GWAD_INF")
	private String ipv6GatewayGlobalAddress;
	@CliMapKey("ISNS_PORT")
	private String isnsPort;
	@CliMapKey("ISNS_ADDR")
	private String isnsAddress;

	/**
	 * VLAN_ID is kept as text. Compare it as a String, or parse it before doing any numeric check.
	 */
	@CliMapKey("VLAN_ID")
	private String vlanId;
	@CliMapKey("ISCSI_VP_MODE")
	private String iscsiVpMode;
	
	/**
	 * The annotation key is a single dash, not a word, and its column feeds wwnNickName.
	 */
	@CliMapKey("-")
	private String wwnNickName;

	/**
	 * MAC_ADDR is a header separate from ENMA and FPMA, so this field is filled independently of
	 * staticMacAddress and dynamicMacAddress.
	 */
	@CliMapKey("MAC_ADDR")
	private String macAddress;

	
	public String getWwnNickName() {
		return wwnNickName;
	}
	public void setWwnNickName(String wwnNickName) {
		this.wwnNickName = wwnNickName;
	}
	public String getPortId() {
		return portId;
	}
	public void setPortId(String portId) {
		this.portId = portId;
	}
	public String getPortType() {
		return portType;
	}
	public void setPortType(String portType) {
		this.portType = portType;
	}
	public String getPortAttributes() {
		return portAttributes;
	}
	public void setPortAttributes(String portAttributes) {
		this.portAttributes = portAttributes;
	}
	public String getPortSpeed() {
		return portSpeed;
	}
	public void setPortSpeed(String portSpeed) {
		this.portSpeed = portSpeed;
	}
	public String getLoopId() {
		return loopId;
	}
	public void setLoopId(String loopId) {
		this.loopId = loopId;
	}
	public String getFabricMode() {
		return fabricMode;
	}
	public void setFabricMode(String fabricMode) {
		this.fabricMode = fabricMode;
	}
	public String getPortConnection() {
		return portConnection;
	}
	public void setPortConnection(String portConnection) {
		this.portConnection = portConnection;
	}
	public String getLunSecuritySetting() {
		return lunSecuritySetting;
	}
	public void setLunSecuritySetting(String lunSecuritySetting) {
		this.lunSecuritySetting = lunSecuritySetting;
	}
	public String getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	public String getWwn() {
		return wwn;
	}
	public void setWwn(String wwn) {
		this.wwn = wwn;
	}
	public String getPhysicalPortId() {
		return physicalPortId;
	}
	public void setPhysicalPortId(String physicalPortId) {
		this.physicalPortId = physicalPortId;
	}
	public String getLoginWwn() {
		return loginWwn;
	}
	public void setLoginWwn(String loginWwn) {
		this.loginWwn = loginWwn;
	}
	public String getLoginISCSIName() {
		return loginISCSIName;
	}
	public void setLoginISCSIName(String loginISCSIName) {
		this.loginISCSIName = loginISCSIName;
	}
	public String getStaticMacAddress() {
		return staticMacAddress;
	}
	public void setStaticMacAddress(String staticMacAddress) {
		this.staticMacAddress = staticMacAddress;
	}
	public String getVlanId() {
		return vlanId;
	}
	public void setVlanId(String vlanId) {
		this.vlanId = vlanId;
	}
	public String getDynamicMacAddress() {
		return dynamicMacAddress;
	}
	public void setDynamicMacAddress(String dynamicMacAddress) {
		this.dynamicMacAddress = dynamicMacAddress;
	}
	public String getVirtualPortId() {
		return virtualPortId;
	}
	public void setVirtualPortId(String virtualPortId) {
		this.virtualPortId = virtualPortId;
	}
	public String getVirtualPortStatus() {
		return virtualPortStatus;
	}
	public void setVirtualPortStatus(String virtualPortStatus) {
		this.virtualPortStatus = virtualPortStatus;
	}
	/**
	 * The accessor keeps the lowercase f, so java.beans.Introspector derives the property name
	 * fCoESwitchControlId, matching the field. A getter named getFCoESwitchControlId would instead
	 * yield FCoESwitchControlId, because a name whose first two letters are capitals is not
	 * decapitalized.
	 */
	public String getfCoESwitchControlId() {
		return fCoESwitchControlId;
	}
	public void setfCoESwitchControlId(String fCoESwitchControlId) {
		this.fCoESwitchControlId = fCoESwitchControlId;
	}
	public String getTcpOption() {
		return tcpOption;
	}
	public void setTcpOption(String tcpOption) {
		this.tcpOption = tcpOption;
	}
	public Integer getTcpMtu() {
		return tcpMtu;
	}
	public void setTcpMtu(Integer tcpMtu) {
		this.tcpMtu = tcpMtu;
	}
	/**
	 * Same naming rule as getfCoESwitchControlId: getiSCSIWindowSize yields the bean property
	 * iSCSIWindowSize, which matches the field name.
	 */
	public String getiSCSIWindowSize() {
		return iSCSIWindowSize;
	}
	public void setiSCSIWindowSize(String iSCSIWindowSize) {
		this.iSCSIWindowSize = iSCSIWindowSize;
	}
	public Integer getKeepAliveTimer() {
		return keepAliveTimer;
	}
	public void setKeepAliveTimer(Integer keepAliveTimer) {
		this.keepAliveTimer = keepAliveTimer;
	}
	public String getTcpPort() {
		return tcpPort;
	}
	public void setTcpPort(String tcpPort) {
		this.tcpPort = tcpPort;
	}
	public String getIpv4Address() {
		return ipv4Address;
	}
	public void setIpv4Address(String ipv4Address) {
		this.ipv4Address = ipv4Address;
	}
	public String getIpv4Subnetmask() {
		return ipv4Subnetmask;
	}
	public void setIpv4Subnetmask(String ipv4Subnetmask) {
		this.ipv4Subnetmask = ipv4Subnetmask;
	}
	public String getIpv4GatewayAddress() {
		return ipv4GatewayAddress;
	}
	public void setIpv4GatewayAddress(String ipv4GatewayAddress) {
		this.ipv4GatewayAddress = ipv4GatewayAddress;
	}
	public String getIpv6LinkLocalAddress() {
		return ipv6LinkLocalAddress;
	}
	public void setIpv6LinkLocalAddress(String ipv6LinkLocalAddress) {
		this.ipv6LinkLocalAddress = ipv6LinkLocalAddress;
	}
	public String getIpv6GlobalAddress() {
		return ipv6GlobalAddress;
	}
	public void setIpv6GlobalAddress(String ipv6GlobalAddress) {
		this.ipv6GlobalAddress = ipv6GlobalAddress;
	}
	public String getIpv6GatewayGlobalAddress() {
		return ipv6GatewayGlobalAddress;
	}
	public void setIpv6GatewayGlobalAddress(String ipv6GatewayGlobalAddress) {
		this.ipv6GatewayGlobalAddress = ipv6GatewayGlobalAddress;
	}
	public String getIsnsPort() {
		return isnsPort;
	}
	public void setIsnsPort(String isnsPort) {
		this.isnsPort = isnsPort;
	}
	public String getIsnsAddress() {
		return isnsAddress;
	}
	public void setIsnsAddress(String isnsAddress) {
		this.isnsAddress = isnsAddress;
	}
	public String getIscsiVpMode() {
		return iscsiVpMode;
	}
	/**
	 * The parameter is named mode, but it sets iscsiVpMode, the field fed by the ISCSI_VP_MODE
	 * header.
	 */
	public void setIscsiVpMode(String mode) {
		this.iscsiVpMode = mode;
	}
	public String getMacAddress() {
		return macAddress;
	}
	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}
	
}
