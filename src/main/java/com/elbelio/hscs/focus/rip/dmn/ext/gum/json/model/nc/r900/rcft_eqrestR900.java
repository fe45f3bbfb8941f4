/*
 * Models the response to a device configuration request: a 16-entry table identifier, sixteen
 * sub-table references and 24 reserved ulongs. initialize() runs the parent setup and then writes
 * the identifier, and getLcpsc reads a port's code through lcpr.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.AbstractRcftEqrest;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_cachet;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_ecvdvt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_evdvt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_smt;

import java.lang.reflect.InvocationTargetException;

/**
 * 装置構成情報要求データレスポンスＣａｐＩ／Ｆ定義
 *
 * @see com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.AbstractRcftEqrest
 */
public final class rcft_eqrestR900 extends AbstractRcftEqrest {
    // Definition of R900

    public final EXC_uchar[] tblidc = new EXC_uchar[16];
    /**
     * The sub-table fields are not final and start null, so lcpr must be assigned before getLcpsc
     * is called.
     */
    public rcft_lcpeqtR900 lcpr;
    public rcft_htatR900 htar;
    public rcft_ecmgtR900 ecmgr;
    public rcft_ecpktR900 ecpkr;
    public rcft_essdtR900 essdr;
    public rcft_cachet cacher;
    public rcft_smt smr;
    public rcft_mppktR900 mppkr;
    public rcft_mptR900 mpr;
    public rcft_edkatR900 dkar;
    public rcft_scatR900 scar;
    public rcft_pdvtR900 pdvr;
    public rcft_evdvt vdvr;
    public rcft_ecvdvt ecvdvr;
    public rcft_ehietR900 ehier;
    public rcft_eiswtR900 eiswr;
    public final EXC_ulong[] reservel = new EXC_ulong[24];

    /**
     * 共通で使用されるフィールドの初期化
     *
     * @throws InvocationTargetException 設定値生成に伴う依存メソッドの呼び出し時に例外が発生した場合にスローされます
     */
    @Override
    public void initialize() throws InvocationTargetException {
        // Runs before the writes below, which call setValue on tblidc elements that start as null
        // references.
        super.initialize();
        tblidc[0].setValue((short) 0x65);
        tblidc[1].setValue((short) 0x71);
        tblidc[2].setValue((short) 0x72);
        tblidc[3].setValue((short) 0x65);
        tblidc[4].setValue((short) 0x73);
        // Fills indices 5 through 15, the remaining 11 entries, with 0x20.
        for (int i = 5, n = 16; i < n; ++i) {
            tblidc[i].setValue((short) 0x20);
        }
    }

    /**
     * portId must lie in 0 to 191, the length of lcpsc. A larger value throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public EXC_uchar getLcpsc(int portId) {
        return lcpr.lcpsc[portId];
    }
}
