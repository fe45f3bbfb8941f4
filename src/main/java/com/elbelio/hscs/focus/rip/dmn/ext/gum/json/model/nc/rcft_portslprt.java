/*
 * Holds two EXC_uchar scalars and two reserved bytes; rcft_prtkndt keeps 128 of these beside its
 * portkndc array.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_portslprt extends NCStructItem {

	public EXC_uchar slprc;

	public EXC_uchar exckindc;

	public final EXC_uchar[] rsvc = new EXC_uchar[2];

	public rcft_portslprt() {
		this.slprc = null;
		this.exckindc = null;
	}

	/**
	 * Both setters follow one rule: the first call creates the EXC_uchar wrapper and later calls
	 * overwrite its value. References taken earlier therefore stay valid.
	 */
	public void setSlprc(short slprc) {
		if (this.slprc == null) {
			this.slprc = new EXC_uchar(slprc);
		} else {
			this.slprc.setValue(slprc);
		}
	}

	public void setExckindc(short exckindc) {
		if (this.exckindc == null) {
			this.exckindc = new EXC_uchar(exckindc);
		} else {
			this.exckindc.setValue(exckindc);
		}
	}

}
