/*
 * Holds a flag byte, a reserved byte, an EXC_ushort target count, an EXC_ulong, eight reserved
 * bytes and 256 rcft_iscsi_tgt_inft slots. rcft_iscsi_target_upt reaches it through portwwnr.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_portiscwwnt extends NCStructItem {

	public EXC_uchar lunmflgc;

	public EXC_uchar rsv01c;

	public EXC_ushort tgt_nums;

	public EXC_ulong tgtmame_recinfl;

	public final EXC_uchar[] rsv04c = new EXC_uchar[8];

	/**
	 * Capacity stays at 256 whatever tgt_nums holds; the count is stored separately, and nothing
	 * here keeps the two in step.
	 */
	public final rcft_iscsi_tgt_inft[] tgt_infr = new rcft_iscsi_tgt_inft[256];

	public rcft_portiscwwnt() {
		this.lunmflgc = null;
		this.rsv01c = null;
		this.tgt_nums = null;
		this.tgtmame_recinfl = null;
	}

}
