/*
 * Contract for interface-specific local pair lookup: it takes candidate P-VOL LDEV IDs and returns
 * the matching local copy pair models, or throws RipException.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model.LocalCopyPairLogicModel;

import java.util.List;

public abstract class GetLocalPairByIFLogic extends GetPairByIFLogic {
	public abstract List<LocalCopyPairLogicModel> getPairs(List<Integer> candidatePvolLdevIdList) throws RipException;
}
