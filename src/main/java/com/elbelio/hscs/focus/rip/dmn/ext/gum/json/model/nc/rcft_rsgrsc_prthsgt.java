package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.constants.ResourceGroupNCConstants;

/**
 * rcft_rsgrsc_prthsgt - Structure for relation of Host Port, Host Group, Resource Group
 */
public class rcft_rsgrsc_prthsgt extends NCStructItem {
	/* __packed struct rcft_rsgrsc_prthsgt */
	public EXC_ushort[] prtrsgids;	    /* Host Channel Port Resource Group ID */
	public EXC_ushort[] hstgrsgids;	/* Host Group Resource Group ID */

	public rcft_rsgrsc_prthsgt(ResourceGroupNCConstants constants) {
		// One entry per channel port and one per host group, sized from the model constants.
		this.prtrsgids = new EXC_ushort[constants.RCF_CHNLMAX];
		this.hstgrsgids = new EXC_ushort[constants.RCF_HSTGRPNUM_MAX];
	}
	
	/**
	 * returns true if the port has a resource group id other than 0xffff
	 * @param index
	 * @return
	 */
	public boolean isLoaded(int index) {
		// An index past the end reads as not loaded instead of throwing.
		if (prtrsgids.length <= index) return false;
    	// Throws NullPointerException if this slot was never filled.
    	int rsg = prtrsgids[index].getValue();
    	// 0xffff marks a port with no resource group.
    	if (rsg == 0xffff)
    		return false;
		return true;
	}
}
