/*
 * Describes a command block control header: a 16-byte eyecatcher, two short codes, a progress flag
 * and eight reserved values, all of the Rev types. initialize writes the fixed marker.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulongRev;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushortRev;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

import java.lang.reflect.InvocationTargetException;

public class rcxt_cmdctlblkt extends NCStructItem {

	public final EXC_uchar[] eyecatchc = new EXC_uchar[16];
	public EXC_ushortRev funclabels = null;
	public EXC_ushortRev funcodes = null;
	public EXC_ulongRev progressflagl = null;
	public final EXC_ulongRev[] rsvl = new EXC_ulongRev[8];

	@Override
	public void initialize() throws InvocationTargetException {
		// The eyecatcher array holds nulls until super.initialize() runs, so the call order
		// matters.
		super.initialize();
		// Writes the ASCII codes for "RCACMDBLK" padded with seven spaces to 16 bytes.
		eyecatchc[0].setValue((short) 0x52); /* R */
		eyecatchc[1].setValue((short) 0x43); /* C */
		eyecatchc[2].setValue((short) 0x41); /* A */
		eyecatchc[3].setValue((short) 0x43); /* C */
		eyecatchc[4].setValue((short) 0x4D); /* M */
		eyecatchc[5].setValue((short) 0x44); /* D */
		eyecatchc[6].setValue((short) 0x42); /* B */
		eyecatchc[7].setValue((short) 0x4C); /* L */
		eyecatchc[8].setValue((short) 0x4B); /* K */
		eyecatchc[9].setValue((short) 0x20); /* (SP) */
		eyecatchc[10].setValue((short) 0x20); /* (SP) */
		eyecatchc[11].setValue((short) 0x20); /* (SP) */
		eyecatchc[12].setValue((short) 0x20); /* (SP) */
		eyecatchc[13].setValue((short) 0x20); /* (SP) */
		eyecatchc[14].setValue((short) 0x20); /* (SP) */
		eyecatchc[15].setValue((short) 0x20); /* (SP) */
	}
}
