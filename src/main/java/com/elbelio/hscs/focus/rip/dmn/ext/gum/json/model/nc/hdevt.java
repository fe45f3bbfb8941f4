package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/** HDEV table entry. */
public class hdevt extends NCStructItem {

	/**
	 * All setters in this class follow one rule: create the wrapper when the field is null,
	 * otherwise overwrite its value in place.
	 */
	public EXC_ulong cvinfol = null;

	public EXC_ulong hdvinfo2l = null;

	/** VDEV information. */
	public EXC_ulong vdvinfol = null;

	public EXC_ulong vdvinfo2l = null;

	/** HDEV type. */
	public EXC_ushort typs = null;

	public EXC_uchar clprnumc = null;

	/** VMA type. */
	public EXC_uchar vmatypec = null;

	/** HDEV capacity. */
	public EXC_ulong hdvcapl = null;

	/**
	 * 64-bit size split into two 32-bit words.
	 */
	public final EXC_ulong[] hdvlbasizel = new EXC_ulong[2];

	/** Extent table head pointer. */
	public EXC_ushort extheads = null;

	/** Extent table tail pointer. */
	public EXC_ushort exttails = null;

	/** Extent table used count. */
	public EXC_ushort extnums = null;

	/** Pool id. */
	public EXC_ushort poolids = null;

	/** Next HDEV. */
	public EXC_ulong nxthdvl = null;

	/**
	 * Reserved word that keeps vstslotl at its fixed offset.
	 */
	public EXC_ulong rsvl = null;

	/** VDEV slot number. */
	public EXC_ulong vstslotl = null;

	public EXC_ushort vdevs = null;

	public EXC_ushort cnctpools = null;

	public EXC_ulong maxcvdvslotl = null;

	public EXC_ulong sata_vmasizel = null;

	/** QUORUM id. */
	public EXC_uchar quorumidc = null;

	/** Protection option. */
	public EXC_uchar protoptc = null;

	/**
	 * Two padding bytes that restore 4-byte alignment after the two single-byte fields above.
	 */
	public final EXC_uchar[] dummyc = new EXC_uchar[2];

	/** Connected LDEV. */
	public EXC_ulong cnctldvl = null;

	/**
	 * Reserved tail of the entry.
	 */
	public final EXC_ulong[] reservel = new EXC_ulong[2];

	/**
	 * @param cvinfol the cvinfol to set
	 */
	public void setCvinfol(final long cvinfol) {
		// A null field is allocated here, so calling a setter is enough to make the field present
		// for serialization.
		if (this.cvinfol == null) {
			this.cvinfol = new EXC_ulong(cvinfol);
		} else {
			this.cvinfol.setValue(cvinfol);
		}
	}

	/**
	 * @param hdvinfo2l the hdvinfo2l to set
	 */
	public void setHdvinfo2l(final long hdvinfo2l) {
		if (this.hdvinfo2l == null) {
			this.hdvinfo2l = new EXC_ulong(hdvinfo2l);
		} else {
			this.hdvinfo2l.setValue(hdvinfo2l);
		}
	}

	/**
	 * @param vdvinfol the vdvinfol to set
	 */
	public void setVdvinfol(final long vdvinfol) {
		if (this.vdvinfol == null) {
			this.vdvinfol = new EXC_ulong(vdvinfol);
		} else {
			this.vdvinfol.setValue(vdvinfol);
		}
	}

	/**
	 * @param vdvinfo2l the vdvinfo2l to set
	 */
	public void setVdvinfo2l(final long vdvinfo2l) {
		if (this.vdvinfo2l == null) {
			this.vdvinfo2l = new EXC_ulong(vdvinfo2l);
		} else {
			this.vdvinfo2l.setValue(vdvinfo2l);
		}
	}

	/**
	 * @param typs the typs to set
	 */
	public void setTyps(final int typs) {
		if (this.typs == null) {
			this.typs = new EXC_ushort(typs);
		} else {
			this.typs.setValue(typs);
		}
	}

	/**
	 * @param clprnumc the clprnumc to set
	 */
	public void setClprnumc(final short clprnumc) {
		if (this.clprnumc == null) {
			this.clprnumc = new EXC_uchar(clprnumc);
		} else {
			this.clprnumc.setValue(clprnumc);
		}
	}

	/**
	 * @param vmatypec the vmatypec to set
	 */
	public void setVmatypec(final short vmatypec) {
		if (this.vmatypec == null) {
			this.vmatypec = new EXC_uchar(vmatypec);
		} else {
			this.vmatypec.setValue(vmatypec);
		}
	}

	/**
	 * @param hdvcapl the hdvcapl to set
	 */
	public void setHdvcapl(final long hdvcapl) {
		if (this.hdvcapl == null) {
			this.hdvcapl = new EXC_ulong(hdvcapl);
		} else {
			this.hdvcapl.setValue(hdvcapl);
		}
	}

	/**
	 * @param extheads the extheads to set
	 */
	public void setExtheads(final int extheads) {
		if (this.extheads == null) {
			this.extheads = new EXC_ushort(extheads);
		} else {
			this.extheads.setValue(extheads);
		}
	}

	/**
	 * @param exttails the exttails to set
	 */
	public void setExttails(final int exttails) {
		if (this.exttails == null) {
			this.exttails = new EXC_ushort(exttails);
		} else {
			this.exttails.setValue(exttails);
		}
	}

	/**
	 * @param extnums the extnums to set
	 */
	public void setExtnums(final int extnums) {
		if (this.extnums == null) {
			this.extnums = new EXC_ushort(extnums);
		} else {
			this.extnums.setValue(extnums);
		}
	}

	/**
	 * @param poolids the poolids to set
	 */
	public void setPoolids(final int poolids) {
		if (this.poolids == null) {
			this.poolids = new EXC_ushort(poolids);
		} else {
			this.poolids.setValue(poolids);
		}
	}

	/**
	 * @param nxthdvl the nxthdvl to set
	 */
	public void setNxthdvl(final long nxthdvl) {
		if (this.nxthdvl == null) {
			this.nxthdvl = new EXC_ulong(nxthdvl);
		} else {
			this.nxthdvl.setValue(nxthdvl);
		}
	}

	/**
	 * @param vstslotl the vstslotl to set
	 */
	public void setVstslotl(final long vstslotl) {
		if (this.vstslotl == null) {
			this.vstslotl = new EXC_ulong(vstslotl);
		} else {
			this.vstslotl.setValue(vstslotl);
		}
	}

	/**
	 * @param vdevs the vdevs to set
	 */
	public void setVdevs(final int vdevs) {
		if (this.vdevs == null) {
			this.vdevs = new EXC_ushort(vdevs);
		} else {
			this.vdevs.setValue(vdevs);
		}
	}

	/**
	 * @param cnctpools the cnctpools to set
	 */
	public void setCnctpools(final int cnctpools) {
		if (this.cnctpools == null) {
			this.cnctpools = new EXC_ushort(cnctpools);
		} else {
			this.cnctpools.setValue(cnctpools);
		}
	}

	/**
	 * @param maxcvdvslotl the maxcvdvslotl to set
	 */
	public void setMaxcvdvslotl(final long maxcvdvslotl) {
		if (this.maxcvdvslotl == null) {
			this.maxcvdvslotl = new EXC_ulong(maxcvdvslotl);
		} else {
			this.maxcvdvslotl.setValue(maxcvdvslotl);
		}
	}

	/**
	 * @param sata_vmasizel the sata_vmasizel to set
	 */
	public void setSata_vmasizel(final long sata_vmasizel) {
		if (this.sata_vmasizel == null) {
			this.sata_vmasizel = new EXC_ulong(sata_vmasizel);
		} else {
			this.sata_vmasizel.setValue(sata_vmasizel);
		}
	}

	/**
	 * @param quorumidc the quorumidc to set
	 */
	public void setQuorumidc(final short quorumidc) {
		if (this.quorumidc == null) {
			this.quorumidc = new EXC_uchar(quorumidc);
		} else {
			this.quorumidc.setValue(quorumidc);
		}
	}

	/**
	 * @param protoptc the protoptc to set
	 */
	public void setProtoptc(final short protoptc) {
		if (this.protoptc == null) {
			this.protoptc = new EXC_uchar(protoptc);
		} else {
			this.protoptc.setValue(protoptc);
		}
	}

	/**
	 * @param cnctldvl the cnctldvl to set
	 */
	public void setCnctldvl(final long cnctldvl) {
		if (this.cnctldvl == null) {
			this.cnctldvl = new EXC_ulong(cnctldvl);
		} else {
			this.cnctldvl.setValue(cnctldvl);
		}
	}
}
