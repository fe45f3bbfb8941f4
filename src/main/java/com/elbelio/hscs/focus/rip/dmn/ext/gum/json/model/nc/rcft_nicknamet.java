/*
 * Holds a single 64-entry EXC_uchar array, whose length is fixed by its final reference.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_nicknamet extends NCStructItem {

	public final EXC_uchar[] lungnknmc = new EXC_uchar[64];

	public rcft_nicknamet() {
	}

}
