/*
 * Holds one row of remote path-group output, combining the group's serial, IDs, CU numbers and
 * status with one path's number, ports and status in the same object. Fields start null and are
 * bound to column headers by CliMapKey. The numeric columns PID, MP, NP, RTO(s), RTT(ms) and PNO
 * are converted to Integer by ToInt, and SSIDs is converted to a String array by ToStringArray.
 * Accessors pass values, including the array reference, straight through.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToStringArray;

public class CliRemotePathGroup extends ModelBase implements ICliModel {

	public String getRemoteSerialNumber() {
		return remoteSerialNumber;
	}

	public void setRemoteSerialNumber(String remoteSerialNumber) {
		this.remoteSerialNumber = remoteSerialNumber;
	}

	public String getRemoteStorageTypeId() {
		return remoteStorageTypeId;
	}

	public void setRemoteStorageTypeId(String remoteStorageTypeId) {
		this.remoteStorageTypeId = remoteStorageTypeId;
	}

	public Integer getPathGroupId() {
		return pathGroupId;
	}

	public void setPathGroupId(Integer pathGroupId) {
		this.pathGroupId = pathGroupId;
	}

	public String getLocalCuNumber() {
		return localCuNumber;
	}

	public void setLocalCuNumber(String localCuNumber) {
		this.localCuNumber = localCuNumber;
	}

	public String getRemoteCuNumber() {
		return remoteCuNumber;
	}

	public void setRemoteCuNumber(String remoteCuNumber) {
		this.remoteCuNumber = remoteCuNumber;
	}

	public String getCuType() {
		return cuType;
	}

	public void setCuType(String cuType) {
		this.cuType = cuType;
	}

	public String getPortType() {
		return portType;
	}

	public void setPortType(String portType) {
		this.portType = portType;
	}

	public String getCuStatus() {
		return cuStatus;
	}

	public void setCuStatus(String cuStatus) {
		this.cuStatus = cuStatus;
	}

	public Integer getNumOfPathsMin() {
		return numOfPathsMin;
	}

	public void setNumOfPathsMin(Integer numOfPathsMin) {
		this.numOfPathsMin = numOfPathsMin;
	}

	public Integer getNumOfPaths() {
		return numOfPaths;
	}

	public void setNumOfPaths(Integer numOfPaths) {
		this.numOfPaths = numOfPaths;
	}

	public String getIncidentMode() {
		return incidentMode;
	}

	public void setIncidentMode(String incidentMode) {
		this.incidentMode = incidentMode;
	}

	public String getIsFreezeOptionEnabled() {
		return isFreezeOptionEnabled;
	}

	public void setIsFreezeOptionEnabled(String isFreezeOptionEnabled) {
		this.isFreezeOptionEnabled = isFreezeOptionEnabled;
	}

	public Integer getTimeoutValueForRemoteIOInSeconds() {
		return timeoutValueForRemoteIOInSeconds;
	}

	public void setTimeoutValueForRemoteIOInSeconds(Integer timeoutValueForRemoteIOInSeconds) {
		this.timeoutValueForRemoteIOInSeconds = timeoutValueForRemoteIOInSeconds;
	}

	public Integer getRoundTripTimeInMilliSeconds() {
		return roundTripTimeInMilliSeconds;
	}

	public void setRoundTripTimeInMilliSeconds(Integer roundTripTimeInMilliSeconds) {
		this.roundTripTimeInMilliSeconds = roundTripTimeInMilliSeconds;
	}

	public Integer getPathNumber() {
		return pathNumber;
	}

	public void setPathNumber(Integer pathNumber) {
		this.pathNumber = pathNumber;
	}

	public String getLocalPortId() {
		return localPortId;
	}

	public void setLocalPortId(String localPortId) {
		this.localPortId = localPortId;
	}

	public String getRemotePortId() {
		return remotePortId;
	}

	public void setRemotePortId(String remotePortId) {
		this.remotePortId = remotePortId;
	}

	public String getPathStatus() {
		return pathStatus;
	}

	public void setPathStatus(String pathStatus) {
		this.pathStatus = pathStatus;
	}

	/**
	 * The array is returned and stored by reference, so a caller that changes its elements changes
	 * this object's state.
	 */
	public String[] getSsids() {
		return ssids;
	}

	public void setSsids(String[] ssids) {
		this.ssids = ssids;
	}

	/**
	 * Serial# and ID stay Strings with no converter, unlike PID, which becomes an Integer.
	 */
	@CliMapKey("Serial#")
	private String remoteSerialNumber = null;

	@CliMapKey("ID")
	private String remoteStorageTypeId = null;

	@CliMapKey("PID")
	@MapCvt(ToInt.class)
	private Integer pathGroupId = null;

	@CliMapKey("MCU")
	private String localCuNumber = null;

	@CliMapKey("RCU")
	private String remoteCuNumber = null;

	/**
	 * M/R, T, STS, IM and FZ stay raw text. isFreezeOptionEnabled is a String, not a boolean, so
	 * callers compare the FZ text rather than test a flag.
	 */
	@CliMapKey("M/R")
	private String cuType = null;

	@CliMapKey("T")
	private String portType = null;

	@CliMapKey("STS")
	private String cuStatus = null;

	/**
	 * MP and NP both become Integers via ToInt, and no relation between the two values is checked
	 * here.
	 */
	@CliMapKey("MP")
	@MapCvt(ToInt.class)
	private Integer numOfPathsMin = null;

	@CliMapKey("NP")
	@MapCvt(ToInt.class)
	private Integer numOfPaths = null;

	@CliMapKey("IM")
	private String incidentMode = null;

	@CliMapKey("FZ")
	private String isFreezeOptionEnabled = null;

	/**
	 * The units come from the keys, seconds for RTO and milliseconds for RTT, and the field names
	 * repeat them. The stored Integer carries no unit.
	 */
	@CliMapKey("RTO(s)")
	@MapCvt(ToInt.class)
	private Integer timeoutValueForRemoteIOInSeconds = null;

	@CliMapKey("RTT(ms)")
	@MapCvt(ToInt.class)
	private Integer roundTripTimeInMilliSeconds = null;

	/**
	 * The path-level columns follow: PNO becomes an Integer, while MPORT, RPORT and STS_CD stay
	 * text.
	 */
	@CliMapKey("PNO")
	@MapCvt(ToInt.class)
	private Integer pathNumber = null;

	@CliMapKey("MPORT")
	private String localPortId = null;

	@CliMapKey("RPORT")
	private String remotePortId = null;

	@CliMapKey("STS_CD")
	private String pathStatus = null;

	/**
	 * SSIDs is the only array-typed field in these classes, and its MapCvt is the only one that
	 * sets a type as well as a converter class.
	 */
	@CliMapKey("SSIDs")
	@MapCvt(value = ToStringArray.class, type = 0)
	private String[] ssids = null;

}
