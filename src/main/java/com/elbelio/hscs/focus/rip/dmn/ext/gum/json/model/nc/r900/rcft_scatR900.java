/*
 * Holds a status code for each of 24 SCA entries, then six reserved ulongs.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * Definition of SCA table NC
 *
 * @see com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem
 */
public final class rcft_scatR900 extends NCStructItem {
    /**
     * Uses RCF_SCAtblMAX, the same length as the IF tables, giving indices 0 to 23.
     */
    public final EXC_uchar[] scasc = new EXC_uchar[NCCommonConstantsR900.RCF_SCAtblMAX];
    public final EXC_ulong[] reservel = new EXC_ulong[6];
}
