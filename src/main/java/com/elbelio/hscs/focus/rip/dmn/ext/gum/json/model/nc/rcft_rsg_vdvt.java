package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * rcft_rsg_vdvt - Structure for Virtual Volume(VDEV) Resource Group Management Table
 */
public class rcft_rsg_vdvt extends NCStructItem {
	/* __packed struct rcft_rsg_vdvt */
	public EXC_ushort rsgnums = null;			/* Resource Group No. */
	/**
	 * Same layout as the LDEV and port entries, so the three tables can be handled alike.
	 */
	public EXC_ushort rsg_vdvlnks = null;		/* Virtual Volume(VDEV) allocated */
	/**
	 * Four bytes of padding complete the eight-byte entry.
	 */
	public final EXC_uchar[] reservec = new EXC_uchar[4];	/* padding area */
}
