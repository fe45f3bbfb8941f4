package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.Date;

/**
 * Carries the fields of RmiInterfacePOOLgetPbTSMMonitorOperationInfo without the pool index list,
 * plus lRelocationSpeedRate. Accessors use a lowercase type letter after get/set, so bean property
 * names are sPoolId, lErrorCode and so on, not SPoolId. Setters store values unchecked.
 */
public class RmiInterfacePOOLgetPbTSMMonitorOperationInfoSx extends RmiDataModel {
	/**
	 * A short holds -32768..32767. Narrowing a wider value in the caller wraps silently, e.g.
	 * 40000 becomes -25536.
	 */
	private short sPoolId;
	private long lErrorCode;
	private short sMonitorSideState;
	private short sPerformanceMonitorState;
	/**
	 * Null until set. The Date is stored by reference, so a caller that mutates the object it
	 * passed in or got back changes this holder as well.
	 */
	private Date monitorStartTime;
	private Date monitorEndTime;
	private short sTierRelocateStatus;
	private short sTierRelocateProgress;
	private short sTierRelocateUseMonitor;
	/**
	 * Unset, it reads 0, the same as an explicit 0. It is a long here, while
	 * RmiInterfacePoolInfoDetail keeps relocationSpeed as a byte. Neither class converts between
	 * the two.
	 */
	private long lRelocationSpeedRate;
	
	/**
	 * 获取sPoolId
	 * @return 返回 sPoolId
	 */
	public short getsPoolId() {
		return sPoolId;
	}
	/**
	 * 设置sPoolId
	 * @param sPoolId 设置 sPoolId
	 */
	public void setsPoolId(short sPoolId) {
		this.sPoolId = sPoolId;
	}
	/**
	 * 获取lErrorCode
	 * @return 返回 lErrorCode
	 */
	public long getlErrorCode() {
		return lErrorCode;
	}
	/**
	 * 设置lErrorCode
	 * @param lErrorCode 设置 lErrorCode
	 */
	public void setlErrorCode(long lErrorCode) {
		this.lErrorCode = lErrorCode;
	}
	/**
	 * 获取sMonitorSideState
	 * @return 返回 sMonitorSideState
	 */
	public short getsMonitorSideState() {
		return sMonitorSideState;
	}
	/**
	 * 设置sMonitorSideState
	 * @param sMonitorSideState 设置 sMonitorSideState
	 */
	public void setsMonitorSideState(short sMonitorSideState) {
		this.sMonitorSideState = sMonitorSideState;
	}
	/**
	 * 获取sPerformanceMonitorState
	 * @return 返回 sPerformanceMonitorState
	 */
	public short getsPerformanceMonitorState() {
		return sPerformanceMonitorState;
	}
	/**
	 * 设置sPerformanceMonitorState
	 * @param sPerformanceMonitorState 设置 sPerformanceMonitorState
	 */
	public void setsPerformanceMonitorState(short sPerformanceMonitorState) {
		this.sPerformanceMonitorState = sPerformanceMonitorState;
	}
	/**
	 * 获取monitorStartTime
	 * @return 返回 monitorStartTime
	 */
	public Date getMonitorStartTime() {
		return monitorStartTime;
	}
	/**
	 * 设置monitorStartTime
	 * @param monitorStartTime 设置 monitorStartTime
	 */
	public void setMonitorStartTime(Date monitorStartTime) {
		this.monitorStartTime = monitorStartTime;
	}
	/**
	 * 获取monitorEndTime
	 * @return 返回 monitorEndTime
	 */
	public Date getMonitorEndTime() {
		return monitorEndTime;
	}
	/**
	 * 设置monitorEndTime
	 * @param monitorEndTime 设置 monitorEndTime
	 */
	public void setMonitorEndTime(Date monitorEndTime) {
		this.monitorEndTime = monitorEndTime;
	}
	/**
	 * 获取sTierRelocateStatus
	 * @return 返回 sTierRelocateStatus
	 */
	public short getsTierRelocateStatus() {
		return sTierRelocateStatus;
	}
	/**
	 * 设置sTierRelocateStatus
	 * @param sTierRelocateStatus 设置 sTierRelocateStatus
	 */
	public void setsTierRelocateStatus(short sTierRelocateStatus) {
		this.sTierRelocateStatus = sTierRelocateStatus;
	}
	/**
	 * 获取sTierRelocateProgress
	 * @return 返回 sTierRelocateProgress
	 */
	public short getsTierRelocateProgress() {
		return sTierRelocateProgress;
	}
	/**
	 * 设置sTierRelocateProgress
	 * @param sTierRelocateProgress 设置 sTierRelocateProgress
	 */
	public void setsTierRelocateProgress(short sTierRelocateProgress) {
		this.sTierRelocateProgress = sTierRelocateProgress;
	}
	/**
	 * 获取sTierRelocateUseMonitor
	 * @return 返回 sTierRelocateUseMonitor
	 */
	public short getsTierRelocateUseMonitor() {
		return sTierRelocateUseMonitor;
	}
	/**
	 * 设置sTierRelocateUseMonitor
	 * @param sTierRelocateUseMonitor 设置 sTierRelocateUseMonitor
	 */
	public void setsTierRelocateUseMonitor(short sTierRelocateUseMonitor) {
		this.sTierRelocateUseMonitor = sTierRelocateUseMonitor;
	}
	/**
	 * 获取lRelocationSpeedRate
	 * @return 返回 lRelocationSpeedRate
	 */
	public long getlRelocationSpeedRate() {
		return lRelocationSpeedRate;
	}
	/**
	 * 设置lRelocationSpeedRate
	 * @param lRelocationSpeedRate 设置 lRelocationSpeedRate
	 */
	public void setlRelocationSpeedRate(long lRelocationSpeedRate) {
		this.lRelocationSpeedRate = lRelocationSpeedRate;
	}
}
