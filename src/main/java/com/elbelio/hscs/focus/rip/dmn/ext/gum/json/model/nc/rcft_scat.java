/*
 * SAS connector attribute record: eight byte-sized attribute slots followed by six reserved
 * unsigned longs.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * rcft_scat - SAS Connector Attributes
 */
public class rcft_scat extends NCStructItem {
	public final EXC_uchar[] scasc = new EXC_uchar[8];      /* SAS Connector attributes */
	/**
	 * Six 8-byte slots, 48 bytes in all, which this class never reads or writes.
	 */
	public final EXC_ulong[] reservel = new EXC_ulong[6];   /* Reserved ( 8 byte * 6 )  */
}
