/*
 * Describes one entry with a four-value model code, a ulong serial value, a 32-value bitmap array
 * and reserved filler. It adds a setter for the serial value and turns the model code into text.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

import java.io.UnsupportedEncodingException;

public class rcft_vid_vdkcboxindmt extends NCStructItem {

	public final EXC_uchar[] v_modelc = new EXC_uchar[4];

	public EXC_ulong v_dkcsrl = null;

	public final EXC_ulong[] dummyl = new EXC_ulong[2];

	public final EXC_ulong[] rsgbmp = new EXC_ulong[32];

	public final EXC_ulong[] dummy2l = new EXC_ulong[4];

	public void setV_dkcsrl(long v_dkcsrl) {
		// On the first call this creates the holder, and later calls reuse it through setValue.
		if (this.v_dkcsrl == null) {
			this.v_dkcsrl = new EXC_ulong(v_dkcsrl);
		} else {
			this.v_dkcsrl.setValue(v_dkcsrl);
		}
	}

	/**
	 * Each element's decimal text is parsed into a byte, and the four bytes are decoded as
	 * US-ASCII; for example, elements reading 65, 66, 67, 68 give "ABCD". Text above 127 or text
	 * that is not a number makes Byte.parseByte throw NumberFormatException. A null element fails
	 * with NullPointerException.
	 */
	public String getV_modelByString() throws UnsupportedEncodingException {
		byte[] ascii = new byte[4];
		for (int j = 0; j < v_modelc.length; j++) {
			ascii[j] = Byte.parseByte(v_modelc[j].toString(), 10);
		}
		return new String(ascii, "US-ASCII");
	}
}
