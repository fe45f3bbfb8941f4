/*
 * Reports the properties of one drive as a body model: location, type names, speed, raw and
 * logical capacity, usage, status, parity group, serial number and endurance figures. It names a
 * validation file and is an XML root element. Every field is a boxed type, so an attribute that
 * was never filled in stays null instead of false or zero. Each accessor only reads or writes one
 * field.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-drive.xml")
public class Drive extends BodyRootModelBase {

    /**
     * This is the only flag, and a Boolean keeps unset apart from false.
     */
    private Boolean isSpareEnabled;
    private String driveLocationId;
    private String driveTypeName;
    private Integer driveSpeed;
    /**
     * totalCapacity and totalLogicalCapacity are Long, so values above Integer.MAX_VALUE fit. No
     * unit is fixed in this class.
     */
    private Long totalCapacity;
    /**
     * driveType and driveTypeName are separate strings, and nothing here derives one from the
     * other.
     */
    private String driveType;
    private String usageType;
    /**
     * detailUsageType is kept beside usageType as its own field, and this class enforces no link
     * between them.
     */
    private String detailUsageType;
    private String status;
    private String parityGroupId;
    private String serialNumber;
    /**
     * The three endurance fields are plain Integers with no range check here, so comparing the
     * indicator with its threshold happens outside this class.
     */
    private Integer usedEnduranceIndicator;
    private Integer usedEnduranceIndicatorThreshold;
    private Integer usedEnduranceIndicatorWarningSIM;
    private Long totalLogicalCapacity;

    public Boolean getIsSpareEnabled() {
        return isSpareEnabled;
    }

    public void setIsSpareEnabled(Boolean isSpareEnabled) {
        this.isSpareEnabled = isSpareEnabled;
    }

    public String getDriveTypeName() {
        return driveTypeName;
    }

    public void setDriveTypeName(String driveTypeName) {
        this.driveTypeName = driveTypeName;
    }

    public Integer getDriveSpeed() {
        return driveSpeed;
    }

    public void setDriveSpeed(Integer driveSpeed) {
        this.driveSpeed = driveSpeed;
    }

    public Long getTotalCapacity() {
        return totalCapacity;
    }

    public void setTotalCapacity(Long totalCapacity) {
        this.totalCapacity = totalCapacity;
    }

    public String getDriveType() {
        return driveType;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDriveLocationId() {
        return driveLocationId;
    }

    public void setDriveLocationId(String driveLocationId) {
        this.driveLocationId = driveLocationId;
    }

    public String getUsageType() {
        return usageType;
    }

    public void setUsageType(String usageType) {
        this.usageType = usageType;
    }

    public String getDetailUsageType() {
        return detailUsageType;
    }

    public void setDetailUsageType(String detailUsageType) {
        this.detailUsageType = detailUsageType;
    }

    public String getParityGroupId() {
        return parityGroupId;
    }

    public void setParityGroupId(String parityGroupId) {
        this.parityGroupId = parityGroupId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Integer getUsedEnduranceIndicator() {
        return usedEnduranceIndicator;
    }

    public void setUsedEnduranceIndicator(Integer usedEnduranceIndicator) {
        this.usedEnduranceIndicator = usedEnduranceIndicator;
    }

    public Integer getUsedEnduranceIndicatorThreshold() {
        return usedEnduranceIndicatorThreshold;
    }

    public void setUsedEnduranceIndicatorThreshold(Integer usedEnduranceIndicatorThreshold) {
        this.usedEnduranceIndicatorThreshold = usedEnduranceIndicatorThreshold;
    }

    public Integer getUsedEnduranceIndicatorWarningSIM() {
        return usedEnduranceIndicatorWarningSIM;
    }

    public void setUsedEnduranceIndicatorWarningSIM(Integer usedEnduranceIndicatorWarningSIM) {
        this.usedEnduranceIndicatorWarningSIM = usedEnduranceIndicatorWarningSIM;
    }

    public Long getTotalLogicalCapacity() {
        return totalLogicalCapacity;
    }

    public void setTotalLogicalCapacity(Long totalLogicalCapacity) {
        this.totalLogicalCapacity = totalLogicalCapacity;
    }

}
