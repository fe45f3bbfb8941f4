/*
 * Holds job parameters: nested handle data, a start time split into two long fields, a detail code
 * and five reserved values.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulongRev;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcxt_jobparmt extends NCStructItem {

	public rcxt_hndlinfot hndlinfor = null;
	public EXC_ulongRev startimell = null;
	public EXC_ulongRev startimehl = null;
	public EXC_ulongRev detailcodel = null;
	public final EXC_ulongRev[] rsvl = new EXC_ulongRev[5];
}
