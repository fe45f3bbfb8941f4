/*
 * Holds 32 unsigned-char saspc entries, counted by RCF_SASPRTtblMAX, then four unsigned-long
 * reserve slots. Both phrest records hold it as sasprtr.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.hm900;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public final class rcft_sasprttHM900 extends NCStructItem {

    public final EXC_uchar[] saspc = new EXC_uchar[NCCommonConstantsHM900.RCF_SASPRTtblMAX];
    public final EXC_ulong[] reservel = new EXC_ulong[4];
}
