/*
 * Holds a nullable rcft_chaplistt reference and a 16-entry EXC_uchar array; both the reference and
 * the array elements start null.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_iscsi_initiator_upt extends NCStructItem {

	public rcft_chaplistt portchaplistr;

	public final EXC_uchar[] eyecatc = new EXC_uchar[16];

	public rcft_iscsi_initiator_upt() {
		this.portchaplistr = null;
	}

}
