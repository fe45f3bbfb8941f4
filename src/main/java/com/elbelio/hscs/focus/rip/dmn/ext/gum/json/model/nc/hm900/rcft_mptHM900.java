/*
 * Fixed-size record of 56 unsigned-char mpsc entries followed by six unsigned-long reserve slots;
 * the HM900 eqrest and phrest records hold it as mpr.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.hm900;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_mptHM900 extends NCStructItem {

    public final EXC_uchar[] mpsc = new EXC_uchar[56];
    public final EXC_ulong[] reservel = new EXC_ulong[6];
}
