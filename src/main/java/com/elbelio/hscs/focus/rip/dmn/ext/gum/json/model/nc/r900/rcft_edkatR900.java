/*
 * Holds a status code and a flag for each of the 24 IF parts, then four reserved ulongs.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * Definition of EDKA table NC
 *
 * @see com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem
 */
public final class rcft_edkatR900 extends NCStructItem {
    /**
     * dkasc and dkaflgc share the length RCF_DKAtblMAX, so one index from 0 to 23 addresses both.
     */
    public final EXC_uchar[] dkasc = new EXC_uchar[NCCommonConstantsR900.RCF_DKAtblMAX];   // ＩＦ部位状態コード
    public final EXC_uchar[] dkaflgc = new EXC_uchar[NCCommonConstantsR900.RCF_DKAtblMAX]; // ＩＦ部位状態フラグ
    public final EXC_ulong[] reservel = new EXC_ulong[4];   // 予備
}
