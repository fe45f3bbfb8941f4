/*
 * Declares a record of two four-slot and two two-slot EXC_uchar arrays and a one-slot EXC_ulong
 * array, with no methods, and all slots start null.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_essdt extends NCStructItem {
    public final EXC_uchar ssdsc[] = new EXC_uchar[4];
    public final EXC_uchar ssdkndc[] = new EXC_uchar[4];

    public final EXC_uchar bkmnumc[] = new EXC_uchar[2];
    public final EXC_uchar dummyc[] = new EXC_uchar[2];

    public final EXC_ulong dummyl[] = new EXC_ulong[1];
}
