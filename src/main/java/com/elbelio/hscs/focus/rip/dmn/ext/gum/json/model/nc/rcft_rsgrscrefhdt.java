package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

/**
 * rcft_rsgrscrefhdt - Structure for Reference Resource Group Relation Table Header
 */
public class rcft_rsgrscrefhdt extends NCStructItem {
	/* __packed struct rcft_rsgrscrefhdt */
	public EXC_ushort reftbls = null;	/* N:Resource Reference Tables within this header */
	/**
	 * Reserved fields are kept so the table layout after them lines up.
	 */
	public EXC_ushort dummys = null;						/* Reseved */
	
	public EXC_ulong[] dummyl = new EXC_ulong[3];   /* Reserved */

	public final rcft_rsgtbldifcntt rsgtbldifcntr;	/* Table Diff count Table */

	/**
	 * The diff count table depends on the model constants and is created once here; the field is
	 * final.
	 */
	public rcft_rsgrscrefhdt(NCCommonModelConstants constants) throws RestException {
		// Rethrows RestException from the diff count table's constructor.
		rsgtbldifcntr = new rcft_rsgtbldifcntt(constants);
	}
}
