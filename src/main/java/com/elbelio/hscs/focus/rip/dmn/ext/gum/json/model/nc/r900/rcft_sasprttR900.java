/*
 * Holds a status code for each of 96 host SAS ports, then four reserved ulongs.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * Definition of SASPRT table NC
 *
 * @see com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem
 */
public final class rcft_sasprttR900 extends NCStructItem {
    /**
     * Sized by RCF_SASPRTtblMAX, so indices run 0 to 95.
     */
    public final EXC_uchar[] saspc = new EXC_uchar[NCCommonConstantsR900.RCF_SASPRTtblMAX];
    public final EXC_ulong[] reservel = new EXC_ulong[4];
}
