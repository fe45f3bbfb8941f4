/*
 * Holds eight Long capacity values for storage figures that exclude system data: used virtual
 * volume, compressed, deduplicated, reclaimed and system-data capacity, plus three pre values for
 * used, compressed and deduplicated capacity. Every accessor stores or returns its field
 * unchanged, so no value is derived from another.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

public class CapacitiesExcludingSystemData extends BodyRootModelBase {

    /**
     * Declared first, but its getter and setter sit at the end of the class. The order of the
     * accessors has no effect on behaviour.
     */
    private Long usedVirtualVolumeCapacity;
    private Long compressedCapacity;
    private Long dedupedCapacity;
    private Long reclaimedCapacity;
    private Long systemDataCapacity;
    /**
     * No code in this class relates the three pre fields to the other capacities, so a caller must
     * keep any relation between them.
     */
    private Long preUsedCapacity;
    private Long preCompressedCapacity;
    /**
     * The accessors use this spelling as it stands, so the bean property is named
     * preDedupredCapacity.
     */
    private Long preDedupredCapacity;

    public Long getCompressedCapacity() {
        return this.compressedCapacity;
    }

    public void setCompressedCapacity(Long compressedCapacity) {
        this.compressedCapacity = compressedCapacity;
    }

    public Long getDedupedCapacity() {
        return this.dedupedCapacity;
    }

    public void setDedupedCapacity(Long dedupedCapacity) {
        this.dedupedCapacity = dedupedCapacity;
    }

    public Long getReclaimedCapacity() {
        return this.reclaimedCapacity;
    }

    public void setReclaimedCapacity(Long reclaimedCapacity) {
        this.reclaimedCapacity = reclaimedCapacity;
    }

    public Long getSystemDataCapacity() {
        return this.systemDataCapacity;
    }

    public void setSystemDataCapacity(Long systemDataCapacity) {
        this.systemDataCapacity = systemDataCapacity;
    }

    public Long getPreUsedCapacity() {
        return this.preUsedCapacity;
    }

    public void setPreUsedCapacity(Long preUsedCapacity) {
        this.preUsedCapacity = preUsedCapacity;
    }

    public Long getPreCompressedCapacity() {
        return this.preCompressedCapacity;
    }

    public void setPreCompressedCapacity(Long preCompressedCapacity) {
        this.preCompressedCapacity = preCompressedCapacity;
    }

    public Long getPreDedupredCapacity() {
        return this.preDedupredCapacity;
    }

    public void setPreDedupredCapacity(Long preDedupredCapacity) {
        this.preDedupredCapacity = preDedupredCapacity;
    }

    public Long getUsedVirtualVolumeCapacity() {
        return usedVirtualVolumeCapacity;
    }

    public void setUsedVirtualVolumeCapacity(Long usedVirtualVolumeCapacity) {
        this.usedVirtualVolumeCapacity = usedVirtualVolumeCapacity;
    }
}
