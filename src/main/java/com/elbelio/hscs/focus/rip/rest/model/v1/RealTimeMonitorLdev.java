/*
 * Carries one volume's real-time sample as a mutable bean extending BodyRootModelBase: an Integer
 * id, collection times, Long active times and several nested statistic objects, each stored and
 * returned as is by its getter and setter. Nothing links the fields to one another, so callers
 * fill whichever they have and the rest stay null.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

public class RealTimeMonitorLdev extends BodyRootModelBase {
	private Integer ldevId;
	/**
	 * Boxed Long rather than long, so an unset collection time reads as null and can be told apart
	 * from a real zero.
	 */
	private Long timeOfCollectedInformation;

	/**
	 * The nested statistic objects are held by reference; each setter keeps the caller's instance,
	 * so later changes made through either reference are seen by both.
	 */
	private BlockCount blockCount;
	private HitIoCount hitIoCount;
	private IoCount ioCount;
	private ResponseTime responseTime;
	private AccumulatedResponseTime accumulatedResponseTime;
	private Long activeTime;

	/**
	 * This pair has its own collection time, separate from timeOfCollectedInformation, so the
	 * parity-group active time and the volume's active time are kept apart and their times may
	 * differ.
	 */
	private Long timeOfCollectedInformationForParityGroup;
	private Long activeTimeForParityGroup;

	private BackendTransfer backendTransfer;

	public Integer getLdevId() {
		return ldevId;
	}

	public void setLdevId(Integer ldevId) {
		this.ldevId = ldevId;
	}

	public Long getTimeOfCollectedInformation() {
		return timeOfCollectedInformation;
	}

	public void setTimeOfCollectedInformation(Long timeOfCollectedInformation) {
		this.timeOfCollectedInformation = timeOfCollectedInformation;
	}

	public BlockCount getBlockCount() {
		return blockCount;
	}

	public void setBlockCount(BlockCount blockCount) {
		this.blockCount = blockCount;
	}

	public HitIoCount getHitIoCount() {
		return hitIoCount;
	}

	public void setHitIoCount(HitIoCount hitIoCount) {
		this.hitIoCount = hitIoCount;
	}

	public IoCount getIoCount() {
		return ioCount;
	}

	public void setIoCount(IoCount ioCount) {
		this.ioCount = ioCount;
	}

	public ResponseTime getResponseTime() {
		return responseTime;
	}

	public void setResponseTime(ResponseTime responseTime) {
		this.responseTime = responseTime;
	}

	public AccumulatedResponseTime getAccumulatedResponseTime() {
		return accumulatedResponseTime;
	}

	public void setAccumulatedResponseTime(
			AccumulatedResponseTime accumulatedResponseTime) {
		this.accumulatedResponseTime = accumulatedResponseTime;
	}

	public Long getActiveTime() {
		return activeTime;
	}

	public void setActiveTime(Long activeTime) {
		this.activeTime = activeTime;
	}

	public Long getTimeOfCollectedInformationForParityGroup() {
		return timeOfCollectedInformationForParityGroup;
	}

	public void setTimeOfCollectedInformationForParityGroup(
			Long timeOfCollectedInformationForParityGroup) {
		this.timeOfCollectedInformationForParityGroup = timeOfCollectedInformationForParityGroup;
	}

	public Long getActiveTimeForParityGroup() {
		return activeTimeForParityGroup;
	}

	public void setActiveTimeForParityGroup(Long activeTimeForParityGroup) {
		this.activeTimeForParityGroup = activeTimeForParityGroup;
	}

	public BackendTransfer getBackendTransfer() {
		return backendTransfer;
	}

	public void setBackendTransfer(BackendTransfer backendTransfer) {
		this.backendTransfer = backendTransfer;
	}

}
