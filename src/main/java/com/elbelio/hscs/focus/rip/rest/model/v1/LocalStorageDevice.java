/*
 * Bean describing one storage device in requests and responses. It holds identity fields such as
 * ID, model and serial number, connection settings for the SVP and both controllers, microcode
 * version strings and a nested change notification setting. Every field is an object type, so a
 * field that a request leaves out stays null and can be told apart from a given value. Getters and
 * setters store and return values unchanged, including the communication mode list, whose
 * reference is shared with the caller.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationMode;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ModelNestObject;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Storage device managed by this server ("storages" resource). In a POST or PATCH request it
 * carries the registration settings, in a response the device information.
 */
@XmlRootElement
public class LocalStorageDevice extends BodyRootModelBase {

    private String storageDeviceId;

    private String model;

    /**
     * An Integer, so an unset serial number is null rather than 0.
     */
    private Integer serialNumber;

    private String svpIp;

    /**
     * Port numbers are Integers with no range check here; a value such as 70000 is stored as
     * given.
     */
    private Integer rmiPort;

    /**
     * Version strings are kept as text, and this class does no ordering or comparison on them.
     */
    private String dkcMicroVersion;

    private String detailDkcMicroVersion;

    private String ctl1MicroVersion;

    private String ctl2MicroVersion;

    /**
     * Each controller has its own address field, both plain strings with no format check.
     */
    private String ctl1Ip;

    private String ctl2Ip;

    /**
     * List of CommunicationMode values from the raidmgr model package; it is stored by reference
     * and may be null.
     */
    private List<CommunicationMode> communicationModes;

    /**
     * Boolean wrappers such as isSecure, usesSvp and force hold three states: true, false, or null
     * when not given.
     */
    private Boolean isSecure;

    private String targetCtl;

    private Boolean usesSvp;

    private String lanConnectionProtocol;

    /**
     * Another Integer port with no range check, kept apart from rmiPort.
     */
    private Integer mappWebServerHttpsPort;

    private String restIpForSvpConnection;

    /**
     * Marks the change notification setting as a nested object for the REST model framework, as
     * smtpAuth is marked in AlertEmailSettingMailServer.
     */
    @ModelNestObject
    private ChangeNotificationSetting changeNotificationSetting;

    private Boolean force;

    /**
     * The two internal type strings have getters and setters like every other field, so they are
     * read and written in the same way.
     */
    private String internalVendorType;

    private String internalConfigType;

    public String getStorageDeviceId() {
        return storageDeviceId;
    }

    public void setStorageDeviceId(String storageDeviceId) {
        this.storageDeviceId = storageDeviceId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Integer getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(Integer serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSvpIp() {
        return svpIp;
    }

    public void setSvpIp(String svpIp) {
        this.svpIp = svpIp;
    }

    public Integer getRmiPort() {
        return rmiPort;
    }

    public void setRmiPort(Integer rmiPort) {
        this.rmiPort = rmiPort;
    }

    public String getDkcMicroVersion() {
        return dkcMicroVersion;
    }

    public void setDkcMicroVersion(String dkcMicroVersion) {
        this.dkcMicroVersion = dkcMicroVersion;
    }

    public String getDetailDkcMicroVersion() {
        return detailDkcMicroVersion;
    }

    public void setDetailDkcMicroVersion(String detailDkcMicroVersion) {
        this.detailDkcMicroVersion = detailDkcMicroVersion;
    }

    public String getCtl1MicroVersion() {
        return ctl1MicroVersion;
    }

    public void setCtl1MicroVersion(String ctl1MicroVersion) {
        this.ctl1MicroVersion = ctl1MicroVersion;
    }

    public String getCtl2MicroVersion() {
        return ctl2MicroVersion;
    }

    public void setCtl2MicroVersion(String ctl2MicroVersion) {
        this.ctl2MicroVersion = ctl2MicroVersion;
    }

    public String getCtl1Ip() {
        return ctl1Ip;
    }

    public void setCtl1Ip(String ctl1Ip) {
        this.ctl1Ip = ctl1Ip;
    }

    public String getCtl2Ip() {
        return ctl2Ip;
    }

    public void setCtl2Ip(String ctl2Ip) {
        this.ctl2Ip = ctl2Ip;
    }

    public List<CommunicationMode> getCommunicationModes() {
        return communicationModes;
    }

    public void setCommunicationModes(List<CommunicationMode> communicationModes) {
        this.communicationModes = communicationModes;
    }

    /**
     * The getter is named getIsSecure, so the bean property name is isSecure.
     */
    public Boolean getIsSecure() {
        return isSecure;
    }

    public void setIsSecure(Boolean isSecure) {
        this.isSecure = isSecure;
    }

    public String getTargetCtl() {
        return targetCtl;
    }

    public void setTargetCtl(String targetCtl) {
        this.targetCtl = targetCtl;
    }

    public Boolean getUsesSvp() {
        return usesSvp;
    }

    public void setUsesSvp(Boolean usesSvp) {
        this.usesSvp = usesSvp;
    }

    public String getLanConnectionProtocol() {
        return lanConnectionProtocol;
    }

    public void setLanConnectionProtocol(String lanConnectionProtocol) {
        this.lanConnectionProtocol = lanConnectionProtocol;
    }

    public Integer getMappWebServerHttpsPort() {
        return mappWebServerHttpsPort;
    }

    public void setMappWebServerHttpsPort(Integer mappWebServerHttpsPort) {
        this.mappWebServerHttpsPort = mappWebServerHttpsPort;
    }

    public String getRestIpForSvpConnection() {
        return restIpForSvpConnection;
    }

    public void setRestIpForSvpConnection(String restIpForSvpConnection) {
        this.restIpForSvpConnection = restIpForSvpConnection;
    }

    public ChangeNotificationSetting getChangeNotificationSetting() {
        return changeNotificationSetting;
    }

    public void setChangeNotificationSetting(ChangeNotificationSetting changeNotificationSetting) {
        this.changeNotificationSetting = changeNotificationSetting;
    }

    public Boolean getForce() {
        return force;
    }

    public void setForce(Boolean force) {
        this.force = force;
    }

    public String getInternalVendorType() {
        return internalVendorType;
    }

    public void setInternalVendorType(String internalVendorType) {
        this.internalVendorType = internalVendorType;
    }

    public String getInternalConfigType() {
        return internalConfigType;
    }

    public void setInternalConfigType(String internalConfigType) {
        this.internalConfigType = internalConfigType;
    }
}
