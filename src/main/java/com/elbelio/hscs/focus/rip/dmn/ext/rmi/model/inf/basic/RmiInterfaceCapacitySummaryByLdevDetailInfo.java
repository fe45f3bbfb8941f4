/*
 * Collects capacity totals for logical devices by accumulation. Each capacity field starts at zero
 * and changes only through its add method, which adds to the stored sum, while the three volume
 * counts are overwritten by plain setters. Nothing in the class derives one total from another or
 * checks that they agree, so callers must add to each field they want filled. An instance cannot
 * be reset, so a fresh summary needs a new object.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceCapacitySummaryByLdevDetailInfo extends RmiDataModel {

    public long getAllocatedOpenVolumePhysicalCapacity() {
        return allocatedOpenVolumePhysicalCapacity;
    }


    /**
     * Adds to the running sum instead of replacing it: calls with 100 and then 250 leave 350. A
     * negative argument lowers the sum.
     */
    public void addAllocatedOpenVolumePhysicalCapacity(long allocatedOpenVolumePhysicalCapacity) {
        this.allocatedOpenVolumePhysicalCapacity += allocatedOpenVolumePhysicalCapacity;
    }


    public long getAllocatedOpenVolumeCapacity() {
        return allocatedOpenVolumeCapacity;
    }


    /**
     * Like every add method here, the long addition is unchecked, so a sum that passes
     * Long.MAX_VALUE wraps to a negative value without an error.
     */
    public void addAllocatedOpenVolumeCapacity(long allocatedOpenVolumeCapacity) {
        this.allocatedOpenVolumeCapacity += allocatedOpenVolumeCapacity;
    }


    public long getAllocatedMainframeVolumeCapacity() {
        return allocatedMainframeVolumeCapacity;
    }


    public void addAllocatedMainframeVolumeCapacity(long allocatedMainframeVolumeCapacity) {
        this.allocatedMainframeVolumeCapacity += allocatedMainframeVolumeCapacity;
    }


    /**
     * Allocatable and reserved sums are kept apart from the allocated ones; adding to one never
     * changes another.
     */
    public long getAllocatableOpenVolumePhysicalCapacity() {
        return allocatableOpenVolumePhysicalCapacity;
    }


    public void addAllocatableOpenVolumePhysicalCapacity(long allocatableOpenVolumePhysicalCapacity) {
        this.allocatableOpenVolumePhysicalCapacity += allocatableOpenVolumePhysicalCapacity;
    }


    public long getAllocatableOpenVolumeCapacity() {
        return allocatableOpenVolumeCapacity;
    }


    public void addAllocatableOpenVolumeCapacity(long allocatableOpenVolumeCapacity) {
        this.allocatableOpenVolumeCapacity += allocatableOpenVolumeCapacity;
    }


    public long getReservedOpenVolumePhysicalCapacity() {
        return reservedOpenVolumePhysicalCapacity;
    }


    public void addReservedOpenVolumePhysicalCapacity(long reservedOpenVolumePhysicalCapacity) {
        this.reservedOpenVolumePhysicalCapacity += reservedOpenVolumePhysicalCapacity;
    }


    public long getReservedOpenVolumeCapacity() {
        return reservedOpenVolumeCapacity;
    }


    public void addReservedOpenVolumeCapacity(long reservedOpenVolumeCapacity) {
        this.reservedOpenVolumeCapacity += reservedOpenVolumeCapacity;
    }


    public long getReservedMainframeVolumeCapacity() {
        return reservedMainframeVolumeCapacity;
    }


    public void addReservedMainframeVolumeCapacity(long reservedMainframeVolumeCapacity) {
        this.reservedMainframeVolumeCapacity += reservedMainframeVolumeCapacity;
    }


    /**
     * Returns only what callers have added; it is not computed from the open and mainframe totals.
     */
    public long getTotalVolumeCapacity() {
        return totalVolumeCapacity;
    }


    public void addTotalVolumeCapacity(long totalVolumeCapacity) {
        this.totalVolumeCapacity += totalVolumeCapacity;
    }


    public long getTotalOpenVolumeCapacity() {
        return totalOpenVolumeCapacity;
    }


    public void addTotalOpenVolumeCapacity(long totalOpenVolumeCapacity) {
        this.totalOpenVolumeCapacity += totalOpenVolumeCapacity;
    }


    public long getTotalAllocatedVolumeCapacity() {
        return totalAllocatedVolumeCapacity;
    }


    public void addTotalAllocatedVolumeCapacity(long totalAllocatedVolumeCapacity) {
        this.totalAllocatedVolumeCapacity += totalAllocatedVolumeCapacity;
    }


    public long getTotalMainframeVolumeCapacity() {
        return totalMainframeVolumeCapacity;
    }


    public void addTotalMainframeVolumeCapacity(long totalMainframeVolumeCapacity) {
        this.totalMainframeVolumeCapacity += totalMainframeVolumeCapacity;
    }


    /**
     * Also stored on its own: the class never subtracts allocated capacity from the total to get
     * this value.
     */
    public long getTotalUnallocatedVolumeCapacity() {
        return totalUnallocatedVolumeCapacity;
    }


    public void addTotalUnallocatedVolumeCapacity(long totalUnallocatedVolumeCapacity) {
        this.totalUnallocatedVolumeCapacity += totalUnallocatedVolumeCapacity;
    }


    public int getNumOfAllocatedOpenVolumes() {
        return numOfAllocatedOpenVolumes;
    }


    /**
     * Counts differ from capacities: a second call replaces the first value, so callers that tally
     * volumes must sum before setting.
     */
    public void setNumOfAllocatedOpenVolumes(int numOfAllocatedOpenVolumes) {
        this.numOfAllocatedOpenVolumes = numOfAllocatedOpenVolumes;
    }


    public int getNumOfAllocatableOpenVolumes() {
        return numOfAllocatableOpenVolumes;
    }


    public void setNumOfAllocatableOpenVolumes(int numOfAllocatableOpenVolumes) {
        this.numOfAllocatableOpenVolumes = numOfAllocatableOpenVolumes;
    }


    public int getNumOfReservedOpenVolumes() {
        return numOfReservedOpenVolumes;
    }


    public void setNumOfReservedOpenVolumes(int numOfReservedOpenVolumes) {
        this.numOfReservedOpenVolumes = numOfReservedOpenVolumes;
    }

    /**
     * Zero starting values let the add methods begin from nothing; a capacity that receives no add
     * call reports 0.
     */
    private long allocatedOpenVolumePhysicalCapacity = 0L;
    private long allocatedOpenVolumeCapacity = 0L;
    private long allocatedMainframeVolumeCapacity = 0L;
    private long allocatableOpenVolumePhysicalCapacity = 0L;
    private long allocatableOpenVolumeCapacity = 0L;
    private long reservedOpenVolumePhysicalCapacity = 0L;
    private long reservedOpenVolumeCapacity = 0L;
    private long reservedMainframeVolumeCapacity = 0L;
    private long totalVolumeCapacity = 0L;
    private long totalOpenVolumeCapacity = 0L;
    private long totalAllocatedVolumeCapacity = 0L;
    private long totalMainframeVolumeCapacity = 0L;
    private long totalUnallocatedVolumeCapacity = 0L;
    /**
     * Int counts, so they hold at most Integer.MAX_VALUE, unlike the long capacities.
     */
    private int numOfAllocatedOpenVolumes = 0;
    private int numOfAllocatableOpenVolumes = 0;
    private int numOfReservedOpenVolumes = 0;
}
