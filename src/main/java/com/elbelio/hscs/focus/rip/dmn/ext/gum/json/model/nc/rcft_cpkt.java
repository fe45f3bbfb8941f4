/*
 * Declares a record of two two-slot EXC_uchar arrays and a seven-slot EXC_ulong array with no
 * methods, and every element starts null.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_cpkt extends NCStructItem {
    public final EXC_uchar cpksc[] = new EXC_uchar[2];
    public final EXC_uchar pcbtypec[] = new EXC_uchar[2];
    public final EXC_ulong reservel[] = new EXC_ulong[7];
}
