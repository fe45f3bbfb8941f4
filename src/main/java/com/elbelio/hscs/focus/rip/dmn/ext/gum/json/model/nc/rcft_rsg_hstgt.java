package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * rcft_rsg_hstgt - Structure for Host Group Resource Group Management Table
 */
public class rcft_rsg_hstgt extends NCStructItem {
	/* __packed struct rcft_rsg_hstgt */
	public EXC_ushort rsgnums = null;		/* Resource Group No. */
	/**
	 * Two bytes of padding after the group number keep the following four-byte link field aligned
	 * in the packed layout.
	 */
	public EXC_ushort reserves = null;		/* padding area */
	/**
	 * Left null until filled, so readers must check for null before use.
	 */
	public EXC_ulong rsg_hstglnkl = null;	/* adr (Host Group allocated) */
}
