package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * rcft_prtrsg_upt - Structure for Port Resource Group Management Table
 */
public class rcft_prtrsg_upt extends NCStructItem {
	/**
	 * Holds exactly 128 port entries; the array starts with null slots and is filled elsewhere, so
	 * code reading it must not assume every slot is set.
	 */
	public final rcft_rsg_prtt[] rsg_prtr = new rcft_rsg_prtt[128];   /* Port Resource Group Management Table */
}
