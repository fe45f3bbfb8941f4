/*
 * Holds a 64-entry EXC_uchar array and four reserved EXC_ulong slots; rcft_phrest references one
 * through its mpr field.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_mpt extends NCStructItem {

	public final EXC_uchar[] mpsc = new EXC_uchar[64];

	public final EXC_ulong[] reservel = new EXC_ulong[4];

	public rcft_mpt() {
	}

}
