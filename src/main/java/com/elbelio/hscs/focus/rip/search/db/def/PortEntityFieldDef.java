/*
 * Defines, as enum constants, the fields of PortEntity, each holding the field-name string exposed
 * through IEntityFieldDef. All constants share PortEntity.class as their entity type. The strings
 * are lower-camel copies of the constant names with underscores kept, so Ipv6GlobalAddress_status
 * gives "ipv6GlobalAddress_status" and TcpOption_tagVLan gives "tcpOption_tagVLan".
 */
package com.elbelio.hscs.focus.rip.search.db.def;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.PortEntity;

/**
 * Declaration order fixes ordinal() and values() order, so adding a constant in the middle shifts
 * later ordinals. Only the constructor strings, not the constant names, are returned as field
 * names. UK maps to "uk", and VLanId maps to "vLanId", each keeping its own casing.
 */
public enum PortEntityFieldDef implements IEntityFieldDef {

	/** uk*/
	UK("uk"),

	/** storageDeviceId*/
	StorageDeviceId("storageDeviceId"),

	/** portId*/
	PortId("portId"),

	/** portType*/
	PortType("portType"),

	/** portAttributes*/
	PortAttributes("portAttributes"),

	/** portSpeed*/
	PortSpeed("portSpeed"),

	/** loopId*/
	LoopId("loopId"),

	/** fabricMode*/
	FabricMode("fabricMode"),

	/** portConnection*/
	PortConnection("portConnection"),

	/** lunSecuritySetting*/
	LunSecuritySetting("lunSecuritySetting"),

	/** wwn*/
	Wwn("wwn"),

	/** physicalPortId*/
	PhysicalPortId("physicalPortId"),

	/** staticMacAddress*/
	StaticMacAddress("staticMacAddress"),

	/** vLanId*/
	VLanId("vLanId"),

	/** dynamicMacAddress*/
	DynamicMacAddress("dynamicMacAddress"),

	/** virtualPortStatus*/
	VirtualPortStatus("virtualPortStatus"),

	/** virtualPortId*/
	VirtualPortId("virtualPortId"),

	/** fcoeSwitchControlId*/
	FcoeSwitchControlId("fcoeSwitchControlId"),

	/** tcpOption_ipv6Mode*/
	TcpOption_ipv6Mode("tcpOption_ipv6Mode"),

	/** tcpOption_selectiveAckMode*/
	TcpOption_selectiveAckMode("tcpOption_selectiveAckMode"),

	/** tcpOption_delayedAckMode*/
	TcpOption_delayedAckMode("tcpOption_delayedAckMode"),

	/** tcpOption_isnsService*/
	TcpOption_isnsService("tcpOption_isnsService"),

	/** tcpOption_tagVLan*/
	TcpOption_tagVLan("tcpOption_tagVLan"),

	/** tcpMtu*/
	TcpMtu("tcpMtu"),

	/** iscsiWindowSize*/
	IscsiWindowSize("iscsiWindowSize"),

	/** keepAliveTimer*/
	KeepAliveTimer("keepAliveTimer"),

	/** tcpPort*/
	TcpPort("tcpPort"),

	/** ipv4Address*/
	Ipv4Address("ipv4Address"),

	/** ipv4Subnetmask*/
	Ipv4Subnetmask("ipv4Subnetmask"),

	/** ipv4GatewayAddress*/
	Ipv4GatewayAddress("ipv4GatewayAddress"),

	/** ipv6LinkLocalAddress_status*/
	Ipv6LinkLocalAddress_status("ipv6LinkLocalAddress_status"),

	/** ipv6LinkLocalAddress_addressingMode*/
	Ipv6LinkLocalAddress_addressingMode("ipv6LinkLocalAddress_addressingMode"),

	/** ipv6LinkLocalAddress_address*/
	Ipv6LinkLocalAddress_address("ipv6LinkLocalAddress_address"),

	/** ipv6GlobalAddress_status*/
	Ipv6GlobalAddress_status("ipv6GlobalAddress_status"),

	/** ipv6GlobalAddress_addressingMode*/
	Ipv6GlobalAddress_addressingMode("ipv6GlobalAddress_addressingMode"),

	/** ipv6GlobalAddress_address*/
	Ipv6GlobalAddress_address("ipv6GlobalAddress_address"),

	/** ipv6GatewayGlobalAddress_status*/
	Ipv6GatewayGlobalAddress_status("ipv6GatewayGlobalAddress_status"),

	/** ipv6GatewayGlobalAddress_address*/
	Ipv6GatewayGlobalAddress_address("ipv6GatewayGlobalAddress_address"),

	/** ipv6GatewayGlobalAddress_currentAddress*/
	Ipv6GatewayGlobalAddress_currentAddress("ipv6GatewayGlobalAddress_currentAddress"),

	/** isnsPort*/
	IsnsPort("isnsPort"),

	/** isnsAddress*/
	IsnsAddress("isnsAddress");

	/** entity type */
	private static final Class<? extends DatabaseEntity> entityType = PortEntity.class;

	/** column field name */
	private String columnFieldName;

	/** constructor */
	PortEntityFieldDef(String columnFieldName) {
		// Java builds the constants before assigning entityType, which is still null here. For
		// that reason the constructor touches only columnFieldName, which it sets once per
		// constant.
		this.columnFieldName = columnFieldName;
	}

	/** get entity type (static) */
	public static Class<? extends DatabaseEntity> getType() {
		// Returns PortEntity.class without a constant in hand. It is the same object that every
		// constant's getEntityType returns.
		return entityType;
	}

	/** get entity type */
	@Override
	public Class<? extends DatabaseEntity> getEntityType() {
		// Every constant returns the one shared class. Because instance calls happen only after
		// class initialization completes, the result is never the null seen during construction.
		return entityType;
	}

	/** get field name */
	@Override
	public String getColumnFieldName() {
		// Returns the stored string, which differs from name() in its first letter. For example,
		// Ipv4Subnetmask gives "ipv4Subnetmask" and IsnsAddress gives "isnsAddress".
		return columnFieldName;
	}
}
