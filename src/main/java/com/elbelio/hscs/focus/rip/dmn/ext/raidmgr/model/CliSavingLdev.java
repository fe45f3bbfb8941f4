/*
 * Carries the data reduction figures for one LDEV: a saving ratio plus block counts for total
 * saving, compression, deduplication, reclamation, system, pre-used and pool areas. Each field is
 * matched to a CliMapKey key such as "TOTAL_SAVING(BLK)". Every block count names ToLong through
 * MapCvt and is held as a Long, while the ratio and the LDEV id stay strings. No field has an
 * initializer, so each starts as null by Java default, and the accessors pass values through
 * unchanged. No method here relates the parts to the total.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToLong;

/**
 * The storage saving LDEV information class.
 */
public class CliSavingLdev extends ModelBase implements ICliModel {

    /**
     * LDEV Id.
     */
    @CliMapKey("LDEV#")
    private String ldevId;

    /**
     * Total capacity saving Ratio.
     * <p> This information is percent. </p>
     */
    @CliMapKey("TLS_R")
    private String dataReductionTotalSavingRatio;

    /**
     * Total capacity saving.
     * <p> This information is block. </p>
     */
    @CliMapKey("TOTAL_SAVING(BLK)")
    @MapCvt(ToLong.class)
    private Long dataReductionTotalSavingBlock;

    /**
     * Compression.
     * <p> This information is block. </p>
     */
    @CliMapKey("CMP(BLK)")
    @MapCvt(ToLong.class)
    private Long dataReductionSavingBlockCompression;

    /**
     * Deduplication.
     * <p> This information is block. </p>
     */
    @CliMapKey("DDP(BLK)")
    @MapCvt(ToLong.class)
    private Long dataReductionSavingBlockDeduplication;

    /**
     * Reclamation.
     * <p> This information is block. </p>
     */
    @CliMapKey("RECLAIM(BLK)")
    @MapCvt(ToLong.class)
    private Long dataReductionSavingBlockReclaim;

    /**
     * System area.
     * <p> This information is block. </p>
     */
    @CliMapKey("SYSTEM(BLK)")
    @MapCvt(ToLong.class)
    private Long dataReductionSystemBlock;

    /**
     * Pre-allocated change area.
     * <p> This information is block. </p>
     */
    @CliMapKey("PRE_USED(BLK)")
    @MapCvt(ToLong.class)
    private Long dataReductionPreUsedBlock;

    /**
     * Pool change area.
     * <p> This information is block. </p>
     */
    @CliMapKey("POOL_USED(BLK)")
    @MapCvt(ToLong.class)
    private Long dataReductionPoolBlock;

    /**
     * The LDEV id is kept as a String, so values compare as text; in string order "10" sorts
     * before "9".
     */
    public String getLdevId() {
        return ldevId;
    }

    public void setLdevId(String ldevId) {
        this.ldevId = ldevId;
    }

    /**
     * Returns the ratio text as stored; it is not parsed, so any percent sign or decimal format is
     * whatever the stored text contains.
     */
    public String getDataReductionTotalSavingRatio() {
        return dataReductionTotalSavingRatio;
    }

    public void setDataReductionTotalSavingRatio(String dataReductionTotalSavingRatio) {
        this.dataReductionTotalSavingRatio = dataReductionTotalSavingRatio;
    }

    /**
     * A Long allows counts above 2,147,483,647; for example, 3,000,000,000 blocks would overflow
     * an int but fits in a Long.
     */
    public Long getDataReductionTotalSavingBlock() {
        return dataReductionTotalSavingBlock;
    }

    public void setDataReductionTotalSavingBlock(Long dataReductionTotalSavingBlock) {
        this.dataReductionTotalSavingBlock = dataReductionTotalSavingBlock;
    }

    /**
     * Compression, deduplication and reclaim savings are separate fields, and this class never
     * checks that they add up to the total saving block count.
     */
    public Long getDataReductionSavingBlockCompression() {
        return dataReductionSavingBlockCompression;
    }

    public void setDataReductionSavingBlockCompression(Long dataReductionSavingBlockCompression) {
        this.dataReductionSavingBlockCompression = dataReductionSavingBlockCompression;
    }

    public Long getDataReductionSavingBlockDeduplication() {
        return dataReductionSavingBlockDeduplication;
    }

    public void setDataReductionSavingBlockDeduplication(Long dataReductionSavingBlockDeduplication) {
        this.dataReductionSavingBlockDeduplication = dataReductionSavingBlockDeduplication;
    }

    public Long getDataReductionSavingBlockReclaim() {
        return dataReductionSavingBlockReclaim;
    }

    public void setDataReductionSavingBlockReclaim(Long dataReductionSavingBlockReclaim) {
        this.dataReductionSavingBlockReclaim = dataReductionSavingBlockReclaim;
    }

    /**
     * The system, pre-used and pool block fields are plain Longs, and each can be null on its own
     * if it was never set.
     */
    public Long getDataReductionSystemBlock() {
        return dataReductionSystemBlock;
    }

    public void setDataReductionSystemBlock(Long dataReductionSystemBlock) {
        this.dataReductionSystemBlock = dataReductionSystemBlock;
    }

    public Long getDataReductionPreUsedBlock() {
        return dataReductionPreUsedBlock;
    }

    public void setDataReductionPreUsedBlock(Long dataReductionPreUsedBlock) {
        this.dataReductionPreUsedBlock = dataReductionPreUsedBlock;
    }

    public Long getDataReductionPoolBlock() {
        return dataReductionPoolBlock;
    }

    /**
     * Stores whatever Long it receives, including null or a negative value, without validation.
     */
    public void setDataReductionPoolBlock(Long dataReductionPoolBlock) {
        this.dataReductionPoolBlock = dataReductionPoolBlock;
    }

}
