package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * Definition of DKA table check NC
 *
 * @see com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem
 */
@SuppressWarnings("unused")
public final class rcft_dkatR900 extends NCStructItem {
    /**
     * System parts status code
     */
    public final EXC_uchar[] dkasc = new EXC_uchar[NCCommonConstantsR900.RCF_DKAtblMAX];
    /**
     * Reserved
     */
    public final EXC_ulong[] reservel = new EXC_ulong[10];
}
