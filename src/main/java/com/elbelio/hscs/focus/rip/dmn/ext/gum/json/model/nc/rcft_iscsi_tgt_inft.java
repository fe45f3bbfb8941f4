/*
 * Combines two EXC_uchar scalars, EXC_uchar arrays of 14, 32 and 224 entries, and a nested
 * rcft_iscsi_tgt_chap_inft. rcft_portiscwwnt keeps up to 256 of these in tgt_infr.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_iscsi_tgt_inft extends NCStructItem {

	public EXC_uchar flagsc;

	public EXC_uchar authmthdc;

	public final EXC_uchar[] rsv02c = new EXC_uchar[14];

	public final EXC_uchar[] tgtaliasc = new EXC_uchar[32];

	public final EXC_uchar[] tgtnamec = new EXC_uchar[224];

	/**
	 * Starts null, so code reading it must check for null before reaching the nested fields.
	 */
	public rcft_iscsi_tgt_chap_inft tgt_chap_infr;

	public rcft_iscsi_tgt_inft() {
		this.flagsc = null;
		this.authmthdc = null;
		this.tgt_chap_infr = null;
	}
}
