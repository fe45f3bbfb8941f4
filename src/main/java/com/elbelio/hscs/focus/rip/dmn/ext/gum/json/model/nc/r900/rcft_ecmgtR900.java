/*
 * Describes peripheral device group data as two rcft_ecmgt_ecmgc group records, followed by two
 * board-count values and 30 reserved ulongs.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * Definition of ECMG table NC
 *
 * @see com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem
 */
public final class rcft_ecmgtR900 extends NCStructItem {
    /**
     * One group record of 16 ushort slots: the count, three filler slots, six flags and six
     * reserved slots. Of its arrays, only reserves is not final.
     */
    public static class rcft_ecmgt_ecmgc extends NCStructItem {
        /**
         * 周辺装置グループ数(０の場合、他の情報は無効)
         */
        public EXC_ushort cmgns;
        public final EXC_ushort[] dmys = new EXC_ushort[3];
        /**
         * 対応する有効な周辺装置ＤＫＡグループが存在するか
         */
        public final EXC_ushort[] cmgbs = new EXC_ushort[6];
        /**
         * 拡張用領域
         */
        public EXC_ushort[] reserves = new EXC_ushort[6];
    }

    /**
     * Exactly two records, whose slots start as null references.
     */
    public final rcft_ecmgt_ecmgc[] ecmgc = new rcft_ecmgt_ecmgc[2];
    /**
     * 周辺装置(ＤＫＡ)ボード数
     */
    public EXC_ulong smadkndflgl;
    /**
     * 周辺装置(ＤＫＡ)サブ ボード数
     */
    public EXC_ulong subsmadkndflgl;
    /**
     * 拡張用領域
     */
    public final EXC_ulong[] reservel = new EXC_ulong[30];
}
