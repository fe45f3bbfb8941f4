/*
 * Declares a record of 4096 vdevt slots, a 128-slot EXC_ulong bitmap array and a four-slot reserve
 * array, with no methods, and every slot starts null.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_fxvdvt_dwnt extends NCStructItem {
    public final vdevt[] vdevr = new vdevt[4096];
    public final EXC_ulong bitmapl[] = new EXC_ulong[128];
    public final EXC_ulong reservel[] = new EXC_ulong[4];
}
