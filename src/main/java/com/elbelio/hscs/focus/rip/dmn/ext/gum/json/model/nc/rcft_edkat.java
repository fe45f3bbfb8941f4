/*
 * Declares a record of two eight-slot EXC_uchar arrays and a four-slot EXC_ulong array, with no
 * methods, and every slot starts null.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_edkat extends NCStructItem {
    public final EXC_uchar dkasc[] = new EXC_uchar[8];
    public final EXC_uchar dkaflgc[] = new EXC_uchar[8];
    public final EXC_ulong reservel[] = new EXC_ulong[4];
}
