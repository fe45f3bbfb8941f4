package com.elbelio.hscs.focus.rip.dmn.ext.rest.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationMode;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationModeEnum;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionLong;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The model class for Remote Storage.
 */
@XmlRootElement
@ValidateCondition(xml = "validation-remoteStorage-post-delete.xml")
public class RestRemoteStorage extends BodyRootModelBase {
    /**
     * Shared as the validation key for mappWebServerHttpsPort, so the annotation and any lookups
     * use the same name.
     */
    public static final String MAPP_WEB_SERVER_HTTPS_PORT = "mappWebServerHttpsPort";
    /**
     * Validation accepts only exactly twelve decimal digits, for example 123456789012.
     */
    @ValidateConditionString(value = "storageDeviceId", regexp = "[0-9]{12}")
    private String storageDeviceId;
    private String dkcType;
    /**
     * Validation requires at least one character; length is the only check shown.
     */
    @ValidateConditionString(value = "restServerIp", minLength = 1)
    private String restServerIp;
    /**
     * Validation requires 0 through 65535, which is the TCP port range.
     */
    @ValidateConditionInt(value = "restServerPort", min = 0, max = 65535)
    private Integer restServerPort;
    /**
     * Converted with ToInt, then validated as a long within 0 through 65535, even though the field
     * is an Integer.
     */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionLong(value = MAPP_WEB_SERVER_HTTPS_PORT, min = 0, max = 65535)
    private Integer mappWebServerHttpsPort;
    private String model;
    private Integer serialNumber;
    private String ctl1Ip;
    private String ctl2Ip;
    /**
     * Every entry is rewritten to its display name when set through setCommunicationModes.
     */
    private List<CommunicationMode> communicationModes;
    private Boolean isMutualDiscovery;
    private Boolean isMutualDeletion;
    private String vendorType;
    private String licensePPIDs;
    private String svpIp;
    private String cipherMode;
    private String cipherPath;

    public String getCipherMode() {
        return cipherMode;
    }

    public void setCipherMode(String cipherMode) {
        this.cipherMode = cipherMode;
    }

    public String getCipherPath() {
        return cipherPath;
    }

    public void setCipherPath(String cipherPath) {
        this.cipherPath = cipherPath;
    }

    /**
     * getter method. get the storage device id.
     * 
     * @return the storage device id
     */
    public String getstorageDeviceId() {
        return storageDeviceId;
    }

    /**
     * setter method. set the storage device id.
     * 
     * @param storageDeviceId
     *            the storage device id
     */
    public void setStorageDeviceId(String storageDeviceId) {
        this.storageDeviceId = storageDeviceId;
    }

    /**
     * getter method. get the dkc type.
     * 
     * @return the dkc type
     */
    public String getDkcType() {
        return dkcType;
    }

    /**
     * setter method. set the dkc type.
     * 
     * @param dkcType
     *            the dkc type
     */
    public void setDkcType(String dkcType) {
        this.dkcType = dkcType;
    }

    /**
     * getter method. get the rest server ip.
     * 
     * @return the rest server ip
     */
    public String getRestServerIp() {
        return restServerIp;
    }

    /**
     * setter method. set the rest server ip.
     * 
     * @param restServerIp
     *            the rest server ip
     */
    public void setRestServerIp(String restServerIp) {
        this.restServerIp = restServerIp;
    }

    /**
     * getter method. get the rest server port.
     * 
     * @return the rest server port
     */
    public Integer getRestServerPort() {
        return restServerPort;
    }

    /**
     * setter method. set the rest server port.
     * 
     * @param restServerPort
     *            the rest server port
     */
    public void setRestServerPort(Integer restServerPort) {
        this.restServerPort = restServerPort;
    }

    /**
     * getter method. get the Mapp web server's https port.
     * 
     * @return the Mapp web server's https port
     */
    public Integer getMappWebServerHttpsPort() {
        return mappWebServerHttpsPort;
    }

    /**
     * setter method. set the Mapp web server's https port.
     * 
     * @param mappWebServerHttpsPort
     *            the Mapp web server's https port
     */
    public void setMappWebServerHttpsPort(Integer mappWebServerHttpsPort) {
        this.mappWebServerHttpsPort = mappWebServerHttpsPort;
    }

    /**
     * getter method. get the model.
     * 
     * @return the model
     */
    public String getModel() {
        return model;
    }

    /**
     * setter method. set the model.
     * 
     * @param model
     *            the model
     */
    public void setModel(String model) {
        this.model = model;
    }

    /**
     * getter method. get the serial number.
     * 
     * @return the serial number
     */
    public Integer getSerialNumber() {
        return serialNumber;
    }

    /**
     * setter method. set the serial number.
     * 
     * @param serialNumber
     *            the serial number
     */
    public void setSerialNumber(Integer serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * getter method. get the CTL1 ip address.
     * 
     * @return the CTL1 ip address.
     */
    public String getCtl1Ip() {
        return ctl1Ip;
    }

    /**
     * setter method. set the CTL1 ip address.
     * 
     * @param ctl1Ip
     *            the CTL1 ip address.
     */
    public void setCtl1Ip(String ctl1Ip) {
        this.ctl1Ip = ctl1Ip;
    }

    /**
     * getter method. get the CTL2 ip address.
     * 
     * @return the CTL2 ip address.
     */
    public String getCtl2Ip() {
        return ctl2Ip;
    }

    /**
     * setter method. set the CTL2 ip address.
     * 
     * @param ctl2Ip
     *            the CTL2 ip address.
     */
    public void setCtl2Ip(String ctl2Ip) {
        this.ctl2Ip = ctl2Ip;
    }

    /**
     * getter method. get the communication modes of the storage.
     * 
     * @return the communication modes
     */
    public List<CommunicationMode> getCommunicationModes() {
        return communicationModes;
    }

    /**
     * setter method. set the communication modes of the storage.
     * 
     * @param communicationModes
     *            the communication modes
     */
    public void setCommunicationModes(
            List<CommunicationMode> communicationModes) {
        // The caller's CommunicationMode objects are changed; no copies are made.
        for (CommunicationMode communicationMode : communicationModes) {
            // Matches the enum constant name with case ignored, so "fcconnectionmode" and
            // "FCCONNECTIONMODE" are treated the same.
            if (communicationMode.getCommunicationMode()
                    .equalsIgnoreCase(
                            CommunicationModeEnum.FCCONNECTIONMODE.name())) {
                communicationMode
                        .setCommunicationMode(CommunicationModeEnum.FCCONNECTIONMODE
                                .getDisplayName());
            } else if (communicationMode.getCommunicationMode()
                    .equalsIgnoreCase(CommunicationModeEnum.PROXYMODE.name())) {
                communicationMode
                        .setCommunicationMode(CommunicationModeEnum.PROXYMODE
                                .getDisplayName());
            } else {
                communicationMode
                        .setCommunicationMode(CommunicationModeEnum.LANCONNECTIONMODE
                                .getDisplayName());
            }

        }
        this.communicationModes = communicationModes;
    }

    /**
     * getter method. get the value of is mutual discovery.
     * 
     * @return the value of is mutual discovery
     */
    public Boolean getIsMutualDiscovery() {
        return isMutualDiscovery;
    }

    /**
     * setter method. set the value of is mutual discovery.
     * 
     * @param isMutualDiscovery
     *            the value of is mutual discovery
     */
    public void setIsMutualDiscovery(Boolean isMutualDiscovery) {
        this.isMutualDiscovery = isMutualDiscovery;
    }

    /**
     * getter method. get the value of is mutual Deletion.
     * 
     * @return the value of is mutual Deletion
     */
    public Boolean getIsMutualDeletion() {
        return isMutualDeletion;
    }

    /**
     * setter method. set the value of is mutual Deletion.
     * 
     * @param isMutualDeletion
     *            the value of is mutual Deletion
     */
    public void setIsMutualDeletion(Boolean isMutualDeletion) {
        this.isMutualDeletion = isMutualDeletion;
    }

    /**
     * getter method. get the vendor type.
     * 
     * @return the vendor type
     */
    public String getVendorType() {
        return vendorType;
    }

    /**
     * setter method. set the vendor type.
     * 
     * @param vendorType
     *            the vendor type
     */
    public void setVendorType(String vendorType) {
        this.vendorType = vendorType;
    }

    /**
     * getter method. get license PPIDs.
     * 
     * @return the license PPIDs
     */
    public String getLicensePPIDs() {
        return licensePPIDs;
    }

    /**
     * setter method. set license PPIDs.
     * 
     * @param licensePPIDs
     *            the license PPIDs
     */
    public void setLicensePPIDs(String licensePPIDs) {
        this.licensePPIDs = licensePPIDs;
    }

    public String getSvpIp() {
        return svpIp;
    }

    public void setSvpIp(String svpIp) {
        this.svpIp = svpIp;
    }

}
