package com.elbelio.hscs.focus.rip.dmn.ext.salam.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * Holds the tier level and the tier 1 and tier 3 allocation rate bounds of a tiering policy, as
 * percentages. Fields are boxed Integers, so each stays null until its setter is called, and no
 * setter checks range or that a minimum stays at or below its maximum.
 */
public class SalamanderTieringPolicyLdev extends ModelBase {

    /**
     * Tier Level
     */
    private Integer tierLevel;

    /**
     * Tier 1 Allocation Rate Max(%)
     */
    private Integer tier1AllocationRateMax;

    /**
     * Tier 1 Allocation Rate Min(%)
     */
    private Integer tier1AllocationRateMin;

    /**
     * Tier 3 Allocation Rate Min(%)
     */
    private Integer tier3AllocationRateMin;

    /**
     * Tier 3 Allocation Rate Max(%)
     */
    private Integer tier3AllocationRateMax;

    /**
     * @return the tierLevel
     */
    public Integer getTierLevel() {
        return tierLevel;
    }

    /**
     * @param tierLevel
     *            the tierLevel to set
     */
    public void setTierLevel(final Integer tierLevel) {
        this.tierLevel = tierLevel;
    }

    /**
     * @return the tier1AllocationRateMax
     */
    public Integer getTier1AllocationRateMax() {
        return tier1AllocationRateMax;
    }

    /**
     * @param tier1AllocationRateMax
     *            the tier1AllocationRateMax to set
     */
    public void setTier1AllocationRateMax(final Integer tier1AllocationRateMax) {
        this.tier1AllocationRateMax = tier1AllocationRateMax;
    }

    /**
     * @return the tier1AllocationRateMin
     */
    public Integer getTier1AllocationRateMin() {
        return tier1AllocationRateMin;
    }

    /**
     * @param tier1AllocationRateMin
     *            the tier1AllocationRateMin to set
     */
    public void setTier1AllocationRateMin(final Integer tier1AllocationRateMin) {
        this.tier1AllocationRateMin = tier1AllocationRateMin;
    }

    /**
     * @return the tier3AllocationRateMin
     */
    public Integer getTier3AllocationRateMin() {
        return tier3AllocationRateMin;
    }

    /**
     * @param tier3AllocationRateMin
     *            the tier3AllocationRateMin to set
     */
    public void setTier3AllocationRateMin(final Integer tier3AllocationRateMin) {
        this.tier3AllocationRateMin = tier3AllocationRateMin;
    }

    /**
     * @return the tier3AllocationRateMax
     */
    public Integer getTier3AllocationRateMax() {
        return tier3AllocationRateMax;
    }

    /**
     * @param tier3AllocationRateMax
     *            the tier3AllocationRateMax to set
     */
    public void setTier3AllocationRateMax(final Integer tier3AllocationRateMax) {
        this.tier3AllocationRateMax = tier3AllocationRateMax;
    }

}
