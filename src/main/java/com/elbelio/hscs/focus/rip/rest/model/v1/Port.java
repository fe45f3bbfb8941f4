/*
 * Holds one storage port's settings as a JAXB root body model. It is plain fields with a getter
 * and setter each and no logic between them. Several kinds of setting sit side by side: WWN and
 * loop values, MAC and FCoE values, IPv4, IPv6, TCP and iSCSI values. For any one port many fields
 * can stay null, and because every field is a reference type, null is the state of anything not
 * given. The IPv6 addresses and TCP options are separate nested objects, and the login entries are
 * a list.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ModelNestObject;
import com.elbelio.hscs.focus.rip.rest.enums.PortConnection;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Port of the storage. In a PUT request only portAttribute is read.
 */
@XmlRootElement
public class Port extends BodyRootModelBase {

    /**
     * Key of the port, held as text; nothing in this class checks its format.
     */
    private String portId;

    private String portType;

    /**
     * Array side of the attributes, separate from the single portAttribute below; neither field is
     * filled from the other, so a reader must know which one the request or response used.
     */
    private String[] portAttributes;

    /**
     * Attribute to set on the port (PUT request).
     */
    private String portAttribute;

    /**
     * Held as text, not as a number, so a speed is passed on exactly as received.
     */
    private String portSpeed;

    private String loopId;

    /**
     * Boxed Boolean, so null means the value was not given and is distinct from false; unboxing a
     * null value to boolean throws NullPointerException.
     */
    private Boolean fabricMode;

    /**
     * Typed as the PortConnection enum, unlike portType, which is free text, so only that enum's
     * constants can be held here.
     */
    private PortConnection portConnection;

    private Boolean lunSecuritySetting;

    private String wwn;

    private String physicalPortId;

    private Integer channelBoardId;

    /**
     * macAddress, staticMacAddress and dynamicMacAddress are three independent fields; none is
     * derived from or checked against the others here.
     */
    private String macAddress;

    private String staticMacAddress;

    private String dynamicMacAddress;

    private String fcoeSwitchControlId;

    private String vLanId;

    private String ipv4Address;

    private String ipv4Subnetmask;

    private String ipv4GatewayAddress;

    /**
     * Each IPv6 address is its own nested object marked with ModelNestObject, as tcpOption is,
     * while the IPv4 address, mask and gateway are plain strings.
     */
    @ModelNestObject
    private Ipv6LinkLocalAddress ipv6LinkLocalAddress;

    @ModelNestObject
    private Ipv6GlobalAddress ipv6GlobalAddress;

    @ModelNestObject
    private Ipv6GlobalAddress2 ipv6GlobalAddress2;

    /**
     * One prefix length held beside the separate IPv6 address objects; nothing here ties it to a
     * particular one of them.
     */
    private Integer ipv6SubnetPrefixLength;

    @ModelNestObject
    private Ipv6GatewayGlobalAddress ipv6GatewayGlobalAddress;

    /**
     * Held as text, unlike the numeric keepAliveTimer and tcpMtu, so code that compares or
     * computes with it must parse it first.
     */
    private String tcpPort;

    private Integer keepAliveTimer;

    private Integer tcpMtu;

    private String iscsiWindowSize;

    private String isnsAddress;

    /**
     * Also text, like tcpPort, so it is passed on unparsed.
     */
    private String isnsPort;

    private String iscsiInitiatorName;

    @ModelNestObject
    private TcpOption tcpOption;

    /**
     * Boxed Boolean: null when not given, which differs from false.
     */
    private Boolean iscsiVirtualPortMode;

    private String virtualPortId;

    private String virtualPortStatus;

    private String t10piMode;

    /**
     * Null until set; the getter hands out this stored list itself.
     */
    private List<Logins> logins;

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
     * Returns the stored array, not a copy, so writing into it changes this port's attributes.
     */
    public String[] getPortAttributes() {
        return portAttributes;
    }

    /**
     * Keeps the caller's array reference, so later changes the caller makes to that array show up
     * here.
     */
    public void setPortAttributes(String[] portAttributes) {
        this.portAttributes = portAttributes;
    }

    public String getPortAttribute() {
        return portAttribute;
    }

    public void setPortAttribute(String portAttribute) {
        this.portAttribute = portAttribute;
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

    public Integer getChannelBoardId() {
        return channelBoardId;
    }

    public void setChannelBoardId(Integer channelBoardId) {
        this.channelBoardId = channelBoardId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getStaticMacAddress() {
        return staticMacAddress;
    }

    public void setStaticMacAddress(String staticMacAddress) {
        this.staticMacAddress = staticMacAddress;
    }

    public String getDynamicMacAddress() {
        return dynamicMacAddress;
    }

    public void setDynamicMacAddress(String dynamicMacAddress) {
        this.dynamicMacAddress = dynamicMacAddress;
    }

    public String getFcoeSwitchControlId() {
        return fcoeSwitchControlId;
    }

    public void setFcoeSwitchControlId(String fcoeSwitchControlId) {
        this.fcoeSwitchControlId = fcoeSwitchControlId;
    }

    /**
     * The lower-case v after get is needed. Under JavaBeans naming, getvLanId gives the property
     * vLanId, which matches the field. getVLanId would give VLanId instead, because a name that
     * starts with two capitals keeps its case.
     */
    public String getvLanId() {
        return vLanId;
    }

    /**
     * Follows the same naming rule as getvLanId, so the setter and getter form one vLanId
     * property.
     */
    public void setvLanId(String vLanId) {
        this.vLanId = vLanId;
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

    public Ipv6GlobalAddress2 getIpv6GlobalAddress2() {
        return ipv6GlobalAddress2;
    }

    public void setIpv6GlobalAddress2(Ipv6GlobalAddress2 ipv6GlobalAddress2) {
        this.ipv6GlobalAddress2 = ipv6GlobalAddress2;
    }

    public Integer getIpv6SubnetPrefixLength() {
        return ipv6SubnetPrefixLength;
    }

    public void setIpv6SubnetPrefixLength(Integer ipv6SubnetPrefixLength) {
        this.ipv6SubnetPrefixLength = ipv6SubnetPrefixLength;
    }

    public Ipv6GatewayGlobalAddress getIpv6GatewayGlobalAddress() {
        return ipv6GatewayGlobalAddress;
    }

    public void setIpv6GatewayGlobalAddress(Ipv6GatewayGlobalAddress ipv6GatewayGlobalAddress) {
        this.ipv6GatewayGlobalAddress = ipv6GatewayGlobalAddress;
    }

    public String getTcpPort() {
        return tcpPort;
    }

    public void setTcpPort(String tcpPort) {
        this.tcpPort = tcpPort;
    }

    public Integer getKeepAliveTimer() {
        return keepAliveTimer;
    }

    public void setKeepAliveTimer(Integer keepAliveTimer) {
        this.keepAliveTimer = keepAliveTimer;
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

    public String getIsnsAddress() {
        return isnsAddress;
    }

    public void setIsnsAddress(String isnsAddress) {
        this.isnsAddress = isnsAddress;
    }

    public String getIsnsPort() {
        return isnsPort;
    }

    public void setIsnsPort(String isnsPort) {
        this.isnsPort = isnsPort;
    }

    public String getIscsiInitiatorName() {
        return iscsiInitiatorName;
    }

    public void setIscsiInitiatorName(String iscsiInitiatorName) {
        this.iscsiInitiatorName = iscsiInitiatorName;
    }

    public TcpOption getTcpOption() {
        return tcpOption;
    }

    public void setTcpOption(TcpOption tcpOption) {
        this.tcpOption = tcpOption;
    }

    public Boolean getIscsiVirtualPortMode() {
        return iscsiVirtualPortMode;
    }

    public void setIscsiVirtualPortMode(Boolean iscsiVirtualPortMode) {
        this.iscsiVirtualPortMode = iscsiVirtualPortMode;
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

    public String getT10piMode() {
        return t10piMode;
    }

    public void setT10piMode(String t10piMode) {
        this.t10piMode = t10piMode;
    }

    /**
     * Returns the stored list, not a copy; adding or removing entries through it changes this
     * port.
     */
    public List<Logins> getLogins() {
        return logins;
    }

    public void setLogins(List<Logins> logins) {
        this.logins = logins;
    }
}
