/*
 * Holds a status code for each of 48 scenarios, then six type ulongs and six reserved ulongs.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * Definition of HTA table NC
 *
 * @see com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem
 */
public final class rcft_htatR900 extends NCStructItem {
    public final EXC_uchar[] htasc = new EXC_uchar[NCCommonConstantsR900.RCF_HSTAtblMAX];         // シナリオ状態コード
    /**
     * Only six entries, a fixed size unrelated to the 48 scenario codes above.
     */
    public final EXC_ulong[] typel = new EXC_ulong[6];          // シナリオ種別
    public final EXC_ulong[] reservel = new EXC_ulong[6];       // 拡張用領域
}
