/*
 * Plain structure of three fixed-size arrays: 32 EXC_uchar entries and two groups of four
 * EXC_ulong entries. The array references are final, and their elements start null until filled
 * elsewhere.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_htat extends NCStructItem {

	public final EXC_uchar[] htasc = new EXC_uchar[32];

	public final EXC_ulong[] typel = new EXC_ulong[4];

	public final EXC_ulong[] yobil = new EXC_ulong[4];

	public rcft_htat() {
	}

}
