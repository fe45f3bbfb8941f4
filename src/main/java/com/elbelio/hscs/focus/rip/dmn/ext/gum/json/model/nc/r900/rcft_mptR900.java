/*
 * Holds a status code for each of 240 processors, then four reserved ulongs.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * Definition of MP table NC
 *
 * @see com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem
 */
public final class rcft_mptR900 extends NCStructItem {
    /**
     * Sized by RCF_PROCtblMAX, the largest limit in NCCommonConstantsR900, giving indices 0 to
     * 239.
     */
    public final EXC_uchar[] mpsc = new EXC_uchar[NCCommonConstantsR900.RCF_PROCtblMAX];      // プロセッサ部位状態コード
    public final EXC_ulong[] reservel = new EXC_ulong[4];       // 拡張用領域
}
