package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * rcft_rsgnmhsht - Structure for Resource Group Name Hash Table
 */
public class rcft_rsgnmhsht extends NCStructItem {
	/* __packed struct rcft_rsgnmhsht */
	public final EXC_uchar[] rsghshvalc = new EXC_uchar[8];	/* Resource Group Name Hash Value */
}
