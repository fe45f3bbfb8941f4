/*
 * Collects pool-wide totals in one bean: four groups of long values (qs, AOU/DP, mainframe AOU/DP
 * and DS), plus a control value, a flag, three actual-capacity totals and a list of
 * RmiInterfacePoolInfoDetail entries. Every field is written by its setter and read back by its
 * getter with no calculation, so any sum, difference or ratio between fields is left to the
 * caller. RmiInterfaceGetAllPoolInfo wraps one instance of this class.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

public class RmiInterfaceAllPoolInfo extends RmiDataModel {
	/**
	 * The qs group has five fields: pool system, pool total, volume system, volume and pool used
	 * total. Unlike the three groups below, it has no estimate fields.
	 */
	private long qsPoolSysCapa;
	private long qsPoolCapaTotal;
	private long qsVolSysCap;
	private long qsVolCapa;
	/**
	 * Java long arithmetic wraps silently. A caller adding 1 to 9223372036854775807 gets
	 * -9223372036854775808, so summing totals across groups needs care.
	 */
	private long qsPoolUsedTotal;
	/**
	 * The second group has seven fields. Its pool capacity field and that field's accessors use
	 * the name aopPoolCapacity, as they stand.
	 */
	private long aouPoolSystemCapacity;
	private long aopPoolCapacity;
	private long dpVolumeSystemCapacity;
	private long dpVolumeCapacity;
	private long aouPoolUsedTotalCapacity;
	/**
	 * Estimate values are stored apart from the figures above, and nothing in this class derives
	 * one from the other.
	 */
	private long aouPoolSystemCapacityEst;
	private long dpVolumeSystemCapacityEst;
	/**
	 * The mainframe group mirrors the previous seven fields one for one, in the same order.
	 */
	private long mainframeAOUPoolSystemCapacity;
	private long mainframeAOUPoolCapacityTotal;
	private long mainframeDPVolumeSystemCapacity;
	private long mainframeDPVolumeCapacity;
	private long mainframeAOUPoolUsedCapacityTotal;
	private long mainframeAOUPoolSystemCapacityEst;
	private long mainframeDPVolumeSystemCapacityEst;
	/**
	 * The DS group also has seven fields, but its second estimate is dsPairSystemCapacityEst
	 * rather than a volume estimate.
	 */
	private long dsPoolSystemCapacity;
	private long dsPoolCapacityTotal;
	private long dsVolumeSystemCapacity;
	private long dsVolumeCapacity;
	private long dsPoolUsedCapacityTotal;
	private long dsPoolSystemCapacityEst;
	private long dsPairSystemCapacityEst;
	/**
	 * Held as a raw long. The class does not split it into bits or named values, so callers must
	 * interpret it themselves.
	 */
	private long poolControlInformation;
	/**
	 * Null until setPoolInfomationDetails is called. The stored list is the caller's own object,
	 * so later changes to it show through the getter.
	 */
	private List<RmiInterfacePoolInfoDetail> poolInfomationDetails;
	/**
	 * Another raw long with no decoding here; any value, including negative ones, is kept.
	 */
	private long poolSOMFlag;
	/**
	 * Three actual totals are kept apart from the groups above: two for AOU and one for DS.
	 * Nothing in the class compares them with the group totals.
	 */
	private long lAOUPoolActualCapaTotal;
	private long lAOUPoolActualUsedTotal;
	private long lDSPoolActualCapaTotal;
	
	/**
	 * Returns the stored value as is, or 0 if the setter was never called; the same holds for
	 * every long getter below.
	 */
	public long getQsPoolSysCapa() {
		return qsPoolSysCapa;
	}
	public void setQsPoolSysCapa(long qsPoolSysCapa) {
		this.qsPoolSysCapa = qsPoolSysCapa;
	}
	public long getQsPoolCapaTotal() {
		return qsPoolCapaTotal;
	}
	public void setQsPoolCapaTotal(long qsPoolCapaTotal) {
		this.qsPoolCapaTotal = qsPoolCapaTotal;
	}
	public long getQsVolSysCap() {
		return qsVolSysCap;
	}
	public void setQsVolSysCap(long qsVolSysCap) {
		this.qsVolSysCap = qsVolSysCap;
	}
	public long getQsVolCapa() {
		return qsVolCapa;
	}
	public void setQsVolCapa(long qsVolCapa) {
		this.qsVolCapa = qsVolCapa;
	}
	public long getQsPoolUsedTotal() {
		return qsPoolUsedTotal;
	}
	public void setQsPoolUsedTotal(long qsPoolUsedTotal) {
		this.qsPoolUsedTotal = qsPoolUsedTotal;
	}
	public long getAouPoolSystemCapacity() {
		return aouPoolSystemCapacity;
	}
	public void setAouPoolSystemCapacity(long aouPoolSystemCapacity) {
		this.aouPoolSystemCapacity = aouPoolSystemCapacity;
	}
	public long getAopPoolCapacity() {
		return aopPoolCapacity;
	}
	public void setAopPoolCapacity(long aopPoolCapacity) {
		this.aopPoolCapacity = aopPoolCapacity;
	}
	public long getDpVolumeSystemCapacity() {
		return dpVolumeSystemCapacity;
	}
	public void setDpVolumeSystemCapacity(long dpVolumeSystemCapacity) {
		this.dpVolumeSystemCapacity = dpVolumeSystemCapacity;
	}
	public long getDpVolumeCapacity() {
		return dpVolumeCapacity;
	}
	public void setDpVolumeCapacity(long dpVolumeCapacity) {
		this.dpVolumeCapacity = dpVolumeCapacity;
	}
	public long getAouPoolUsedTotalCapacity() {
		return aouPoolUsedTotalCapacity;
	}
	public void setAouPoolUsedTotalCapacity(long aouPoolUsedTotalCapacity) {
		this.aouPoolUsedTotalCapacity = aouPoolUsedTotalCapacity;
	}
	public long getAouPoolSystemCapacityEst() {
		return aouPoolSystemCapacityEst;
	}
	public void setAouPoolSystemCapacityEst(long aouPoolSystemCapacityEst) {
		this.aouPoolSystemCapacityEst = aouPoolSystemCapacityEst;
	}
	public long getDpVolumeSystemCapacityEst() {
		return dpVolumeSystemCapacityEst;
	}
	public void setDpVolumeSystemCapacityEst(long dpVolumeSystemCapacityEst) {
		this.dpVolumeSystemCapacityEst = dpVolumeSystemCapacityEst;
	}
	public long getMainframeAOUPoolSystemCapacity() {
		return mainframeAOUPoolSystemCapacity;
	}
	/**
	 * The parameter shadows the field, so this. is needed for the assignment to reach the field
	 * rather than the parameter.
	 */
	public void setMainframeAOUPoolSystemCapacity(
			long mainframeAOUPoolSystemCapacity) {
		this.mainframeAOUPoolSystemCapacity = mainframeAOUPoolSystemCapacity;
	}
	public long getMainframeAOUPoolCapacityTotal() {
		return mainframeAOUPoolCapacityTotal;
	}
	public void setMainframeAOUPoolCapacityTotal(
			long mainframeAOUPoolCapacityTotal) {
		this.mainframeAOUPoolCapacityTotal = mainframeAOUPoolCapacityTotal;
	}
	public long getMainframeDPVolumeSystemCapacity() {
		return mainframeDPVolumeSystemCapacity;
	}
	public void setMainframeDPVolumeSystemCapacity(
			long mainframeDPVolumeSystemCapacity) {
		this.mainframeDPVolumeSystemCapacity = mainframeDPVolumeSystemCapacity;
	}
	public long getMainframeDPVolumeCapacity() {
		return mainframeDPVolumeCapacity;
	}
	public void setMainframeDPVolumeCapacity(long mainframeDPVolumeCapacity) {
		this.mainframeDPVolumeCapacity = mainframeDPVolumeCapacity;
	}
	public long getMainframeAOUPoolUsedCapacityTotal() {
		return mainframeAOUPoolUsedCapacityTotal;
	}
	public void setMainframeAOUPoolUsedCapacityTotal(
			long mainframeAOUPoolUsedCapacityTotal) {
		this.mainframeAOUPoolUsedCapacityTotal = mainframeAOUPoolUsedCapacityTotal;
	}
	public long getMainframeAOUPoolSystemCapacityEst() {
		return mainframeAOUPoolSystemCapacityEst;
	}
	public void setMainframeAOUPoolSystemCapacityEst(
			long mainframeAOUPoolSystemCapacityEst) {
		this.mainframeAOUPoolSystemCapacityEst = mainframeAOUPoolSystemCapacityEst;
	}
	public long getMainframeDPVolumeSystemCapacityEst() {
		return mainframeDPVolumeSystemCapacityEst;
	}
	public void setMainframeDPVolumeSystemCapacityEst(
			long mainframeDPVolumeSystemCapacityEst) {
		this.mainframeDPVolumeSystemCapacityEst = mainframeDPVolumeSystemCapacityEst;
	}
	public long getDsPoolSystemCapacity() {
		return dsPoolSystemCapacity;
	}
	public void setDsPoolSystemCapacity(long dsPoolSystemCapacity) {
		this.dsPoolSystemCapacity = dsPoolSystemCapacity;
	}
	public long getDsPoolCapacityTotal() {
		return dsPoolCapacityTotal;
	}
	public void setDsPoolCapacityTotal(long dsPoolCapacityTotal) {
		this.dsPoolCapacityTotal = dsPoolCapacityTotal;
	}
	public long getDsVolumeSystemCapacity() {
		return dsVolumeSystemCapacity;
	}
	public void setDsVolumeSystemCapacity(long dsVolumeSystemCapacity) {
		this.dsVolumeSystemCapacity = dsVolumeSystemCapacity;
	}
	public long getDsVolumeCapacity() {
		return dsVolumeCapacity;
	}
	public void setDsVolumeCapacity(long dsVolumeCapacity) {
		this.dsVolumeCapacity = dsVolumeCapacity;
	}
	public long getDsPoolUsedCapacityTotal() {
		return dsPoolUsedCapacityTotal;
	}
	public void setDsPoolUsedCapacityTotal(long dsPoolUsedCapacityTotal) {
		this.dsPoolUsedCapacityTotal = dsPoolUsedCapacityTotal;
	}
	public long getDsPoolSystemCapacityEst() {
		return dsPoolSystemCapacityEst;
	}
	public void setDsPoolSystemCapacityEst(long dsPoolSystemCapacityEst) {
		this.dsPoolSystemCapacityEst = dsPoolSystemCapacityEst;
	}
	public long getDsPairSystemCapacityEst() {
		return dsPairSystemCapacityEst;
	}
	public void setDsPairSystemCapacityEst(long dsPairSystemCapacityEst) {
		this.dsPairSystemCapacityEst = dsPairSystemCapacityEst;
	}
	public long getPoolControlInformation() {
		return poolControlInformation;
	}
	public void setPoolControlInformation(long poolControlInformation) {
		this.poolControlInformation = poolControlInformation;
	}
	/**
	 * Returns the stored list itself, not a copy, or null. Callers that modify it change this
	 * object's contents.
	 */
	public List<RmiInterfacePoolInfoDetail> getPoolInfomationDetails() {
		return poolInfomationDetails;
	}
	public void setPoolInfomationDetails(
			List<RmiInterfacePoolInfoDetail> poolInfomationDetails) {
		this.poolInfomationDetails = poolInfomationDetails;
	}
	public long getPoolSOMFlag() {
		return poolSOMFlag;
	}
	public void setPoolSOMFlag(long poolSOMFlag) {
		this.poolSOMFlag = poolSOMFlag;
	}
	public long getlAOUPoolActualCapaTotal() {
		return lAOUPoolActualCapaTotal;
	}
	public void setlAOUPoolActualCapaTotal(long lAOUPoolActualCapaTotal) {
		this.lAOUPoolActualCapaTotal = lAOUPoolActualCapaTotal;
	}
	public long getlAOUPoolActualUsedTotal() {
		return lAOUPoolActualUsedTotal;
	}
	public void setlAOUPoolActualUsedTotal(long lAOUPoolActualUsedTotal) {
		this.lAOUPoolActualUsedTotal = lAOUPoolActualUsedTotal;
	}
	public long getlDSPoolActualCapaTotal() {
		return lDSPoolActualCapaTotal;
	}
	public void setlDSPoolActualCapaTotal(long lDSPoolActualCapaTotal) {
		this.lDSPoolActualCapaTotal = lDSPoolActualCapaTotal;
	}
	
}
