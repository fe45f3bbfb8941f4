/*
 * Reads remote-copy pair state through the RMI logic and attaches it to remote copy groups as
 * RemotePair entries, in two flows. In the first, setPairInfoIntoRemoteCopyGroup looks up each
 * group's local device group and keys its LDEVs into three maps. setPairInfo then queries TC, UR
 * and GAD pairs in that order, building a pair for each match and removing matched LDEVs so later
 * queries shrink. In the second, setRemotePairInfo groups the LDEVs of pairs already in the groups
 * by replication type, queries each kind, and merges the local-side view into those pairs.
 * localStorageDeviceId marks the local side of each pair throughout.
 */
package com.elbelio.hscs.focus.rip.rest.handler.copygroup.logic;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLUPathIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.highavailability.RmiInterfaceHAget1PairSummary;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.highavailability.RmiInterfaceRJiHAgetPair;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy.RmiInterfaceRMCPget1PairSummaryEx;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy.RmiInterfaceRmcpGetPairCombination;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy.RmiInterfaceRmcpGetPairSummary;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceURPairSummaryInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceURPairsInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.devicegroup.logic.GetDeviceGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.CopyPairStatus;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.FenceLevel;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.GetPairInfoFromRmiLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.GetPairInfoFromRmiX700Logic;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.IOMode;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.PrivateRemoteCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Fields are set only in the constructor, so one instance can serve both flows for the same local
 * and remote storage.
 */
public class SetCopyGroupPairSpecifiedPairLogic {
	private RipManagerContext ripContext;
	private Authentication auth;
	/**
	 * Chosen once from the authenticated storage's series; every RMI query, as well as the simplex
	 * and target-storage checks, goes through it.
	 */
	private GetPairInfoFromRmiLogic pairInfoRmiLogic;
	/**
	 * Marks the local side: whichever of a pair's P-VOL or S-VOL storage device ids holds this
	 * value is treated as the local volume.
	 */
	private String localStorageDeviceId;
	/**
	 * Used only to build the RMI logic; the remote device id written onto pairs comes from each
	 * copy group instead.
	 */
	private String remoteStorageDeviceId;

	public SetCopyGroupPairSpecifiedPairLogic(RipManagerContext ripContext, Authentication auth,
			String localStorageDeviceId, String remoteStorageDeviceId) {
		this.ripContext = ripContext;
		this.auth = auth;
		this.localStorageDeviceId = localStorageDeviceId;
		this.remoteStorageDeviceId = remoteStorageDeviceId;
		// The series of the authenticated storage selects the RMI logic variant, so auth must
		// already carry a storage model when this runs.
		this.pairInfoRmiLogic = getRmiLogic(auth.getStorage().getModel().getSeries());
	}

	/**
	 * HM700 and R700 get the X700 variant and every other series gets the base logic; both are
	 * bound to the same remote storage device id.
	 */
	private final GetPairInfoFromRmiLogic getRmiLogic(StorageSeries storageSeries) {
		switch (storageSeries) {
		case HM700:
		case R700:
			return new GetPairInfoFromRmiX700Logic(ripContext, auth, this.remoteStorageDeviceId);
		default:
			return new GetPairInfoFromRmiLogic(ripContext, auth, this.remoteStorageDeviceId);
		}
	}

	/**
	 * Rebuilds each group's copy pairs from its local device group and fills them from TC, UR and
	 * GAD RMI data; venderKind is passed through to choose replication type strings.
	 */
	public void setPairInfoIntoRemoteCopyGroup(List<RemoteCopyGroup> remoteCopyGroups, int venderKind)
			throws RipException {

		// All three maps are keyed by LDEV id and hold the pair name, the owning group and the RMI
		// index. If an LDEV appears in two groups, the later group overwrites the earlier entries,
		// so the pair lands only in the last one.
		Map<Integer, String> remotePairMap = new HashMap<>();
		Map<Integer, RmiInterfaceLdevIndex> pairLocalStorageLdevMap = new HashMap<>();
		Map<Integer, RemoteCopyGroup> copyGroupMap = new HashMap<>();

		// The channel serves only the device group lookups and is closed before any RMI pair query
		// starts.
		try (IChannel session = RestUtil.openGeneralChannel(this.ripContext, this.auth)) {

			for (RemoteCopyGroup copyGroup : remoteCopyGroups) {
				DeviceGroup param = new DeviceGroup();
				param.setDeviceGroupName(copyGroup.getLocalDeviceGroupName());

				// Existing pairs are discarded up front, so a group whose LDEVs match no
				// non-simplex pair ends with an empty list rather than stale pairs.
				copyGroup.setCopyPairs(new ArrayList<RemotePair>());

				GetDeviceGroupLogic deviceGroupLogic = new GetDeviceGroupLogic();
				List<DeviceGroup> deviceGroups = deviceGroupLogic.getDeviceGroups(session, param);
				for (DeviceGroup deviceGroup : deviceGroups) {
					RmiInterfaceLdevIndex pairLocalStorageLdev = this.pairInfoRmiLogic
							.createRmiLdevInstance(deviceGroup.getLdevId());

					remotePairMap.put(deviceGroup.getLdevId(), deviceGroup.getCopyPairName());
					copyGroupMap.put(deviceGroup.getLdevId(), copyGroup);
					pairLocalStorageLdevMap.put(deviceGroup.getLdevId(), pairLocalStorageLdev);
				}
			}
		}

		// Runs outside the try block, so the RMI queries do not hold the general channel open.
		setPairInfo(remoteCopyGroups, pairLocalStorageLdevMap, remotePairMap, copyGroupMap, venderKind);
	}

	/**
	 * venderKind is not used on this path; the call goes straight to the merge flow of
	 * setRemotePairInfo.
	 */
	public void setPairInfo(PrivateRemoteCopyGroup copyGroups, int venderKind) throws RipException {
		setRemotePairInfo(copyGroups.getRemoteCopyGroups());
	}

	/**
	 * Kinds run in a fixed order: TC, then UR, then GAD. Each setter removes the LDEVs it matched,
	 * so an LDEV found as a TC pair is not queried again for UR or GAD. The map passed in is
	 * emptied in place as a result.
	 */
	public void setPairInfo(List<RemoteCopyGroup> remoteCopyGroups,
			Map<Integer, RmiInterfaceLdevIndex> pairLocalStorageLdevMap, Map<Integer, String> remotePairMap,
			Map<Integer, RemoteCopyGroup> copyGroupMap, int venderKind) throws RipException {

		// Returns before any RMI call when nothing is left to look up; the same check repeats
		// after each kind.
		if (pairLocalStorageLdevMap.isEmpty()) {
			return;
		}
		// The input list is rebuilt each time from whatever remains in the map.
		List<RmiInterfaceRmcpGetPairCombination> tcPairInfoList = this.pairInfoRmiLogic
				.getTcPairInfoRmi(createInputData(pairLocalStorageLdevMap));
		setTcPairInfo(remotePairMap, copyGroupMap, tcPairInfoList, pairLocalStorageLdevMap, venderKind);

		if (pairLocalStorageLdevMap.isEmpty()) {
			return;
		}
		List<RmiInterfaceURPairsInfo> urPairInfoList = this.pairInfoRmiLogic
				.getUrPairInfoRmi(createInputData(pairLocalStorageLdevMap));
		setUrPairInfo(remotePairMap, copyGroupMap, urPairInfoList, pairLocalStorageLdevMap, venderKind);

		if (pairLocalStorageLdevMap.isEmpty()) {
			return;
		}
		List<RmiInterfaceRJiHAgetPair> haPairInfoList = this.pairInfoRmiLogic
				.getHaPairInfoRmi(createInputData(pairLocalStorageLdevMap));
		setGadPairInfo(remotePairMap, copyGroupMap, haPairInfoList, pairLocalStorageLdevMap, venderKind);
	}

	private void setTcPairInfo(Map<Integer, String> remotePairMap, Map<Integer, RemoteCopyGroup> copyGroupMap,
			List<RmiInterfaceRmcpGetPairCombination> tcPairInfoList,
			Map<Integer, RmiInterfaceLdevIndex> pairLocalStorageLdevMap, int venderKind) throws RestException {
		// Only the first response element is read, so the RMI logic must return at least one.
		RmiInterfaceRmcpGetPairCombination tcPair = tcPairInfoList.get(0);
		List<RmiInterfaceRmcpGetPairSummary> tcPairSummaryList = tcPair.getRmcpGetPair().getRmcpPairSummaryList();
		for (RmiInterfaceRmcpGetPairSummary pairSummary : tcPairSummaryList) {
			// Simplex volumes, and pairs whose partner fails isTargetStorage, are skipped and stay
			// in the LDEV map for the UR and GAD queries.
			if ((this.pairInfoRmiLogic.isNotSimplex(pairSummary.getPairStatus()))
					&& (this.pairInfoRmiLogic.isTargetStorage(pairSummary.getPairSn(),
							pairSummary.getPairControllerId()))) {
				RemotePair remotePair = new RemotePair();

				// The kind argument 1 is combined with venderKind to produce the type string; the
				// UR and GAD setters pass 2 and 3.
				remotePair.setReplicationType(
						PairConstUtil.getRemoteReplicationTypeString(1, venderKind));

				this.pairInfoRmiLogic.setTcCopyPace(remotePair, pairSummary.getTracks());

				// The path group id is filled only when the CU-free flag equals 1; otherwise it
				// stays unset.
				if (pairSummary.getCuFree() == 1) {
					remotePair.setPathGroupId(pairSummary.getPairRCuId());
				}

				setVolumeBehaviorInfo(remotePair, pairSummary);

				setTcPairVolumeInfo(pairSummary, remotePair, remotePairMap, pairLocalStorageLdevMap, copyGroupMap);
			}
		}
	}

	private void setTcPairVolumeInfo(RmiInterfaceRmcpGetPairSummary pairSummary, RemotePair remotePair,
			Map<Integer, String> remotePairMap, Map<Integer, RmiInterfaceLdevIndex> pairLocalStorageLdevMap,
			Map<Integer, RemoteCopyGroup> copyGroupMap) throws RestException {
		// The LDEV number is built from its LDKC, CU and LDEV parts and must equal the map key,
		// which came from the device group's LDEV id.
		Integer localLdev = Integer.valueOf(StorageUtil.convertLdevNumber(pairSummary.getLdkcNumber(),
				pairSummary.getCuId(), pairSummary.getLdevId()));

		// If the LDEV was not among the group lookups, the name is null and setPairToCopyGroup
		// finds no group, so the pair is dropped.
		remotePair.setCopyPairName(remotePairMap.get(localLdev));

		setTcPairStatus(remotePair, pairSummary);

		setPairToCopyGroup(localLdev, remotePair, copyGroupMap);

		// Removal follows the attach step, so a matched LDEV leaves the map even when no group was
		// found for it.
		pairLocalStorageLdevMap.remove(localLdev);
	}

	private void setUrPairInfo(Map<Integer, String> remotePairMap, Map<Integer, RemoteCopyGroup> copyGroupMap,
			List<RmiInterfaceURPairsInfo> urPairInfoList, Map<Integer, RmiInterfaceLdevIndex> pairLocalStorageLdevMap,
			int venderKind) throws RestException {
		RmiInterfaceURPairsInfo urPair = urPairInfoList.get(0);
		List<RmiInterfaceURPairSummaryInfo> pairSummaryInfoList = urPair.getPairInfo();

		// A null pair list means no UR pairs, and the pending map is left unchanged for the GAD
		// query.
		if (pairSummaryInfoList != null) {
			for (RmiInterfaceURPairSummaryInfo pairSummary : pairSummaryInfoList) {
				if ((this.pairInfoRmiLogic.isNotSimplex(pairSummary.getPairStatus())) && (this.pairInfoRmiLogic
						.isTargetStorage(pairSummary.getPairSn(), pairSummary.getModelId()))) {
					RemotePair remotePair = new RemotePair();
					remotePair.setReplicationType(
							PairConstUtil.getRemoteReplicationTypeString(2, venderKind));

					// Also stamps the local storage device id on the P-VOL or S-VOL side, which
					// setPairToCopyGroup later uses to decide where the remote id goes.
					Integer localLdev = Integer.valueOf(getUrLocalVolumeId(pairSummary, remotePair));

					remotePair.setCopyPairName(remotePairMap.get(localLdev));
					// Both ids come from getLdevId, which uses 0 as the leading number component.
					remotePair.setPvolLdevId(Integer.valueOf(getLdevId(pairSummary.getRestPvolInfo())));
					remotePair.setSvolLdevId(Integer.valueOf(getLdevId(pairSummary.getRestSvolInfo())));
					// UR pairs always report ASYNC here, whereas the TC path leaves the fence
					// level unset when it converts to ASYNC.
					remotePair.setFenceLevel(FenceLevel.ASYNC.name());

					setUrPairStatus(remotePair, pairSummary);

					remotePair.setPathGroupId(pairSummary.getPathId());
					// The consistency group id is copied only when its flag reports it enabled.
					if (pairSummary.isCtGrpEnable()) {
						remotePair.setConsistencyGroupId(pairSummary.getCtGrp());
					}
					remotePair.setPvolJournalId(pairSummary.getMjnlGrp());
					remotePair.setSvolJournalId(pairSummary.getRjnlGrp());

					this.pairInfoRmiLogic.setDeltaStatus(remotePair, pairSummary.getDelta());

					setPairToCopyGroup(localLdev, remotePair, copyGroupMap);

					pairLocalStorageLdevMap.remove(localLdev);
				}
			}
		}
	}

	private void setGadPairInfo(Map<Integer, String> remotePairMap, Map<Integer, RemoteCopyGroup> copyGroupMap,
			List<RmiInterfaceRJiHAgetPair> haPairInfoList, Map<Integer, RmiInterfaceLdevIndex> pairLocalStorageLdevMap,
			int venderKind) throws RestException {
		RmiInterfaceRJiHAgetPair haPair = haPairInfoList.get(0);
		for (RmiInterfaceHAget1PairSummary pairSummary : haPair.getPairSummary()) {
			if ((this.pairInfoRmiLogic.isNotSimplex(pairSummary.getPairStatus())) && (this.pairInfoRmiLogic
					.isTargetStorage(pairSummary.getPairSn(), pairSummary.getPairModel()))) {
				RemotePair remotePair = new RemotePair();
				remotePair.setReplicationType(
						PairConstUtil.getRemoteReplicationTypeString(3, venderKind));

				// For GAD, the local LDEV is taken directly from the summary rather than rebuilt
				// from parts.
				Integer localLdev = Integer.valueOf(pairSummary.getLdev());

				remotePair.setCopyPairName(remotePairMap.get(localLdev));
				// GAD pairs always report fence level NEVER.
				remotePair.setFenceLevel(FenceLevel.NEVER.name());

				setGadPairVolumeInfo(remotePair, pairSummary);

				// The quorum disk id stays unset when quorum is disabled.
				if (!pairSummary.isQuorumDisabled()) {
					remotePair.setQuorumDiskId(pairSummary.getQuorumId());
				}

				remotePair.setCopyPace(pairSummary.getCopyPase());

				int attr = pairSummary.getAttr();
				// attr goes through the same simplex check as pair status; a non-simplex attr
				// enables the path group id.
				if (this.pairInfoRmiLogic.isNotSimplex(attr)) {
					remotePair.setPathGroupId(pairSummary.getPathGrp());
				}

				if (pairSummary.isHasGroup()) {
					remotePair.setConsistencyGroupId(pairSummary.getGroup());
				}

				setPairToCopyGroup(localLdev, remotePair, copyGroupMap);

				pairLocalStorageLdevMap.remove(localLdev);
			}
		}
	}

	/**
	 * Attaches a pair to the copy group owning its local LDEV; when no group owns it, the pair is
	 * silently dropped.
	 */
	private void setPairToCopyGroup(Integer localLdev, RemotePair remotePair,
			Map<Integer, RemoteCopyGroup> copyGroupMap) throws RestException {
		RemoteCopyGroup copyGroup = copyGroupMap.get(localLdev);

		if (copyGroup != null) {
			List<RemotePair> remotePairs = copyGroup.getCopyPairs();
			// A null list is replaced and written back at the end, so after an attach the group
			// always has a list.
			if (remotePairs == null) {
				remotePairs = new ArrayList<>();
			}

			// The local side was stamped earlier, so the first empty side receives the group's
			// remote storage id. A local S-VOL leaves the P-VOL id null, which gets the remote id;
			// a local P-VOL fills the S-VOL side instead. If both sides are set, nothing changes.
			if (remotePair.getPvolStorageDeviceId() == null) {
				remotePair.setPvolStorageDeviceId(copyGroup.getRemoteStorageDeviceId());
			} else if (remotePair.getSvolStorageDeviceId() == null) {
				remotePair.setSvolStorageDeviceId(copyGroup.getRemoteStorageDeviceId());
			}

			// The object id is derived from the group's remote storage id, copy group name, both
			// device group names and the pair name.
			RemotePair objectIdData = new RemotePair();
			objectIdData.setRemoteStorageDeviceId(copyGroup.getRemoteStorageDeviceId());
			objectIdData.setCopyGroupName(copyGroup.getCopyGroupName());
			objectIdData.setLocalDeviceGroupName(copyGroup.getLocalDeviceGroupName());
			objectIdData.setRemoteDeviceGroupName(copyGroup.getRemoteDeviceGroupName());
			objectIdData.setCopyPairName(remotePair.getCopyPairName());

			String remoteMirrorCopyPairId = PairConstUtil.makeObjectIdForRemoteCopyPair(objectIdData);

			objectIdData = null;

			remotePair.setRemoteMirrorCopyPairId(remoteMirrorCopyPairId);
			remotePair.setCopyGroupName(copyGroup.getCopyGroupName());
			remotePairs.add(remotePair);
			copyGroup.setCopyPairs(remotePairs);
		}
	}

	/**
	 * pairKind 0 selects the P-VOL as local; any other value selects the S-VOL. The local device
	 * id is stamped on that side and that side's LDEV number is returned.
	 */
	private int getUrLocalVolumeId(RmiInterfaceURPairSummaryInfo pairSummary, RemotePair pair) {
		if (pairSummary.getPairKind() == 0) {
			pair.setPvolStorageDeviceId(this.localStorageDeviceId);
			return getLdevId(pairSummary.getRestPvolInfo());
		}
		pair.setSvolStorageDeviceId(this.localStorageDeviceId);
		return getLdevId(pairSummary.getRestSvolInfo());
	}

	/**
	 * Passes 0 as the leading component, so the path index's DKC value is not used here, unlike in
	 * setUrRemotePairInfo.
	 */
	private int getLdevId(RmiInterfaceLUPathIndex pathIndex) {
		int kind = 0;
		return StorageUtil.convertLdevNumber(kind, pathIndex.getCu(), pathIndex.getLdev());
	}

	/**
	 * Copies the values into a new list, so later removals from the map do not affect a list
	 * already handed to RMI.
	 */
	private List<RmiInterfaceLdevIndex> createInputData(Map<Integer, RmiInterfaceLdevIndex> inputValue) {
		return new ArrayList<>(inputValue.values());
	}

	/**
	 * Volume status is written only when the transition status is "None", with pairKind choosing
	 * the side. During a transition, both volume statuses stay null.
	 */
	private void setUrPairStatus(RemotePair remotePair, RmiInterfaceURPairSummaryInfo pairSummary) {
		this.pairInfoRmiLogic.setTransitionStatus(remotePair, pairSummary.getPairStatus());
		if (remotePair.getTransitionStatus().equals("None")) {
			if (pairSummary.getPairKind() == 0) {
				remotePair.setPvolStatus(pairSummary.getHostPairStatus());
			} else {
				remotePair.setSvolStatus(pairSummary.getHostPairStatus());
			}
		}
	}

	/**
	 * attr 1 puts the local volume on the P-VOL side and attr 2 on the S-VOL side. Any other attr
	 * leaves the LDEV ids, IO mode, status and storage ids unset.
	 */
	private void setGadPairVolumeInfo(RemotePair remotePair, RmiInterfaceHAget1PairSummary pairSummary) {
		String ssws = null;
		IOMode iomode = IOMode.convertIoMode(pairSummary.getIoMode());
		CopyPairStatus pairStatus = CopyPairStatus.convertCopyPairStatus(pairSummary.getPairStatus());

		// An SSWS flag of 1 overrides the converted pair status for the local side.
		if (pairSummary.isSsws() == 1) {
			ssws = CopyPairStatus.SSWS.name();
		}

		if (pairSummary.getAttr() == 1) {
			// IO mode is not reported when it is REMOTE or does not convert.
			if ((iomode != null) && (!iomode.equals(IOMode.REMOTE))) {
				remotePair.setPvolIOMode(iomode.getIoModeName());
			}
			remotePair.setPvolLdevId(Integer.valueOf(pairSummary.getLdev()));
			remotePair.setSvolLdevId(Integer.valueOf(pairSummary.getPairLdev()));
			remotePair.setPvolStorageDeviceId(this.localStorageDeviceId);

			if (ssws != null) {
				remotePair.setPvolStatus(ssws);
			} else if (pairStatus != null) {
				remotePair.setPvolStatus(pairStatus.name());
			}
		} else if (pairSummary.getAttr() == 2) {
			if ((iomode != null) && (!iomode.equals(IOMode.REMOTE))) {
				remotePair.setSvolIOMode(iomode.getIoModeName());
			}
			remotePair.setPvolLdevId(Integer.valueOf(pairSummary.getPairLdev()));
			remotePair.setSvolLdevId(Integer.valueOf(pairSummary.getLdev()));
			remotePair.setSvolStorageDeviceId(this.localStorageDeviceId);

			if (ssws != null) {
				remotePair.setSvolStatus(ssws);
			} else if (pairStatus != null) {
				remotePair.setSvolStatus(pairStatus.name());
			}
		}
	}

	private void setVolumeBehaviorInfo(RemotePair remotePair, RmiInterfaceRmcpGetPairSummary pairSummary) {
		int async = pairSummary.getAsync();
		int behavior = pairSummary.getPairOption().getBehavior();
		// fence level bits and consistency group flag bit of the behavior word
		int fenceLevel = behavior & 0x1C;
		// Worked example: behavior 0x2008 gives fence bits 0x08 and flag 0x2000, which the shift
		// turns into 0x800.
		int consistencyGroupFlg = behavior & 0x2000;
		// The shift keeps a set flag nonzero, so only the zero test below matters.
		consistencyGroupFlg >>= 2;

		FenceLevel outputFenceLevel = FenceLevel.convertFenceLevel(fenceLevel);
		// A fence level that does not convert, or converts to ASYNC, leaves the pair's fence level
		// unset.
		if ((outputFenceLevel != null) && (!outputFenceLevel.equals(FenceLevel.ASYNC))) {
			remotePair.setFenceLevel(outputFenceLevel.getFenceLevel().name());
		}
		if (consistencyGroupFlg != 0) {
			// The low 10 bits become the consistency group id; for example, async 0x1405 keeps
			// 0x005, giving id 5.
			async &= 0x3FF;
			remotePair.setConsistencyGroupId(Integer.valueOf(async));
		}
	}

	/**
	 * Delegates each local group that has pairs to the RMI logic, which fills remote-side details
	 * from the remote group list.
	 */
	public void setRemoteVolumeInfo(List<RemoteCopyGroup> localCopyGroupList,
			List<RemoteCopyGroup> remoteCopyGroupList) {
		for (RemoteCopyGroup localCopyGroup : localCopyGroupList) {
			if (localCopyGroup.getCopyPairs() != null) {
				this.pairInfoRmiLogic.setRemoteVolumeInfo(localCopyGroup.getCopyPairs(), remoteCopyGroupList);
			}
		}
	}

	/**
	 * Queries only the kinds that have LDEVs, collects the local view of each matched pair, then
	 * merges that list into the groups' existing pairs.
	 */
	public void setRemotePairInfo(List<RemoteCopyGroup> remoteCopyGroups) throws RipException {
		List<RemotePair> pairInfoList = new ArrayList<>();
		List<RmiInterfaceLdevIndex> rmiInputDataList = null;
		// createRmiInputData always puts all three keys, so the lookups below never return null.
		Map<String, List<RmiInterfaceLdevIndex>> rmiInputDataMap = createRmiInputData(remoteCopyGroups);

		rmiInputDataList = rmiInputDataMap.get("TC");
		if (!rmiInputDataList.isEmpty()) {
			List<RmiInterfaceRmcpGetPairCombination> tcPairInfo = this.pairInfoRmiLogic
					.getTcPairInfoRmi(rmiInputDataList);
			// Only the first response element is read for each kind.
			setTcRemotePairInfo(tcPairInfo.get(0), pairInfoList);
		}

		rmiInputDataList = rmiInputDataMap.get("UR");
		if (!rmiInputDataList.isEmpty()) {
			List<RmiInterfaceURPairsInfo> urPairInfo = this.pairInfoRmiLogic
					.getUrPairInfoRmi(rmiInputDataMap.get("UR"));
			setUrRemotePairInfo(urPairInfo.get(0), pairInfoList);
		}

		rmiInputDataList = rmiInputDataMap.get("GAD");
		if (!rmiInputDataList.isEmpty()) {
			List<RmiInterfaceRJiHAgetPair> haPairInfo = this.pairInfoRmiLogic
					.getHaPairInfoRmi(rmiInputDataMap.get("GAD"));
			setGadRemotePairInfo(haPairInfo.get(0), pairInfoList);
		}

		setRemotePairInfoIntoCopyGroup(remoteCopyGroups, pairInfoList);
	}

	/**
	 * Groups without a pair list get an empty one; the others are merged and filtered in place.
	 */
	public void setRemotePairInfoIntoCopyGroup(List<RemoteCopyGroup> remoteCopyGroups, List<RemotePair> pairInfoList) {
		for (RemoteCopyGroup remoteCopyGroup : remoteCopyGroups) {
			List<RemotePair> remotePairList = remoteCopyGroup.getCopyPairs();
			if (remotePairList != null) {
				setRemotePairInfoIntoCopyGroup(pairInfoList, remoteCopyGroup, remotePairList);
			} else {
				remoteCopyGroup.setCopyPairs(new ArrayList<RemotePair>());
			}
		}
	}

	/**
	 * Every existing pair is compared with every collected local pair, so one existing pair can be
	 * updated by several matches.
	 */
	public void setRemotePairInfoIntoCopyGroup(List<RemotePair> pairInfoList, RemoteCopyGroup remoteCopyGroup,
			List<RemotePair> remotePairList) {
		Iterator<RemotePair> remotePairs = remotePairList.iterator();
		while (remotePairs.hasNext()) {
			RemotePair remoteVolume = remotePairs.next();
			for (RemotePair localVolume : pairInfoList) {
				setTargetPair(remoteVolume, localVolume);
			}

			// After merging, a pair with no transition (null or "None") that still lacks the P-VOL
			// or S-VOL status is removed, because no local pair filled the missing side. Pairs in
			// transition are kept even with a missing status.
			if (((remoteVolume.getTransitionStatus() == null)
					|| (remoteVolume.getTransitionStatus().equals("None")))
					&& ((remoteVolume.getPvolStatus() == null) || (remoteVolume.getSvolStatus() == null))) {

				// Removing through the iterator avoids ConcurrentModificationException while
				// walking the list.
				remotePairs.remove();
			}
		}
	}

	/**
	 * A match needs equal P-VOL and S-VOL LDEV ids, compared by value, plus equal storage device
	 * ids on a side the local pair has set.
	 */
	public void setTargetPair(RemotePair remoteVolume, RemotePair localVolume) {
		if ((localVolume.getPvolLdevId().equals(remoteVolume.getPvolLdevId()))
				&& (remoteVolume.getSvolLdevId().equals(localVolume.getSvolLdevId()))
				&& (((localVolume.getPvolStorageDeviceId() != null)
						&& (remoteVolume.getPvolStorageDeviceId().equals(localVolume.getPvolStorageDeviceId())))
						|| ((localVolume.getSvolStorageDeviceId() != null) && (remoteVolume.getSvolStorageDeviceId()
								.equals(localVolume.getSvolStorageDeviceId()))))) {
			setRemotePairIntoCopyGroup(remoteVolume, localVolume);
		}
	}

	/**
	 * Fills only gaps: copy pace when absent, and at most one missing volume status per call,
	 * P-VOL first, and only outside a transition.
	 */
	public void setRemotePairIntoCopyGroup(RemotePair remoteVolume, RemotePair localVolume) {
		if (remoteVolume.getCopyPace() == null) {
			remoteVolume.setCopyPace(localVolume.getCopyPace());
		}

		if (((remoteVolume.getTransitionStatus() != null)
				&& (remoteVolume.getTransitionStatus().equals("None")))
				|| (remoteVolume.getTransitionStatus() == null)) {
			if (remoteVolume.getPvolStatus() == null) {
				remoteVolume.setPvolStatus(localVolume.getPvolStatus());
			} else if (remoteVolume.getSvolStatus() == null) {
				remoteVolume.setSvolStatus(localVolume.getSvolStatus());
			}
		}

		// IO mode from the local pair overwrites any existing value, and the P-VOL IO mode takes
		// precedence.
		if (localVolume.getPvolIOMode() != null) {
			remoteVolume.setPvolIOMode(localVolume.getPvolIOMode());
		} else if (localVolume.getSvolIOMode() != null) {
			remoteVolume.setSvolIOMode(localVolume.getSvolIOMode());
		}
	}

	/**
	 * Builds a bare pair for matching, with LDEV ids, local status, local storage id and copy
	 * pace, but no names or replication type.
	 */
	private void setTcRemotePairInfo(RmiInterfaceRmcpGetPairCombination rmiResponse, List<RemotePair> pairInfoList) {
		List<RmiInterfaceRmcpGetPairSummary> tcPairSummaryList = rmiResponse.getRmcpGetPair().getRmcpPairSummaryList();
		for (RmiInterfaceRmcpGetPairSummary pairSummary : tcPairSummaryList) {
			if ((this.pairInfoRmiLogic.isNotSimplex(pairSummary.getPairStatus()))
					&& (this.pairInfoRmiLogic.isTargetStorage(pairSummary.getPairSn(),
							pairSummary.getPairControllerId()))) {

				RemotePair pair = new RemotePair();

				setTcPairStatus(pair, pairSummary);
				this.pairInfoRmiLogic.setTcCopyPace(pair, pairSummary.getTracks());

				pairInfoList.add(pair);
			}
		}
	}

	/**
	 * Uses the same volume decoding as the first flow, plus copy pace.
	 */
	private void setGadRemotePairInfo(RmiInterfaceRJiHAgetPair rmiResponse, List<RemotePair> pairInfoList) {
		List<RmiInterfaceHAget1PairSummary> haPairSummaryList = rmiResponse.getPairSummary();
		for (RmiInterfaceHAget1PairSummary pairSummary : haPairSummaryList) {
			if ((this.pairInfoRmiLogic.isNotSimplex(pairSummary.getPairStatus()))
					&& (this.pairInfoRmiLogic.isTargetStorage(pairSummary.getPairSn(), pairSummary.getPairModel()))) {

				RemotePair pair = new RemotePair();

				setGadPairVolumeInfo(pair, pairSummary);
				pair.setCopyPace(pairSummary.getCopyPase());

				pairInfoList.add(pair);
			}
		}
	}

	private void setUrRemotePairInfo(RmiInterfaceURPairsInfo rmiResponse, List<RemotePair> pairInfoList) {
		List<RmiInterfaceURPairSummaryInfo> pairSummaryList = rmiResponse.getPairInfo();
		// A null response list contributes no pairs.
		if (pairSummaryList == null) {
			return;
		}
		for (RmiInterfaceURPairSummaryInfo pairSummary : pairSummaryList) {
			if ((this.pairInfoRmiLogic.isNotSimplex(pairSummary.getPairStatus()))
					&& (this.pairInfoRmiLogic.isTargetStorage(pairSummary.getPairSn(), pairSummary.getModelId()))) {

				RemotePair pair = new RemotePair();
				RmiInterfaceLUPathIndex pvolInfo = pairSummary.getRestPvolInfo();
				RmiInterfaceLUPathIndex svolInfo = pairSummary.getRestSvolInfo();

				if (pairSummary.getPairKind() == 0) {
					pair.setPvolStorageDeviceId(this.localStorageDeviceId);
				} else {
					pair.setSvolStorageDeviceId(this.localStorageDeviceId);
				}

				// Unlike getLdevId, these ids include each path index's DKC component.
				Integer pvolId = Integer
						.valueOf(StorageUtil.convertLdevNumber(pvolInfo.getDkc(), pvolInfo.getCu(), pvolInfo.getLdev()));
				Integer svolId = Integer
						.valueOf(StorageUtil.convertLdevNumber(svolInfo.getDkc(), svolInfo.getCu(), svolInfo.getLdev()));

				pair.setPvolLdevId(pvolId);
				pair.setSvolLdevId(svolId);

				setUrPairStatus(pair, pairSummary);

				pairInfoList.add(pair);
			}
		}
	}

	/**
	 * Example: type 6 is binary 110 with second-lowest digit 1, so the local LDEV goes to the
	 * S-VOL side. Type 1 has a single digit and yields 0, the P-VOL side. Negative types give 32
	 * digits and still read that bit.
	 */
	public void setTcPairStatus(RemotePair pair, RmiInterfaceRmcpGetPairSummary pairSummary) {
		int type = pairSummary.getType();
		// the second lowest bit of the type tells whether the local volume is the P-VOL (0) or the S-VOL
		char[] typeBitArray = Integer.toBinaryString(type).toCharArray();
		type = (typeBitArray.length < 2) ? 0 : Character.getNumericValue(typeBitArray[(typeBitArray.length - 2)]);

		RmiInterfaceRMCPget1PairSummaryEx pairSummaryEx = pairSummary.getRmcpGetPairSummaryEx();
		// The status goes onto the local side only; the other side's status stays null here.
		String pairStatus = pairSummaryEx.getHostPairStatus();

		Integer localLdev = Integer.valueOf(StorageUtil.convertLdevNumber(pairSummary.getLdkcNumber(),
				pairSummary.getCuId(), pairSummary.getLdevId()));
		Integer remoteLdev = Integer.valueOf(StorageUtil.convertLdevNumber(pairSummary.getPairLdkc(),
				pairSummary.getPairCuNo(), pairSummary.getPairLdevNo()));

		if (type == 0) {
			pair.setPvolLdevId(localLdev);
			pair.setSvolLdevId(remoteLdev);

			pair.setPvolStatus(pairStatus);
			pair.setPvolStorageDeviceId(this.localStorageDeviceId);
		} else {
			pair.setSvolLdevId(localLdev);
			pair.setPvolLdevId(remoteLdev);

			pair.setSvolStatus(pairStatus);
			pair.setSvolStorageDeviceId(this.localStorageDeviceId);
		}
	}

	/**
	 * Picks each pair's local LDEV, the P-VOL when its storage id equals localStorageDeviceId and
	 * otherwise the S-VOL, and sorts it by replication type. Kinds with no pairs still get an
	 * empty list.
	 */
	public Map<String, List<RmiInterfaceLdevIndex>> createRmiInputData(List<RemoteCopyGroup> remoteCopyGroupList) {
		Map<String, List<RmiInterfaceLdevIndex>> rmiInputDataMap = new HashMap<>();

		List<RmiInterfaceLdevIndex> tcVolumeList = new ArrayList<>();
		List<RmiInterfaceLdevIndex> urVolumeList = new ArrayList<>();
		List<RmiInterfaceLdevIndex> gadVolumeList = new ArrayList<>();

		for (RemoteCopyGroup remoteCopyGroup : remoteCopyGroupList) {
			List<RemotePair> remoteCopyList = remoteCopyGroup.getCopyPairs();

			if (remoteCopyList != null) {
				for (RemotePair remotePair : remoteCopyList) {
					Integer ldevId;

					if (this.localStorageDeviceId.equals(remotePair.getPvolStorageDeviceId())) {
						ldevId = remotePair.getPvolLdevId();
					} else {
						ldevId = remotePair.getSvolLdevId();
					}

					// A null replication type makes this switch throw NullPointerException;
					// unlisted types go to Assert.unsupported().
					switch (remotePair.getReplicationType()) {
					case "TC":
					case "CAS":
						tcVolumeList.add(this.pairInfoRmiLogic.createRmiLdevInstance(ldevId));
						break;
					case "UR":
					case "CAJ":
						urVolumeList.add(this.pairInfoRmiLogic.createRmiLdevInstance(ldevId));
						break;
					case "GAD":
					case "HA":
						gadVolumeList.add(this.pairInfoRmiLogic.createRmiLdevInstance(ldevId));
						break;
					default:
						Assert.unsupported();
					}
				}
			}
		}

		rmiInputDataMap.put("TC", tcVolumeList);
		rmiInputDataMap.put("UR", urVolumeList);
		rmiInputDataMap.put("GAD", gadVolumeList);

		return rmiInputDataMap;
	}

	/**
	 * Wraps the list as given and marks the result as a collection.
	 */
	public PrivateRemoteCopyGroup createRequestBodyInfo(List<RemoteCopyGroup> remoteCopyGroupList) {
		PrivateRemoteCopyGroup remoteCopyGroups = new PrivateRemoteCopyGroup();
		remoteCopyGroups.setRemoteCopyGroups(remoteCopyGroupList);
		remoteCopyGroups.setCollection(true);

		return remoteCopyGroups;
	}
}
