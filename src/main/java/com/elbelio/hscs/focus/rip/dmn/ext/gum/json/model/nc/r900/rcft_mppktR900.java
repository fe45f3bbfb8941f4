/*
 * Holds a status code for each of 12 main memory path groups, then nine reserved ulongs.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * Definition of MPPK table NC
 *
 * @see com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem
 */
public final class rcft_mppktR900 extends NCStructItem {
    /**
     * Sized by RCF_MPPKMAX, so valid indices are 0 to 11.
     */
    public final EXC_uchar[] mppksc = new EXC_uchar[NCCommonConstantsR900.RCF_MPPKMAX];           // 主記憶パス群部位状態コード
    public final EXC_ulong[] reservel = new EXC_ulong[9];    // 拡張用
}
