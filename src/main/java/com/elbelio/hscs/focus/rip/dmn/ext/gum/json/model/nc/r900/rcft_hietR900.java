/*
 * Carries one status code for each of 24 HIE entries, then six reserved ulongs, the same layout
 * sizes as rcft_ehietR900.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * Definition of HIE(ACD) table NC
 *
 * @see com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem
 */
public final class rcft_hietR900 extends NCStructItem {
    /**
     * Marker/Cor or EXCSC/Extend
     */
    public final EXC_uchar[] hiesc = new EXC_uchar[NCCommonConstantsR900.RCF_HIEMAX];
    /**
     * Six ulongs follow the 24 codes.
     */
    public final EXC_ulong[] reservel = new EXC_ulong[6];   // Reserved
}
