/*
 * Describes a message header with a 32-byte sender field, an 8-byte handle field and four int
 * fields of the Rev type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_intRev;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class slmcmrhdrt extends NCStructItem {

	public final EXC_uchar[] senderr = new EXC_uchar[32];
	public EXC_intRev typei = null;
	public final EXC_uchar[] hdlr = new EXC_uchar[8];
	public EXC_intRev rci = null;
	public EXC_intRev resbytei = null;
	public EXC_intRev dmyi = null;

}
