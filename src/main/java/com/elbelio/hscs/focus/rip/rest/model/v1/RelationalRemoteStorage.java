/*
 * Describes one remote storage system as a plain bean: identity values such as uk, device id,
 * model string, serial number, controller type and vendor type, then address and port settings for
 * several endpoints, and cipher and subscriber mode strings. Unlike the other models here, it does
 * not extend BodyRootModelBase. JAXB reads and writes the fields directly, and the model string
 * goes out as "model" in both XML and JSON. Everything else is a plain getter and setter with no
 * checks.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.dmn.base.model.DkcType;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * FIELD access makes JAXB bind every non-static, non-transient field itself rather than going
 * through the getters, so adding a field adds it to the XML even without accessors; fields without
 * annotations map to child elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class RelationalRemoteStorage {

    /**
     * Primitive long, so an object never given a uk reads 0, and there is no null case.
     */
    private long uk;
    private DkcType dkcType;
    private String devId;

    /**
     * Both annotations rename the field to "model": JAXB writes it as an XML attribute on the
     * element, and Jackson uses the same name in JSON.
     */
    @XmlAttribute(name = "model")
    @JsonProperty("model")
    private String modelString;
    /**
     * This primitive int, like every int port below, defaults to 0 when unset, so 0 cannot be told
     * apart from a missing value.
     */
    private int serialNumber;
    /**
     * Addresses are kept as raw Strings; nothing here parses or checks them.
     */
    private String svpIp;
    private String restIp;
    private int restPort;
    private String gum1Ip;
    private String gum2Ip;
    private String vcmd1Ip;
    private int vcmd1Port;
    private String vcmd2Ip;
    private int vcmd2Port;
    /**
     * There are three proxy slots, each an address String with an int port. The numbered slots are
     * independent, so nothing stops slot 2 being filled while slot 1 is empty.
     */
    private String proxy1Ip;
    private int proxy1Port;
    private String proxy2Ip;
    private int proxy2Port;
    private String proxy3Ip;
    private int proxy3Port;
    /**
     * Stored as free text; no enumeration limits the values.
     */
    private String communicationMode1;
    private String communicationMode2;
    private VendorType vendorType;

    /**
     * The RMI port is a primitive int like the other ports and reads 0 until set.
     */
    private int rmiPort;
    /**
     * Cipher and subscriber settings are plain Strings passed through unchanged.
     */
    private String cipherMode;
    private String cipherPath;
    private String subscriberMode;
    
    public long getUk() {
        return uk;
    }

    public void setUk(long uk) {
        this.uk = uk;
    }

    public DkcType getDkcType() {
        return dkcType;
    }

    public void setDkcType(DkcType dkcType) {
        this.dkcType = dkcType;
    }

    /**
     * Puts the JSON name "model" on the getter as well, matching the field's annotation.
     */
    @JsonProperty("model")
    public String getModelString() {
        return modelString;
    }

    /**
     * Sets the value that is written as "model"; the setter itself has no annotation.
     */
    public void setModelString(String model) {
        this.modelString = model;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getSvpIp() {
        return svpIp;
    }

    public void setSvpIp(String svpIp) {
        this.svpIp = svpIp;
    }

    public String getGum1Ip() {
        return gum1Ip;
    }

    public void setGum1Ip(String gum1Ip) {
        this.gum1Ip = gum1Ip;
    }

    public String getGum2Ip() {
        return gum2Ip;
    }

    public void setGum2Ip(String gum2Ip) {
        this.gum2Ip = gum2Ip;
    }

    public String getVcmd1Ip() {
        return vcmd1Ip;
    }

    public void setVcmd1Ip(String vcmd1Ip) {
        this.vcmd1Ip = vcmd1Ip;
    }

    public String getVcmd2Ip() {
        return vcmd2Ip;
    }

    public void setVcmd2Ip(String vcmd2Ip) {
        this.vcmd2Ip = vcmd2Ip;
    }

    public int getVcmd1Port() {
        return vcmd1Port;
    }

    public void setVcmd1Port(int vcmd1Port) {
        this.vcmd1Port = vcmd1Port;
    }

    public int getVcmd2Port() {
        return vcmd2Port;
    }

    public void setVcmd2Port(int vcmd2Port) {
        this.vcmd2Port = vcmd2Port;
    }

    public String getProxy1Ip() {
        return proxy1Ip;
    }

    public void setProxy1Ip(String proxy1Ip) {
        this.proxy1Ip = proxy1Ip;
    }

    public int getProxy1Port() {
        return proxy1Port;
    }

    public void setProxy1Port(int proxy1Port) {
        this.proxy1Port = proxy1Port;
    }

    public String getProxy2Ip() {
        return proxy2Ip;
    }

    public void setProxy2Ip(String proxy2Ip) {
        this.proxy2Ip = proxy2Ip;
    }

    public int getProxy2Port() {
        return proxy2Port;
    }

    public void setProxy2Port(int proxy2Port) {
        this.proxy2Port = proxy2Port;
    }

    public String getProxy3Ip() {
        return proxy3Ip;
    }

    public void setProxy3Ip(String proxy3Ip) {
        this.proxy3Ip = proxy3Ip;
    }

    public int getProxy3Port() {
        return proxy3Port;
    }

    public void setProxy3Port(int proxy3Port) {
        this.proxy3Port = proxy3Port;
    }

    public String getCommunicationMode1() {
        return communicationMode1;
    }

    public void setCommunicationMode1(String communicationMode1) {
        this.communicationMode1 = communicationMode1;
    }

    public String getCommunicationMode2() {
        return communicationMode2;
    }

    public void setCommunicationMode2(String communicationMode2) {
        this.communicationMode2 = communicationMode2;
    }

    public String getRestIp() {
        return restIp;
    }

    public void setRestIp(String restIp) {
        this.restIp = restIp;
    }

    public int getRestPort() {
        return restPort;
    }

    public void setRestPort(int restPort) {
        this.restPort = restPort;
    }

    public VendorType getVendorType() {
        return vendorType;
    }

    public void setVendorType(VendorType vendorType) {
        this.vendorType = vendorType;
    }

    public int getRmiPort() {
        return rmiPort;
    }

    public void setRmiPort(int rmiPort) {
        this.rmiPort = rmiPort;
    }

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

    public String getSubscriberMode() {
        return subscriberMode;
    }

    public void setSubscriberMode(String subscriberMode) {
        this.subscriberMode = subscriberMode;
    }

}
