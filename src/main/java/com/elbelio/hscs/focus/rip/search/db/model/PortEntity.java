/*
 * Carries the settings of one storage port as flat fields: a long key handled by the overridden
 * getUk and setUk, indexed device and port ids, and groups of port, virtual port, TCP option,
 * IPv4, IPv6 and iSNS values. Nested settings are flattened into underscore-named fields, one per
 * part, such as status, addressing mode and address. Every accessor reads or writes its field
 * directly with no validation, so any group that is never set stays null.
 */
package com.elbelio.hscs.focus.rip.search.db.model;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbIndex;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbUnique;
import com.elbelio.hscs.focus.rip.rest.enums.PortConnection;

public class PortEntity extends DatabaseEntity {

    /**
     * The key is a primitive long, so it is 0 until setUk runs. getUk and setUk override the
     * DatabaseEntity accessors so that the key can be reached through the base type.
     */
    @DbUnique
    private long uk;
    /**
     * storageDeviceId and portId are the two DbIndex-marked fields. Both are strings and may be
     * null until set.
     */
    @DbIndex
    private String storageDeviceId;
    @DbIndex
    private String portId;
    private String portType;

    /**
     * The array reference is stored and returned as is, with no copy in either direction. A caller
     * that changes the array after setPortAttributes or getPortAttributes therefore changes this
     * entity's attributes too. Null and empty arrays are both accepted.
     */
    private String[] portAttributes;
    /**
     * Speed and loop id are kept as strings, so values are stored exactly as passed in, with no
     * unit or number parsing.
     */
    private String portSpeed;
    private String loopId;

    /**
     * Boolean, not boolean, so fabricMode and lunSecuritySetting each have three states: true,
     * false, and null when never set.
     */
    private Boolean fabricMode;
    /**
     * Typed as the PortConnection enum, so only its constants or null can be stored.
     */
    private PortConnection portConnection;

    private Boolean lunSecuritySetting;
    private String wwn;

    private String physicalPortId;

    /**
     * The MAC, VLAN and virtual port fields are independent strings. Nothing ties virtualPortId to
     * physicalPortId or checks either against portId.
     */
    private String staticMacAddress;
    private String vLanId;
    private String dynamicMacAddress;
    private String virtualPortStatus;
    private String virtualPortId;
    private String fcoeSwitchControlId;

    /**
     * The tcpOption_ prefix groups these flags by name only. Each is a separate nullable Boolean,
     * so one flag can be set while the others in the group stay null.
     */
    private Boolean tcpOption_ipv6Mode;
    private Boolean tcpOption_selectiveAckMode;
    private Boolean tcpOption_delayedAckMode;
    private Boolean tcpOption_isnsService;
    private Boolean tcpOption_tagVLan;
    /**
     * tcpMtu and keepAliveTimer are boxed Integers with no range check, while the window size and
     * TCP port next to them are strings. Callers must not assume one numeric type across this
     * group.
     */
    private Integer tcpMtu;
    private String iscsiWindowSize;
    private Integer keepAliveTimer;
    private String tcpPort;

    /**
     * IPv4 address, mask and gateway are plain strings with no format check, and any of them can
     * be null independently.
     */
    private String ipv4Address;
    private String ipv4Subnetmask;
    private String ipv4GatewayAddress;

    /**
     * Each IPv6 block uses prefix_part naming. The link-local and global blocks have status,
     * addressingMode and address, while the gateway block has status, address and currentAddress
     * and no addressing mode.
     */
    private String ipv6LinkLocalAddress_status;
    private String ipv6LinkLocalAddress_addressingMode;
    private String ipv6LinkLocalAddress_address;

    private String ipv6GlobalAddress_status;
    private String ipv6GlobalAddress_addressingMode;
    private String ipv6GlobalAddress_address;

    private String ipv6GatewayGlobalAddress_status;
    private String ipv6GatewayGlobalAddress_address;
    private String ipv6GatewayGlobalAddress_currentAddress;

    /**
     * The iSNS port is a string, like tcpPort, not a number.
     */
    private String isnsPort;
    private String isnsAddress;

    @Override
    public long getUk() {
        return uk;
    }

    @Override
    public void setUk(long uk) {
        this.uk = uk;
    }

    public String getStorageDeviceId() {
        return storageDeviceId;
    }

    public void setStorageDeviceId(String storageDeviceId) {
        this.storageDeviceId = storageDeviceId;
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

    public String[] getPortAttributes() {
        return portAttributes;
    }

    public void setPortAttributes(String[] portAttributes) {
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

    public Boolean getFabricMode() {
        return fabricMode;
    }

    public void setFabricMode(Boolean fabricMode) {
        this.fabricMode = fabricMode;
    }

    public PortConnection getPortConnection() {
        return portConnection;
    }

    public void setPortConnection(PortConnection portConnection) {
        this.portConnection = portConnection;
    }

    public Boolean getLunSecuritySetting() {
        return lunSecuritySetting;
    }

    public void setLunSecuritySetting(Boolean lunSecuritySetting) {
        this.lunSecuritySetting = lunSecuritySetting;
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

    public String getStaticMacAddress() {
        return staticMacAddress;
    }

    public void setStaticMacAddress(String staticMacAddress) {
        this.staticMacAddress = staticMacAddress;
    }

    public String getvLanId() {
        return vLanId;
    }

    public void setvLanId(String vLanId) {
        this.vLanId = vLanId;
    }

    public String getDynamicMacAddress() {
        return dynamicMacAddress;
    }

    public void setDynamicMacAddress(String dynamicMacAddress) {
        this.dynamicMacAddress = dynamicMacAddress;
    }

    public String getVirtualPortStatus() {
        return virtualPortStatus;
    }

    public void setVirtualPortStatus(String virtualPortStatus) {
        this.virtualPortStatus = virtualPortStatus;
    }

    public String getVirtualPortId() {
        return virtualPortId;
    }

    public void setVirtualPortId(String virtualPortId) {
        this.virtualPortId = virtualPortId;
    }

    public String getFcoeSwitchControlId() {
        return fcoeSwitchControlId;
    }

    public void setFcoeSwitchControlId(String fcoeSwitchControlId) {
        this.fcoeSwitchControlId = fcoeSwitchControlId;
    }

    /**
     * Accessor names keep the field's underscore, so callers use getTcpOption_ipv6Mode and the
     * matching setter rather than a camel-case form. The IPv6 accessors below follow the same
     * pattern.
     */
    public Boolean getTcpOption_ipv6Mode() {
        return tcpOption_ipv6Mode;
    }

    public void setTcpOption_ipv6Mode(Boolean tcpOption_ipv6Mode) {
        this.tcpOption_ipv6Mode = tcpOption_ipv6Mode;
    }

    public Boolean getTcpOption_selectiveAckMode() {
        return tcpOption_selectiveAckMode;
    }

    public void setTcpOption_selectiveAckMode(Boolean tcpOption_selectiveAckMode) {
        this.tcpOption_selectiveAckMode = tcpOption_selectiveAckMode;
    }

    public Boolean getTcpOption_delayedAckMode() {
        return tcpOption_delayedAckMode;
    }

    public void setTcpOption_delayedAckMode(Boolean tcpOption_delayedAckMode) {
        this.tcpOption_delayedAckMode = tcpOption_delayedAckMode;
    }

    public Boolean getTcpOption_isnsService() {
        return tcpOption_isnsService;
    }

    public void setTcpOption_isnsService(Boolean tcpOption_isnsService) {
        this.tcpOption_isnsService = tcpOption_isnsService;
    }

    public Boolean getTcpOption_tagVLan() {
        return tcpOption_tagVLan;
    }

    public void setTcpOption_tagVLan(Boolean tcpOption_tagVLan) {
        this.tcpOption_tagVLan = tcpOption_tagVLan;
    }

    public Integer getTcpMtu() {
        return tcpMtu;
    }

    public void setTcpMtu(Integer tcpMtu) {
        this.tcpMtu = tcpMtu;
    }

    public String getIscsiWindowSize() {
        return iscsiWindowSize;
    }

    public void setIscsiWindowSize(String iscsiWindowSize) {
        this.iscsiWindowSize = iscsiWindowSize;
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

    /**
     * Each IPv6 getter and setter pair maps one-to-one to a single flattened part. Setting an
     * address does not touch its status or mode.
     */
    public String getIpv6LinkLocalAddress_status() {
        return ipv6LinkLocalAddress_status;
    }

    public void setIpv6LinkLocalAddress_status(String ipv6LinkLocalAddress_status) {
        this.ipv6LinkLocalAddress_status = ipv6LinkLocalAddress_status;
    }

    public String getIpv6LinkLocalAddress_addressingMode() {
        return ipv6LinkLocalAddress_addressingMode;
    }

    public void setIpv6LinkLocalAddress_addressingMode(String ipv6LinkLocalAddress_addressingMode) {
        this.ipv6LinkLocalAddress_addressingMode = ipv6LinkLocalAddress_addressingMode;
    }

    public String getIpv6LinkLocalAddress_address() {
        return ipv6LinkLocalAddress_address;
    }

    public void setIpv6LinkLocalAddress_address(String ipv6LinkLocalAddress_address) {
        this.ipv6LinkLocalAddress_address = ipv6LinkLocalAddress_address;
    }

    public String getIpv6GlobalAddress_status() {
        return ipv6GlobalAddress_status;
    }

    public void setIpv6GlobalAddress_status(String ipv6GlobalAddress_status) {
        this.ipv6GlobalAddress_status = ipv6GlobalAddress_status;
    }

    public String getIpv6GlobalAddress_addressingMode() {
        return ipv6GlobalAddress_addressingMode;
    }

    public void setIpv6GlobalAddress_addressingMode(String ipv6GlobalAddress_addressingMode) {
        this.ipv6GlobalAddress_addressingMode = ipv6GlobalAddress_addressingMode;
    }

    public String getIpv6GlobalAddress_address() {
        return ipv6GlobalAddress_address;
    }

    public void setIpv6GlobalAddress_address(String ipv6GlobalAddress_address) {
        this.ipv6GlobalAddress_address = ipv6GlobalAddress_address;
    }

    public String getIpv6GatewayGlobalAddress_status() {
        return ipv6GatewayGlobalAddress_status;
    }

    public void setIpv6GatewayGlobalAddress_status(String ipv6GatewayGlobalAddress_status) {
        this.ipv6GatewayGlobalAddress_status = ipv6GatewayGlobalAddress_status;
    }

    public String getIpv6GatewayGlobalAddress_address() {
        return ipv6GatewayGlobalAddress_address;
    }

    public void setIpv6GatewayGlobalAddress_address(String ipv6GatewayGlobalAddress_address) {
        this.ipv6GatewayGlobalAddress_address = ipv6GatewayGlobalAddress_address;
    }

    public String getIpv6GatewayGlobalAddress_currentAddress() {
        return ipv6GatewayGlobalAddress_currentAddress;
    }

    public void setIpv6GatewayGlobalAddress_currentAddress(String ipv6GatewayGlobalAddress_currentAddress) {
        this.ipv6GatewayGlobalAddress_currentAddress = ipv6GatewayGlobalAddress_currentAddress;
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

}
