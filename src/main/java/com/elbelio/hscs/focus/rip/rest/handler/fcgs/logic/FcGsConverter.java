/*
 * Maps each storage model to its lookup tables for converting cluster and channel positions to
 * channel ids, and cluster, channel and port positions to port ids. of() picks the constant for a
 * model, and convertToChaId and convertToPortId then index straight into that constant's tables.
 * Most HM850 and HM900 models share one channel table and one of a few port tables, while R900 has
 * its own tables. UNKNOWN carries no tables, so it can be looked up but not used for conversion.
 */
package com.elbelio.hscs.focus.rip.rest.handler.fcgs.logic;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.utils.PortConvertUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

/**
 * FcGsConverter Enum
 */
public enum FcGsConverter {

    /** HM850XS */
    HM850XS(
            StorageModel.HM850XS,
            PortConvertUtil.ChaToChaidTable_HM850_HM900,
            PortConvertUtil.PortToPortidTable_HM850_XS
            ),

    /** HM850S0 */
    HM850S0(
            StorageModel.HM850S0,
            PortConvertUtil.ChaToChaidTable_HM850_HM900,
            PortConvertUtil.PortToPortidTable_HM850_S1_S0
            ),

    /** HM850S1 */
    HM850S1(
            StorageModel.HM850S1,
            PortConvertUtil.ChaToChaidTable_HM850_HM900,
            PortConvertUtil.PortToPortidTable_HM850_S1_S0
            ),

    /** HM850S2 */
    HM850S2(
            StorageModel.HM850S2,
            PortConvertUtil.ChaToChaidTable_HM850_HM900,
            PortConvertUtil.PortToPortidTable_HM850_H_M3_S2_HM900
            ),

    /** HM850M */
    HM850M(
            StorageModel.HM850M,
            PortConvertUtil.ChaToChaidTable_HM850_HM900,
            PortConvertUtil.PortToPortidTable_HM850_H_M3_S2_HM900
            ),

    /** HM850H */
    HM850H(
            StorageModel.HM850H,
            PortConvertUtil.ChaToChaidTable_HM850_HM900,
            PortConvertUtil.PortToPortidTable_HM850_H_M3_S2_HM900
            ),

    /** R900 */
    R900(
            StorageModel.R900,
            PortConvertUtil.ChaToChaidTable_R900,
            PortConvertUtil.PortToPortidTable_R900
            ),

    /** HM900HN */
    HM900HN(
            StorageModel.HM900HN,
            PortConvertUtil.ChaToChaidTable_HM850_HM900,
            PortConvertUtil.PortToPortidTable_HM850_H_M3_S2_HM900
            ),

    /** HM900MN */
    HM900MN(
            StorageModel.HM900MN,
            PortConvertUtil.ChaToChaidTable_HM850_HM900,
            PortConvertUtil.PortToPortidTable_HM850_H_M3_S2_HM900
            ),

    /** HM900SN */
    HM900SN(
            StorageModel.HM900SN,
            PortConvertUtil.ChaToChaidTable_HM850_HM900,
            PortConvertUtil.PortToPortidTable_HM850_H_M3_S2_HM900
            ),

    /** UNKNOWN */
    UNKNOWN(
            StorageModel.UNKNOWN,
            null,
            null
            )

    ;

    /**
     * Each constant is fixed at class load, with the model it answers for in of() and the tables
     * it indexes.
     */
    private final StorageModel          model;
    /**
     * Indexed as [cluster][channel].
     */
    private final short[][]             chaToChaidTable;
    /**
     * Indexed as [cluster][channel][port].
     */
    private final short[][][]           portToPortidTable;

    /**
     * The tables are stored by reference, not copied, so constants built from the same
     * PortConvertUtil table share one array.
     */
    FcGsConverter(StorageModel model, short[][] chaToChaidTable, short[][][] portToPortidTable) {
        this.model              = model;
        this.chaToChaidTable    = chaToChaidTable;
        this.portToPortidTable  = portToPortidTable;
    }

    /**
     * Get StorageModel
     *
     * @return StorageModel
     */
    private StorageModel getStorageModel() {
        return model;
    }

    /**
     * Convert Channel number to Cluster/Channel ID
     *
     * @param clusterCnt
     * @param channelCnt
     * @return cluster/Channel ID
     */
    public short convertToChaId(int clusterCnt, int channelCnt) {
        // UNKNOWN's table is null, and this check stops the lookup before it is dereferenced.
        Assert.check(chaToChaidTable != null);
        // Indices are zero-based and are not range-checked here; for example, convertToChaId(1, 3)
        // returns chaToChaidTable[1][3], and an index past the table's size throws
        // ArrayIndexOutOfBoundsException.
        return chaToChaidTable[clusterCnt][channelCnt];
    }

    /**
     * Convert Port number to Port ID
     *
     * @param clusterCnt
     * @param channelCnt
     * @param portCnt
     * @return Port ID
     */
    @SuppressWarnings("PMD.LawOfDemeter")
    public short convertToPortId(int clusterCnt, int channelCnt, int portCnt) {
        Assert.check(portToPortidTable != null);
        // Works like convertToChaId with one more dimension: convertToPortId(0, 2, 1) returns
        // portToPortidTable[0][2][1].
        return portToPortidTable[clusterCnt][channelCnt][portCnt];
    }

    /**
     * @param model
     * @return FcGsConverter
     */
    @SuppressWarnings("PMD.LawOfDemeter")
    public static FcGsConverter of(StorageModel model) {
        // values() runs in declaration order, and the first constant whose model is the same
        // reference as the argument is returned.
        for (FcGsConverter converter : FcGsConverter.values()) {
            if (model == converter.getStorageModel()) {
                return converter;
            }
        }
        // Any model with no constant of its own ends up here, so the caller gets UNKNOWN, whose
        // conversions fail the null-table check.
        return UNKNOWN;
    }

}
