/*
 * SAS connector record within port information: two byte slots, two padding bytes and three
 * reserved unsigned longs.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * rcft_smt - SAS connector in Port Information
 */
public class rcft_smt extends NCStructItem {
	public final EXC_uchar[] smsc = new EXC_uchar[2];
	/**
	 * Slots in these final arrays start null; the arrays themselves cannot be replaced.
	 */
	public final EXC_uchar[] dummyc = new EXC_uchar[2];
	public final EXC_ulong[] reservel = new EXC_ulong[3];
}
