/*
 * Represents one resource group row: its name, numeric id, lock state with owner and host, and the
 * physical and virtual serial numbers, each paired with a CliMapKey key. Only RGID names a ToInt
 * converter and is held as an Integer; the rest stay raw strings. The accessors read and write the
 * fields directly with no checks, and every field starts as null.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;

/**
 * The Resource Group class.
 */
public class CliResourceGroup extends ModelBase implements ICliModel {

    /**
     * Resource group's name.
     */
    @CliMapKey("RS_GROUP")
    private String rsGroup = null;

    /**
     * Resource group Id.
     */
    @CliMapKey("RGID")
    @MapCvt(ToInt.class)
    private Integer rgId = null;

    /**
     * The lock state of resource group.
     */
    @CliMapKey("stat")
    private String stat = null;

    /**
     * The lock owner of resource group.
     */
    @CliMapKey("Lock_owner")
    private String lockOwner = null;

    /**
     * Host name of the lock owner.
     */
    @CliMapKey("Lock_host")
    private String lockHost = null;

    /**
     * Storage system serial number.
     */
    @CliMapKey("Serial#")
    private String serialNumber = null;

    /**
     * Storage system serial number for virtual resource.
     */
    @CliMapKey("V_Serial#")
    private String vSerialNumber = null;

    public String getRsGroup() {
        return rsGroup;
    }

    public void setRsGroup(String rsGroup) {
        this.rsGroup = rsGroup;
    }

    /**
     * Returns null when no id was set, so unboxing the result to an int without a check throws a
     * NullPointerException.
     */
    public Integer getRgId() {
        return rgId;
    }

    public void setRgId(Integer rgId) {
        this.rgId = rgId;
    }

    /**
     * The key here is lowercase "stat", unlike the uppercase "STAT" key that the snapshot group
     * model uses for its field of the same name.
     */
    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    /**
     * Owner and host are independent fields, and nothing in this class keeps them consistent with
     * stat.
     */
    public String getLockOwner() {
        return lockOwner;
    }

    public void setLockOwner(String lockOwner) {
        this.lockOwner = lockOwner;
    }

    public String getLockHost() {
        return lockHost;
    }

    public void setLockHost(String lockHost) {
        this.lockHost = lockHost;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getVSerialNumber() {
        return vSerialNumber;
    }

    /**
     * The parameter is named serialNumber, but the value goes to vSerialNumber; the physical
     * serial field is left untouched.
     */
    public void setVSerialNumber(String serialNumber) {
        this.vSerialNumber = serialNumber;
    }
}
