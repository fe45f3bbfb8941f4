/*
 * Reports one licensed program product: its id, name, status, key type, capacity figures,
 * remaining days and enable flag. Only the enable flag carries a converter annotation. Every other
 * field passes through its accessor as is. The capacity fields use Long, while ids and days use
 * Integer.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToBoolean;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class License extends BodyRootModelBase {

    private Integer licenseId;
    private String programProductName;
    private String status;
    private String keyType;
    private String capacityLimitStatus;
    /**
     * Permitted capacity is named in TB and the used and remaining amounts in GB. No conversion
     * happens here, so callers must align the units before comparing them.
     */
    private Long permittedCapacityInTB;
    private Long usedCapacityInGB;
    private Long remainingMeterLicenseInGB;
    /**
     * Stays null when no day count is supplied, distinct from zero days left.
     */
    private Integer remainingDays;
    private String keyCode;
    /**
     * isEnabled is the only field routed through a converter, ToBoolean. All the other values are
     * set without one.
     */
    @MapCvt(value = ToBoolean.class, type = 1)
    private Boolean isEnabled;

    public Integer getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(final Integer licenseId) {
        this.licenseId = licenseId;
    }

    public String getProgramProductName() {
        return programProductName;
    }

    public void setProgramProductName(final String programProductName) {
        this.programProductName = programProductName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public String getKeyType() {
        return keyType;
    }

    /**
     * The parameter is named type, but it is stored into keyType. It has no connection to the
     * annotation's type attribute.
     */
    public void setKeyType(final String type) {
        this.keyType = type;
    }

    public String getCapacityLimitStatus() {
        return capacityLimitStatus;
    }

    public void setCapacityLimitStatus(final String capacityLimitStatus) {
        this.capacityLimitStatus = capacityLimitStatus;
    }

    public Long getPermittedCapacityInTB() {
        return permittedCapacityInTB;
    }

    public void setPermittedCapacityInTB(final Long permittedCapacityInTB) {
        this.permittedCapacityInTB = permittedCapacityInTB;
    }

    public Long getUsedCapacityInGB() {
        return usedCapacityInGB;
    }

    public void setUsedCapacityInGB(final Long usedCapacityInGB) {
        this.usedCapacityInGB = usedCapacityInGB;
    }

    public Long getRemainingMeterLicenseInGB() {
        return remainingMeterLicenseInGB;
    }

    public void setRemainingMeterLicenseInGB(final Long remainingMeterLicenseInGB) {
        this.remainingMeterLicenseInGB = remainingMeterLicenseInGB;
    }

    public Integer getRemainingDays() {
        return remainingDays;
    }

    public void setRemainingDays(final Integer remainingDays) {
        this.remainingDays = remainingDays;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(final String keyCode) {
        this.keyCode = keyCode;
    }

    public Boolean getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(final Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }



}
