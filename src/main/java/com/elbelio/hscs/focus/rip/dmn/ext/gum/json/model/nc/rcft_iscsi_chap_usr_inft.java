/*
 * Groups four single-byte EXC_uchar scalars with EXC_uchar arrays of 12, 32, 32, 32 and 224
 * entries. The scalars start null, and the arrays keep their lengths because their references are
 * final.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_iscsi_chap_usr_inft extends NCStructItem {

	public EXC_uchar flagsc;

	public EXC_uchar inisecflgc;

	public EXC_uchar secret_sc;

	public EXC_uchar user_sc;

	public final EXC_uchar[] rsv02c = new EXC_uchar[12];

	public final EXC_uchar[] tgtbmc = new EXC_uchar[32];

	public final EXC_uchar[] inibmc = new EXC_uchar[32];

	public final EXC_uchar[] inisecretc = new EXC_uchar[32];

	public final EXC_uchar[] iniuserc = new EXC_uchar[224];

	/**
	 * No setters exist here, so the four scalars stay null until a caller assigns these public
	 * fields directly.
	 */
	public rcft_iscsi_chap_usr_inft() {
		this.flagsc = null;
		this.inisecflgc = null;
		this.secret_sc = null;
		this.user_sc = null;
	}

}
