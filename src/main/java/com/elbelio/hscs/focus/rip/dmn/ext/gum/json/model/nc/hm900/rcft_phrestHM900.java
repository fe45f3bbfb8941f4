/*
 * Models the HM900 phrest table as a fixed-layout record: a 16-slot identifier, fourteen sub-table
 * references and 48 reserved unsigned-long slots. Unlike the eqrest records, it holds lcpr as
 * rcft_lcpt and includes the sasprtr and prtkndr tables, but has no vdvr or ecvdvr. initialize()
 * runs the base-class setup and then writes the identifier. getLcpsc exposes one lcpr entry
 * through the AbstractRcftPhrest type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.hm900;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.AbstractRcftPhrest;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_cachet;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_cmgt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_cpkt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_dkat;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_htat;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_lcpt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_mppkt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_pdvt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_prtkndt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_scat;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_smt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_ssdt;

import java.lang.reflect.InvocationTargetException;

public final class rcft_phrestHM900 extends AbstractRcftPhrest {

    public final EXC_uchar[] tblidc = new EXC_uchar[16];

    public rcft_lcpt lcpr;
    public rcft_htat htar;
    public rcft_cmgt cmgr;
    public rcft_cpkt cpkr;
    public rcft_ssdt ssdr;
    public rcft_cachet cacher;
    public rcft_smt smr;
    public rcft_mppkt mppkr;
    public rcft_mptHM900 mpr;
    public rcft_dkat dkar;
    public rcft_scat scar;
    /**
     * HM900-specific table of 32 saspc entries; the eqrest records have no such field.
     */
    public rcft_sasprttHM900 sasprtr;
    public rcft_pdvt pdvr;
    public rcft_prtkndt prtkndr;
    public final EXC_ulong[] reservel = new EXC_ulong[48];

    @Override
    public void initialize() throws InvocationTargetException {
        // Must precede the writes below, because the tblidc slots are null until the base setup
        // fills them.
        super.initialize();
        // A five-character tag in slots 0 to 4, then spaces through slot 15, so all 16 slots are
        // always set.
        tblidc[0].setValue((short) 112); // 'p'
        tblidc[1].setValue((short) 104); // 'h'
        tblidc[2].setValue((short) 114); // 'r'
        tblidc[3].setValue((short) 101); // 'e'
        tblidc[4].setValue((short) 115); // 's'
        tblidc[5].setValue((short) 32); // ' '
        tblidc[6].setValue((short) 32); // ' '
        tblidc[7].setValue((short) 32); // ' '
        tblidc[8].setValue((short) 32); // ' '
        tblidc[9].setValue((short) 32); // ' '
        tblidc[10].setValue((short) 32); // ' '
        tblidc[11].setValue((short) 32); // ' '
        tblidc[12].setValue((short) 32); // ' '
        tblidc[13].setValue((short) 32); // ' '
        tblidc[14].setValue((short) 32); // ' '
        tblidc[15].setValue((short) 32); // ' '
    }

    @Override
    public EXC_uchar getLcpsc(int portId) {
        // Direct index with no bounds check: an out-of-range portId throws
        // ArrayIndexOutOfBoundsException, and an unset lcpr throws NullPointerException.
        return this.lcpr.lcpsc[portId];
    }
}
