/*
 * Holds the serial number, system time and average power consumption of a storage system, all as
 * strings paired with CliMapKey keys and none naming a converter. The power consumption field is
 * declared after the first accessors but behaves like the others.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * The storage system class.
 */
public class CliSystem extends ModelBase implements ICliModel {

    /**
     * Storage system serial number.
     */
    @CliMapKey("Serial#")
    private String serial;

    /**
     * System time of the storage system.
     */
    @CliMapKey("SYSTEM_TIME")
    private String systemTime;

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * Returns the time text unparsed, so callers handle any date parsing themselves.
     */
    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    /**
     * Average power consumption.
     */
    @CliMapKey("AVE(W)")
    private String powerConsumption;

    /**
     * The value is returned as a String, so a caller that needs a numeric reading must parse it.
     */
    public String getPowerConsumption() {
        return powerConsumption;
    }

    public void setPowerConsumption(String powerConsumption) {
        this.powerConsumption = powerConsumption;
    }
}
