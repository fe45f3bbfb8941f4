/*
 * Groups three resource group relation tables whose array sizes depend on the storage model; all
 * three fields stay null until initialize builds them from that model's constants.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.constants.ResourceGroupNCConstants;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import java.lang.reflect.InvocationTargetException;

/**
 * rcft_rsgrscrefdau - Structure for Reference Resource Group Relation at DKC
 */
public class rcft_rsgrscrefdau extends NCStructItem {
	/* __packed struct rcft_rsgrscrefdau */
	/*
	 * Virtual Storage System LDEV Resource Group IDs
	 */
	public rcft_rsgrsc_ldvvdvt ldevvdevr;	/* rcf_vpdkc */
	public rcft_rsgrsc_prthsgt ptrhsgr;		/* rcf_prthkc */
	public rcft_vdecfbgrt vdvfbgrr;		/* vdv_fb_grp */
															
		/**
		 * Call before reading any table; if getConstants throws, the exception propagates and the
		 * fields are left as they were.
		 */
		public void initialize(StorageModel storageModel) throws InvocationTargetException, RestException {
			ResourceGroupNCConstants constants = ResourceGroupNCConstants.getConstants(storageModel);
			this.ldevvdevr = new rcft_rsgrsc_ldvvdvt(constants);
			this.ptrhsgr = new rcft_rsgrsc_prthsgt(constants);
			this.vdvfbgrr = new rcft_vdecfbgrt(constants);
			// Each table's inherited initialize runs only after all three are built.
			ldevvdevr.initialize();
			ptrhsgr.initialize();
			vdvfbgrr.initialize();
		}																				
}
