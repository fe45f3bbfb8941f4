/*
 * Keeps four EXC_uchar scalars followed by EXC_uchar arrays of 12, 32 and 224 entries.
 * rcft_iscsi_tgt_inft holds one of these in its tgt_chap_infr field.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_iscsi_tgt_chap_inft extends NCStructItem {

	public EXC_uchar chapalgc;

	public EXC_uchar tgtauthc;

	public EXC_uchar secret_sc;

	public EXC_uchar user_sc;

	public final EXC_uchar[] rsv03c = new EXC_uchar[12];

	public final EXC_uchar[] tgtsecretc = new EXC_uchar[32];

	public final EXC_uchar[] tgtuserc = new EXC_uchar[224];

	/**
	 * The scalars start null and no setter creates them, so callers assign EXC_uchar instances
	 * directly to these public fields.
	 */
	public rcft_iscsi_tgt_chap_inft() {
		this.chapalgc = null;
		this.tgtauthc = null;
		this.secret_sc = null;
		this.user_sc = null;
	}

}
