/*
 * Describes a status header of 32 bytes, shown as 64 characters, which holds a box count, filler
 * and 16 per-box default status values.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_vid_vdkcboxstst extends NCStructItem {

	public static int getLength(){
		// 4 × 4 × 2 = 32 bytes, doubled to 64 characters by getBufferLength.
		final int LENGTH = 4 * 4 * 2;
		return LENGTH;
	}
	
	public static int getBufferLength(){
		// two characters per byte
		final int DATA_LENGTH = getLength() * 2;
		return DATA_LENGTH;
	}
	
	/** Number of VDKC VDISKs <br>
	 *  max 16 */
	public EXC_ulong vid_vdkcboxnuml = null;

	/**
	 * Three filler values placed after the count.
	 */
	public EXC_ulong[] dummyl = new EXC_ulong[3];

	/** VDKC VDISK default status */
	public EXC_uchar[] vid_vdkcboxdefstsc = new EXC_uchar[16];
}
