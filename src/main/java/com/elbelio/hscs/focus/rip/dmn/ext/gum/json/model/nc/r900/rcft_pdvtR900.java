package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_pdvst;

/**
 * Definition of PDVT table NC
 *
 * @see com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem
 */
public final class rcft_pdvtR900 extends NCStructItem {
    // 各パスに対する物理デバイステーブル
    public final rcft_pdvst[][] pdvst = new rcft_pdvst[NCCommonConstantsR900.RCF_CHNLtblMAX][NCCommonConstantsR900.RCF_RDEVMAX];
    // 拡張用領域
    public final EXC_ulong[] reservel = new EXC_ulong[4];
}
