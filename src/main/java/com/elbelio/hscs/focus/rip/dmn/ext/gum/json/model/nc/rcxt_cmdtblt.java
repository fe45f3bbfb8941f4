/*
 * Describes the command table header: an eyecatcher, four long fields, three short counters and 10
 * reserved bytes. initialize writes the marker and sets two of the fields to 1.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulongRev;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushortRev;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

import java.lang.reflect.InvocationTargetException;

public class rcxt_cmdtblt extends NCStructItem {

	public final EXC_uchar[] eyecatchc = new EXC_uchar[16];
	public EXC_ulongRev ifverl = null;
	public EXC_ulongRev cmdtbltypel = null;
	public EXC_ulongRev cmdtblszl = null;
	public EXC_ulongRev seqkeyl = null;
	public EXC_ushortRev totalcmdblks = null;
	public EXC_ushortRev startblks = null;
	public EXC_ushortRev cmdquantitys = null;
	public final EXC_uchar[] rsvc = new EXC_uchar[10];

	@Override
	public void initialize() throws InvocationTargetException {
		// Must come first because the eyecatcher slots and the fields set below start as null.
		super.initialize();
		// Writes the ASCII codes for "RCACMDTBL" padded with seven spaces to 16 bytes.
		eyecatchc[0].setValue((short) 0x52); /* R */
		eyecatchc[1].setValue((short) 0x43); /* C */
		eyecatchc[2].setValue((short) 0x41); /* A */
		eyecatchc[3].setValue((short) 0x43); /* C */
		eyecatchc[4].setValue((short) 0x4D); /* M */
		eyecatchc[5].setValue((short) 0x44); /* D */
		eyecatchc[6].setValue((short) 0x54); /* T */
		eyecatchc[7].setValue((short) 0x42); /* B */
		eyecatchc[8].setValue((short) 0x4C); /* L */
		eyecatchc[9].setValue((short) 0x20); /* (SP) */
		eyecatchc[10].setValue((short) 0x20); /* (SP) */
		eyecatchc[11].setValue((short) 0x20); /* (SP) */
		eyecatchc[12].setValue((short) 0x20); /* (SP) */
		eyecatchc[13].setValue((short) 0x20); /* (SP) */
		eyecatchc[14].setValue((short) 0x20); /* (SP) */
		eyecatchc[15].setValue((short) 0x20); /* (SP) */

		// Only ifverl and cmdtbltypel get a fixed value of 1; the remaining fields keep what
		// super.initialize() gave them.
		ifverl.setValue(1L);
		cmdtbltypel.setValue(1L);
	}
}
