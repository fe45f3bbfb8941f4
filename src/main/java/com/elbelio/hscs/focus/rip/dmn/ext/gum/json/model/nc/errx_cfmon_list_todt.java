package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/** Entry of the cache error monitor list. */
public class errx_cfmon_list_todt extends NCStructItem {

	/**
	 * Two 32-bit words holding one value; the declared order of the words is kept in the layout.
	 */
	public final EXC_ulong[] todl = new EXC_ulong[2];

	/** Reserved area (8 bytes). */
	public final EXC_ulong[] rsvl = new EXC_ulong[2];
}
