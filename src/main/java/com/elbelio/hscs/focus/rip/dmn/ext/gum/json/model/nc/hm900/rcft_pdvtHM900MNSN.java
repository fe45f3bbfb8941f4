/*
 * A 96 by 64 grid of rcft_pdvst entries (6144 in all), sized from NCCommonConstantsHM900MNSN,
 * followed by four unsigned-long reserve slots. The MNSN records use it as pdvr.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.hm900;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_pdvst;

public final class rcft_pdvtHM900MNSN extends NCStructItem {

    public final rcft_pdvst[][] pdvst =
            new rcft_pdvst[NCCommonConstantsHM900MNSN.RCF_CDEVtblMAX][NCCommonConstantsHM900MNSN.RCF_RDEVMAX];
    public final EXC_ulong[] reservel = new EXC_ulong[4];
}
