/*
 * Combines an EXC_ushort count with a 14-entry EXC_uchar array and a table of 256
 * rcft_iscsi_ini_inft slots.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_iscsi_lunm_ini_inft extends NCStructItem {

	public EXC_ushort ini_nums;

	public final EXC_uchar[] rsv02c = new EXC_uchar[14];

	/**
	 * Slots start null and the 256-entry capacity is fixed; ini_nums is stored on its own and is
	 * not checked against it.
	 */
	public final rcft_iscsi_ini_inft[] ini_infr = new rcft_iscsi_ini_inft[256];

	public rcft_iscsi_lunm_ini_inft() {
		this.ini_nums = null;
	}

}
