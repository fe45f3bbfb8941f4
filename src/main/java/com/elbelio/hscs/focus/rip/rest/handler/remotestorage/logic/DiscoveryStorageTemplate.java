package com.elbelio.hscs.focus.rip.rest.handler.remotestorage.logic;

import com.elbelio.hscs.focus.rip.dmn.base.model.DkcType;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;

/**
 * A holder for the inputs of DiscoveryStorageJob: where and how one storage device is discovered
 * and the values its storage entity is registered with.
 */
public class DiscoveryStorageTemplate {

    private String restIp;

    /**
     * Primitive int, so a port that was never set reads as 0 and cannot be told apart from an
     * absent one.
     */
    private int restPort;

    private String svpIp;

    /**
     * Address the RMI server is contacted at when the storage is discovered through MApp.
     */
    private String discoveryIp;

    private StorageSeries series;

    private DkcType dkcType;

    /**
     * Primitive int, so an unset serial number reads as 0 rather than null.
     */
    private int serialNumber;

    /**
     * Port of the RMI server at discoveryIp; reads as 0 when never set.
     */
    private int rmiPort;

    /**
     * Credentials for the RMI server; null when discovery needs no login.
     */
    private String userId;

    private String userPassword;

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

    public String getSvpIp() {
        return svpIp;
    }

    public void setSvpIp(String svpIp) {
        this.svpIp = svpIp;
    }

    public String getDiscoveryIp() {
        return discoveryIp;
    }

    public void setDiscoveryIp(String discoveryIp) {
        this.discoveryIp = discoveryIp;
    }

    public StorageSeries getSeries() {
        return series;
    }

    public void setSeries(StorageSeries series) {
        this.series = series;
    }

    public DkcType getDkcType() {
        return dkcType;
    }

    public void setDkcType(DkcType dkcType) {
        this.dkcType = dkcType;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getRmiPort() {
        return rmiPort;
    }

    public void setRmiPort(int rmiPort) {
        this.rmiPort = rmiPort;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
