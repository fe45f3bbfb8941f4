/*
 * Holds one parity group row as a bean whose accessors store and return values unchanged, with no
 * validation or derived fields. Numeric and flag fields are boxed types, so any of them can hold
 * null when a row lacks the value. The self property nests a second instance of the same class.
 * Jackson annotations on both its accessors rename it to parityGroup for JSON, the same name the
 * XML root element uses.
 */
package com.elbelio.hscs.focus.rip.search.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Parity group of a local storage as held in the search database (view "parity-groups").
 */
@XmlRootElement(name = "parityGroup")
public class SearchParityGroup extends BodyRootModelBase {

    private String storageDeviceId;

    private String parityGroupId;

    /**
     * Boxed like every numeric field here: null marks a missing value, and unboxing that null
     * throws.
     */
    private Integer usedCapacityRate;

    private Long availableVolumeCapacity;

    private String raidLevel;

    private String raidType;

    private Integer clprId;

    private String driveType;

    private String driveTypeName;

    /**
     * driveSpeed is an Integer while driveType and driveTypeName are strings; nothing here ties
     * the name to the type, so each is set on its own.
     */
    private Integer driveSpeed;

    private Long totalCapacity;

    private Long physicalCapacity;

    /**
     * Boolean wrapper read through getIsAcceleratedCompressionEnabled, so Jackson drops only the
     * get prefix and the property keeps its is prefix as isAcceleratedCompressionEnabled.
     */
    private Boolean isAcceleratedCompressionEnabled;

    private Long totalPhysicalCapacity;

    /**
     * Follows the same naming as isAcceleratedCompressionEnabled: the getIs accessor gives the
     * JSON property isExpandedSpaceUsed, and null stands for an unset flag.
     */
    private Boolean isExpandedSpaceUsed;

    /**
     * The parityGroup of one row when this model is the root of the "parity-groups" view; it is
     * written under the name "parityGroup", like the entries of the views that join several tables.
     */
    private SearchParityGroup self;

    public String getStorageDeviceId() {
        return storageDeviceId;
    }

    public void setStorageDeviceId(String storageDeviceId) {
        this.storageDeviceId = storageDeviceId;
    }

    public String getParityGroupId() {
        return parityGroupId;
    }

    public void setParityGroupId(String parityGroupId) {
        this.parityGroupId = parityGroupId;
    }

    public Integer getUsedCapacityRate() {
        return usedCapacityRate;
    }

    public void setUsedCapacityRate(Integer usedCapacityRate) {
        this.usedCapacityRate = usedCapacityRate;
    }

    public Long getAvailableVolumeCapacity() {
        return availableVolumeCapacity;
    }

    public void setAvailableVolumeCapacity(Long availableVolumeCapacity) {
        this.availableVolumeCapacity = availableVolumeCapacity;
    }

    public String getRaidLevel() {
        return raidLevel;
    }

    public void setRaidLevel(String raidLevel) {
        this.raidLevel = raidLevel;
    }

    public String getRaidType() {
        return raidType;
    }

    public void setRaidType(String raidType) {
        this.raidType = raidType;
    }

    public Integer getClprId() {
        return clprId;
    }

    public void setClprId(Integer clprId) {
        this.clprId = clprId;
    }

    public String getDriveType() {
        return driveType;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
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

    public Long getPhysicalCapacity() {
        return physicalCapacity;
    }

    public void setPhysicalCapacity(Long physicalCapacity) {
        this.physicalCapacity = physicalCapacity;
    }

    public Boolean getIsAcceleratedCompressionEnabled() {
        return isAcceleratedCompressionEnabled;
    }

    public void setIsAcceleratedCompressionEnabled(Boolean isAcceleratedCompressionEnabled) {
        this.isAcceleratedCompressionEnabled = isAcceleratedCompressionEnabled;
    }

    public Long getTotalPhysicalCapacity() {
        return totalPhysicalCapacity;
    }

    public void setTotalPhysicalCapacity(Long totalPhysicalCapacity) {
        this.totalPhysicalCapacity = totalPhysicalCapacity;
    }

    public Boolean getIsExpandedSpaceUsed() {
        return isExpandedSpaceUsed;
    }

    public void setIsExpandedSpaceUsed(Boolean isExpandedSpaceUsed) {
        this.isExpandedSpaceUsed = isExpandedSpaceUsed;
    }

    /**
     * Jackson takes the JSON name from this annotation, so the getter's value is written under
     * parityGroup instead of the default name self.
     */
    @JsonProperty("parityGroup")
    public SearchParityGroup getSelf() {
        return self;
    }

    /**
     * The setter carries the same name so that reading JSON fills self from the parityGroup key,
     * matching what the getter writes.
     */
    @JsonProperty("parityGroup")
    public void setSelf(SearchParityGroup self) {
        this.self = self;
    }
}
