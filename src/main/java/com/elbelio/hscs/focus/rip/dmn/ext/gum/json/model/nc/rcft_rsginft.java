package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * rcft_rsginft - Structure for Information in Resource Group
 */
public class rcft_rsginft extends NCStructItem {
	/**
	 * Sixteen-byte marker at the start of the structure; it stays first in the layout.
	 */
	public final EXC_uchar[] eyecatc = new EXC_uchar[16];	/* Eye catcher */
	public rcft_rsgdfstatt rsgdfstatr = null;	/* Default Resource Group at System Area */
	/**
	 * The name, hash and management arrays each have 1024 entries, so one index addresses the same
	 * group in all three.
	 */
	public final rcft_rsgnmt[] rsgnmr = new rcft_rsgnmt[1024]; /* Resource Group Name List */
	public final rcft_rsgnmhsht[] rsgnmhshr = new rcft_rsgnmhsht[1024]; /* Resource Group Name Hash */
	public final rcft_rsgmngt[] rsgmngr = new rcft_rsgmngt[1024]; /* Resource Management Table */
}
