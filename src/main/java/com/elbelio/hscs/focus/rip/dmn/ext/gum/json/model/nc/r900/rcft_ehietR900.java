/*
 * Carries one status code for each of 24 host EXC devices, then six reserved ulongs.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * Definition of Host EXC Table Check NC
 *
 * @see com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem
 */
@SuppressWarnings("unused")
public final class rcft_ehietR900 extends NCStructItem {
    /**
     * Sized by RCF_HIEMAX, the same limit as hiesc in rcft_hietR900, so valid indices run 0 to 23.
     */
    public final EXC_uchar[] ehiesc = new EXC_uchar[NCCommonConstantsR900.RCF_HIEMAX];     // EXCデバイス状態コード
    public final EXC_ulong[] reservel = new EXC_ulong[6];   // Reserved
}
