/*
 * Holds a port flag byte, three reserved bytes, an EXC_ulong count and a nested rcft_secportt;
 * rcft_lunsect_dwnt keeps two of these. All three non-array fields start null.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_lmsecportt extends NCStructItem {

	public EXC_uchar portonc;

	public final EXC_uchar[] reservec = new EXC_uchar[3];

	public EXC_ulong effnuml;

	public rcft_secportt rcft_secportr;

	public rcft_lmsecportt() {
		this.portonc = null;
		this.effnuml = null;
		this.rcft_secportr = null;
	}

}
