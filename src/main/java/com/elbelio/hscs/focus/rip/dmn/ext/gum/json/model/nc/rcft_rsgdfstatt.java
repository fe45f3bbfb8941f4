package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * rcft_rsgdfstatt - Structure for Default Resource Group at System
 */
public class rcft_rsgdfstatt extends NCStructItem {
	/* __packed struct rcft_rsgdfstatt */
	public EXC_ulong rsgnuml = null;	/* Default Resource Group No. */
	/**
	 * Three padding words sit between the group number and the bitmap; removing them would shift
	 * the bitmap's position in the layout.
	 */
	public final EXC_ulong[] reserve = new EXC_ulong[3];		/* Padding */
	/**
	 * Thirty-two words make up the bitmap; if each word holds 32 bits, that is 1024 bits, one per
	 * group, matching the 1024-entry group tables.
	 */
	public final EXC_ulong[] rsgbmpl = new EXC_ulong[32];		/* Default Resource Group BitMap */
	
	/**
	 * Reuses the existing holder when there is one, so other references to it see the new value.
	 */
	public void setRsgnuml(long rsgnuml) {
		if(this.rsgnuml == null) {
			this.rsgnuml = new EXC_ulong(rsgnuml);
		} else {
			this.rsgnuml.setValue(rsgnuml);
		}
	}
}
