/*
 * Holds one iSCSI remote path record as a bean that extends ModelBase and implements ICliModel.
 * Each field carries a CliMapKey string such as "PORT" or "RPORT" that pairs it with a named
 * column. All values stay null until something writes them. Only the TCP port names ToInt through
 * MapCvt and is typed Integer; every other value is kept as a String.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;

/**
 * The iSCSI remote path information class.
 */
public class CliRemotePathIscsi extends ModelBase implements ICliModel {

    /**
     * Port Id.
     */
    @CliMapKey("PORT")
    private String localPortId = null;

    /**
     * Storage system serial number.
     */
    @CliMapKey("Serial#")
    private String remoteSerialNumber = null;

    /**
     * Storage system type Id.
     */
    @CliMapKey("ID")
    private String remotestorageTypeId = null;

    /**
     * Port Id.
     */
    @CliMapKey("RPORT")
    private String remotePortId = null;

    /**
     * IP Address.
     */
    @CliMapKey("IP_ADDR")
    private String remoteIpAddress = null;

    /**
     * TCP Port number.
     */
    @CliMapKey("IP_PORT#")
    @MapCvt(ToInt.class)
    private Integer remoteTcpPort = null;

    /**
     * Returns the local port value as stored, or null if nothing was set; the local and remote
     * port ids are separate fields keyed "PORT" and "RPORT".
     */
    public String getLocalPortId() {
        return localPortId;
    }

    public void setLocalPortId(String localPortId) {
        this.localPortId = localPortId;
    }

    public String getRemoteSerialNumber() {
        return remoteSerialNumber;
    }

    public void setRemoteSerialNumber(String remoteSerialNumber) {
        this.remoteSerialNumber = remoteSerialNumber;
    }

    /**
     * The lowercase "s" in this accessor name follows the field name remotestorageTypeId exactly,
     * so the field and its accessors must be renamed together.
     */
    public String getRemotestorageTypeId() {
        return remotestorageTypeId;
    }

    public void setRemotestorageTypeId(String remotestorageTypeId) {
        this.remotestorageTypeId = remotestorageTypeId;
    }

    public String getRemotePortId() {
        return remotePortId;
    }

    public void setRemotePortId(String remotePortId) {
        this.remotePortId = remotePortId;
    }

    public String getRemoteIpAddress() {
        return remoteIpAddress;
    }

    public void setRemoteIpAddress(String remoteIpAddress) {
        this.remoteIpAddress = remoteIpAddress;
    }

    /**
     * Returns an Integer rather than an int, so callers must handle null when no port was set.
     */
    public Integer getRemoteTcpPort() {
        return remoteTcpPort;
    }

    /**
     * Stores the value without a range check; any Integer, including null or a number outside 0 to
     * 65535, is kept as given.
     */
    public void setRemoteTcpPort(Integer remoteTcpPort) {
        this.remoteTcpPort = remoteTcpPort;
    }

}
