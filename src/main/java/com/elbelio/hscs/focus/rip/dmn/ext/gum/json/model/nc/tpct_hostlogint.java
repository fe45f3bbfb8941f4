/*
 * Describes a host login table: a port bitmap of eight values and 16 per-port login entries. Each
 * entry holds a port, a count and up to 256 WWN records of eight bytes each plus a login value.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class tpct_hostlogint extends NCStructItem {

	/* WWN information */
	public static class wwninft extends NCStructItem {
		public final EXC_uchar[] wwnc = new EXC_uchar[8];
		public EXC_ulong loginl = null;
	}

	/* Host login management table */
	public static class logininft extends NCStructItem {
		public EXC_ulong portl = null;
		/* MAX 256 */
		public EXC_ulong countl = null;
		public final EXC_ulong[] rsvl = new EXC_ulong[2];
		/**
		 * This array holds 256 slots, matching the maximum noted for countl.
		 */
		public final wwninft[] wwninfr = new wwninft[256];
	}

	public final EXC_ulong[] portbmpl = new EXC_ulong[8];
	/**
	 * The array holds 16 per-port slots, each null until assigned.
	 */
	public final logininft[] logininfr = new logininft[16];
}
