/*
 * Lays out the cache error monitor list data as EXC_ulong scalars and arrays, 288
 * errx_cfmon_list_todt entries and a large reserved tail; pick_plnol is the one field with a
 * setter.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/** Cache error monitor list data. */
public class errx_cfmon_list_datt extends NCStructItem {

	public EXC_ulong pick_plnol = null;

	public final EXC_ulong[] plcntl = new EXC_ulong[2];

	public EXC_ulong rsv1l = null;

	/** Error area map information. */
	public final EXC_ulong[][] en_plmapl = new EXC_ulong[2][32];

	public final errx_cfmon_list_todt[] tod = new errx_cfmon_list_todt[288];

	/**
	 * (1024 * 3) - 128 = 2944 reserved elements.
	 */
	public final EXC_ulong[] rsv2l = new EXC_ulong[(1024 * 3) - 128];

	/**
	 * @param pick_plnol the pick_plnol to set
	 */
	public void setPick_plnol(final long pick_plnol) {
		// Creates the wrapper on the first call and updates it in place on later calls, so any
		// code that holds the same EXC_ulong sees the new value.
		if (this.pick_plnol == null) {
			this.pick_plnol = new EXC_ulong(pick_plnol);
		} else {
			this.pick_plnol.setValue(pick_plnol);
		}
	}
}
