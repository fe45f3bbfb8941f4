/*
 * Describes a management block made of an 8-byte eyecatcher, filler and 16 per-box index entries.
 * initialize fills the eyecatcher with fixed marker characters.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

import java.lang.reflect.InvocationTargetException;

public class rcft_vid_vdkcboxmngt extends NCStructItem {

	public final EXC_uchar[] eyecatc = new EXC_uchar[8];

	public final EXC_ulong[] dummyl = new EXC_ulong[2];

	public final rcft_vid_vdkcboxindmt[] vid_vdkcboxindmr = new rcft_vid_vdkcboxindmt[16];
	
	@Override
	public void initialize() throws InvocationTargetException {
		// The arrays start with null slots, so the setValue calls below rely on super.initialize()
		// having filled them first.
		super.initialize();
		// Writes the ASCII codes for "VIDDKC" followed by two spaces.
		eyecatc[0].setValue((short) 0x56); /* V */
		eyecatc[1].setValue((short) 0x49); /* I */
		eyecatc[2].setValue((short) 0x44); /* D */
		eyecatc[3].setValue((short) 0x44); /* D */
		eyecatc[4].setValue((short) 0x4B); /* K */
		eyecatc[5].setValue((short) 0x43); /* C */
		eyecatc[6].setValue((short) 0x20); /* (SP) */
		eyecatc[7].setValue((short) 0x20); /* (SP) */
	}

}
