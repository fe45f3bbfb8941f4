/*
 * Models a top-level record extending AbstractRcftEqrest that holds a 16-slot tblidc array,
 * fourteen sub-record references and a 40-slot reserve array. initialize() runs the inherited
 * initialization and then writes fixed constants into every tblidc slot. getLcpsc reads one
 * element of the lcpr sub-record by port index.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;

import java.lang.reflect.InvocationTargetException;

public class rcft_eqrest extends AbstractRcftEqrest {
    public final EXC_uchar tblidc[] = new EXC_uchar[16];
    public rcft_lcpeqt lcpr = null;
    public rcft_htat htar = null;
    public rcft_ecmgt ecmgr = null;
    public rcft_ecpkt ecpkr = null;
    public rcft_essdt essdr = null;
    public rcft_cachet cacher = null;
    public rcft_smt smr = null;
    public rcft_mppkt mppkr = null;
    public rcft_mpt mpr = null;
    public rcft_edkat dkar = null;
    public rcft_scat scar = null;
    public rcft_pdvt pdvr = null;
    public rcft_evdvt vdvr = null;
    public rcft_ecvdvt ecvdvr = null;
    public final EXC_ulong reservel[] = new EXC_ulong[40];

    /**
     * The inherited call must come first, because every following line calls setValue on a tblidc
     * element and a slot still null would throw NullPointerException.
     */
    public void initialize() throws InvocationTargetException {
        super.initialize();

        this.tblidc[0].setValue((short) 101);
        this.tblidc[1].setValue((short) 113);
        this.tblidc[2].setValue((short) 114);
        this.tblidc[3].setValue((short) 101);
        this.tblidc[4].setValue((short) 115);
        this.tblidc[5].setValue((short) 32);
        this.tblidc[6].setValue((short) 32);
        this.tblidc[7].setValue((short) 32);
        this.tblidc[8].setValue((short) 32);
        this.tblidc[9].setValue((short) 32);
        this.tblidc[10].setValue((short) 32);
        this.tblidc[11].setValue((short) 32);
        this.tblidc[12].setValue((short) 32);
        this.tblidc[13].setValue((short) 32);
        this.tblidc[14].setValue((short) 32);
        this.tblidc[15].setValue((short) 32);

    }


    /**
     * This indexes lcpr.lcpsc directly, so it throws NullPointerException while lcpr is null and
     * ArrayIndexOutOfBoundsException for a portId outside that array.
     */
    @Override
    public EXC_uchar getLcpsc(int portId) {
        return lcpr.lcpsc[portId];
    }
}
