/*
 * Holds one logical device's QoS settings as parsed from command-line output. Each private field
 * carries a CliMapKey naming the column header it is filled from, and numeric columns also carry a
 * MapCvt converter that turns the text into a Long or an Integer. Getters and setters only pass
 * the field through, with no validation or defaulting. No field has an initializer, so any field
 * the mapping does not set stays null. The upper, lower and response settings each come as a
 * group: a value, an alert allowable time and an alert notice.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToLong;

public class CliQosLdev extends ModelBase implements ICliModel {

	public String getLdevId() {
		return ldevId;
	}

	public void setLdevId(String ldevId) {
		this.ldevId = ldevId;
	}

	public Long getUpperIops() {
		return upperIops;
	}

	public void setUpperIops(Long upperIops) {
		this.upperIops = upperIops;
	}

	public Integer getUpperTransferRate() {
		return upperTransferRate;
	}

	public void setUpperTransferRate(Integer upperTransferRate) {
		this.upperTransferRate = upperTransferRate;
	}

	public Integer getUpperAlertAllowableTime() {
		return upperAlertAllowableTime;
	}

	public void setUpperAlertAllowableTime(Integer upperAlertAllowableTime) {
		this.upperAlertAllowableTime = upperAlertAllowableTime;
	}

	public String getUpperAlertTime() {
		return upperAlertTime;
	}

	public void setUpperAlertTime(String upperAlertTime) {
		this.upperAlertTime = upperAlertTime;
	}

	public Long getLowerIops() {
		return lowerIops;
	}

	public void setLowerIops(Long lowerIops) {
		this.lowerIops = lowerIops;
	}

	public Integer getLowerTransferRate() {
		return lowerTransferRate;
	}

	public void setLowerTransferRate(Integer lowerTransferRate) {
		this.lowerTransferRate = lowerTransferRate;
	}

	public Integer getLowerAlertAllowableTime() {
		return lowerAlertAllowableTime;
	}

	public void setLowerAlertAllowableTime(Integer lowerAlertAllowableTime) {
		this.lowerAlertAllowableTime = lowerAlertAllowableTime;
	}

	public String getLowerAlertTime() {
		return lowerAlertTime;
	}

	public void setLowerAlertTime(String lowerAlertTime) {
		this.lowerAlertTime = lowerAlertTime;
	}

	public Integer getResponsePriority() {
		return responsePriority;
	}

	public void setResponsePriority(Integer responsePriority) {
		this.responsePriority = responsePriority;
	}

	public Integer getTargetResponseTime() {
		return targetResponseTime;
	}

	public void setTargetResponseTime(Integer targetResponseTime) {
		this.targetResponseTime = targetResponseTime;
	}

	public Integer getResponseAlertAllowableTime() {
		return responseAlertAllowableTime;
	}

	public void setResponseAlertAllowableTime(Integer responseAlertAllowableTime) {
		this.responseAlertAllowableTime = responseAlertAllowableTime;
	}

	public String getResponseAlertTime() {
		return responseAlertTime;
	}

	public void setResponseAlertTime(String responseAlertTime) {
		this.responseAlertTime = responseAlertTime;
	}

	/**
	 * The LDEV# column is kept as a String here with no converter, but CliQosMonitorLdev converts
	 * the same key to Integer. Identifiers from the two classes therefore have different types and
	 * must be converted before they are compared.
	 */
	@CliMapKey("LDEV#")
	private String ldevId;

	/**
	 * The throughput limits use ToLong and Long, while every other numeric column in this class
	 * uses ToInt and Integer. The unit in the key, IOps, is not stored with the value, so callers
	 * must track it themselves.
	 */
	@CliMapKey("UPPER_THROUGHPUT(IOps)")
	@MapCvt(ToLong.class)
	private Long upperIops;

	/**
	 * Transfer rates here are in MBps per their keys, unlike the KBps rates in CliQosMonitorLdev,
	 * so the two cannot be compared without a unit conversion.
	 */
	@CliMapKey("UPPER_DATA_TRANS(MBps)")
	@MapCvt(ToInt.class)
	private Integer upperTransferRate;

	@CliMapKey("UPPER_ALERT(s)")
	@MapCvt(ToInt.class)
	private Integer upperAlertAllowableTime;

	/**
	 * The alert-notice columns have no converter and stay raw text, in whatever format the command
	 * prints.
	 */
	@CliMapKey("UPPER_ALERT_NOTICE")
	private String upperAlertTime;

	@CliMapKey("LOWER_THROUGHPUT(IOps)")
	@MapCvt(ToLong.class)
	private Long lowerIops;

	@CliMapKey("LOWER_DATA_TRANS(MBps)")
	@MapCvt(ToInt.class)
	private Integer lowerTransferRate;

	@CliMapKey("LOWER_ALERT(s)")
	@MapCvt(ToInt.class)
	private Integer lowerAlertAllowableTime;

	@CliMapKey("LOWER_ALERT_NOTICE")
	private String lowerAlertTime;

	@CliMapKey("PRIORITY")
	@MapCvt(ToInt.class)
	private Integer responsePriority;

	@CliMapKey("RESPONSE_TARGET(ms)")
	@MapCvt(ToInt.class)
	private Integer targetResponseTime;

	@CliMapKey("RESPONSE_ALERT(s)")
	@MapCvt(ToInt.class)
	private Integer responseAlertAllowableTime;

	@CliMapKey("RESPONSE_ALERT_NOTICE")
	private String responseAlertTime;

}
