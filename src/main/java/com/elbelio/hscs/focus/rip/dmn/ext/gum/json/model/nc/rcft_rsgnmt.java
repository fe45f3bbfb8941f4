package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * rcft_rsgnmt - Structure for Resource Group name Table
 */
public class rcft_rsgnmt extends NCStructItem {
	/* __packed struct rcft_rsgnmt */
	public final EXC_uchar[] rsgnmc = new EXC_uchar[32];	/* Resource Group name */
}
