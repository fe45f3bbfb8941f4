/*
 * Lays out a copy pair display block. It holds a header with flgc and a device count, an array of
 * QCSC_MAX_DSP_LDEVCNT (2048) LDEV numbers, and an array of QCSC_MAX_DSP_DATACNT (2048)
 * qcst_pairdatat records, then four EXC_ushort fields and reserved words. The two 2048 lengths
 * come from separate constants, so changing one array's size leaves the other unchanged.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/** Copy pair display information. */
public class qcst_pairdispt extends NCStructItem {

	public EXC_uchar flgc = null;

	public EXC_uchar rsv1c = null;

	/** Number of devices. */
	public EXC_ushort devcnts = null;

	/** Reserved area. */
	public final EXC_ulong[] rsv2l = new EXC_ulong[7];

	/** LDEV numbers to display. */
	public final EXC_ulong[] ldevnol = new EXC_ulong[NCCommonConstants.QCSC_MAX_DSP_LDEVCNT];

	public final EXC_ulong[] rsv3l = new EXC_ulong[60];

	/** Pair data of the displayed volumes. */
	public final qcst_pairdatat[] pairdatar = new qcst_pairdatat[NCCommonConstants.QCSC_MAX_DSP_DATACNT];

	/**
	 * The four trailing EXC_ushort fields come after the 2048-entry pairdatar array, not inside
	 * the header.
	 */
	public EXC_ushort endldevnos = null;

	public EXC_ushort enddatas = null;

	public EXC_ushort ldevcnts = null;

	public EXC_ushort rsv4s = null;

	/** Reserved area. */
	public final EXC_ulong[] rsv5l = new EXC_ulong[62];
}
