/*
 * Holds one parity group record as a mutable bean: each field has a plain getter and setter with
 * no checks or conversion, so whatever a setter receives, null included, comes back unchanged from
 * its getter. It extends DatabaseEntity and overrides getUk and setUk, so code that handles the
 * base type reads and writes the uk key through this class. Only uk, storageDeviceId and
 * parityGroupId carry the framework's DbUnique or DbIndex annotations.
 */
package com.elbelio.hscs.focus.rip.search.db.model;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbIndex;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbUnique;

public class ParityGroupEntity extends DatabaseEntity {

  /**
   * A primitive long, so a record that was never given a uk reads 0, not null.
   */
  @DbUnique
  private long uk;
  @DbIndex
  private String storageDeviceId;
  @DbIndex
  private String parityGroupId;
  /**
   * Every field from here to the end is a boxed type and may be null when no value was set;
   * unboxing one, for example comparing usedCapacityRate with an int, throws NullPointerException.
   */
  private Integer usedCapacityRate;
  private Long availableVolumeCapacity;
  private String raidLevel;
  private String raidType;
  private Integer clprId;
  private String driveType;
  private String driveTypeName;
  private Integer driveSpeed;
  /**
   * No code links totalCapacity, physicalCapacity and totalPhysicalCapacity; each is stored as
   * given, so the three can disagree.
   */
  private Long totalCapacity;
  private Long physicalCapacity;
  private Boolean isAcceleratedCompressionEnabled;
  private Long totalPhysicalCapacity;
  private Boolean isExpandedSpaceUsed;

  @Override
  public long getUk() {
    return uk;
  }

  @Override
  public void setUk(long uk) {
    this.uk = uk;
  }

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

  /**
   * Named get plus the field's own is prefix, so JavaBeans introspection on this Boolean sees a
   * property called isAcceleratedCompressionEnabled, matching the field.
   */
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

  /**
   * Returns null when never set, so a bare if (getIsExpandedSpaceUsed()) throws on unboxing.
   */
  public Boolean getIsExpandedSpaceUsed() {
    return isExpandedSpaceUsed;
  }

  public void setIsExpandedSpaceUsed(Boolean isExpandedSpaceUsed) {
    this.isExpandedSpaceUsed = isExpandedSpaceUsed;
  }

}
