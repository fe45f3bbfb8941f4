/*
 * Reserves a fixed table of 16384 rcft_rsg_ldvt slots, each null until a caller stores an entry.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_ldvrsg_upt extends NCStructItem {

	public final rcft_rsg_ldvt[] rsg_ldvr;

	public rcft_ldvrsg_upt() {
		this.rsg_ldvr = new rcft_rsg_ldvt[16384];
	}

}
