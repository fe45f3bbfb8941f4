/*
 * Carries one row of the search database's "ports" view as a bean that Jackson and JAXB serialize.
 * JAXB writes it under the XML root name "port". Each column is a private field with a plain
 * getter and setter that touch only that field, so the accessors can be called in any order. The
 * TCP option and the three IPv6 address fields hold nested model objects. The self property is
 * renamed to "port" in JSON, so a row can carry a SearchPort of its own.
 */
package com.elbelio.hscs.focus.rip.search.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ModelNestObject;
import com.elbelio.hscs.focus.rip.rest.enums.PortConnection;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ipv6GatewayGlobalAddress;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ipv6GlobalAddress;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ipv6LinkLocalAddress;
import com.elbelio.hscs.focus.rip.rest.model.v1.TcpOption;

import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Port of a local storage as held in the search database (view "ports").
 */
@XmlRootElement(name = "port")
public class SearchPort extends BodyRootModelBase {

    private String storageDeviceId;

    private String portId;

    private String portType;

    /**
     * The only array column; no length or content rules are enforced here, and null stays null.
     */
    private String[] portAttributes;

    private String portSpeed;

    private String loopId;

    /**
     * Boxed Boolean, like lunSecuritySetting, so an unset row keeps null rather than false;
     * unboxing getFabricMode() into a boolean when it is null throws NullPointerException.
     */
    private Boolean fabricMode;

    /**
     * Typed as the PortConnection enum, so unlike the text columns it can hold only that enum's
     * constants or null.
     */
    private PortConnection portConnection;

    private Boolean lunSecuritySetting;

    private String wwn;

    private String physicalPortId;

    private String staticMacAddress;

    private String vLanId;

    private String dynamicMacAddress;

    private String virtualPortStatus;

    private String virtualPortId;

    private String fcoeSwitchControlId;

    @ModelNestObject
    private TcpOption tcpOption;

    /**
     * tcpMtu and keepAliveTimer are Integer and serialize as JSON numbers, whereas tcpPort,
     * iscsiWindowSize and isnsPort are Strings and serialize quoted, e.g. "3260" rather than 3260.
     */
    private Integer tcpMtu;

    private String iscsiWindowSize;

    private Integer keepAliveTimer;

    private String tcpPort;

    private String ipv4Address;

    private String ipv4Subnetmask;

    private String ipv4GatewayAddress;

    @ModelNestObject
    private Ipv6LinkLocalAddress ipv6LinkLocalAddress;

    @ModelNestObject
    private Ipv6GlobalAddress ipv6GlobalAddress;

    @ModelNestObject
    private Ipv6GatewayGlobalAddress ipv6GatewayGlobalAddress;

    private String isnsPort;

    private String isnsAddress;

    /**
     * The port of one row when this model is the root of the "ports" view; it is written under the
     * name "port", like the entries of the views that join several tables.
     */
    private SearchPort self;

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

    /**
     * Returns the stored array itself, not a copy, so writing into the returned array changes this
     * model; setPortAttributes likewise keeps the caller's array.
     */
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

    /**
     * The accessors keep the lower-case v, so Jackson derives the property name "vLanId". Renamed
     * to getVLanId or setVLanId, Jackson would lower-case every leading capital and publish
     * "vlanId" instead.
     */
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

    public TcpOption getTcpOption() {
        return tcpOption;
    }

    public void setTcpOption(TcpOption tcpOption) {
        this.tcpOption = tcpOption;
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

    public Ipv6LinkLocalAddress getIpv6LinkLocalAddress() {
        return ipv6LinkLocalAddress;
    }

    public void setIpv6LinkLocalAddress(Ipv6LinkLocalAddress ipv6LinkLocalAddress) {
        this.ipv6LinkLocalAddress = ipv6LinkLocalAddress;
    }

    public Ipv6GlobalAddress getIpv6GlobalAddress() {
        return ipv6GlobalAddress;
    }

    public void setIpv6GlobalAddress(Ipv6GlobalAddress ipv6GlobalAddress) {
        this.ipv6GlobalAddress = ipv6GlobalAddress;
    }

    public Ipv6GatewayGlobalAddress getIpv6GatewayGlobalAddress() {
        return ipv6GatewayGlobalAddress;
    }

    public void setIpv6GatewayGlobalAddress(Ipv6GatewayGlobalAddress ipv6GatewayGlobalAddress) {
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

    /**
     * The annotation on both accessors makes Jackson read and write this nested SearchPort under
     * "port" rather than "self"; it is null until set and is returned without copying.
     */
    @JsonProperty("port")
    public SearchPort getSelf() {
        return self;
    }

    /**
     * A "port" field in incoming JSON is bound here through the same name as the getter.
     */
    @JsonProperty("port")
    public void setSelf(SearchPort self) {
        this.self = self;
    }
}
