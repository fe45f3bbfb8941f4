/*
 * Extends AbstractRcftPhrest as a record that links fourteen nullable sub-structures, such as
 * rcft_lcpt, rcft_mpt and rcft_pdvt. It also holds a 16-entry tblidc marker and 48 reserved
 * EXC_ulong slots. initialize() writes the marker after super.initialize(), and getLcpsc reads
 * through the linked rcft_lcpt.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;

import java.lang.reflect.InvocationTargetException;

public class rcft_phrest extends AbstractRcftPhrest {

	public final EXC_uchar[] tblidc = new EXC_uchar[16];

	public rcft_lcpt lcpr;

	public rcft_htat htar;

	public rcft_cmgt cmgr;

	public rcft_cpkt cpkr;

	public rcft_ssdt ssdr;

	public rcft_cachet cacher;

	public rcft_smt smr;

	public rcft_mppkt mppkr;

	public rcft_mpt mpr;

	public rcft_dkat dkar;

	public rcft_scat scar;

	public rcft_sasprtt sasprtr;

	public rcft_pdvt pdvr;

	public rcft_prtkndt prtkndr;

	public final EXC_ulong[] reservel = new EXC_ulong[48];

	/**
	 * Every sub-structure reference starts null, so callers must link one before any access goes
	 * through it.
	 */
	public rcft_phrest() {
		this.lcpr = null;
		this.htar = null;
		this.cmgr = null;
		this.cpkr = null;
		this.ssdr = null;
		this.cacher = null;
		this.smr = null;
		this.mppkr = null;
		this.mpr = null;
		this.dkar = null;
		this.scar = null;
		this.sasprtr = null;
		this.pdvr = null;
		this.prtkndr = null;
	}

	/**
	 * Relies on super.initialize() having created the tblidc elements, because setValue is called
	 * on each. Entries 0 to 4 get distinct codes; entries 5 to 15 all get 32.
	 */
	@Override
	public void initialize() throws InvocationTargetException {
		super.initialize();
		this.tblidc[0].setValue((short) 112);
		this.tblidc[1].setValue((short) 104);
		this.tblidc[2].setValue((short) 114);
		this.tblidc[3].setValue((short) 101);
		this.tblidc[4].setValue((short) 115);
		this.tblidc[5].setValue((short) 32);
		this.tblidc[6].setValue((short) 32);
		this.tblidc[7].setValue((short) 32);
		this.tblidc[8].setValue((short) 32);
		this.tblidc[9].setValue((short) 32);
		this.tblidc[10].setValue((short) 32);
		this.tblidc[11].setValue((short) 32);
		this.tblidc[12].setValue((short) 32);
		this.tblidc[13].setValue((short) 32);
		this.tblidc[14].setValue((short) 32);
		this.tblidc[15].setValue((short) 32);
	}

	/**
	 * Throws NullPointerException while lcpr is null. portId must be 0 to 127 to index the
	 * 128-entry lcpsc array.
	 */
	@Override
	public EXC_uchar getLcpsc(int portId) {
		return this.lcpr.lcpsc[portId];
	}

}
