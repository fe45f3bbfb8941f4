/*
 * Models a table load record: a 16-entry eye-catcher identifying the file, 48 kind codes, a
 * dynamic change flag for each of 192 channels, one citizenc byte and reserved space. initialize()
 * runs the parent setup and then writes the eye-catcher, and getKindc reads one entry of kindc.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.AbstractRcftLmcpt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;

import java.lang.reflect.InvocationTargetException;

/**
 * Definition of Table Load Struct for PSW EXCTBL File use
 *
 * @see com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.AbstractRcftLmcpt
 */
public final class rcft_lmcptR900 extends AbstractRcftLmcpt {
    // Definition of R900

    /**
     * GUMファイルを識別する識別コード
     */
    public final EXC_uchar[] eyecatc = new EXC_uchar[16];
    /**
     * 装置情報定義
     */
    public final EXC_uchar[] kindc = new EXC_uchar[48];
    /**
     * 動的構成変更フラグ
     */
    public final EXC_uchar[] trnsflagc = new EXC_uchar[NCCommonConstantsR900.RCF_CHNLtblMAX];
    /**
     * A single uchar, followed by three reserved uchars in dummyc.
     */
    public EXC_uchar citizenc;
    /**
     * Reserved
     */
    public final EXC_uchar[] dummyc = new EXC_uchar[3];
    /**
     * Reserved
     */
    public final EXC_ulong[] reservel = new EXC_ulong[3];

    /**
     * 共通で使用されるフィールドの初期化
     *
     * @throws InvocationTargetException 設定値生成に伴う依存メソッドの呼び出し時に例外が発生した場合にスローされます
     */
    @Override
    public void initialize() throws InvocationTargetException {
        // Must run first, because the eyecatc elements start as null references and the setValue
        // calls below dereference them.
        super.initialize();
        eyecatc[0].setValue((short) 0x4C);
        eyecatc[1].setValue((short) 0x43);
        eyecatc[2].setValue((short) 0x50);
        eyecatc[3].setValue((short) 0x2F);
        eyecatc[4].setValue((short) 0x4D);
        eyecatc[5].setValue((short) 0x43);
        eyecatc[6].setValue((short) 0x50);
        // Pads indices 7 through 15, nine entries, with 0x20.
        for (int i = 7, n = 16; i < n; ++i) {
            eyecatc[i].setValue((short) 0x20);
        }
    }

    /**
     * channelId must be 0 to 47, the length of kindc. Any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public EXC_uchar getKindc(int channelId) {
        return kindc[channelId];
    }
}
