/*
 * Holds a 128-entry EXC_uchar array and four reserved EXC_ulong slots. rcft_phrest reads lcpsc
 * through getLcpsc, indexing it by port.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_lcpt extends NCStructItem {

	public final EXC_uchar[] lcpsc = new EXC_uchar[128];

	public final EXC_ulong[] reservel = new EXC_ulong[4];

	public rcft_lcpt() {
	}

}
