/*
 * Models a record of a 16-slot EXC_uchar array, a count set lazily through setNuml, a three-slot
 * array, a 65536-slot EXC_uchar array and a four-slot reserve array.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_eqhdvt extends NCStructItem {
    public final EXC_uchar eyecatc[] = new EXC_uchar[16];
    public EXC_ulong numl = null;
    public final EXC_ulong dummyl[] = new EXC_ulong[3];
    /**
     * Constructing an instance allocates this 65536-reference array at once, though every slot
     * starts null.
     */
    public final EXC_uchar hdvsc[] = new EXC_uchar[65536];
     public final EXC_ulong reservel[] = new EXC_ulong[4];

    public void setNuml(long numl){
        if (this.numl == null ){
            this.numl = new EXC_ulong(numl);
        } else{
            this.numl.setValue(numl);
        }
    };
}
