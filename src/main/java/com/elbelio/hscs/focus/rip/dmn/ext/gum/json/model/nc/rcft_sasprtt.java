/*
 * Fixed-size SAS port record: a 16-element byte array for the port identifier followed by four
 * reserved unsigned longs.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * rcft_sasprtt - SAS Port Information
 */
public class rcft_sasprtt extends NCStructItem {
	public final EXC_uchar[] saspc = new EXC_uchar[16];                  /* Set 8Byte( WWN ) */
	/**
	 * Array slots start null; only the array reference is final, not its elements.
	 */
	public final EXC_ulong[] reservel = new EXC_ulong[4];           /* Reserved ( 8 byte * 4 ) */
}
