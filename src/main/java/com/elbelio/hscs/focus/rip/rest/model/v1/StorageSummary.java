/*
 * Holds a storage system's summary as plain data: a name, two version strings, hardware counts,
 * capacity figures for open, mainframe and all volumes, and counts of open volumes. Every value
 * sits in its own boxed field with a getter and setter and no logic, so callers fill the fields
 * through the setters and readers take them back unchanged. Most capacities come as a plain value
 * paired with an InKB value, and no method keeps a pair in step or derives one figure from
 * another.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

/**
 * There is no explicit constructor and no field initializer, so a new instance starts with every
 * field null, including the numeric ones.
 */
public class StorageSummary extends BodyRootModelBase {
    /**
     * The name and the two version strings are free text; nothing here checks their format or
     * rejects an empty string.
     */
    private String name;
    private String svpMicroVersion;
    private String rmiServerVersion;
    /**
     * The counts are Integer rather than int, so null can stand for "not set" and stays distinct
     * from zero.
     */
    private Integer numOfDiskBoards;
    /**
     * The unit of cacheMemoryCapacity is not fixed by this class, and unlike most capacities below
     * it has no InKB partner.
     */
    private Long cacheMemoryCapacity;
    private Integer numOfSpareDrives;
    /**
     * From here on most capacities form pairs, a plain value and an InKB value, stored as two
     * unrelated fields. For example, calling setTotalOpenVolumeCapacityInKB(1024L) leaves
     * totalOpenVolumeCapacity null until its own setter is called.
     */
    private Long totalOpenVolumeCapacity;
    private Long totalOpenVolumeCapacityInKB;
    private Long allocatedOpenVolumeCapacity;
    private Long allocatedOpenVolumeCapacityInKB;
    private Long allocatableOpenVolumeCapacity;
    private Long allocatableOpenVolumeCapacityInKB;
    /**
     * Nothing enforces that allocated plus unallocated plus reserved adds up to the open total.
     * Each figure holds exactly what a caller last stored.
     */
    private Long unallocatedOpenVolumeCapacity;
    private Long unallocatedOpenVolumeCapacityInKB;
    private Long reservedOpenVolumeCapacity;
    private Long reservedOpenVolumeCapacityInKB;
    private Long totalAvailableParityGroupCapacity;
    private Long totalAvailableParityGroupCapacityInKB;
    /**
     * largestAvailableParityGroupCapacity is the one parity group figure with no InKB partner, so
     * only a single value of it can be carried.
     */
    private Long largestAvailableParityGroupCapacity;
    /**
     * The physical open volume group has allocated, allocatable and reserved figures but no
     * unallocated or total physical figure.
     */
    private Long allocatedOpenVolumePhysicalCapacity;
    private Long allocatedOpenVolumePhysicalCapacityInKB;
    private Long allocatableOpenVolumePhysicalCapacity;
    private Long allocatableOpenVolumePhysicalCapacityInKB;
    private Long reservedOpenVolumePhysicalCapacity;
    private Long reservedOpenVolumePhysicalCapacityInKB;
    /**
     * The mainframe figures cover only allocated and reserved capacity. The mainframe total is
     * held further down with the other totals.
     */
    private Long allocatedMainframeVolumeCapacity;
    private Long allocatedMainframeVolumeCapacityInKB;
    private Long reservedMainframeVolumeCapacity;
    private Long reservedMainframeVolumeCapacityInKB;
    /**
     * These totals are stored, not computed. totalAllocatedVolumeCapacity is not summed from the
     * open and mainframe allocated fields, so a caller must set it explicitly.
     */
    private Long totalAllocatedVolumeCapacity;
    private Long totalAllocatedVolumeCapacityInKB;
    private Long totalUnallocatedVolumeCapacity;
    private Long totalUnallocatedVolumeCapacityInKB;
    private Long totalReservedVolumeCapacity;
    private Long totalReservedVolumeCapacityInKB;
    private Long totalMainframeVolumeCapacity;
    private Long totalMainframeVolumeCapacityInKB;
    private Long totalVolumeCapacity;
    private Long totalVolumeCapacityInKB;
    /**
     * These four counts are separate from the capacities. numOfOpenVolumes is not derived from the
     * allocated, allocatable and reserved counts.
     */
    private Integer numOfOpenVolumes;
    private Integer numOfAllocatedOpenVolumes;
    private Integer numOfAllocatableOpenVolumes;
    private Integer numOfReservedOpenVolumes;

    /**
     * Each getter returns the stored reference as is, so it gives null whenever the matching
     * setter was never called.
     */
    public String getName() {
        return name;
    }

    /**
     * Each setter overwrites its single field with the argument, null included, and touches no
     * other field.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getSvpMicroVersion() {
        return svpMicroVersion;
    }

    public void setSvpMicroVersion(String svpMicroVersion) {
        this.svpMicroVersion = svpMicroVersion;
    }

    public String getRmiServerVersion() {
        return rmiServerVersion;
    }

    public void setRmiServerVersion(String rmiServerVersion) {
        this.rmiServerVersion = rmiServerVersion;
    }

    public Integer getNumOfDiskBoards() {
        return numOfDiskBoards;
    }

    public void setNumOfDiskBoards(Integer numOfDiskBoards) {
        this.numOfDiskBoards = numOfDiskBoards;
    }

    /**
     * Because the getter returns a Long, assigning its result to a long variable while the field
     * is still null throws a NullPointerException on unboxing.
     */
    public Long getCacheMemoryCapacity() {
        return cacheMemoryCapacity;
    }

    public void setCacheMemoryCapacity(Long cacheMemoryCapacity) {
        this.cacheMemoryCapacity = cacheMemoryCapacity;
    }

    public Integer getNumOfSpareDrives() {
        return numOfSpareDrives;
    }

    public void setNumOfSpareDrives(Integer numOfSpareDrives) {
        this.numOfSpareDrives = numOfSpareDrives;
    }

    /**
     * The plain capacity accessors below come without their InKB partners. Those are grouped
     * together near the end of the class.
     */
    public Long getTotalOpenVolumeCapacity() {
        return totalOpenVolumeCapacity;
    }

    public void setTotalOpenVolumeCapacity(Long totalOpenVolumeCapacity) {
        this.totalOpenVolumeCapacity = totalOpenVolumeCapacity;
    }

    public Long getAllocatedOpenVolumeCapacity() {
        return allocatedOpenVolumeCapacity;
    }

    public void setAllocatedOpenVolumeCapacity(Long allocatedOpenVolumeCapacity) {
        this.allocatedOpenVolumeCapacity = allocatedOpenVolumeCapacity;
    }

    public Long getAllocatableOpenVolumeCapacity() {
        return allocatableOpenVolumeCapacity;
    }

    public void setAllocatableOpenVolumeCapacity(Long allocatableOpenVolumeCapacity) {
        this.allocatableOpenVolumeCapacity = allocatableOpenVolumeCapacity;
    }

    public Long getUnallocatedOpenVolumeCapacity() {
        return unallocatedOpenVolumeCapacity;
    }

    public void setUnallocatedOpenVolumeCapacity(Long unallocatedOpenVolumeCapacity) {
        this.unallocatedOpenVolumeCapacity = unallocatedOpenVolumeCapacity;
    }

    public Long getReservedOpenVolumeCapacity() {
        return reservedOpenVolumeCapacity;
    }

    public void setReservedOpenVolumeCapacity(Long reservedOpenVolumeCapacity) {
        this.reservedOpenVolumeCapacity = reservedOpenVolumeCapacity;
    }

    /**
     * The total and the largest available parity group capacities are stored independently.
     * Nothing checks that the largest is no greater than the total.
     */
    public Long getTotalAvailableParityGroupCapacity() {
        return totalAvailableParityGroupCapacity;
    }

    public void setTotalAvailableParityGroupCapacity(Long totalAvailableParityGroupCapacity) {
        this.totalAvailableParityGroupCapacity = totalAvailableParityGroupCapacity;
    }

    public Long getLargestAvailableParityGroupCapacity() {
        return largestAvailableParityGroupCapacity;
    }

    public void setLargestAvailableParityGroupCapacity(Long largestAvailableParityGroupCapacity) {
        this.largestAvailableParityGroupCapacity = largestAvailableParityGroupCapacity;
    }

    public Long getAllocatedOpenVolumePhysicalCapacity() {
        return allocatedOpenVolumePhysicalCapacity;
    }

    public void setAllocatedOpenVolumePhysicalCapacity(Long allocatedOpenVolumePhysicalCapacity) {
        this.allocatedOpenVolumePhysicalCapacity = allocatedOpenVolumePhysicalCapacity;
    }

    public Long getAllocatableOpenVolumePhysicalCapacity() {
        return allocatableOpenVolumePhysicalCapacity;
    }

    public void setAllocatableOpenVolumePhysicalCapacity(Long allocatableOpenVolumePhysicalCapacity) {
        this.allocatableOpenVolumePhysicalCapacity = allocatableOpenVolumePhysicalCapacity;
    }

    public Long getAllocatedMainframeVolumeCapacity() {
        return allocatedMainframeVolumeCapacity;
    }

    public void setAllocatedMainframeVolumeCapacity(Long allocatedMainframeVolumeCapacity) {
        this.allocatedMainframeVolumeCapacity = allocatedMainframeVolumeCapacity;
    }

    public Long getReservedMainframeVolumeCapacity() {
        return reservedMainframeVolumeCapacity;
    }

    public void setReservedMainframeVolumeCapacity(Long reservedMainframeVolumeCapacity) {
        this.reservedMainframeVolumeCapacity = reservedMainframeVolumeCapacity;
    }

    /**
     * Storing a total here has no effect on the open or mainframe allocated figures, and changing
     * those figures does not update this one.
     */
    public Long getTotalAllocatedVolumeCapacity() {
        return totalAllocatedVolumeCapacity;
    }

    public void setTotalAllocatedVolumeCapacity(Long totalAllocatedVolumeCapacity) {
        this.totalAllocatedVolumeCapacity = totalAllocatedVolumeCapacity;
    }

    public Long getTotalUnallocatedVolumeCapacity() {
        return totalUnallocatedVolumeCapacity;
    }

    public void setTotalUnallocatedVolumeCapacity(Long totalUnallocatedVolumeCapacity) {
        this.totalUnallocatedVolumeCapacity = totalUnallocatedVolumeCapacity;
    }

    public Long getTotalReservedVolumeCapacity() {
        return totalReservedVolumeCapacity;
    }

    public void setTotalReservedVolumeCapacity(Long totalReservedVolumeCapacity) {
        this.totalReservedVolumeCapacity = totalReservedVolumeCapacity;
    }

    public Long getTotalMainframeVolumeCapacity() {
        return totalMainframeVolumeCapacity;
    }

    public void setTotalMainframeVolumeCapacity(Long totalMainframeVolumeCapacity) {
        this.totalMainframeVolumeCapacity = totalMainframeVolumeCapacity;
    }

    /**
     * totalVolumeCapacity is also set on its own. It is not the sum of the open and mainframe
     * totals unless a caller makes it so.
     */
    public Long getTotalVolumeCapacity() {
        return totalVolumeCapacity;
    }

    public void setTotalVolumeCapacity(Long totalVolumeCapacity) {
        this.totalVolumeCapacity = totalVolumeCapacity;
    }

    /**
     * The accessors for the volume counts and for reservedOpenVolumePhysicalCapacity appear here,
     * out of field order. They still read and write only their own fields.
     */
    public Integer getNumOfAllocatableOpenVolumes() {
        return numOfAllocatableOpenVolumes;
    }

    public void setNumOfAllocatableOpenVolumes(Integer numOfAllocatableOpenVolumes) {
        this.numOfAllocatableOpenVolumes = numOfAllocatableOpenVolumes;
    }

    public Long getReservedOpenVolumePhysicalCapacity() {
        return reservedOpenVolumePhysicalCapacity;
    }

    public void setReservedOpenVolumePhysicalCapacity(Long reservedOpenVolumePhysicalCapacity) {
        this.reservedOpenVolumePhysicalCapacity = reservedOpenVolumePhysicalCapacity;
    }

    public Integer getNumOfOpenVolumes() {
        return numOfOpenVolumes;
    }

    public void setNumOfOpenVolumes(Integer numOfOpenVolumes) {
        this.numOfOpenVolumes = numOfOpenVolumes;
    }

    public Integer getNumOfAllocatedOpenVolumes() {
        return numOfAllocatedOpenVolumes;
    }

    public void setNumOfAllocatedOpenVolumes(Integer numOfAllocatedOpenVolumes) {
        this.numOfAllocatedOpenVolumes = numOfAllocatedOpenVolumes;
    }

    public Integer getNumOfReservedOpenVolumes() {
        return numOfReservedOpenVolumes;
    }

    public void setNumOfReservedOpenVolumes(Integer numOfReservedOpenVolumes) {
        this.numOfReservedOpenVolumes = numOfReservedOpenVolumes;
    }

    /**
     * From here down are the InKB accessors. Each reads or writes only its own field, so a caller
     * filling both units must call both setters.
     */
    public Long getTotalOpenVolumeCapacityInKB() {
        return totalOpenVolumeCapacityInKB;
    }

    public void setTotalOpenVolumeCapacityInKB(Long totalOpenVolumeCapacityInKB) {
        this.totalOpenVolumeCapacityInKB = totalOpenVolumeCapacityInKB;
    }

    public Long getAllocatedOpenVolumeCapacityInKB() {
        return allocatedOpenVolumeCapacityInKB;
    }

    public void setAllocatedOpenVolumeCapacityInKB(Long allocatedOpenVolumeCapacityInKB) {
        this.allocatedOpenVolumeCapacityInKB = allocatedOpenVolumeCapacityInKB;
    }

    public Long getAllocatableOpenVolumeCapacityInKB() {
        return allocatableOpenVolumeCapacityInKB;
    }

    public void setAllocatableOpenVolumeCapacityInKB(Long allocatableOpenVolumeCapacityInKB) {
        this.allocatableOpenVolumeCapacityInKB = allocatableOpenVolumeCapacityInKB;
    }

    public Long getUnallocatedOpenVolumeCapacityInKB() {
        return unallocatedOpenVolumeCapacityInKB;
    }

    public void setUnallocatedOpenVolumeCapacityInKB(Long unallocatedOpenVolumeCapacityInKB) {
        this.unallocatedOpenVolumeCapacityInKB = unallocatedOpenVolumeCapacityInKB;
    }

    public Long getReservedOpenVolumeCapacityInKB() {
        return reservedOpenVolumeCapacityInKB;
    }

    public void setReservedOpenVolumeCapacityInKB(Long reservedOpenVolumeCapacityInKB) {
        this.reservedOpenVolumeCapacityInKB = reservedOpenVolumeCapacityInKB;
    }

    /**
     * The physical InKB setters, like the plain physical ones, cover only allocated, allocatable
     * and reserved capacity.
     */
    public Long getAllocatedOpenVolumePhysicalCapacityInKB() {
        return allocatedOpenVolumePhysicalCapacityInKB;
    }

    public void setAllocatedOpenVolumePhysicalCapacityInKB(Long allocatedOpenVolumePhysicalCapacityInKB) {
        this.allocatedOpenVolumePhysicalCapacityInKB = allocatedOpenVolumePhysicalCapacityInKB;
    }

    public Long getAllocatableOpenVolumePhysicalCapacityInKB() {
        return allocatableOpenVolumePhysicalCapacityInKB;
    }

    public void setAllocatableOpenVolumePhysicalCapacityInKB(Long allocatableOpenVolumePhysicalCapacityInKB) {
        this.allocatableOpenVolumePhysicalCapacityInKB = allocatableOpenVolumePhysicalCapacityInKB;
    }

    public Long getReservedOpenVolumePhysicalCapacityInKB() {
        return reservedOpenVolumePhysicalCapacityInKB;
    }

    public void setReservedOpenVolumePhysicalCapacityInKB(Long reservedOpenVolumePhysicalCapacityInKB) {
        this.reservedOpenVolumePhysicalCapacityInKB = reservedOpenVolumePhysicalCapacityInKB;
    }

    /**
     * The mainframe InKB pair matches the plain mainframe fields: allocated and reserved only.
     */
    public Long getAllocatedMainframeVolumeCapacityInKB() {
        return allocatedMainframeVolumeCapacityInKB;
    }

    public void setAllocatedMainframeVolumeCapacityInKB(Long allocatedMainframeVolumeCapacityInKB) {
        this.allocatedMainframeVolumeCapacityInKB = allocatedMainframeVolumeCapacityInKB;
    }

    public Long getReservedMainframeVolumeCapacityInKB() {
        return reservedMainframeVolumeCapacityInKB;
    }

    public void setReservedMainframeVolumeCapacityInKB(Long reservedMainframeVolumeCapacityInKB) {
        this.reservedMainframeVolumeCapacityInKB = reservedMainframeVolumeCapacityInKB;
    }

    /**
     * The InKB totals are independent as well. For example,
     * setTotalAllocatedVolumeCapacityInKB(2048L) leaves totalAllocatedVolumeCapacity unchanged.
     */
    public Long getTotalAllocatedVolumeCapacityInKB() {
        return totalAllocatedVolumeCapacityInKB;
    }

    public void setTotalAllocatedVolumeCapacityInKB(Long totalAllocatedVolumeCapacityInKB) {
        this.totalAllocatedVolumeCapacityInKB = totalAllocatedVolumeCapacityInKB;
    }

    public Long getTotalUnallocatedVolumeCapacityInKB() {
        return totalUnallocatedVolumeCapacityInKB;
    }

    public void setTotalUnallocatedVolumeCapacityInKB(Long totalUnallocatedVolumeCapacityInKB) {
        this.totalUnallocatedVolumeCapacityInKB = totalUnallocatedVolumeCapacityInKB;
    }

    public Long getTotalReservedVolumeCapacityInKB() {
        return totalReservedVolumeCapacityInKB;
    }

    public void setTotalReservedVolumeCapacityInKB(Long totalReservedVolumeCapacityInKB) {
        this.totalReservedVolumeCapacityInKB = totalReservedVolumeCapacityInKB;
    }

    public Long getTotalMainframeVolumeCapacityInKB() {
        return totalMainframeVolumeCapacityInKB;
    }

    public void setTotalMainframeVolumeCapacityInKB(Long totalMainframeVolumeCapacityInKB) {
        this.totalMainframeVolumeCapacityInKB = totalMainframeVolumeCapacityInKB;
    }

    public Long getTotalVolumeCapacityInKB() {
        return totalVolumeCapacityInKB;
    }

    public void setTotalVolumeCapacityInKB(Long totalVolumeCapacityInKB) {
        this.totalVolumeCapacityInKB = totalVolumeCapacityInKB;
    }

    /**
     * This pair is the InKB partner of totalAvailableParityGroupCapacity. There is none for the
     * largest parity group figure.
     */
    public Long getTotalAvailableParityGroupCapacityInKB() {
        return totalAvailableParityGroupCapacityInKB;
    }

    public void setTotalAvailableParityGroupCapacityInKB(Long totalAvailableParityGroupCapacityInKB) {
        this.totalAvailableParityGroupCapacityInKB = totalAvailableParityGroupCapacityInKB;
    }
}
