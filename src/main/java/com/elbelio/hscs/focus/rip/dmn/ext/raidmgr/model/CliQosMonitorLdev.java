/*
 * Holds one logical device's measured QoS figures from a monitoring command's output, one object
 * per row. Each field is bound to a column header by CliMapKey and converted by the MapCvt class
 * named on it.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToLong;

public class CliQosMonitorLdev extends ModelBase implements ICliModel {

	public Integer getLdevId() {
		return ldevId;
	}

	public void setLdevId(Integer ldevId) {
		this.ldevId = ldevId;
	}

	public Long getReceivedCommands() {
		return receivedCommands;
	}

	public void setReceivedCommands(Long receivedCommands) {
		this.receivedCommands = receivedCommands;
	}

	public Long getTransferRateOfReceivedCommands() {
		return transferRateOfReceivedCommands;
	}

	public void setTransferRateOfReceivedCommands(Long transferRateOfReceivedCommands) {
		this.transferRateOfReceivedCommands = transferRateOfReceivedCommands;
	}

	public Long getIops() {
		return iops;
	}

	public void setIops(Long iops) {
		this.iops = iops;
	}

	public Long getTransferRate() {
		return transferRate;
	}

	public void setTransferRate(Long transferRate) {
		this.transferRate = transferRate;
	}

	public Integer getResponseTime() {
		return responseTime;
	}

	public void setResponseTime(Integer responseTime) {
		this.responseTime = responseTime;
	}

	public String getMonitorTime() {
		return monitorTime;
	}

	public void setMonitorTime(String monitorTime) {
		this.monitorTime = monitorTime;
	}

	/**
	 * Unlike CliQosLdev, this class converts the LDEV# column to Integer, so the two classes
	 * expose the same key as different types.
	 */
	@CliMapKey("LDEV#")
	@MapCvt(ToInt.class)
	private Integer ldevId;

	@CliMapKey("RCV_CMD(IOps)")
	@MapCvt(ToLong.class)
	private Long receivedCommands;

	/**
	 * Both transfer rates are in KBps per their keys, while CliQosLdev's limits are in MBps.
	 */
	@CliMapKey("RCV_CMD_TRANS(KBps)")
	@MapCvt(ToLong.class)
	private Long transferRateOfReceivedCommands;

	@CliMapKey("THROUGHPUT(IOps)")
	@MapCvt(ToLong.class)
	private Long iops;

	@CliMapKey("DATA_TRANS(KBps)")
	@MapCvt(ToLong.class)
	private Long transferRate;

	/**
	 * Response time is in microseconds per the key, while the target response in CliQosLdev is in
	 * milliseconds. The two differ by a factor of 1000, so 2000 here equals 2 there.
	 */
	@CliMapKey("RESPONSE(us)")
	@MapCvt(ToInt.class)
	private Integer responseTime;

	/**
	 * MONITOR_TIME is kept as the raw string printed by the command.
	 */
	@CliMapKey("MONITOR_TIME")
	private String monitorTime;

}
