/*
 * Holds the PATH status code for each of 192 channels, one attribute value and three reserved
 * ulongs.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * Definition of LCP table NC
 *
 * @see com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem
 */
@SuppressWarnings("unused")
public final class rcft_lcpeqtR900 extends NCStructItem {
    /**
     * Read by getLcpsc in rcft_eqrestR900 and rcft_phrestR900, so a portId passed there must be 0
     * to 191.
     */
    public final EXC_uchar[] lcpsc = new EXC_uchar[NCCommonConstantsR900.RCF_CHNLtblMAX];   // PATH定義状態コード
    public EXC_ulong lrcpkndl;  // PATH定数属性または属性
    public final EXC_ulong[] reservel = new EXC_ulong[3];   // 拡張用領域
}
