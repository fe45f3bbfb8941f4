package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.dto.TiPairTarget;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model.TiPairLogicModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base class for TI pair readers. The constructor ignores its target argument.
 */
public abstract class SetTiPairInfoRmiIF {

	public SetTiPairInfoRmiIF(TiPairTarget target) {
		// Default Constructor
	}

	/**
	 * Set all TI pair information from REST template
	 *
	 * @param pairList Pair logic model list
	 * @param ldevIndexList list of RmiInterfaceLdevIndex objects
	 * @param connection RMI Connection object
	 * @param target target object will have remote storage information
	 * @param ripContext Rip Manager Context object
	 * @param auth Authentication object
	 * @throws RipException rip exception
	 */
	public abstract void setTiPairInfo(List<TiPairLogicModel> pairList, List<RmiInterfaceLdevIndex> ldevIndexList,
			IRmiInterfaceConnection connection, TiPairTarget target, RipManagerContext ripContext, Authentication auth)
			throws RipException;

	/**
	 * Check SMPL pair or not
	 * @param pairStatus pair status
	 * @return false if SMPL pair, true otherwise
	 */
	protected boolean isNotSimplex(int pairStatus) {
		// Any status that does not convert to SMPL, including an unknown code, counts as not
		// simplex.
		CopyPairStatus copyPairStatus = CopyPairStatus.convertCopyPairStatus(pairStatus);
		return !CopyPairStatus.SMPL.equals(copyPairStatus);
	}

	/**
	 * This method to delete Ldev id from the list
	 * @param ldev Ldev id list
	 * @param ldevId remove this ldev id from list
	 */
	protected void removeLdev(Set<Integer> ldev, int ldevId) {
		// A null or empty set is a no-op, so callers need not guard it.
		if (ldev == null || ldev.isEmpty()) {
			return;
		}
		ldev.remove(ldevId);
	}

	/**
	 * This method store ldev list in an Set object
	 *
	 * @param ldevIndexList list of LDEV
	 * @return set of LDEV ids
	 */
	protected Set<Integer> getLdevList(List<RmiInterfaceLdevIndex> ldevIndexList) {

		// Duplicate LDEV indexes collapse to one id. An empty input list gives an empty set.
		Set<Integer> ldevIdSet = new HashSet<Integer>();
		for (RmiInterfaceLdevIndex ldevIndex : ldevIndexList) {
			ldevIdSet.add(StorageUtil.convertLdevNumber(ldevIndex.getLdkcNumber(), ldevIndex.getCuId(),
					ldevIndex.getLdevId()));
		}

		return ldevIdSet;
	}

}
