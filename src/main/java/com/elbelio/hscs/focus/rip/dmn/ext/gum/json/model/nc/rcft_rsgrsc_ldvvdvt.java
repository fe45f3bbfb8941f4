package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.constants.ResourceGroupNCConstants;

/**
 * rcft_rsgrsc_ldvvdvt - Structure for relation of LDEV,VDEV,Resource Group
 */
public class rcft_rsgrsc_ldvvdvt extends NCStructItem {
	/* __packed struct rcft_rsgrsc_ldvvdvt */
	public EXC_ushort[] ldvrsgids;	/* Virtual Storage System LDEV Resource Group ID */
	/**
	 * Array sizes come from per-model constants, so they change with the storage model.
	 */
	public EXC_ushort[] vdvsgids;	/* Virtual Storage System VDEV Resource Group ID */
	
	/**
	 * Sizes the LDEV array by RCF_HDEVtbl_MAX and the VDEV array by RCF_VDEVMAX from the supplied
	 * constants.
	 */
	public rcft_rsgrsc_ldvvdvt(ResourceGroupNCConstants constants) {
		this.ldvrsgids = new EXC_ushort[constants.RCF_HDEVtbl_MAX];		/* Max LDEV */
		this.vdvsgids = new EXC_ushort[constants.RCF_VDEVMAX];	/* Max Virtual Volume */
	}
}
