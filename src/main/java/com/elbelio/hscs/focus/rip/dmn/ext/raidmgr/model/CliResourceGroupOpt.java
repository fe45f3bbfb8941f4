package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;

/**
 * The Resource Group Option class.
 */
public class CliResourceGroupOpt extends ModelBase implements ICliModel {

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
     * Storage system serial number for virtual resource.
     */
    @CliMapKey("V_Serial#")
    private String virtualSerialNumber = null;

    /**
     * The ID to represent the storage system type for virtual resource.
     */
    @CliMapKey("V_ID")
    private String virtualStorageTypeId = null;

    /**
     * The mode to control the behavior of virtualized resource.
     */
    @CliMapKey("V_IF")
    private String virtualModeStatus = null;

    /**
     * Storage system serial number.
     */
    @CliMapKey("Serial#")
    private String serialNumber = null;

    /**
     * Holds the RS_GROUP column. Each row also carries its numeric RGID in rgId.
     */
    public String getRsGroup() {
        return rsGroup;
    }

    public void setRsGroup(String rsGroup) {
        this.rsGroup = rsGroup;
    }

    /**
     * The RGID text is converted to an Integer by ToInt. The value is null when it has not been
     * mapped.
     */
    public Integer getRgId() {
        return rgId;
    }

    public void setRgId(Integer rgId) {
        this.rgId = rgId;
    }

    /**
     * Holds V_Serial#, which is kept apart from Serial# in serialNumber.
     */
    public String getVirtualSerialNumber() {
        return virtualSerialNumber;
    }

    public void setVirtualSerialNumber(String virtualSerialNumber) {
        this.virtualSerialNumber = virtualSerialNumber;
    }

    public String getVirtualStorageTypeId() {
        return virtualStorageTypeId;
    }

    public void setVirtualStorageTypeId(String virtualStorageTypeId) {
        this.virtualStorageTypeId = virtualStorageTypeId;
    }

    /**
     * Kept as the raw V_IF text. No enum conversion is applied, unlike the converted fields in
     * CliSystemOpt.
     */
    public String getVirtualModeStatus() {
        return virtualModeStatus;
    }

    public void setVirtualModeStatus(String virtualModeStatus) {
        this.virtualModeStatus = virtualModeStatus;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

}
