/*
 * Per-host security entry pairing an eight-byte WWN with a nickname record and two unsigned-long
 * values.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * rcft_sechostt - Security Host Group Information
 */
public class rcft_sechostt extends NCStructItem {
	public final EXC_uchar[] wwnc = new EXC_uchar[8];            /* setting WWN value */
	/**
	 * These three references start null; nothing in this class assigns them.
	 */
	public rcft_nicknamet     wwnnknmr = null;                      /* setting nickname */
	public EXC_ulong            groupl = null;                        /* group number */
	public EXC_ulong          dkcgroupl = null;
}
