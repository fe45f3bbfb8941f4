/*
 * Wraps a two-slot array of rcft_lmsecportt entries plus four reserved EXC_ulong slots; both
 * arrays start with null elements.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_lunsect_dwnt extends NCStructItem {

	public final rcft_lmsecportt[] lunsecr = new rcft_lmsecportt[2];

	public final EXC_ulong[] reservel = new EXC_ulong[4];

	public rcft_lunsect_dwnt() {
	}

}
