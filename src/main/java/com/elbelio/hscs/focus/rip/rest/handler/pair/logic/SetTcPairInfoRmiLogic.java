package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.truecopy.RmiInterfaceTrueCopyMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy.RmiInterfaceRMCPget1PairSummaryEx;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy.RmiInterfaceRmcpGetPairCombination;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy.RmiInterfaceRmcpGetPairSummary;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.dto.RemoteCopyPairTarget;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model.RemoteCopyPairLogicModel;

import java.util.List;
import java.util.Set;

/**
 * Builds TC (replication type 1) remote pair models from the GetRmcpPair response for a list of
 * LDEVs; local storage serial and type come from the inherited fields.
 */
public class SetTcPairInfoRmiLogic extends SetRemotePairInfoRmiIF {

	private RmiApiController rmiController;

	public SetTcPairInfoRmiLogic(RipManagerContext ripContext, RemoteCopyPairTarget target) {
		super(target);
		this.rmiController = ripContext.getRmiApiCtrl();
	}
	/* (non-Javadoc)
	 * @see com.elbelio.hscs.focus.rip.rest.handler.pair.logic.SetRemotePairInfoRmiIF#setRemotePairInfo(java.util.List,
	 * java.util.List, com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection,
	 * com.elbelio.hscs.focus.rip.rest.handler.pair.logic.dto.RemoteCopyPairTarget)
	 */
	@Override
	public void setRemotePairInfo(List<RemoteCopyPairLogicModel> remotePairList, List<RmiInterfaceLdevIndex> ldev,
			IRmiInterfaceConnection connection, RemoteCopyPairTarget target) throws RipException {

		// The RMI call must finish before the LDEV id set is built, so a failed call throws before
		// any model is added to the caller's list.
		List<RmiInterfaceRmcpGetPairCombination> rmiResponse = this.getRemotePairInfoRmi(ldev, connection);
		this.setRemotePairInfoRmi(remotePairList, rmiResponse, this.getLdevList(ldev), target);

	}

	/**
	 * Get remote pair information from RMI
	 *
	 * @param ldev list of ldev index
	 * @param connection represent rmi connection information
	 * @return return list of RmiInterfaceRmcpGetPairCombination objects
	 * @throws RmiInvocationException This exception is thrown when RMI invocation failed. RIP must have proper handling
	 *             of this.
	 */
	private List<RmiInterfaceRmcpGetPairCombination> getRemotePairInfoRmi(List<RmiInterfaceLdevIndex> ldev,
			IRmiInterfaceConnection connection) throws RmiInvocationException {

		//
		// GetRmcpPair takes a RmiInterfaceRmcpGetPairCombination object listing the
		// LDEVs whose pair volume information is requested.
		//
		RmiInterfaceRmcpGetPairCombination inputRmiData = new RmiInterfaceRmcpGetPairCombination();
		// Pair kind 1 selects the TC pairs of the listed LDEVs in this request.
		inputRmiData.setPairKind(1);
		inputRmiData.setLdevIndexList(ldev);
		List<RmiInterfaceRmcpGetPairCombination> tcPairList =
				this.rmiController.invoke(connection, RmiInterfaceTrueCopyMeta.GetRmcpPair, inputRmiData);

		// A null response is treated as an internal error rather than as "no pairs", so callers
		// never see a silent empty result.
		if (tcPairList == null) {
			throw Assert.fail();
		}

		return tcPairList;
	}

	/**
	 * Set all remote pair information from REST template for TC pairs
	 *
	 * @param remotePairList list of RemoteCopyPairLogicModel object to be set with remote pair information
	 * @param rmiResult list of RmiInterfaceRmcpGetPairCombination objects
	 * @param ldevIdSet set of ldev id which used to check whether remote pair is already set.
	 * @param target RemoteCopyPairTarget object represent target information where remote pair information will listed.
	 */
	private void setRemotePairInfoRmi(List<RemoteCopyPairLogicModel> remotePairList,
			List<RmiInterfaceRmcpGetPairCombination> rmiResult, Set<Integer> ldevIdSet, RemoteCopyPairTarget target) {

		// Only the first combination is read; an empty response list throws
		// IndexOutOfBoundsException here.
		RmiInterfaceRmcpGetPairCombination tcPair = rmiResult.get(0);
		List<RmiInterfaceRmcpGetPairSummary> tcPairSummaryList = tcPair.getRmcpGetPair().getRmcpPairSummaryList();
		for (RmiInterfaceRmcpGetPairSummary pairSummary : tcPairSummaryList) {

			// Simplex (SMPL) entries have no partner volume, so they are skipped and their LDEVs
			// stay in the id set.
			if (this.isNotSimplex(pairSummary.getPairStatus())) {

				RemoteCopyPairLogicModel remotePair = new RemoteCopyPairLogicModel();
				remotePair.setReplicationTypeInteger(1);
				this.setTcCopyPace(remotePair, pairSummary.getTracks());
				// The path group id is set only when the CU-free flag is exactly 1; otherwise it
				// is left unset on the model.
				if (pairSummary.getCuFree() == 1) {
					remotePair.setPathGroupId(pairSummary.getPairRCuId());
				}
				setVolumeBehaviorInfo(remotePair, pairSummary);
				setTcPairVolumeInfo(pairSummary, remotePair, ldevIdSet, target);

				remotePairList.add(remotePair);
			}

		}
	}

	/**
	 * This method sets Copy Pace
	 *
	 * @param pair RemoteCopyPairLogicModel object
	 * @param trackSize remote pair track size
	 */
	private void setTcCopyPace(RemoteCopyPairLogicModel pair, int trackSize) {

		// Copy pace is encoded as 128 plus the pace, so 129 to 143 maps to 1 to 15; for example
		// 133 gives 5. Values outside that range leave copy pace unset.
		if (129 <= trackSize && trackSize <= 143) {
			pair.setCopyPace(trackSize - 128);
		}
	}

	private void setVolumeBehaviorInfo(RemoteCopyPairLogicModel remotePair, RmiInterfaceRmcpGetPairSummary pairSummary) {

		int async = pairSummary.getAsync();
		int behavior = pairSummary.getPairOption().getBehavior();

		// Fence level sits in bits 2 to 4 (mask 0x1c) and is looked up undecoded; an unknown value
		// or ASYNC leaves the fence level unset.
		int fenceLevel = (behavior & 0x1c);
		// Only bit 13 is kept, and the shift keeps it nonzero, so the later check is just "bit 13
		// set".
		behavior = behavior & 0x2000;
		behavior = behavior >> 2;
		FenceLevel outputFenceLevel = FenceLevel.convertFenceLevel(fenceLevel);
		if (outputFenceLevel != null && !outputFenceLevel.equals(FenceLevel.ASYNC)) {
			remotePair.setFenceLevel(outputFenceLevel.getFenceLevel().name());
		}
		if (behavior != 0) {
			// When that bit is set, the low 10 bits of the async field (0 to 1023) are the
			// consistency group id; for example 0x0405 gives 5.
			async = async & 0x3ff;
			remotePair.setConsistencyGroupId(async);
		}

	}

	private void setTcPairStatus(RemoteCopyPairLogicModel pair, RmiInterfaceRmcpGetPairSummary pairSummary,
			RemoteCopyPairTarget target) {

		// The local LDEV is the P-VOL when bit 1 of type is 0, and the S-VOL otherwise. The status
		// is recorded only for the local side; the remote side gets only its id, serial and type.
		int type = pairSummary.getType();
		// bit 1 of the type: 0 when the local volume is the P-VOL
		type = (type >> 1) & 1;

		RmiInterfaceRMCPget1PairSummaryEx pairSummaryEx = pairSummary.getRmcpGetPairSummaryEx();

		String pairStatus = pairSummaryEx.getHostPairStatus();
		Integer localLdev = StorageUtil.convertLdevNumber(pairSummary.getLdkcNumber(), pairSummary.getCuId(),
				pairSummary.getLdevId());
		Integer remoteLdev =
				StorageUtil.convertLdevNumber(pairSummary.getPairLdkc(), pairSummary.getPairCuNo(),
						pairSummary.getPairLdevNo());
		if (type == 0) {
			pair.setPvolLdevId(localLdev);
			pair.setPvolStatus(pairStatus);
			pair.setPvolStorageSerial(this.localStorageSerialNumber);
			pair.setPvolStorageType(this.localStorageStorageType);
			pair.setSvolLdevId(remoteLdev);
			pair.setSvolStorageSerial(pairSummary.getPairSn());
			pair.setSvolStorageType(pairSummary.getPairControllerId());
		}
		else {
			pair.setSvolLdevId(localLdev);
			pair.setSvolStatus(pairStatus);
			pair.setSvolStorageSerial(this.localStorageSerialNumber);
			pair.setSvolStorageType(this.localStorageStorageType);
			pair.setPvolLdevId(remoteLdev);
			pair.setPvolStorageSerial(pairSummary.getPairSn());
			pair.setPvolStorageType(pairSummary.getPairControllerId());
		}
	}

	/**
	 * Removes the local LDEV from the id set, so the set ends up holding the requested LDEVs that
	 * got no non-simplex pair.
	 */
	private void setTcPairVolumeInfo(RmiInterfaceRmcpGetPairSummary pairSummary, RemoteCopyPairLogicModel remotePair,
			Set<Integer> ldevIdSet, RemoteCopyPairTarget target) {

		Integer localLdev = StorageUtil.convertLdevNumber(pairSummary.getLdkcNumber(), pairSummary.getCuId(),
				pairSummary.getLdevId());

		this.setTcPairStatus(remotePair, pairSummary, target);
		ldevIdSet.remove(localLdev);

	}

}
