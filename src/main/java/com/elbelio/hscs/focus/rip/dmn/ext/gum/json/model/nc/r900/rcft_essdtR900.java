/*
 * Gives each of 24 peripheral groups a status code and a kind code in two parallel arrays. The
 * per-board count array bkmnumc is shorter, sized by RCF_CPKMAX = 12, so its indices stop at 11.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * ECP Basketテーブル定義
 *
 * @see com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem
 */
public final class rcft_essdtR900 extends NCStructItem {
    /**
     * 周辺機器グループ状態コード
     */
    public final EXC_uchar[] ssdsc = new EXC_uchar[NCCommonConstantsR900.RCF_SSDtblMAX];
    /**
     * Basket種コード
     */
    public final EXC_uchar[] ssdkndc = new EXC_uchar[NCCommonConstantsR900.RCF_SSDtblMAX];
    /**
     * Basket内ボード種あり数(０の場合は無し)
     */
    public final EXC_uchar[] bkmnumc = new EXC_uchar[NCCommonConstantsR900.RCF_CPKMAX];
    /**
     * Five trailing ulongs after the three arrays.
     */
    public final EXC_ulong[] dummyl = new EXC_ulong[5];
}
