/*
 * Declares a record of fixed-length arrays of two, two and three slots whose elements start null
 * and are never filled here.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_cachet extends NCStructItem {
    public final EXC_uchar cachesc[] = new EXC_uchar[2];
    public final EXC_uchar dummyc[] = new EXC_uchar[2];
    public final EXC_ulong reservel[] = new EXC_ulong[3];
}
