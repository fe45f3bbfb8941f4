/*
 * Describes a 16-byte record made of four single-byte model values and three ulong values, and
 * reports its byte length and the matching text length of 32 characters.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_vdkcdatat extends NCStructItem {

	public static int getLength() {
		final int LENGTH = 4 * 4;
		return LENGTH;
	}

	public static int getBufferLength() {
		// two characters per byte
		final int DATA_LENGTH = getLength() * 2;
		return DATA_LENGTH;
	}

	public EXC_uchar[] v_modelc = new EXC_uchar[4];

	public EXC_ulong v_dkcsrl = null;

	public EXC_ulong v_ldvcntl = null;

	public EXC_ulong rsvl = null;

}
