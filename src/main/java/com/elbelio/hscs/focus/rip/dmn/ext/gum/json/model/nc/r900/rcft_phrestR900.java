/*
 * Models the maintenance console response: a 16-entry table identifier, fifteen sub-table
 * references and 48 reserved ulongs. Unlike rcft_eqrestR900, it uses rcft_dkatR900 and
 * rcft_hietR900 and adds SAS port and device-kind tables. initialize() runs the parent setup and
 * then writes the identifier.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.AbstractRcftPhrest;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_cachet;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_smt;

import java.lang.reflect.InvocationTargetException;

/**
 * 保守コンソールデータレスポンスＣａｐＩ／Ｆ定義
 *
 * @see com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.AbstractRcftPhrest
 */
public final class rcft_phrestR900 extends AbstractRcftPhrest {
    public final EXC_uchar[] tblidc = new EXC_uchar[16];

    /**
     * These references are not final and start null, so lcpr must be set before getLcpsc is
     * called.
     */
    public rcft_lcpeqtR900 lcpr;
    public rcft_htatR900 htar;
    public rcft_ecmgtR900 cmgr;
    public rcft_ecpktR900 cpkr;
    public rcft_essdtR900 ssdr;
    /**
     * CACHEエントリ情報
     */
    public rcft_cachet cacher;
    public rcft_smt smr;
    public rcft_mppktR900 mppkr;
    public rcft_mptR900 mpr;
    public rcft_dkatR900 dkar;
    public rcft_scatR900 scar;
    public rcft_sasprttR900 sasprtr;
    public rcft_pdvtR900 pdvr;
    public rcft_prtkndtR900 prtkndr;
    public rcft_hietR900 hier;
    // Reserved
    public final EXC_ulong[] reservel = new EXC_ulong[48];

    /**
     * 共通で使用されるフィールドの初期化
     *
     * @throws InvocationTargetException 設定値生成に伴う依存メソッドの呼び出し時に例外が発生した場合にスローされます
     */
    @Override
    public void initialize() throws InvocationTargetException {
        // Runs before the writes below because tblidc elements start as null references.
        super.initialize();
        tblidc[0].setValue((short) 0x70);
        tblidc[1].setValue((short) 0x68);
        tblidc[2].setValue((short) 0x72);   // 'r'
        tblidc[3].setValue((short) 0x65);   // 'e'
        tblidc[4].setValue((short) 0x73);   // 's'
        // Fills the 11 remaining entries, indices 5 to 15, with 0x20.
        for (int i = 5, n = 16; i < n; ++i) {
            tblidc[i].setValue((short) 0x20);
        }
    }

    /**
     * portId must be 0 to 191, the length of lcpsc. A larger value throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public EXC_uchar getLcpsc(int portId) {
        return lcpr.lcpsc[portId];
    }
}
