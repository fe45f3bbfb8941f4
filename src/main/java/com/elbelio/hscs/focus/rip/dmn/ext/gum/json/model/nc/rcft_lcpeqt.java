/*
 * Has the same 128-entry lcpsc array as rcft_lcpt but adds the scalar EXC_ulong lrcpkndl, keeping
 * three reserved EXC_ulong slots where rcft_lcpt has four.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_lcpeqt extends NCStructItem {

	public final EXC_uchar[] lcpsc = new EXC_uchar[128];

	public EXC_ulong lrcpkndl;

	public final EXC_ulong[] reservel = new EXC_ulong[3];

	public rcft_lcpeqt() {
		this.lrcpkndl = null;
	}

	/**
	 * The first call creates the EXC_ulong wrapper, and later calls update it in place. Any holder
	 * of the existing wrapper therefore sees the new value.
	 */
	public void setLrcpkndl(long lrcpkndl) {
		if (this.lrcpkndl == null) {
			this.lrcpkndl = new EXC_ulong(lrcpkndl);
		} else {
			this.lrcpkndl.setValue(lrcpkndl);
		}
	}

}
