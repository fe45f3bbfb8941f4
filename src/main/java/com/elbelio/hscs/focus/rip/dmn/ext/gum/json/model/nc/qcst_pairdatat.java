/*
 * Describes one copy-pair record as public wrapper fields: one-byte EXC_uchar values, EXC_ushort
 * ids, EXC_ulong numbers, and reserved fillers (rsv1c, rsv3c, rsv4c, rsv5l, rsv6l) placed between
 * them. There are no setters; callers read and write the public fields directly. qcst_pairdispt
 * holds an array of QCSC_MAX_DSP_DATACNT (2048) of these records.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * Copy pair data.
 */
public class qcst_pairdatat extends NCStructItem {

	/** Pair status. */
	public EXC_uchar pairstsc = null;

	public EXC_uchar haerrinfc = null;

	public EXC_uchar pairflgc = null;

	/** MU number. */
	public EXC_uchar munoc = null;

	/** LDEV number. */
	public EXC_ulong ldevnl = null;

	/** Paired LDEV. */
	public EXC_ulong pairldevl = null;

	/** Paired LU. */
	public final EXC_uchar[] pairluc = new EXC_uchar[4];

	/** Serial number of the paired storage system. */
	public final EXC_uchar[] pairsqnc = new EXC_uchar[12];

	/** Paired SSID. */
	public EXC_ushort pairssids = null;

	public EXC_uchar wwnidc = null;

	public EXC_uchar rsv1c = null;

	/** Copy pace. */
	public EXC_uchar cpypacec = null;

	public EXC_uchar pairsypc = null;

	public EXC_uchar iomdc = null;

	public EXC_uchar nostatnc = null;

	/** Group id. */
	public EXC_ushort grpids = null;

	public EXC_uchar quormidc = null;

	public EXC_uchar ptgidc = null;

	public EXC_uchar ctgstsc = null;

	public EXC_uchar qrmblkmdc = null;

	/**
	 * Two-element reserved array between the single-byte fields above and the three single-byte
	 * fields below.
	 */
	public final EXC_uchar[] rsv3c = new EXC_uchar[2];

	public EXC_uchar optflg1c = null;

	public EXC_uchar optflg2c = null;

	public EXC_uchar optflg3c = null;

	public EXC_uchar rsv4c = null;

	/**
	 * Reserved EXC_ulong just before the three EXC_ulong fields that end the named part of the
	 * record.
	 */
	public EXC_ulong rsv5l = null;

	public EXC_ulong pairestl = null;

	public EXC_ulong paircgtl = null;

	public EXC_ulong paircptl = null;

	/** Reserved area. */
	public final EXC_ulong[] rsv6l = new EXC_ulong[14];
}
