/*
 * Declares a structure item whose concrete subclasses supply an EXC_uchar value for each requested
 * index.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public abstract class AbstractRcftEqrest extends NCStructItem {

	public abstract EXC_uchar getLcpsc(int index);

}
