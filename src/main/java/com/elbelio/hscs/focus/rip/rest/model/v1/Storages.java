/*
 * Holds the identity and connection details of one storage device: a device id, model, serial
 * number, the ctl1Ip, ctl2Ip and svpIp addresses, a micro version string, a port number and a list
 * of CommunicationMode values. Fields are set and read through plain accessors with no checks, and
 * @XmlRootElement lets JAXB marshal an instance as a top-level XML element.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationMode;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Storages extends BodyRootModelBase {
    private String storageDeviceId;
    private String model;
    /**
     * serialNumber and rmiPort are Integer, so each is null until set, and nothing checks their
     * range.
     */
    private Integer serialNumber;
    private String ctl1Ip;
    private String ctl2Ip;
    private String dkcMicroVersion;
    private Integer rmiPort;
    private String svpIp;
    private List<CommunicationMode> communicationModes;

    public String getStorageDeviceId() {
        return storageDeviceId;
    }

    /**
     * The parameter is named devId, but it is stored unchanged as storageDeviceId.
     */
    public void setStorageDeviceId(String devId) {
        this.storageDeviceId = devId;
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

    public String getDkcMicroVersion() {
        return dkcMicroVersion;
    }

    public void setDkcMicroVersion(String dkcMicroVersion) {
        this.dkcMicroVersion = dkcMicroVersion;
    }

    public Integer getRmiPort() {
        return rmiPort;
    }

    public void setRmiPort(Integer rmiPort) {
        this.rmiPort = rmiPort;
    }

    public String getSvpIp() {
        return svpIp;
    }

    public void setSvpIp(String svpIp) {
        this.svpIp = svpIp;
    }

    public List<CommunicationMode> getCommunicationModes() {
        return communicationModes;
    }

    /**
     * The list is kept by reference, and the getter returns that same object. Later changes a
     * caller makes to the list therefore show up in this model, and null is accepted.
     */
    public void setCommunicationModes(List<CommunicationMode> communicationModes) {
        this.communicationModes = communicationModes;
    }
}
