/*
 * Describes a sense data layout: reserved bytes, a sense key, two short status values and a
 * 232-byte reserved tail.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushortRev;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcxt_senset extends NCStructItem {

	public final EXC_uchar[] rsv1 = new EXC_uchar[2];
	public final EXC_uchar sensekey = null;
 	public final EXC_uchar[] rsv2 = new EXC_uchar[17];
 	public final EXC_ushortRev ssb1 = null;
 	public final EXC_ushortRev ssb2 = null;
 	/**
 	 * The reserved tail alone takes 232 single-byte values.
 	 */
 	public final EXC_uchar[] rsv3 = new EXC_uchar[232];

}
