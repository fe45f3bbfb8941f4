/*
 * Holds one device group record: LDEV group, name, number and serial, all as Strings bound by
 * CliMapKey. Each is explicitly set to null, the same value an untouched reference field would
 * have.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * CLI device group response POJO class
 */
public class CliDeviceGroup extends ModelBase implements ICliModel {
    /**
     * LDEV_GROUP is the same key that CliCopyGroup binds to its own ldevGroup field.
     */
    @CliMapKey("LDEV_GROUP")
    private String ldevGroup = null;
    @CliMapKey("LDEV_NAME")
    private String ldevName = null;
    /**
     * LDEV# stays a String even though it names a number, because no MapCvt is attached.
     */
    @CliMapKey("LDEV#")
    private String ldevNumber = null;
    @CliMapKey("Serial#")
    private String serialNumber = null;
    
    public String getLdevGroup() {
        return ldevGroup;
    }
    public void setLdevGroup(String ldevGroup) {
        this.ldevGroup = ldevGroup;
    }
    public String getLdevName() {
        return ldevName;
    }
    public void setLdevName(String ldevName) {
        this.ldevName = ldevName;
    }
    public String getLdevNumber() {
        return ldevNumber;
    }
    public void setLdevNumber(String ldevNumber) {
        this.ldevNumber = ldevNumber;
    }
    public String getSerialNumber() {
        return serialNumber;
    }
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
