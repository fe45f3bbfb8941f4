/*
 * Pairs a 128-entry EXC_uchar array with a 128-slot rcft_portslprt table of the same length;
 * rcft_phrest links one through prtkndr.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_prtkndt extends NCStructItem {

	public final EXC_uchar[] portkndc = new EXC_uchar[128];

	public final rcft_portslprt[] rcft_portslprr = new rcft_portslprt[128];

	public rcft_prtkndt() {
	}

}
