/*
 * Holds handle data: a job key, a handle id, a sequence key, a check code and four reserved
 * values.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulongRev;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcxt_hndlinfot extends NCStructItem {

	public EXC_ulongRev jobkeyl = null;
	public EXC_ulongRev jobhndlidl = null;
	public EXC_ulongRev seqkeyl = null;
	public EXC_ulongRev ckcodel = null;
	public final EXC_ulongRev[] rsvl = new EXC_ulongRev[4];
}
