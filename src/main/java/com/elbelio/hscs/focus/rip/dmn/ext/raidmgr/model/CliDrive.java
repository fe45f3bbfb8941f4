/*
 * Holds one getdrive row as a bean whose fields are bound to output keys by CliMapKey. Only speed
 * and total capacity are converted, to Integer and Long through MapCvt with no type value. Codes,
 * status, group and usage stay raw text, and the getters and setters pass values through without
 * validation.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToLong;

/**
 * CLI command getdrive response POJO class.
 */
public class CliDrive extends ModelBase implements ICliModel {
	@CliMapKey("LOCATION")
	private String driveLocationId;
	@CliMapKey("TYPE")
	private String driveTypeName;

	/**
	 * RPM is stored as Integer. Unlike the CliClpr conversions, this MapCvt names only the
	 * converter class.
	 */
	@CliMapKey("RPM")
	@MapCvt(ToInt.class)
	private Integer driveSpeed;
	/**
	 * The GB unit stays in the key verbatim, and this class applies no scaling, so the capacity is
	 * held in gigabytes as given.
	 */
	@CliMapKey("TOTAL_CAP(GB)")
	@MapCvt(ToLong.class)
	private Long totalCapacity;
	@CliMapKey("CODE")
	private String driveType;
	@CliMapKey("USAGE")
	private String usageType;
	@CliMapKey("STS")
	private String status;
	//PG ID of Free means that the drive is not in the parity group.
	@CliMapKey("GROUP")
	private String parityGroupId;
	/**
	 * This class binds D_Serial#, not the Serial# key the other models use, so a plain Serial# key
	 * would not fill this field.
	 */
	@CliMapKey("D_Serial#")
	private String serialNumber;
	@CliMapKey("D_USAGE")
	private String additionalUsageInfo;

	public String getDriveTypeName() {
		return driveTypeName;
	}

	public void setDriveTypeName(final String driveTypeName) {
		this.driveTypeName = driveTypeName;
	}

	public Integer getDriveSpeed() {
		return driveSpeed;
	}

	public void setDriveSpeed(final Integer driveSpeed) {
		this.driveSpeed = driveSpeed;
	}

	public Long getTotalCapacity() {
		return totalCapacity;
	}

	public void setTotalCapacity(final Long totalCapacity) {
		this.totalCapacity = totalCapacity;
	}

	public String getDriveType() {
		return driveType;
	}

	public void setDriveType(final String driveType) {
		this.driveType = driveType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(final String status) {
		this.status = status;
	}

	public String getDriveLocationId() {
		return driveLocationId;
	}

	public void setDriveLocationId(final String driveLocationId) {
		this.driveLocationId = driveLocationId;
	}

	public String getUsageType() {
		return usageType;
	}

	public void setUsageType(final String usageType) {
		this.usageType = usageType;
	}

	public String getParityGroupId() {
		return parityGroupId;
	}

	public void setParityGroupId(final String parityGroupId) {
		this.parityGroupId = parityGroupId;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(final String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getAdditionalUsageInfo() {
		return additionalUsageInfo;
	}

	public void setAdditionalUsageInfo(final String additionalUsageInfo) {
		this.additionalUsageInfo = additionalUsageInfo;
	}
}
