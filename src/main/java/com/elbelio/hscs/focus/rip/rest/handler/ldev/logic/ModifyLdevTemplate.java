/*
 * Plain holder for a modify-LDEV request that ModifyLdevJob reads field by field. For most fields
 * a null value means the job skips the matching step. No validation or defaults are applied here.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.rip.rest.enums.DataReductionProcessModeRequestEnum;

public class ModifyLdevTemplate {

	/**
	 * Returned unchanged as ModifyLdevJob's one-element result list.
	 */
	private String ldevId;
	private String label;
	/**
	 * Has three states: true selects the relocation or tiering step, false the relocation disable
	 * step, and null neither unless tierLevel is set.
	 */
	private Boolean isRelocationEnabled;
	private String tierLevel;
	/**
	 * When all four rate strings are null, ModifyLdevJob marks the tier parameters as not
	 * specified.
	 */
	private String tier1AllocationRateMax;
	private String tier1AllocationRateMin;
	private String tier3AllocationRateMax;
	private String tier3AllocationRateMin;
	private String tierLevelForNewPageAllocation;
	private Boolean isFullAllocationEnabled;
	private String dataReductionMode;
	/**
	 * When non-null, passed as is to the ALUA switch step.
	 */
	private Boolean isAluaEnabled;
	/**
	 * Unlike the other fields, null does not skip this step; only INVALID does.
	 */
	private DataReductionProcessModeRequestEnum dataReductionProcessMode;

	public ModifyLdevTemplate() {

	}

	public String getLdevId() {
		return ldevId;
	}

	public void setLdevId(String ldevId) {
		this.ldevId = ldevId;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Boolean getIsRelocationEnabled() {
		return isRelocationEnabled;
	}

	public void setIsRelocationEnabled(Boolean isRelocationEnabled) {
		this.isRelocationEnabled = isRelocationEnabled;
	}

	public String getTierLevel() {
		return tierLevel;
	}

	public void setTierLevel(String tierLevel) {
		this.tierLevel = tierLevel;
	}

	public String getTier1AllocationRateMax() {
		return tier1AllocationRateMax;
	}

	public void setTier1AllocationRateMax(String tier1AllocationRateMax) {
		this.tier1AllocationRateMax = tier1AllocationRateMax;
	}

	public String getTier1AllocationRateMin() {
		return tier1AllocationRateMin;
	}

	public void setTier1AllocationRateMin(String tier1AllocationRateMin) {
		this.tier1AllocationRateMin = tier1AllocationRateMin;
	}

	public String getTier3AllocationRateMax() {
		return tier3AllocationRateMax;
	}

	public void setTier3AllocationRateMax(String tier3AllocationRateMax) {
		this.tier3AllocationRateMax = tier3AllocationRateMax;
	}

	public String getTier3AllocationRateMin() {
		return tier3AllocationRateMin;
	}

	public void setTier3AllocationRateMin(String tier3AllocationRateMin) {
		this.tier3AllocationRateMin = tier3AllocationRateMin;
	}

	public String getTierLevelForNewPageAllocation() {
		return tierLevelForNewPageAllocation;
	}

	public void setTierLevelForNewPageAllocation(
			String tierLevelForNewPageAllocation) {
		this.tierLevelForNewPageAllocation = tierLevelForNewPageAllocation;
	}

	public Boolean getIsFullAllocationEnabled() {
		return isFullAllocationEnabled;
	}

	public void setIsFullAllocationEnabled(Boolean isFullAllocationEnabled) {
		this.isFullAllocationEnabled = isFullAllocationEnabled;
	}

	public String getDataReductionMode() {
		return dataReductionMode;
	}

	public void setDataReductionMode(String dataReductionMode) {
		this.dataReductionMode = dataReductionMode;
	}

	public Boolean getIsAluaEnabled() {
		return isAluaEnabled;
	}

	public void setIsAluaEnabled(Boolean isAluaEnabled) {
		this.isAluaEnabled = isAluaEnabled;
	}

	public DataReductionProcessModeRequestEnum getDataReductionProcessMode() {
		return dataReductionProcessMode;
	}

	public void setDataReductionProcessMode(DataReductionProcessModeRequestEnum dataReductionProcessMode) {
		this.dataReductionProcessMode = dataReductionProcessMode;
	}
}
