/*
 * Holds one QoS record for an LDEV together with a WWN or iSCSI name: serial number, LDEV id,
 * priority, IOPS and transfer rate limits, type and name. The LDEV id and both limits name ToInt
 * through MapCvt and are held as Integers, while the serial number, priority, type and name stay
 * strings. Fields start as null by default, and the accessors pass them through with no checks.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;

/**
 * The class for SPM LDEV and WWN/iSCSI Name.
 */
public class CliSpmLdevWwnIscsi extends ModelBase implements ICliModel {

    /**
     * Storage system serial number.
     */
    @CliMapKey("Serial#")
    private String serialNumber;

    /**
     * LDEV Id.
     */
    @CliMapKey("LDEV")
    @MapCvt(ToInt.class)
    private Integer ldevId;

    /**
     * Priority rank of QoS configuration.
     */
    @CliMapKey("PRI")
    private String priority;

    /**
     * Upper limit for IOPS.
     */
    @CliMapKey("IOps")
    @MapCvt(ToInt.class)
    private Integer upperLimitForIops;

    /**
     * Upper limit for transfer rate.
     */
    @CliMapKey("KBps")
    @MapCvt(ToInt.class)
    private Integer upperLimitForTransferRate;

    /**
     * Type of QoS configuration.
     */
    @CliMapKey("T")
    private String type;

    /**
     * WWN or iSCSI name.
     */
    @CliMapKey("Name")
    private String wwnOrIscsiName;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Returns the LDEV id as an Integer; null means it was never set, so unboxing must be guarded.
     */
    public Integer getLdevId() {
        return ldevId;
    }

    public void setLdevId(Integer ldevId) {
        this.ldevId = ldevId;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * An Integer limit can hold at most 2,147,483,647, so a larger limit would not fit this field
     * type.
     */
    public Integer getUpperLimitForIops() {
        return upperLimitForIops;
    }

    public void setUpperLimitForIops(Integer upperLimitForIops) {
        this.upperLimitForIops = upperLimitForIops;
    }

    /**
     * The transfer rate limit is in the unit named by key "KBps"; no conversion to bytes happens
     * here.
     */
    public Integer getUpperLimitForTransferRate() {
        return upperLimitForTransferRate;
    }

    public void setUpperLimitForTransferRate(Integer upperLimitForTransferRate) {
        this.upperLimitForTransferRate = upperLimitForTransferRate;
    }

    /**
     * Returns the value stored under key "T" unchanged.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWwnOrIscsiName() {
        return wwnOrIscsiName;
    }

    /**
     * Accepts any string; WWN and iSCSI names share this field with no format check.
     */
    public void setWwnOrIscsiName(String wwnOrIscsiName) {
        this.wwnOrIscsiName = wwnOrIscsiName;
    }

}
