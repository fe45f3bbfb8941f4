/*
 * Holds one license entry. licenseId is the only converted field (ToInt into Integer); the other
 * eight fields are Strings stored as given, including the capacity, meter and term values. Each
 * accessor gets or sets exactly one field, and every field stays null until it is set.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;

public class CliLicense extends ModelBase implements ICliModel {
    @CliMapKey("PRO_ID")
    @MapCvt(ToInt.class)
    private Integer licenseId;
    @CliMapKey("Name")
    private String programProductName;
    @CliMapKey("STS")
    private String status;
    @CliMapKey("Type")
    private String keyType;
    @CliMapKey("L")
    private String capacityLimitStatus;
    /**
     * The capacity headings name TB for the permitted amount and GB for the used amount, and both
     * are kept as text, so comparing them needs parsing plus a unit conversion.
     */
    @CliMapKey("Cap_Perm(TB)")
    private String permittedCapacityInTB;
    @CliMapKey("Cap_Used(GB)")
    private String usedCapacityInGB;
    @CliMapKey("Meter(GB)")
    private String remainingMeterLicenseInGB;
    /**
     * The Term heading is kept as a String, so a caller must parse it before any day arithmetic.
     */
    @CliMapKey("Term")
    private String remainingDays;

    /**
     * May return null; unboxing that into an int throws NullPointerException.
     */
    public Integer getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(Integer licenseId) {
        this.licenseId = licenseId;
    }

    public String getProgramProductName() {
        return programProductName;
    }

    public void setProgramProductName(String programProductName) {
        this.programProductName = programProductName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getKeyType() {
        return keyType;
    }

    /**
     * Stores its argument, named type, into keyType, which corresponds to the "Type" heading.
     */
    public void setKeyType(String type) {
        this.keyType = type;
    }

    public String getCapacityLimitStatus() {
        return capacityLimitStatus;
    }

    public void setCapacityLimitStatus(String capacityLimitStatus) {
        this.capacityLimitStatus = capacityLimitStatus;
    }

    public String getPermittedCapacityInTB() {
        return permittedCapacityInTB;
    }

    /**
     * Stores the argument into permittedCapacityInTB unchanged; no unit check or parsing is done.
     */
    public void setPermittedCapacityInTB(String permitedCapacityInTB) {
        this.permittedCapacityInTB = permitedCapacityInTB;
    }

    public String getUsedCapacityInGB() {
        return usedCapacityInGB;
    }

    public void setUsedCapacityInGB(String usedCapacityInGB) {
        this.usedCapacityInGB = usedCapacityInGB;
    }

    public String getRemainingMeterLicenseInGB() {
        return remainingMeterLicenseInGB;
    }

    public void setRemainingMeterLicenseInGB(String remainingMeterLicenseInGB) {
        this.remainingMeterLicenseInGB = remainingMeterLicenseInGB;
    }

    public String getRemainingDays() {
        return remainingDays;
    }

    public void setRemainingDays(String remainingDays) {
        this.remainingDays = remainingDays;
    }
}
