/*
 * Holds descriptive values for one subsystem: a full serial number as text and as an int, a
 * product name, three version strings, admin, nickname and location text, and a local network
 * address and subnet mask. Each value is a plain field with a getter and setter, and nothing
 * converts between forms or validates input.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceSubsystemInfo extends RmiDataModel {
    /**
     * Stored as text beside the int serialNumber. Nothing derives one from the other, so the two
     * can disagree if only one is set.
     */
    private String fullSerialNumber;
    /**
     * Starts at -1 rather than the int default of 0, so an object whose serial number was never
     * set reports -1 instead of a real-looking 0.
     */
    private int serialNumber = -1;
    private String productName;
    /**
     * The dkc, svp and rmi version fields are free-form strings. None of them is parsed or
     * compared here.
     */
    private String dkcMicroVersion;
    private String svpMicroVersion;
    private String rmiVersion;
    /**
     * Null until set, like every String field in this class.
     */
    private String systemAdmin;
    private String systemNickName;
    private String systemLocation;
    /**
     * The address and mask are kept as plain strings, not as InetAddress, so no format check
     * happens when they are set.
     */
    private String svpLocalNetworkAddress;
    private String svpSubnetMask;

    public String getFullSerialNumber() {
        return fullSerialNumber;
    }

    public void setFullSerialNumber(String fullSerialNumber) {
        this.fullSerialNumber = fullSerialNumber;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDkcMicroVersion() {
        return dkcMicroVersion;
    }

    public void setDkcMicroVersion(String dkcMicroVersion) {
        this.dkcMicroVersion = dkcMicroVersion;
    }

    public String getSvpMicroVersion() {
        return svpMicroVersion;
    }

    public void setSvpMicroVersion(String svpMicroVersion) {
        this.svpMicroVersion = svpMicroVersion;
    }

    public String getRmiVersion() {
        return rmiVersion;
    }

    public void setRmiVersion(String rmiVersion) {
        this.rmiVersion = rmiVersion;
    }

    public String getSystemAdmin() {
        return systemAdmin;
    }

    public void setSystemAdmin(String systemAdmin) {
        this.systemAdmin = systemAdmin;
    }

    public String getSystemNickName() {
        return systemNickName;
    }

    public void setSystemNickName(String systemNickName) {
        this.systemNickName = systemNickName;
    }

    public String getSystemLocation() {
        return systemLocation;
    }

    public void setSystemLocation(String systemLocation) {
        this.systemLocation = systemLocation;
    }

    public String getSvpLocalNetworkAddress() {
        return svpLocalNetworkAddress;
    }

    public void setSvpLocalNetworkAddress(String svpLocalNetworkAddress) {
        this.svpLocalNetworkAddress = svpLocalNetworkAddress;
    }

    public String getSvpSubnetMask() {
        return svpSubnetMask;
    }

    public void setSvpSubnetMask(String svpSubnetMask) {
        this.svpSubnetMask = svpSubnetMask;
    }
}
