package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.universalreplicator.RmiInterfaceUniversalReplicatorMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLUPathIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceURPairParam;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceURPairSummaryInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceURPairsInfo;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.dto.RemoteCopyPairTarget;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model.RemoteCopyPairLogicModel;

import java.util.List;
import java.util.Set;

/**
 * Builds UR (replication type 2) remote pair models from the RJiHURgetPairsInfo response. The
 * fence level is always ASYNC.
 */
public class SetUrPairInfoRmiLogic extends SetRemotePairInfoRmiIF {

	private RmiApiController rmiController;

	public SetUrPairInfoRmiLogic(RipManagerContext ripContext, RemoteCopyPairTarget target) {
		super(target);
		this.rmiController = ripContext.getRmiApiCtrl();
	}

	/**
	 * Converts LUN in to LDEV number
	 *
	 * @param pathIndex Contains LUN
	 * @return Returns the LDEV number
	 */
	private int getLdevId(RmiInterfaceLUPathIndex pathIndex) {

		// LDKC is passed as 0, so the id is built from CU and LDEV only.
		return StorageUtil.convertLdevNumber(0, pathIndex.getCu(),
				pathIndex.getLdev());
	}

	/**
	 * This method fetches the local LDEV Id, if pairKind is 0 fetches from pvolInfo else from svolInfo
	 *
	 * @param pairSummary object which contains LDEV information
	 * @param pair model object
	 * @return the local LDEV Id
	 */
	private int getUrLocalVolumeId(RmiInterfaceURPairSummaryInfo pairSummary, RemoteCopyPairLogicModel pair) {

		// Pair kind 0 means the local volume is the P-VOL; any other value is treated as S-VOL.
		if (pairSummary.getPairKind() == 0) {
			return getLdevId(pairSummary.getRestPvolInfo());
		}
		else {
			return getLdevId(pairSummary.getRestSvolInfo());
		}

	}

	/**
	 * This method to fetch the remote pair status from REST template
	 *
	 * @param remotePair pair logic model object
	 * @param pairSummary object which contains pair status
	 */
	private void setUrPairStatus(RemoteCopyPairLogicModel remotePair, RmiInterfaceURPairSummaryInfo pairSummary, RemoteCopyPairTarget target) {
		if (pairSummary.getPairKind() == 0) {
			remotePair.setPvolStorageSerial(this.localStorageSerialNumber);
			remotePair.setPvolStorageType(this.localStorageStorageType);
			remotePair.setSvolStorageSerial(pairSummary.getPairSn());
			remotePair.setSvolStorageType(pairSummary.getModelId());
		}
		else {
			remotePair.setSvolStorageSerial(this.localStorageSerialNumber);
			remotePair.setSvolStorageType(this.localStorageStorageType);
			remotePair.setPvolStorageSerial(pairSummary.getPairSn());
			remotePair.setPvolStorageType(pairSummary.getModelId());
		}
		this.setTransitionStatus(remotePair, pairSummary.getPairStatus());

		// The host pair status is copied only when no transition status matched, so a suspending
		// or deleting pair reports its transition status instead.
		if (remotePair.getTransitionStatus().equals("None")) { // Fetches from pair summary only when transition status
															   // value is None

			if (pairSummary.getPairKind() == 0) {
				remotePair.setPvolStatus(pairSummary.getHostPairStatus());
			}
			else {
				remotePair.setSvolStatus(pairSummary.getHostPairStatus());
			}
		}
	}

	/**
	 * This method set transition status in a base model object
	 *
	 * @param pair RemoteCopyPairLogicModel object
	 * @param transitionStatus integer value represent transition status
	 */
	private void setTransitionStatus(RemoteCopyPairLogicModel pair, int transitionStatus) {
		TransitionStatus outputTransitionStatus = TransitionStatus.convertTransitionStatus(transitionStatus);
		if (outputTransitionStatus != null) {
			pair.setTransitionStatus(outputTransitionStatus.getTransitionStatusName());
		}
		else {
			// "None" is the marker the status check compares against, so both places must keep the
			// same spelling.
			pair.setTransitionStatus("None"); // Set as None
		}
	}

	/**
	 * This method set delta status in a base model object
	 *
	 * @param pair RemoteCopyPairLogicModel object
	 * @param deltaStatus integer value represent delta status
	 */
	private void setDeltaStatus(RemoteCopyPairLogicModel pair, int deltaStatus) {
		DeltaStatus outputDeltaStatus = DeltaStatus.convertDeltaStatus(deltaStatus);
		if (outputDeltaStatus != null) {
			// An unknown delta code leaves the delta status unset.
			pair.setDeltaStatus(outputDeltaStatus.name());
		}

	}

	/**
	 * Set all remote pair information from REST template by fetching the current pair status of the given LDEVs.
	 *
	 * @param remotePairList Pair logic model list
	 * @param rmiResult response data returned from server
	 * @param ldevIdSet list of LDEV Ids to get the information of the resource
	 * @param target target object will have remote storage information
	 */
	private void setRemotePairInfoRmi(List<RemoteCopyPairLogicModel> remotePairList,
			List<RmiInterfaceURPairsInfo> rmiResult, Set<Integer> ldevIdSet, RemoteCopyPairTarget target) {

		// Only the first result is read; an empty list throws. A null pair list yields no models
		// and leaves the id set unchanged.
		RmiInterfaceURPairsInfo urPair = rmiResult.get(0);
		List<RmiInterfaceURPairSummaryInfo> pairSummaryInfoList = urPair.getPairInfo();
		if (pairSummaryInfoList != null) {
			for (RmiInterfaceURPairSummaryInfo pairSummary : pairSummaryInfoList) {
				if (this.isNotSimplex(pairSummary.getPairStatus())) {

					RemoteCopyPairLogicModel remotePair = new RemoteCopyPairLogicModel();
					remotePair.setReplicationTypeInteger(2);
					Integer localLdev = this.getUrLocalVolumeId(pairSummary, remotePair);
					remotePair.setPvolLdevId(getLdevId(pairSummary.getRestPvolInfo()));
					remotePair.setSvolLdevId(getLdevId(pairSummary.getRestSvolInfo()));
					remotePair.setFenceLevel(FenceLevel.ASYNC.name());
					this.setUrPairStatus(remotePair, pairSummary, target);
					remotePair.setPathGroupId(pairSummary.getPathId());

					// The consistency group id is set only when the enable flag is on, since the
					// raw group value may be meaningless otherwise.
					if (pairSummary.isCtGrpEnable()) {
						remotePair.setConsistencyGroupId(pairSummary.getCtGrp());
					}
					remotePair.setPvolJournalId(pairSummary.getMjnlGrp());
					remotePair.setSvolJournalId(pairSummary.getRjnlGrp());
					this.setDeltaStatus(remotePair, pairSummary.getDelta());
					remotePair.setMuNumber(pairSummary.getMirrorId());
					ldevIdSet.remove(localLdev);
					remotePairList.add(remotePair);
				}

			}
		}
	}

	/**
	 * This method get the remote pair information details by substituting the parameter values to RMI call >
	 * RJiHURgetPairsInfo(Get UrPair Information)
	 *
	 * @param ldev list of Ldev id
	 * @param connection object represent RMI connection information
	 * @return return list of RmiInterfaceURPairsInfo objects
	 * @throws RmiInvocationException This exception is thrown when RMI invocation failed. RIP must have proper handling
	 *             of this.
	 */
	private List<RmiInterfaceURPairsInfo> getRemotePairInfoRmi(List<RmiInterfaceLdevIndex> ldev,
			IRmiInterfaceConnection connection) throws RmiInvocationException {

		RmiInterfaceURPairsInfo pairInfo = new RmiInterfaceURPairsInfo();
		RmiInterfaceURPairParam inputParam = new RmiInterfaceURPairParam();
		// Status and volume-type filters of -1 are passed as sent by this request; the pp value is
		// 1.
		inputParam.setPp((short)1);
		inputParam.setRestLdevs(ldev);
		inputParam.setFilterStatus((short)-1);
		inputParam.setFilterVolType((short)-1);
		pairInfo.setURPairParam(inputParam);
		List<RmiInterfaceURPairsInfo> pairInfoList =
				this.rmiController.invoke(connection, RmiInterfaceUniversalReplicatorMeta.RJiHURgetPairsInfo, pairInfo);

		// A null response is an internal error, not an empty result.
		if (pairInfoList == null) {
			throw Assert.fail();
		}

		return pairInfoList;
	}

	/* (non-Javadoc)
	 * @see com.elbelio.hscs.focus.rip.rest.handler.pair.logic.SetRemotePairInfoRmiIF#setRemotePairInfo(java.util.List,
	 * java.util.List, com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection,
	 * com.elbelio.hscs.focus.rip.rest.handler.pair.logic.dto.RemoteCopyPairTarget)
	 */
	@Override
	public void setRemotePairInfo(List<RemoteCopyPairLogicModel> remotePairList, List<RmiInterfaceLdevIndex> ldev,
			IRmiInterfaceConnection connection, RemoteCopyPairTarget target) throws RipException {

		List<RmiInterfaceURPairsInfo> rmiResponse = this.getRemotePairInfoRmi(ldev, connection);
		this.setRemotePairInfoRmi(remotePairList, rmiResponse, this.getLdevList(ldev), target);

	}

}
