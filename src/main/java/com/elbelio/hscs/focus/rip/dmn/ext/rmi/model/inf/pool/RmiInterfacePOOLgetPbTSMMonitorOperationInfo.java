package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.Date;
import java.util.List;

/**
 * Plain holder with no checks across fields. Nothing ties sPoolId to the entries of poolIndexList,
 * and nothing checks monitorStartTime against monitorEndTime.
 */
public class RmiInterfacePOOLgetPbTSMMonitorOperationInfo extends RmiDataModel {
	/**
	 * Null until set, not empty. The setter keeps the caller's list object itself, so later adds
	 * or removes by either side show up in both.
	 */
	private List<RmiInterfacePOOLIndex> poolIndexList;
	/**
	 * Unset short fields read 0, the same as an explicit 0. getSPoolId gives the JavaBeans
	 * property SPoolId, whereas the Sx class spells it getsPoolId and gives sPoolId, so the two
	 * classes do not share property names.
	 */
	private short sPoolId;
	private long lErrorCode;
	private short sMonitorSideState;
	private short sPerformanceMonitorState;
	/**
	 * Both Date fields are null until set. Date is mutable and is kept by reference in both
	 * directions, so calling setTime on the object passed in or returned changes this holder too.
	 */
	private Date monitorStartTime;
	private Date monitorEndTime;
	private short sTierRelocateStatus;
	private short sTierRelocateProgress;
	private short sTierRelocateUseMonitor;
	
	/**
	 * 获取poolIndexList
	 * @return 返回 poolIndexList
	 */
	public List<RmiInterfacePOOLIndex> getPoolIndexList() {
		return poolIndexList;
	}
	/**
	 * 设置poolIndexList
	 * @param poolIndexList 设置 poolIndexList
	 */
	public void setPoolIndexList(List<RmiInterfacePOOLIndex> poolIndexList) {
		this.poolIndexList = poolIndexList;
	}
	/**
	 * 获取sPoolId
	 * @return 返回 sPoolId
	 */
	public short getSPoolId() {
		return sPoolId;
	}
	/**
	 * 设置sPoolId
	 * @param sPoolId 设置 sPoolId
	 */
	public void setSPoolId(short sPoolId) {
		this.sPoolId = sPoolId;
	}
	/**
	 * 获取lErrorCode
	 * @return 返回 lErrorCode
	 */
	public long getLErrorCode() {
		return lErrorCode;
	}
	/**
	 * 设置lErrorCode
	 * @param lErrorCode 设置 lErrorCode
	 */
	public void setLErrorCode(long lErrorCode) {
		this.lErrorCode = lErrorCode;
	}
	/**
	 * 获取sMonitorSideState
	 * @return 返回 sMonitorSideState
	 */
	public short getSMonitorSideState() {
		return sMonitorSideState;
	}
	/**
	 * 设置sMonitorSideState
	 * @param sMonitorSideState 设置 sMonitorSideState
	 */
	public void setSMonitorSideState(short sMonitorSideState) {
		this.sMonitorSideState = sMonitorSideState;
	}
	/**
	 * 获取sPerformanceMonitorState
	 * @return 返回 sPerformanceMonitorState
	 */
	public short getSPerformanceMonitorState() {
		return sPerformanceMonitorState;
	}
	/**
	 * 设置sPerformanceMonitorState
	 * @param sPerformanceMonitorState 设置 sPerformanceMonitorState
	 */
	public void setSPerformanceMonitorState(short sPerformanceMonitorState) {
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
	public short getSTierRelocateStatus() {
		return sTierRelocateStatus;
	}
	/**
	 * 设置sTierRelocateStatus
	 * @param sTierRelocateStatus 设置 sTierRelocateStatus
	 */
	public void setSTierRelocateStatus(short sTierRelocateStatus) {
		this.sTierRelocateStatus = sTierRelocateStatus;
	}
	/**
	 * 获取sTierRelocateProgress
	 * @return 返回 sTierRelocateProgress
	 */
	public short getSTierRelocateProgress() {
		return sTierRelocateProgress;
	}
	/**
	 * 设置sTierRelocateProgress
	 * @param sTierRelocateProgress 设置 sTierRelocateProgress
	 */
	public void setSTierRelocateProgress(short sTierRelocateProgress) {
		this.sTierRelocateProgress = sTierRelocateProgress;
	}
	/**
	 * 获取sTierRelocateUseMonitor
	 * @return 返回 sTierRelocateUseMonitor
	 */
	public short getSTierRelocateUseMonitor() {
		return sTierRelocateUseMonitor;
	}
	/**
	 * 设置sTierRelocateUseMonitor
	 * @param sTierRelocateUseMonitor 设置 sTierRelocateUseMonitor
	 */
	public void setSTierRelocateUseMonitor(short sTierRelocateUseMonitor) {
		this.sTierRelocateUseMonitor = sTierRelocateUseMonitor;
	}		
}
