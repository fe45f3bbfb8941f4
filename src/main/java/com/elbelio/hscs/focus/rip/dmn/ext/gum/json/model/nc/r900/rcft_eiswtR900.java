/*
 * Carries one status code per internal switch, then three reserved ulongs.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * Definition of ISW table Check NC
 *
 * @see com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem
 */
@SuppressWarnings("unused")
public final class rcft_eiswtR900 extends NCStructItem {
    /**
     * This array shares the field name ehiesc with rcft_ehietR900 but has only RCF_ISWMAX = 4
     * entries, indices 0 to 3.
     */
    public final EXC_uchar[] ehiesc = new EXC_uchar[NCCommonConstantsR900.RCF_ISWMAX];     // ISW部位状態コード
    public final EXC_ulong[] reservel = new EXC_ulong[3];   // Reserved
}
