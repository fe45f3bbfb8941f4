/*
 * HM900 table limits; RCF_SASPRTtblMAX (32) sizes the saspc array of rcft_sasprttHM900.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.hm900;

final class NCCommonConstantsHM900 {

    // HM900 only constants
    static final int RCF_PROCtblMAX = 0x38;
    static final int RCF_SASPRTtblMAX = 0x20;

    private NCCommonConstantsHM900() {
        // empty constructor
    }
}
