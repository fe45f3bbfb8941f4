/*
 * Extends AbstractRcftLmcpt with a 16-entry eyecatc marker, a 32-entry kindc table, a 128-entry
 * trnsflagc array and reserved space. initialize() writes the marker, and getKindc returns kindc
 * entries by channel index.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;

import java.lang.reflect.InvocationTargetException;

public class rcft_lmcpt extends AbstractRcftLmcpt {

	public final EXC_uchar[] eyecatc = new EXC_uchar[16];

	public final EXC_uchar[] kindc = new EXC_uchar[32];

	/**
	 * 1024/8 evaluates to 128 entries.
	 */
	public final EXC_uchar[] trnsflagc = new EXC_uchar[1024/8];

	public EXC_uchar citizenc;

	public final EXC_uchar[] dummyc = new EXC_uchar[3];

	public final EXC_ulong[] reservel = new EXC_ulong[3];

	public rcft_lmcpt() {
		this.citizenc = null;
	}

	/**
	 * Relies on super.initialize() having created the eyecatc elements, since each setValue call
	 * dereferences one. Entries 0 to 6 get distinct codes; entries 7 to 15 all get 32.
	 */
	@Override
	public void initialize() throws InvocationTargetException {
		super.initialize();
		this.eyecatc[0].setValue((short) 76);
		this.eyecatc[1].setValue((short) 67);
		this.eyecatc[2].setValue((short) 80);
		this.eyecatc[3].setValue((short) 47);
		this.eyecatc[4].setValue((short) 77);
		this.eyecatc[5].setValue((short) 67);
		this.eyecatc[6].setValue((short) 80);
		this.eyecatc[7].setValue((short) 32);
		this.eyecatc[8].setValue((short) 32);
		this.eyecatc[9].setValue((short) 32);
		this.eyecatc[10].setValue((short) 32);
		this.eyecatc[11].setValue((short) 32);
		this.eyecatc[12].setValue((short) 32);
		this.eyecatc[13].setValue((short) 32);
		this.eyecatc[14].setValue((short) 32);
		this.eyecatc[15].setValue((short) 32);
	}

	/**
	 * The first call creates the wrapper and later calls reuse it, so the citizenc object stays
	 * the same once set.
	 */
	public void setCitizenc(short citizenc) {
		if (this.citizenc == null) {
			this.citizenc = new EXC_uchar(citizenc);
		} else {
			this.citizenc.setValue(citizenc);
		}
	}

	/**
	 * No bounds check: channelId must be 0 to 31, or ArrayIndexOutOfBoundsException is thrown. The
	 * element returned may be null.
	 */
	@Override
	public EXC_uchar getKindc(int channelId) {
		return this.kindc[channelId];
	}

}
