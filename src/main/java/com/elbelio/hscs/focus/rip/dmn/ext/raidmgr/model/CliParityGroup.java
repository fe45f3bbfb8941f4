/*
 * Holds one row of command output with group, capacity, RAID, drive, LDEV and LBA columns, each
 * field tied by CliMapKey to its column header. Numeric columns also carry MapCvt naming ToInt or
 * ToLong, so those fields are Integer or Long instead of text. Several capacity headers state a
 * unit in the header text: TOTAL_CAP(GB) and AV_CAP(GB) are gigabytes, AV_CAP(BLK) is blocks, and
 * U(%) is a percentage. Fields without MapCvt stay Strings. The class only stores values through
 * its getters and setters; it extends ModelBase and implements ICliModel.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToLong;

public class CliParityGroup extends ModelBase implements ICliModel {
	@CliMapKey("GROUP")
	private String parityGroupId=null;
	@CliMapKey("V")
	private String acceleratedCompression=null;
	/**
	 * The field is a boxed Long rather than a primitive long, so it can hold null until it is
	 * assigned instead of defaulting to 0. ToLong is the converter the MapCvt annotation names for
	 * it.
	 */
	@CliMapKey("TOTAL_CAP(GB)")
	@MapCvt(ToLong.class)
	private Long totalCapacity;
	@CliMapKey("Num_LDEV")
	@MapCvt(ToInt.class)
	private Integer numOfLdevs;
	/**
	 * This is a percentage held as a whole Integer, so a column value of 45 means 45 percent, not
	 * 0.45.
	 */
	@CliMapKey("U(%)")
	@MapCvt(ToInt.class)
	private Integer usedCapacityRate;
	@CliMapKey("AV_CAP(GB)")
	@MapCvt(ToLong.class)
	private Long availableVolumeCapacity;
	@CliMapKey("R_LVL")
	private String raidLevel=null;;
	@CliMapKey("R_TYPE")
	private String raidType=null;;
	@CliMapKey("CL")
	@MapCvt(ToInt.class)
	private Integer clprId;
	@CliMapKey("DRIVE_TYPE")
	private String driveType;
	@CliMapKey("P_NO")
	@MapCvt(ToLong.class)
	private Long partitionNumber;
	/**
	 * Here LDEV# passes through ToInt and becomes an Integer. In CliPair the same header text
	 * stays a String, so values from the two classes need conversion before comparing.
	 */
	@CliMapKey("LDEV#")
	@MapCvt(ToInt.class)
	private Integer ldevId;
	@CliMapKey("STS")
	private String status;
	/**
	 * LOC_LBA and SIZE_LBA have no MapCvt, so they stay Strings and no numeric conversion is
	 * applied to them.
	 */
	@CliMapKey("LOC_LBA")
	private String lbaLocation;
	@CliMapKey("SIZE_LBA")
	private String lbaSize;
	@CliMapKey("Serial#")
	private String serialNumber;
	/**
	 * The SP header is stored as a String even though the field name starts with "is". Callers
	 * therefore compare text rather than test a boolean.
	 */
	@CliMapKey("SP")
	private String isExpandedSpaceUsed;
	@CliMapKey("C")
	private String copyBack;
	@CliMapKey("E")
	private String encryption;
	/**
	 * The BLK in the header marks this column as a block count. It is converted with ToLong like
	 * the gigabyte capacities above.
	 */
	@CliMapKey("AV_CAP(BLK)")
	@MapCvt(ToLong.class)
	private Long availableVolumeCapacityInBlock;

	public Long getPartitionNumber() {
		return partitionNumber;
	}
	public void setPartitionNumber(Long partitionNumber) {
		this.partitionNumber = partitionNumber;
	}

	public Integer getLdevId() {
		return ldevId;
	}
	public void setLdevId(Integer ldevId) {
		this.ldevId = ldevId;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getLbaLocation() {
		return lbaLocation;
	}
	public void setLbaLocation(String lbaLocation) {
		this.lbaLocation = lbaLocation;
	}
	public String getLbaSize() {
		return lbaSize;
	}
	public void setLbaSize(String lbaSize) {
		this.lbaSize = lbaSize;
	}
	public String getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	public String getParityGroupId() {
		return parityGroupId;
	}
	public void setParityGroupId(String parityGroupId) {
		this.parityGroupId = parityGroupId;
	}
	public Integer getNumOfLdevs() {
		return numOfLdevs;
	}
	public void setNumOfLdevs(Integer numOfLdevs) {
		this.numOfLdevs = numOfLdevs;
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
	/**
	 * The parameter is spelled clpr_id, but it is assigned to the clprId field, which the CL
	 * header feeds.
	 */
	public void setClprId(Integer clpr_id) {
		this.clprId = clpr_id;
	}
	public String getDriveType() {
		return driveType;
	}
	public void setDriveType(String driveType) {
		this.driveType = driveType;
	}
	public String getAcceleratedCompression() {
		return acceleratedCompression;
	}
	public void setAcceleratedCompression(String acceleratedCompression) {
		this.acceleratedCompression = acceleratedCompression;
	}
	public Long getTotalCapacity() {
		return totalCapacity;
	}
	public void setTotalCapacity(Long totalCapacity) {
		this.totalCapacity = totalCapacity;
	}
	/**
	 * This returns the raw SP text, not a boolean, despite the "is" prefix on the accessor name.
	 */
	public String getIsExpandedSpaceUsed() {
		return isExpandedSpaceUsed;
	}
	public void setIsExpandedSpaceUsed(String isExpandedSpaceUsed) {
		this.isExpandedSpaceUsed = isExpandedSpaceUsed;
	}
	public String getCopyBack() {
		return copyBack;
	}
	public void setCopyBack(String copyBack) {
		this.copyBack = copyBack;
	}
	public String getEncryption() {
		return encryption;
	}
	public void setEncryption(String encryption) {
		this.encryption = encryption;
	}
	public Long getAvailableVolumeCapacityInBlock() {
		return availableVolumeCapacityInBlock;
	}
	public void setAvailableVolumeCapacityInBlock(Long availableVolumeCapacityInBlock) {
		this.availableVolumeCapacityInBlock = availableVolumeCapacityInBlock;
	}	
}
