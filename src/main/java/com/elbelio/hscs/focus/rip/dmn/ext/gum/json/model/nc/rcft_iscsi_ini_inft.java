/*
 * Pairs one EXC_uchar scalar with EXC_uchar arrays of 15, 32, 32 and 224 entries. The arrays keep
 * their lengths through their final references, while their elements and flagsc start null.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_iscsi_ini_inft extends NCStructItem {

	public EXC_uchar flagsc;

	public final EXC_uchar[] rsv01c = new EXC_uchar[15];

	public final EXC_uchar[] tgtbmc = new EXC_uchar[32];

	public final EXC_uchar[] ininicknamec = new EXC_uchar[32];

	public final EXC_uchar[] ininamec = new EXC_uchar[224];

	public rcft_iscsi_ini_inft() {
		this.flagsc = null;
	}

}
