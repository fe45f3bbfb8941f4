/*
 * Maps each storage model to its resource group table limits and derives the byte size of a union
 * area from them. Each constant stores five limits, and its constructor computes unionSize once as
 * the largest of three member areas, each a count of unsigned-short elements times that element's
 * length. getConstants picks a constant from the model's series and, for HM850 only, its capacity
 * type; any combination not listed ends in a RestException.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.constants;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

/**
 * Resource group management area size definitions per storage model
 */
public enum ResourceGroupNCConstants {

    R900           (      65536,       65536,    192,     49152,  47),
    HM900_MEM      (      65536,       65536,    128,     32768,  14),
    HM850_LMEM     (      65536,       65536,    128,     32768,  14),
    HM850_MMEM     (      16384,       65536,     16,      4096,  14),
    HM850_SMEM     (      16384,       65536,      8,      2048,  14),

    ;

    public final int RCF_HDEVtbl_MAX;    // Maximum number of Device IDs that can be set by resource group
    public final int RCF_VDEVMAX;
    public final int RCF_CHNLMAX;
    public final int RCF_HSTGRPNUM_MAX;  // Maximum number of Host Group IDs that can be set by resource group
    public final int maxFb4Number;

    private final int unionSize;

    ResourceGroupNCConstants(int RCF_HDEVtbl_MAX, int RCF_VDEVMAX, int RCF_CHNLMAX, int RCF_HSTGRPNUM_MAX, int maxFb4Number) {
        this.RCF_HDEVtbl_MAX   = RCF_HDEVtbl_MAX;
        this.RCF_VDEVMAX       = RCF_VDEVMAX;
        this.RCF_CHNLMAX       = RCF_CHNLMAX;
        this.RCF_HSTGRPNUM_MAX = RCF_HSTGRPNUM_MAX;
        this.maxFb4Number      = maxFb4Number;

        // The element length comes from EXC_ushort itself, so every area below scales with that
        // length, written L here.
        int shortLength = (new EXC_ushort()).getLength();

        // the union area is as large as its largest member
        int rcft_rsgrsc_ldvvdvt = (RCF_HDEVtbl_MAX + RCF_VDEVMAX) * shortLength;
        int rcft_rsgrsc_prthsgt =   (RCF_CHNLMAX + RCF_HSTGRPNUM_MAX) * shortLength;
        int rcft_vdecfbgrt      =   (RCF_VDEVMAX * 2) * shortLength;

        // Every row has RCF_VDEVMAX 65536, so the third area is 131072 L, and no other area
        // exceeds it. For R900 the areas are 131072 L, 49344 L and 131072 L. For HM850_MMEM they
        // are 81920 L, 4112 L and 131072 L. So unionSize is 131072 L for every constant.
        this.unionSize = Math.max(rcft_rsgrsc_ldvvdvt, Math.max(rcft_rsgrsc_prthsgt, rcft_vdecfbgrt));
    }

    public int getUnionSize() {
        return this.unionSize;
    }

    /**
     * HM900 and R900 ignore the capacity type. An HM850 capacity type other than SMALL, MIDDLE or
     * LARGE falls out through the break to the exception. A null model, or a null series or
     * capacity type, throws NullPointerException from the switch.
     */
    public static ResourceGroupNCConstants getConstants(StorageModel storageModel ) throws RestException {
        switch (storageModel.getSeries()) {
            case HM850:
                switch (storageModel.getCapacityType()) {
                    case SMALL:
                        return HM850_SMEM;
                    case MIDDLE:
                        return HM850_MMEM;
                    case LARGE:
                        return HM850_LMEM;
                }
                break;
            case HM900:
                return HM900_MEM;
            case R900:
                return R900;
        }
        throw new RestException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
    }
}
