/*
 * Nests iSCSI login data in three levels. There is an 8-element port bitmap, then login records
 * per port; each record has four EXC_ulong fields and 256 isdt_hostinft entries. Each host entry
 * holds a 224-element iSCSI name and two 8-element maps. Both array sizes come from
 * NCCommonConstants.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/** iSCSI host login information. */
public class isdt_hostlogint extends NCStructItem {

	public final EXC_ulong[] portbmpl = new EXC_ulong[8];

	/** Login information per iSCSI port. */
	public final isdt_logininft[] logininfr = new isdt_logininft[1];

	/** iSCSI host information. */
	public static class isdt_hostinft extends NCStructItem {
		/** iSCSI name of the host. */
		public final EXC_uchar[] inamec = new EXC_uchar[NCCommonConstants.ISDF_MTISN_NLEN];

		public final EXC_ulong[] logimapl = new EXC_ulong[8];

		public final EXC_ulong[] pastmapl = new EXC_ulong[8];
	}

	/** iSCSI port login information. */
	public static class isdt_logininft extends NCStructItem {
		/** Port. */
		public EXC_ulong portl = null;

		public EXC_ulong countl = null;

		public EXC_ulong cmpstsl = null;

		public EXC_ulong reservel = null;

		/**
		 * Its length is ISDF_MTISN_IMAX (256), so resizing it means changing that shared constant.
		 */
		public final isdt_hostinft[] hostinfr = new isdt_hostinft[NCCommonConstants.ISDF_MTISN_IMAX];
	}
}
