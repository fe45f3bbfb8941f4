/*
 * Combines an EXC_ushort count with a 14-entry EXC_uchar array and a table of 256
 * rcft_iscsi_chap_usr_inft slots.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_iscsi_lunm_chap_inft extends NCStructItem {

	public EXC_ushort usr_nums;

	public final EXC_uchar[] rsc02c = new EXC_uchar[14];

	/**
	 * Slots start null and the capacity stays at 256; nothing here checks usr_nums against this
	 * table's length.
	 */
	public final rcft_iscsi_chap_usr_inft[] usr_infr = new rcft_iscsi_chap_usr_inft[256];

	public rcft_iscsi_lunm_chap_inft() {
		this.usr_nums = null;
	}

}
