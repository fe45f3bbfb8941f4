/*
 * Holds the values for one storage tier as a plain data object built on RmiDataModel. Every field
 * has a matching getter and setter that store and return the value unchanged, with no validation
 * and no values derived from other fields. Unset fields keep Java's default of zero.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceTierInfo extends RmiDataModel {
	
	private long tierRangeValue;
    private long tierRangeDelta;
    /**
     * The used and total tier figures are set independently, so nothing here guarantees that the
     * used value stays at or below the total.
     */
    private long useTier;
    private long totalTier;
    /**
     * Both rate fields are shorts, so a caller holding an int must cast it. Any value above 32767
     * wraps, for example 40000 becomes -25536.
     */
    private short alocateTierCapacityRate;
    private short relocateTierCapacityRate;
    /**
     * The drive attribute and RAID level are stored as plain ints with no range check.
     */
    private int driveAttribute;
    private int raidLevel;
    /**
     * The used and total page counts are also set independently of each other and of the tier
     * figures above, so any ratio a caller computes must guard against a zero total.
     */
    private long actualUsedPages;
    private long actualTotalPages;

	public long getTierRangeValue() {
		return tierRangeValue;
	}

	public void setTierRangeValue(long tierRangeValue) {
		this.tierRangeValue = tierRangeValue;
	}

	public long getTierRangeDelta() {
		return tierRangeDelta;
	}

	public void setTierRangeDelta(long tierRangeDelta) {
		this.tierRangeDelta = tierRangeDelta;
	}

	public long getUseTier() {
		return useTier;
	}

	public void setUseTier(long useTier) {
		this.useTier = useTier;
	}

	public long getTotalTier() {
		return totalTier;
	}

	public void setTotalTier(long totalTier) {
		this.totalTier = totalTier;
	}

	public short getAlocateTierCapacityRate() {
		return alocateTierCapacityRate;
	}

	public void setAlocateTierCapacityRate(short alocateTierCapacityRate) {
		this.alocateTierCapacityRate = alocateTierCapacityRate;
	}

	public short getRelocateTierCapacityRate() {
		return relocateTierCapacityRate;
	}

	public void setRelocateTierCapacityRate(short relocateTierCapacityRate) {
		this.relocateTierCapacityRate = relocateTierCapacityRate;
	}

	public int getDriveAttribute() {
		return driveAttribute;
	}

	public void setDriveAttribute(int driveAttribute) {
		this.driveAttribute = driveAttribute;
	}

	public int getRaidLevel() {
		return raidLevel;
	}

	public void setRaidLevel(int raidLevel) {
		this.raidLevel = raidLevel;
	}

	public long getActualUsedPages() {
		return actualUsedPages;
	}

	public void setActualUsedPages(long actualUsedPages) {
		this.actualUsedPages = actualUsedPages;
	}

	public long getActualTotalPages() {
		return actualTotalPages;
	}

	public void setActualTotalPages(long actualTotalPages) {
		this.actualTotalPages = actualTotalPages;
	}

}
