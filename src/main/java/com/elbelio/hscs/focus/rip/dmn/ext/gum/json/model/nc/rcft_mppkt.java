/*
 * Holds a two-entry EXC_uchar array, two reserved bytes and seven reserved EXC_ulong slots;
 * rcft_phrest links to one through mppkr.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_mppkt extends NCStructItem {

	public final EXC_uchar[] mppksc = new EXC_uchar[2];

	public final EXC_uchar[] reservec = new EXC_uchar[2];

	public final EXC_ulong[] reservel = new EXC_ulong[7];

	public rcft_mppkt() {
	}

}
