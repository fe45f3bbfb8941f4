/*
 * Holds a nullable rcft_portiscwwnt reference and a 16-entry EXC_uchar array; both start with null
 * contents until a caller fills them.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_iscsi_target_upt extends NCStructItem {

	public rcft_portiscwwnt portwwnr;

	public final EXC_uchar[] eyecatc = new EXC_uchar[16];

	public rcft_iscsi_target_upt() {
		this.portwwnr = null;
	}

}
