package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * rcft_rsg_ldvt - Structure for Volume(LDEV) Resource Group Management Table
 */
public class rcft_rsg_ldvt extends NCStructItem {
	/* __packed struct rcft_rsg_ldvt */
	public EXC_ushort rsgnums = null;				/* Resource Group No. */
	/**
	 * Field order matters here: group number, link, then four padding bytes, giving an eight-byte
	 * entry.
	 */
	public EXC_ushort rsg_ldvlnks = null;			/* adr (LDEV allocated) */
	/**
	 * Four bytes of padding fill the entry out to eight bytes; the slots stay null until filled.
	 */
	public final EXC_uchar[] reservec = new EXC_uchar[4];  /* padding area */
}
