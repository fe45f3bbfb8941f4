package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

/**
 * Constant values that depend on the storage model.
 */
public enum NCCommonModelConstants {
	/**Model definition R900 series*/
	R900(3),
	/**Model definition HM900 series*/
	HM900(2),
	/**Model definition HM850 series*/
	HM850(2);

	/** Host group division count of the RSG resource. */
	public final int RCF_RSGRSC_HG_DIV;

	/**
	 * Constructor
	 */
	private NCCommonModelConstants(final int div) {
		// Each series carries its own division count: 3 for R900, 2 for the HM series.
		this.RCF_RSGRSC_HG_DIV = div;
	}

	/**
	 * Returns the constant definitions for the series of the given model.
	 * @param model storage model
	 * @return constant definitions of the model
	 * @throws RestException unknown series
	 */
	public static NCCommonModelConstants getConstants(
	        final StorageModel model) throws RestException {

		// This switch must list every supported series. A series missing from it ends in the
		// exception below rather than a default constant set.
		switch (model.getSeries()) {
		case R900:
			return R900;
		case HM900:
			return HM900;
		case HM850:
			return HM850;
		default:
			// Unknown series are rejected, so callers never receive a null constant set.
			throw new RestException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
		}
	}
}
