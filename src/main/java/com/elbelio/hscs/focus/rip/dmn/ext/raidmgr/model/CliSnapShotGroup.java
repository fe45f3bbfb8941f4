/*
 * Models one snapshot pair line: group name, primary or secondary role, status, serial number,
 * LDEV and partner LDEV, mirror unit, pool id, percent, mode, split time, and the values under
 * keys "P" and "R". No field here names a MapCvt converter, so every value is stored as a String
 * exactly as given, including the percent and the pool id. Fields start as null, and the accessors
 * read and write them directly.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * The snapshot group class.
 */
public class CliSnapShotGroup extends ModelBase implements ICliModel {

    /**
     * Snapshot group name.
     */
    @CliMapKey("SnapShot_name")
    private String snapShotName = null;

    /**
     * Pair attribute of Primary or Secondary.
     */
    @CliMapKey("P/S")
    private String primaryOrSecondary = null;

    /**
     * Status of pair.
     */
    @CliMapKey("STAT")
    private String stat = null;

    /**
     * Storage system serial number.
     */
    @CliMapKey("Serial#")
    private String serialNumber = null;

    /**
     * LDEV Id.
     */
    @CliMapKey("LDEV#")
    private String ldevNumber = null;

    /**
     * Mirror unit Id.
     */
    @CliMapKey("MU#")
    private String muNumber = null;

    /**
     * Partner LDEV Id of pair.
     */
    @CliMapKey("P-LDEV#")
    private String pairLdevNumber = null;

    /**
     * Pool Id.
     */
    @CliMapKey("PID")
    private String pid = null;

    /**
     * Snapshot percent.
     */
    @CliMapKey("%")
    private String percent = null;

    /**
     * Mode of snapshot pair.
     */
    @CliMapKey("MODE")
    private String mode = null;

    /**
     * Time at which a pair has split.
     */
    @CliMapKey("SPLT-TIME")
    private String splitTime = null;

    /**
     * Protect attribute of pair.
     */
    @CliMapKey("P")
    private String p = null;

    /**
     * Read/Write status (S-VOL) when pair created or resynchronized.
     */
    @CliMapKey("R")
    private String readOnlyStatus = null;

    public String getSnapShotName() {
        return snapShotName;
    }

    public void setSnapShotName(String snapShotName) {
        this.snapShotName = snapShotName;
    }

    public String getPrimaryOrSecondary() {
        return primaryOrSecondary;
    }

    public void setPrimaryOrSecondary(String primaryOrSecondary) {
        this.primaryOrSecondary = primaryOrSecondary;
    }

    /**
     * This field is keyed "STAT" in upper case, while CliResourceGroup uses "stat" for its field
     * of the same name.
     */
    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * LDEV# stays a String here, while CliSpmLdevWwnIscsi holds its LDEV key as an Integer, so
     * comparing ids across the two classes needs a conversion.
     */
    public String getLdevNumber() {
        return ldevNumber;
    }

    public void setLdevNumber(String ldevNumber) {
        this.ldevNumber = ldevNumber;
    }

    public String getMuNumber() {
        return muNumber;
    }

    public void setMuNumber(String muNumber) {
        this.muNumber = muNumber;
    }

    /**
     * This value and getLdevNumber are stored in separate fields, and nothing in this class links
     * them.
     */
    public String getPairLdevNumber() {
        return pairLdevNumber;
    }

    public void setPairLdevNumber(String pairLdevNumber) {
        this.pairLdevNumber = pairLdevNumber;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Returns the raw percent text; a caller that needs a number must parse it and handle null or
     * non-numeric text.
     */
    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * The split time is kept as text and not parsed into a date type, so its format is whatever
     * was stored.
     */
    public String getSplitTime() {
        return splitTime;
    }

    public void setSplitTime(String splitTime) {
        this.splitTime = splitTime;
    }

    /**
     * Returns the value stored under key "P"; the getter name follows the one-letter field name.
     */
    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    /**
     * This value is mapped from key "R", and the accessor name differs from the key, so a search
     * by key will not find this method.
     */
    public String getReadOnlyStatus() {
        return readOnlyStatus;
    }

    public void setReadOnlyStatus(String readOnlyStatus) {
        this.readOnlyStatus = readOnlyStatus;
    }

}
