/*
 * Per-port security table built from five 256-entry arrays: one of host entries, two of nickname
 * records, one of bytes and one of unsigned longs.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * rcft_secportt - Security Host Group Information
 */
public class rcft_secportt extends NCStructItem {

	public final rcft_sechostt[] rcft_sechostr = new rcft_sechostt[256];
	
	public final rcft_nicknamet[] wwngpnknmr = new rcft_nicknamet[256];
	
	/**
	 * 256 single-byte slots; as in every array here, elements stay null until filled.
	 */
	public final EXC_uchar[] lugpbmpc = new EXC_uchar[256];
	
	public final rcft_nicknamet[] lungpnknmr = new rcft_nicknamet[256];
	
	public final EXC_ulong[] lungplclmodel = new EXC_ulong[256];
	
}
