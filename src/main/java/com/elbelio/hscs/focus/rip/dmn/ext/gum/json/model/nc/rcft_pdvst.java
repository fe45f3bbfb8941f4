/*
 * Describes one cell of rcft_pdvt's 128 by 96 grid: two EXC_uchar scalars and a two-entry
 * EXC_uchar array.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_pdvst extends NCStructItem {

	public EXC_uchar bodysc;

	public EXC_uchar dummyc;

	public final EXC_uchar[] pdpsc = new EXC_uchar[2];

	public rcft_pdvst() {
		this.bodysc = null;
		this.dummyc = null;
	}

	/**
	 * Creates bodysc on the first call and updates it in place afterwards. dummyc has no setter
	 * and stays null unless assigned directly.
	 */
	public void setBodysc(short bodysc) {
		if (this.bodysc == null) {
			this.bodysc = new EXC_uchar(bodysc);
		} else {
			this.bodysc.setValue(bodysc);
		}
	}

}
