/*
 * Holds a fixed array of 16384 rcft_rsg_vdvt slots, all null until assigned.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_vdvrsg_upt extends NCStructItem {

	public final rcft_rsg_vdvt[] rsg_vdvr = new rcft_rsg_vdvt[1024 * 16];

}
