package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * rcft_rvldevt - Structure for Reserved VLDEV Table
 */
public class rcft_rvldevt extends NCStructItem {
	
	/**
	 * Entry length is four bytes: a two-byte short and two one-byte chars.
	 */
	public static int getLength() {
		int LENGTH = 4;
		return LENGTH;
	}
	
	/**
	 * Returns twice the entry length, which is 8.
	 */
	public static int getBufferLength() {
		int DATA_LENGTH = getLength() * 2;
		return DATA_LENGTH;
	}
	
	public EXC_ushort v_ldevs = null;                                // Vitual Storage System Serial Number & LDEV
	public EXC_uchar   vdkcbnoc = null;                              // Vitual Storage System Box Number
	public EXC_uchar   has_flgc = null;                              // Reserved (X)
	
}
