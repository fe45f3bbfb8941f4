/*
 * MNSN sizes: RCF_CDEVtblMAX is 96 and RCF_RDEVMAX is 96*2/3 = 64, exactly.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.hm900;

final class NCCommonConstantsHM900MNSN {

    static final int RCF_CDEVtblMAX = (56 + 8 + 32);
    static final int RCF_RDEVMAX = RCF_CDEVtblMAX * 2 / 3;

    private NCCommonConstantsHM900MNSN() {
        // empty constructor
    }

}
