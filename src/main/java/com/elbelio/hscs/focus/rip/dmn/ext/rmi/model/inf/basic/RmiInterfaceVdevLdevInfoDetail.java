package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * One LDEV entry inside a vdev's vdevLdevInfo list. Every field starts at zero and takes whatever
 * value is set, with no check.
 */
public class RmiInterfaceVdevLdevInfoDetail extends RmiDataModel{
	/**
	 * The three numbers are Java shorts and so signed. Any source value above 32767 arrives
	 * negative unless callers mask it, for example (n & 0xFFFF).
	 */
	private short ldkcNumber;
	private short cuNumber;
	private short ldevNumber;
	/**
	 * A signed byte. Values 128 to 255 read back negative, so compare with (ldevStatus & 0xFF).
	 */
	private byte ldevStatus;
	private int emulationTypeId;
	/**
	 * The LBA fields are independent longs. Nothing ties startLba, maxLbaSize, userLbaSize,
	 * ldevLbaSize or totalLbaSize to one another.
	 */
	private long startLba;
	private long maxLbaSize;
	private long userLbaSize;
	private long ldevLbaSize;
	private long totalLbaSize;
	/**
	 * @return ldkcNumber
	 */
	public short getLdkcNumber() {
		return ldkcNumber;
	}
	/**
	 * @param ldkcNumber セットする ldkcNumber
	 */
	public void setLdkcNumber(short ldkcNumber) {
		this.ldkcNumber = ldkcNumber;
	}
	/**
	 * @return cuNumber
	 */
	public short getCuNumber() {
		return cuNumber;
	}
	/**
	 * @param cuNumber セットする cuNumber
	 */
	public void setCuNumber(short cuNumber) {
		this.cuNumber = cuNumber;
	}
	/**
	 * @return ldevNumber
	 */
	public short getLdevNumber() {
		return ldevNumber;
	}
	/**
	 * @param ldevNumber セットする ldevNumber
	 */
	public void setLdevNumber(short ldevNumber) {
		this.ldevNumber = ldevNumber;
	}
	/**
	 * @return ldevStatus
	 */
	public byte getLdevStatus() {
		return ldevStatus;
	}
	/**
	 * @param ldevStatus セットする ldevStatus
	 */
	public void setLdevStatus(byte ldevStatus) {
		this.ldevStatus = ldevStatus;
	}
	/**
	 * @return emulationTypeId
	 */
	public int getEmulationTypeId() {
		return emulationTypeId;
	}
	/**
	 * @param emulationTypeId セットする emulationTypeId
	 */
	public void setEmulationTypeId(int emulationTypeId) {
		this.emulationTypeId = emulationTypeId;
	}
	/**
	 * @return startLba
	 */
	public long getStartLba() {
		return startLba;
	}
	/**
	 * @param startLba セットする startLba
	 */
	public void setStartLba(long startLba) {
		this.startLba = startLba;
	}
	/**
	 * @return maxLbaSize
	 */
	public long getMaxLbaSize() {
		return maxLbaSize;
	}
	/**
	 * @param maxLbaSize セットする maxLbaSize
	 */
	public void setMaxLbaSize(long maxLbaSize) {
		this.maxLbaSize = maxLbaSize;
	}
	/**
	 * @return userLbaSize
	 */
	public long getUserLbaSize() {
		return userLbaSize;
	}
	/**
	 * @param userLbaSize セットする userLbaSize
	 */
	public void setUserLbaSize(long userLbaSize) {
		this.userLbaSize = userLbaSize;
	}
	/**
	 * @return ldevLbaSize
	 */
	public long getLdevLbaSize() {
		return ldevLbaSize;
	}
	/**
	 * @param ldevLbaSize セットする ldevLbaSize
	 */
	public void setLdevLbaSize(long ldevLbaSize) {
		this.ldevLbaSize = ldevLbaSize;
	}
	/**
	 * @return totalLbaSize
	 */
	public long getTotalLbaSize() {
		return totalLbaSize;
	}
	/**
	 * @param totalLbaSize セットする totalLbaSize
	 */
	public void setTotalLbaSize(long totalLbaSize) {
		this.totalLbaSize = totalLbaSize;
	}
}
