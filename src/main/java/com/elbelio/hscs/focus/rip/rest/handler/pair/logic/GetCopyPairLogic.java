/*
 * Supplies copy-pair lookup logic with candidate LDEV IDs within a range, using the shared context
 * and the caller's authentication. Accounts that cover all resource groups get a contiguous range
 * capped by the storage model's maximum LDEV count. Other accounts get only the LDEVs their
 * authentication allows in that range, fetched and then sorted ascending.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageResourceMaxNumber;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.fetch.LdevFetcher;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class GetCopyPairLogic {

	protected RipManagerContext ripContext = null;
	protected Authentication auth = null;

	protected GetCopyPairLogic(RipManagerContext ripContext, Authentication auth) {

		this.ripContext = ripContext;
		this.auth = auth;
	}

	
	protected List<Integer> getLdevCandidateList(int startLdevId, int endLdevId, StorageModel model)
			throws RestException {
		// An endLdevId of -1 becomes a count of -1, meaning up to the model's limit; otherwise the
		// range is inclusive, so 10 to 19 gives a count of 10.
		if (this.auth.getAccountInfo().isAllResourceGroup()) {
			// endLdevId が -1 の場合は上限まで
			int ldevCount = (endLdevId == -1) ? -1 : endLdevId - startLdevId + 1;
			return createLdevCandidateList(startLdevId, ldevCount, model);
		}

		LdevFetcher ldevFetcher = new LdevFetcher(this.ripContext);
		ldevFetcher.setLdevRange(startLdevId, calculateEndLdevId(endLdevId, model));
		try {
			List<Integer> authoritativeLdevs = ldevFetcher.fetchAuthoritativeLdevs(this.auth);
			Collections.sort(authoritativeLdevs);
			return authoritativeLdevs;

		} catch (RmiInvocationException ex) {
			// RMI failures during the fetch surface to callers as RestException.
			throw RestExceptionUtil.translateToRestExceptionForRmi(ex);
		}
	}
	
	private List<Integer> createLdevCandidateList(int startLdevId, int ldevCount, StorageModel model) {

		List<Integer> candidateLdevIdList = new ArrayList<Integer>();
		Integer ldevMaxNum = StorageResourceMaxNumber.getMaxNumber(model, "ldev");
		int endLdevId;
		if (ldevMaxNum == null) {
			// A model with no LDEV maximum is treated as an internal failure.
			throw Assert.fail();
		}
		// The end is capped at maximum minus one: with start 10, count 10 and maximum 16, 10 + 10
		// exceeds 16, so IDs 10 to 15 are returned.
		if (ldevCount == -1 || startLdevId + ldevCount > ldevMaxNum) {
			endLdevId = ldevMaxNum - 1;
		} else {
			endLdevId = startLdevId + ldevCount - 1;
		}
		
		for (int i = startLdevId; i <= endLdevId; i++) {
			candidateLdevIdList.add(Integer.valueOf(i));
		}
		return candidateLdevIdList;
	}
	
	private int calculateEndLdevId(int endLdevId, StorageModel model) {
		Integer ldevMaxNum = StorageResourceMaxNumber.getMaxNumber(model, "ldev");
		int calculatedEndLdevId;
		if (ldevMaxNum == null) {
			throw Assert.fail();
		}
		// An end at or beyond the maximum is cut to the last valid ID; for example, 5000 with a
		// maximum of 4096 becomes 4095.
		if (endLdevId < ldevMaxNum) {
			calculatedEndLdevId = endLdevId;
		} else {
			calculatedEndLdevId = ldevMaxNum - 1;
		}
		return calculatedEndLdevId;
	}

}
