package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

/**
 * rcft_rsgtbldifcntt - Structure for Table difference count Table
 */
public class rcft_rsgtbldifcntt extends NCStructItem {
	/* __packed struct rcft_rsgtbldifcntt*/
	public EXC_ulong[] eqvdvtdcl = new EXC_ulong[16]; 			/* Diff cnt of Each VDEV LDEV Assign Table(Bit Map)*/
	public EXC_ulong rsgdftdcl = null;						/* Diff cnt of Resource Default Table */
	public EXC_ulong rsgnmtdcl = null;					/* Diff cnt of Resource Name Table(Array) */
	public EXC_ulong rsghshtdcl = null;					/* Diff cnt of Resource Name Hash Table(Array) */
	public EXC_ulong rsgmngtdcl = null;					/* Diff cnt of Resource Mngt Table(Host Group) */
	public EXC_ulong[] rsgldvtdcl = new EXC_ulong[4]; 			/* Diff cnt of Each LDEV Resource Table */
	public EXC_ulong[] rsgvdvtdcl = new EXC_ulong[4]; 			/* Diff cnt of Each VDEV Resource Table */
	/**
	 * The host group diff counts are split into RCF_RSGRSC_HG_DIV parts, a number that varies by
	 * model.
	 */
	public final EXC_ulong[] rsghgtdcl;		/* Diff cnt of Each Host Group Resource Table */
	public EXC_ulong rsgprttdcl = null;				/* Diff cnt of Each Port Resource Table */
	/**
	 * This field is a flag, not a diff count, though it sits among the counters.
	 */
	public EXC_ulong refflgl = null;				/* DKC Internal Reference Flag (Change Owner Process MP#) */
	public EXC_ulong eqlcptdcl = null;				/* Diff cnt of Each Target Info for each Port */
	public EXC_ulong[] rsvl = new EXC_ulong[3];
	
	
	public rcft_rsgtbldifcntt( NCCommonModelConstants constants) throws RestException {
		// Only the host group diff counts are sized at runtime; every other array here has a fixed
		// size.
		rsghgtdcl = new EXC_ulong[constants.RCF_RSGRSC_HG_DIV];
	} 
}
