/*
 * Describes a command table made of job parameters, a table header, a variable number of command
 * blocks and a 16-byte closing eyecatcher. The constructor fixes the number of blocks, and
 * initialize writes the closing marker.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

import java.lang.reflect.InvocationTargetException;

public class rcxt_cmd_tblt extends NCStructItem {

	public rcxt_jobparmt jobparmr = null;
	public rcxt_cmdtblt cmdtblr = null;
	public rcxt_cmdblkt[] cmdblkr;
	public final EXC_uchar[] eyecatchc = new EXC_uchar[16];

	public rcxt_cmd_tblt(int cmdBlocks) throws IllegalArgumentException {
		// Only counts from 1 to 450 are accepted; 0, negative counts or 451 throw
		// IllegalArgumentException with no message.
		if (cmdBlocks < 1 || cmdBlocks > 450) {
			throw new IllegalArgumentException();
		}
		// The array slots start as null.
		cmdblkr = new rcxt_cmdblkt[cmdBlocks];
	}
	
	@Override
	public void initialize() throws InvocationTargetException {
		// The eyecatcher slots start null, so super.initialize() must fill them before the
		// setValue calls below.
		super.initialize();
		// Writes the ASCII codes for "RCACMDTBLEND" padded with four spaces to 16 bytes.
		eyecatchc[0].setValue((short) 0x52); /* R */
		eyecatchc[1].setValue((short) 0x43); /* C */
		eyecatchc[2].setValue((short) 0x41); /* A */
		eyecatchc[3].setValue((short) 0x43); /* C */
		eyecatchc[4].setValue((short) 0x4D); /* M */
		eyecatchc[5].setValue((short) 0x44); /* D */
		eyecatchc[6].setValue((short) 0x54); /* T */
		eyecatchc[7].setValue((short) 0x42); /* B */
		eyecatchc[8].setValue((short) 0x4C); /* L */
		eyecatchc[9].setValue((short) 0x45); /* E */
		eyecatchc[10].setValue((short) 0x4E); /* N */
		eyecatchc[11].setValue((short) 0x44); /* D */
		eyecatchc[12].setValue((short) 0x20); /* (SP) */
		eyecatchc[13].setValue((short) 0x20); /* (SP) */
		eyecatchc[14].setValue((short) 0x20); /* (SP) */
		eyecatchc[15].setValue((short) 0x20); /* (SP) */
	}
	
	/**
	 * Works from the count passed in, not from cmdblkr.length. For example, 2 blocks give 112 +
	 * 1280 + 16 = 1408 bytes.
	 */
	public int getLength(int cmdBlocks) {
		final int JOB = 112;
		final int CMD_BLK = 640 * cmdBlocks;
		final int EYE_CATCH = 16;
		return JOB + CMD_BLK + EYE_CATCH;
	}
}
