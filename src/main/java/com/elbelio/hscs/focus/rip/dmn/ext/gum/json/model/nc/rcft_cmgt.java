/*
 * Declares a record of four fixed-size wrapper arrays and no methods. cmgsc is a 2-by-2 grid whose
 * two inner arrays exist from construction, while all of its elements, like those of the other
 * arrays, start null.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_cmgt extends NCStructItem {
    public final EXC_ushort cmgns[] = new EXC_ushort[2];
    public final EXC_ulong dummyl[] = new EXC_ulong[3];
    public final EXC_uchar cmgsc[][] = new EXC_uchar[2][2];
    public final EXC_ulong reservel[] = new EXC_ulong[3];

}
