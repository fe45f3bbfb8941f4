/*
 * Models the HM900 eqrest table as a fixed-layout record: a 16-slot table identifier, fourteen
 * sub-table references and 40 reserved unsigned-long slots. initialize() runs the base-class setup
 * first and then writes the identifier. getLcpsc(portId) reads one entry of the lcpr sub-table, so
 * callers holding only an AbstractRcftEqrest can reach it. The class differs from
 * rcft_eqrestHM900MNSN only in pdvr, which here is the generic rcft_pdvt.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.hm900;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.AbstractRcftEqrest;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_cachet;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_ecmgt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_ecpkt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_ecvdvt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_edkat;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_essdt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_evdvt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_htat;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_lcpeqt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_mppkt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_pdvt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_scat;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_smt;

import java.lang.reflect.InvocationTargetException;

public final class rcft_eqrestHM900 extends AbstractRcftEqrest {

    /**
     * Written by initialize(); as a new Java array its slots start out null.
     */
    public final EXC_uchar[] tblidc = new EXC_uchar[16];

    public rcft_lcpeqt lcpr;
    public rcft_htat htar;
    public rcft_ecmgt ecmgr;
    public rcft_ecpkt ecpkr;
    public rcft_essdt essdr;
    public rcft_cachet cacher;
    public rcft_smt smr;
    public rcft_mppkt mppkr;
    public rcft_mptHM900 mpr;
    public rcft_edkat dkar;
    public rcft_scat scar;
    public rcft_pdvt pdvr;
    public rcft_evdvt vdvr;
    public rcft_ecvdvt ecvdvr;
    public final EXC_ulong[] reservel = new EXC_ulong[40];

    @Override
    public void initialize() throws InvocationTargetException {
        // Must stay first: the tblidc slots start null, so the setters below rely on the base
        // setup having filled them.
        super.initialize();
        // Puts the five-character tag in slots 0 to 4 and spaces in slots 5 to 15, so the
        // identifier always fills all 16 slots.
        tblidc[0].setValue((short) 101); // 'e'
        tblidc[1].setValue((short) 113); // 'q'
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
        // Indexes directly with no range check. portId must lie within lcpsc and lcpr must be set,
        // or Java throws ArrayIndexOutOfBoundsException or NullPointerException.
        return this.lcpr.lcpsc[portId];
    }
}
