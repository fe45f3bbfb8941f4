/*
 * Holds an array of rcft_rsg_hstgt entries whose length comes from a divisor read off the
 * constants object passed in.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

public class rcft_hstgrsg_upt extends NCStructItem {

	public final rcft_rsg_hstgt[] rsg_hstgr;

	/**
	 * Integer division sets the length: a divisor of 64 gives 512 slots, 3 gives 10922, and 0
	 * throws ArithmeticException. The slots start null.
	 */
	public rcft_hstgrsg_upt(NCCommonModelConstants constants) throws RestException {
		this.rsg_hstgr = new rcft_rsg_hstgt[32768/constants.RCF_RSGRSC_HG_DIV];
	}
}
