package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * rcft_rsgmngt - Structure for Resource Group Management Table
 */
public class rcft_rsgmngt extends NCStructItem {
	/* __packed struct rcft_rsgmngt */
	public EXC_ulong rsg_hstglnkhdl = null;		/* adr (Resource Control Area) */
	/**
	 * The three link heads are two-byte fields, while the host group head is four bytes.
	 */
	public EXC_ushort rsg_ldvlnkhds = null;		/* adr (logical Resource Control Area) */
	public EXC_ushort rsg_vdvlnkhds = null;		/* adr (logical Resource Control Area) */
	public EXC_ushort rsg_prtlnkhds = null;		/* adr (logical Resource Control Area) */
	public EXC_ushort v_boxids = null;	/* Virtual Storage Machine Model/SerialNumber Boxid assigned */
	/**
	 * Two padding shorts close out the packed entry.
	 */
	public final EXC_ushort[] reserves = new EXC_ushort[2];	/* padding area */
	
	/**
	 * Each setter creates the holder on first use and updates it in place afterward, so other
	 * references to it see the change.
	 */
	public void setRsg_hstglnkhdl(long rsg_hstglnkhdl) {
		if(this.rsg_hstglnkhdl == null) {
			this.rsg_hstglnkhdl = new EXC_ulong(rsg_hstglnkhdl);
		}else {
			this.rsg_hstglnkhdl.setValue(rsg_hstglnkhdl);
		}
		
	}
	
	public void setRsg_ldvlnkhds(int rsg_ldvlnkhds) {
		if(this.rsg_ldvlnkhds == null) {
			this.rsg_ldvlnkhds = new EXC_ushort(rsg_ldvlnkhds);
		}else {
			this.rsg_ldvlnkhds.setValue(rsg_ldvlnkhds);
		}
		
	}
	
	public void setRsg_vdvlnkhds(int rsg_vdvlnkhds) {
		if(this.rsg_vdvlnkhds == null) {
			this.rsg_vdvlnkhds = new EXC_ushort(rsg_vdvlnkhds);
		}else {
			this.rsg_vdvlnkhds.setValue(rsg_vdvlnkhds);
		}
		
	}
	
	public void setRsg_prtlnkhds(int rsg_prtlnkhds) {
		if(this.rsg_prtlnkhds == null) {
			this.rsg_prtlnkhds = new EXC_ushort(rsg_prtlnkhds);
		}else {
			this.rsg_prtlnkhds.setValue(rsg_prtlnkhds);
		}
		
	}
	public void setV_boxids(int v_boxids) {
		if(this.v_boxids == null) {
			this.v_boxids = new EXC_ushort(v_boxids);
		}else {
			this.v_boxids.setValue(v_boxids);
		}
		
	}
	
}
