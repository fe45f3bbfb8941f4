/*
 * Holds a 128 by 96 grid of rcft_pdvst cells, 12288 null slots in all, plus four reserved
 * EXC_ulong entries.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_pdvt extends NCStructItem {

	public final rcft_pdvst[][] pdvst = new rcft_pdvst[128][96];

	public final EXC_ulong[] reservel = new EXC_ulong[4];

	public rcft_pdvt() {
	}

}
