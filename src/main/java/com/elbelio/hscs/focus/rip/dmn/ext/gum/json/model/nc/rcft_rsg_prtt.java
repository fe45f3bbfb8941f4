package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * rcft_rsg_prtt - Structure for Port Resource Group Management Table
 */
public class rcft_rsg_prtt extends NCStructItem {
	/* __packed struct rcft_rsg_prtt */
	public EXC_ushort rsgnums = null;			/* Resource Group No. */
	/**
	 * Same layout as the LDEV and VDEV entries: group number, link, then four bytes of padding,
	 * eight bytes in all.
	 */
	public EXC_ushort rsg_prtlnks = null;		/* adr (Port allocated) */
	/**
	 * Padding to eight bytes per entry; slots start null.
	 */
	public final EXC_uchar[] reservec = new EXC_uchar[4];	/* padding area */
}
