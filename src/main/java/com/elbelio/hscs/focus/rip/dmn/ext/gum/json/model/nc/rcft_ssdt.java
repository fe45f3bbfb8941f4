package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * rcft_ssdt - SSD DisCache area LBA table used by ShadowImage parity group
 */
public class rcft_ssdt extends NCStructItem {

	/**
	 * Four bytes of data followed by three reserved words.
	 */
	public final EXC_uchar[] ssdsc = new EXC_uchar[4];
	public final EXC_ulong[] dummyl = new EXC_ulong[3];

}
