package com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic;

import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetPgIndexLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetVdevInfoDetailLogic;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.enums.DataChangeTableName;
import com.elbelio.hscs.focus.rip.dmn.enums.RmiLdevStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.RmiInterfaceControlMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceChangeDataString;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceDataChangeTable;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetLdevDetailInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetParityGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLdevDetailInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLuseInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceParityGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceParityGroupInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceVdevInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceVdevLdevInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.util.ParityGroupUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalParityGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.ParityGroup;
import com.elbelio.hscs.focus.rip.rest.utils.DataConvertUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.Range;

/**
 * ParityGroup Handler's logic class to get class classification Information of Parity Group. <br>
 *
 */
public class GetParityGroupClassInfoLogic {
	/**
	 * FB4_DKA_0 : Disk Adapter : 0
	 */
	private static final Set<Integer> FB4_DKA_0 = new HashSet<>(Arrays.asList(1, 2, 5, 6, 9, 10, 13, 14, 17, 18, 21, 22,
			25, 26, 29, 30));
	/**
	 * FB4_DKA_4 : Disk Adapter : 4
	 */
	private static final Set<Integer> FB4_DKA_4 = new HashSet<>(Arrays.asList(3, 4, 7, 8, 11, 12, 15, 16, 19, 20, 23,
			24, 27, 28, 31, 32));

	/**
	 * DKU0_MIN_DKB_ID : DKU0 MIN DKB ID
	 */
	static final int DKU0_MIN_DKB_ID = 0;
	/**
	 * DKU1_MIN_DKB_ID : DKU1 MIN DKB ID
	 */
	static final int DKU1_MIN_DKB_ID = 8;
	/**
	 * DKU2_MIN_DKB_ID : DKU2 MIN DKB ID
	 */
	static final int DKU2_MIN_DKB_ID = 16;

	/**
	 * DKU0_MIN_DKB_ID_FB4_RANGE : DKU0 MIN DKB ID FB4 RANGE
	 */
	private static final Range<Integer> DKU0_MIN_DKB_ID_FB4_RANGE = Range.between(1, 16);
	/**
	 * DKU1_MIN_DKB_ID_FB4_RANGE : DKU1 MIN DKB ID FB4 RANGE
	 */
	private static final Range<Integer> DKU1_MIN_DKB_ID_FB4_RANGE = Range.between(17, 32);
	/**
	 * DKU2_MIN_DKB_ID_FB4_RANGE : DKU2 MIN DKB ID FB4 RANGE
	 */
	private static final Range<Integer> DKU2_MIN_DKB_ID_FB4_RANGE = Range.between(33, 48);

	/**
	 * Largest available capacity.
	 */
	private static final String LARGEST_AVAILABLE_CAP = "largestAvailableCapacity";
	/**
	 * Total open volume capacity.
	 */
	private static final String TOTAL_CAP = "totalOpenVolumeCapacity";
	/**
	 * Unallocated open volume capacity.
	 */
	private static final String UNALLOCATED_CAP = "unallocatedOpenVolumeCapacity";
	/**
	 * Allocated open volume capacity.
	 */
	private static final String ALLOCATED_CAP = "allocatedOpenVolumeCapacity";
	/**
	 * Allocatable open volume capacity.
	 */
	private static final String ALLOCATABLE_CAP = "allocatableOpenVolumeCapacity";
	/**
	 * Reserved open volume capacity.
	 */
	private static final String RESERVED_CAP = "reservedOpenVolumeCapacity";

	/**
	 * Total usable physical capacity.
	 * */
	private static final String TOTAL_USABLE_CAP = "totalUsablePhysicalCapacity";

	/**
	 * his field is a map which has Parity Group ID as a key and RmiInterfaceParityGroupIndex as value.
	 */
	private Map<String, RmiInterfaceParityGroupIndex> pgIndexMap = new HashMap<>();

	/**
	 * his field is a map which has Parity Group ID as a key and RmiInterfaceParityGroupInfoDetail as value.
	 */
	private Map<String, RmiInterfaceParityGroupInfoDetail> pgInfoDetailMap = new HashMap<>();

	/**
	 * his field is a map which has Parity Group ID as a key and RmiInterfaceVdevInfoDetail as value.
	 */
	private Map<String, RmiInterfaceVdevInfoDetail> vdevInfoDetailMap = new HashMap<>();

	/**
	 * his field is a map which has Parity Group ID as a key and RmiInterfaceLdevDetailInfo as value.
	 */
	private Map<String, List<RmiInterfaceLdevDetailInfo>> ldevInfoDetailMap = new HashMap<>();

	/**
	 * his field is a map which has base emulation type ID as a key and base emulation type text as value.
	 */
	private Map<Integer, String> emulationTypeMap = new HashMap<>();

	/**
	 * his field is a map which has External Parity Group ID as a key and Parity Group ID as value.
	 */
	private Map<String, String> pgIdMap = new HashMap<>();

	/**
	 * his field is a Boolean value which indicates API version 08.05.00 is supported.
	 */
	private boolean isSupported_08_05_00 = false;

	/**
	 * LU path number of the LUSE top LDEV, keyed by the LDEV number of each LUSE member.
	 */
	private Map<Integer, Integer> luseTopLuPathNumMap = new HashMap<>();

	/**
	 * This method is the main business logic method.
	 * Class classification information is acquired from the information of the acquired ParityGroup information.
	 * There are many items for class classification information, In short the basic information needed is acquired from each logical class
	 * and class classification information is acquired from each basic information. <br>
	 *
	 * @param rip      RipManagerContext
	 * @param query    RequestQuery
	 * @param parityGroupList ParityGroup List
	 * @throws RipException RipException
	 */
	public void getParityGroupClassInfo(RipManagerContext rip, RestQuery query, List<ParityGroup> parityGroupList)
			throws RipException {
		// IDs are collected for the request, but createPGInfo fetches indexes for all internal or
		// all external parity groups. Matching against the requested list happens in the loop
		// below through pgIndexMap.
		List<String> pgIdList = new ArrayList<>();

		for (ParityGroup parityGroup : parityGroupList) {
			pgIdList.add(parityGroup.getParityGroupId());
		}

		// A single RMI connection serves every call for this request and is closed by
		// try-with-resources, even when a RipException is thrown.
		try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(query.getAuthentication())) {
			// creates each information map for a variety of parity GroupIds
			createPGInfo(rip, query.getAuthentication(), pgIdList, true, rmiConnection);

			Iterator<ParityGroup> pgIt = parityGroupList.iterator();
			while (pgIt.hasNext()) {
				ParityGroup parityGroup = pgIt.next();
				String pgId = parityGroup.getParityGroupId();

				RmiInterfaceParityGroupIndex pgIndex = pgIndexMap.get(pgId);

				// if information corresponding to the parity group cannot be acquired from the RMI-API,
				// the parity group is excluded from the list
				if (pgIndex == null) {
					// Parity groups that the RMI-API does not know are removed from the caller's
					// list in place, so the list passed in is changed.
					pgIt.remove();
				} else {
					// Fb4Number to diskAdapterPairId
					ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();
					StorageSeries series = query.getStorage().getModel().getSeries();
					Integer diskAdapterPairIdValue;
					// R700 and R800 use the fixed FB4 sets for DKA 0 or 4. Series released with or
					// after R900 use the FB4 ranges. Other series get a null pair ID.
					if (analyzer.containsSpecifiedStorageSeries(series, StorageSeries.R700, StorageSeries.R800)) {
						//For R700/R800
						diskAdapterPairIdValue = getDiskAdapterPairId(pgIndex.getFb4Number());
					} else if (analyzer.compareReleaseDate(series, StorageSeries.R900)
							>= 0) {
						//R900 and later
						diskAdapterPairIdValue = getDiskBoardPairId(pgIndex.getFb4Number());
					} else {
						diskAdapterPairIdValue = null;
					}
					parityGroup.setDiskAdapterPairId(diskAdapterPairIdValue);

					// convert value
					RmiInterfaceParityGroupInfoDetail pgInfoDetail = pgInfoDetailMap.get(pgId);
					// With no detail the emulation type stays unset. An unknown base emulation
					// type ID also gives null from the map.
					if (pgInfoDetail != null) {
						parityGroup.setEmulationType(emulationTypeMap.get(pgInfoDetail.getBaseEmulationTypeId()));
					}

					// Capacity
					Map<String, Long> capacities = getCapacities(pgId, query, rip, rmiConnection);
					parityGroup.setLargestAvailableCapacity(capacities.get(LARGEST_AVAILABLE_CAP));
					parityGroup.setTotalOpenVolumeCapacity(capacities.get(TOTAL_CAP));
					parityGroup.setUnallocatedOpenVolumeCapacity(capacities.get(UNALLOCATED_CAP));
					parityGroup.setAllocatedOpenVolumeCapacity(capacities.get(ALLOCATED_CAP));
					parityGroup.setAllocatableOpenVolumeCapacity(capacities.get(ALLOCATABLE_CAP));
					parityGroup.setReservedOpenVolumeCapacity(capacities.get(RESERVED_CAP));
					parityGroup.setTotalUsablePhysicalCapacity(capacities.get(TOTAL_USABLE_CAP));
				}
			}
		}
	}

	/**
	 * This method is the main business logic method. <br>
	 * Class classification information is acquired from the information of the acquired ExternalParityGroup information.
	 * There are many items for class classification information, In short the basic information needed is acquired from each logical class
	 * and class classification information is acquired from each basic information. <br>
	 *
	 * @param rip    RipManagerContext
	 * @param query RequestQuery
	 * @param externalParityGroupList External Parity Group List
	 * @throws RipException RipException
	 */
	public void getExternalParityGroupClassInfo(RipManagerContext rip, RestQuery query,
			List<ExternalParityGroup> externalParityGroupList) throws RipException {
		List<String> pgIdList = new ArrayList<>();

		for (ExternalParityGroup externalParityGroup : externalParityGroupList) {
			pgIdList.add(externalParityGroup.getExternalParityGroupId());
		}

		try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(query.getAuthentication())) {
			// creates each information map for a variety of parity GroupIds
			createPGInfo(rip, query.getAuthentication(), pgIdList, false, rmiConnection);

			Iterator<ExternalParityGroup> exPgIt = externalParityGroupList.iterator();
			while (exPgIt.hasNext()) {
				ExternalParityGroup externalParityGroup = exPgIt.next();
				String displayPgId = externalParityGroup.getExternalParityGroupId();
				// External groups are requested by their display ID, which is mapped back to the
				// internal FB4 and PG based ID used as the key in every other map.
				String pgId = pgIdMap.get(displayPgId);

				// if information corresponding to the parity group cannot be acquired from the RMI-API,
				// the parity group is excluded from the list
				if (pgId == null) {
					// A display ID with no mapping means the RMI-API returned no such external
					// group, so it is dropped from the caller's list.
					exPgIt.remove();
				} else {
					// Capacity
					Map<String, Long> capacities = getCapacities(pgId, query, rip, rmiConnection);
					externalParityGroup.setLargestAvailableCapacity(capacities.get(LARGEST_AVAILABLE_CAP));
					externalParityGroup.setTotalOpenVolumeCapacity(capacities.get(TOTAL_CAP));
					externalParityGroup.setUnallocatedOpenVolumeCapacity(capacities.get(UNALLOCATED_CAP));
					externalParityGroup.setAllocatedOpenVolumeCapacity(capacities.get(ALLOCATED_CAP));
					externalParityGroup.setAllocatableOpenVolumeCapacity(capacities.get(ALLOCATABLE_CAP));
					externalParityGroup.setReservedOpenVolumeCapacity(capacities.get(RESERVED_CAP));
				}
			}
		}
	}

	/**
	 * Acquire the capacity of the target parity group. <br>
	 * The capacity information is registered in the Map format of a certain key.
	 *
	 * @param pgId   Parity Group ID
	 * @param query RequestQuery
	 * @param rip    RipManagerContext
	 * @param rmiConnection RMI-API connection
	 * @return capacitiesMap
	 * @throws RipException RipException
	 */
	private Map<String, Long> getCapacities(String pgId, RestQuery query, RipManagerContext rip,
			IRmiInterfaceConnection rmiConnection) throws RipException {
		Map<String, Long> capacitiesMap = new HashMap<>();

		// Any of these lookups can be null. createCapacities then reports zero capacities instead
		// of failing.
		RmiInterfaceVdevInfoDetail vdevInfoDetail = vdevInfoDetailMap.get(pgId);
		List<RmiInterfaceLdevDetailInfo> ldevDetailInfoList = ldevInfoDetailMap.get(pgId);
		RmiInterfaceParityGroupInfoDetail pgInfoDetail = pgInfoDetailMap.get(pgId);
		createCapacities(capacitiesMap, pgInfoDetail, vdevInfoDetail, ldevDetailInfoList, query, rip, rmiConnection);

		return capacitiesMap;
	}

	/**
	 * Acquire largest available capacity of the target parity group. <br>
	 * The largest available capacity information is registered in the Map format of a certain key.
	 *
	 * @param capacitiesMap   Capacity Map
	 * @param vdevInfoDetail Vdev information detail
	 */
	private void createLargestAvailableCapacity(Map<String, Long> capacitiesMap,
			RmiInterfaceVdevInfoDetail vdevInfoDetail) {
		long largestAvailableCapacityInLba = 0L;
		if (vdevInfoDetail != null && vdevInfoDetail.getVdevLdevInfo() != null) {
			for (RmiInterfaceVdevLdevInfoDetail vdevLdevInfoDetail : vdevInfoDetail.getVdevLdevInfo()) {
				// Only FREE_SPACE extents count, and the result is the single largest free extent,
				// not the sum of all of them. For example, free extents of 200 and 500 blocks give
				// 500 blocks, converted to KB.
				if (vdevLdevInfoDetail.getLdevStatus() == RmiLdevStatus.FREE_SPACE.getByteValue()) {
					long availableCapacityInLba = vdevLdevInfoDetail.getTotalLbaSize();
					if (availableCapacityInLba > largestAvailableCapacityInLba) {
						largestAvailableCapacityInLba = availableCapacityInLba;
					}
				}
			}
		}

		// unit conversion
		capacitiesMap.put(LARGEST_AVAILABLE_CAP, DataConvertUtil.convertBlockToKb(largestAvailableCapacityInLba));
	}

	/**
	 * Acquire Total usable physical capacity of the target parity group. <br>
	 * The total usable physical capacity information is registered in the Map format of a certain key.
	 *
	 * @param capacitiesMap   Capacity Map
	 * @param vdevInfoDetail Vdev information detail
	 */
	private void createTotalUsablePhysicalCapacity(Map<String, Long> capacitiesMap,
			RmiInterfaceVdevInfoDetail vdevInfoDetail) {
		long vdevPhyMaxLba = 0;
		// With no vdev detail the capacity is reported as 0 rather than left out.
		if (vdevInfoDetail != null) {
			vdevPhyMaxLba = vdevInfoDetail.getVdevPhyMaxLba();
		}

		// unit conversion block to kb
		capacitiesMap.put(TOTAL_USABLE_CAP, DataConvertUtil.convertBlockToKb(vdevPhyMaxLba));
	}

	/**
	 * Acquire the capacity of the target parity group. <br>
	 * The capacity information is registered in the Map format of a certain key.
	 *
	 * @param capacitiesMap   Capacity Map
	 * @param pgInfoDetail   Parity group info detail,
	 * @param vdevInfoDetail  Vdev information detail
	 * @param ldevDetailInfoList Ldev detail info list
	 * @param query RequestQuery
	 * @param rip    RipManagerContext
	 * @param rmiConnection RMI-API connection
	 * @throws RipException RipException
	 */
	private void createCapacities(Map<String, Long> capacitiesMap, RmiInterfaceParityGroupInfoDetail pgInfoDetail,
								  RmiInterfaceVdevInfoDetail vdevInfoDetail, List<RmiInterfaceLdevDetailInfo> ldevDetailInfoList,
								  RestQuery query, final RipManagerContext rip, IRmiInterfaceConnection rmiConnection) throws RipException {

		// A LUSE element count of 0 marks a LUSE member that is not the top LDEV.
		int LUSE_ELM = 0;				// LuseElmCount is Zero
		int NUM_OF_LUSE_ELM_MIN = 2;	// minimum value of LUSE Top info
		int NUM_OF_LUSE_ELM_MAX = 36;	// maximum value of LUSE Top info
		long totalCapacity = 0L;
		long unallocatedCapacity = 0L;
		long allocatedCapacity = 0L;
		long allocatableCapacity = 0L;
		long reservedCapacity = 0L;

		// The series is read from the authentication's storage here, while the caller reads it
		// from query.getStorage(); both only decide model-specific handling.
		StorageSeries storageSeries = query.getAuthentication().getStorage().getModel().getSeries();
		boolean isX700Series = false;
		// For R700 and HM700, the LU path number of LUSE members is corrected.
		if (storageSeries != null && ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storageSeries, StorageSeries.R700, StorageSeries.HM700)) {
			isX700Series = true;
		}

		// Largest Available Capacity
		createLargestAvailableCapacity(capacitiesMap, vdevInfoDetail);

		// Total usable physical capacity
		if (isSupported_08_05_00                      // API version 08_05_00 and later
				&& pgInfoDetail != null
				&& pgInfoDetail.isVirtualizationSupport()) {
			createTotalUsablePhysicalCapacity(capacitiesMap, vdevInfoDetail);
		}

		if (ldevDetailInfoList != null) {
			// sorting the LDEV list
			if (isX700Series) {
				// The sort must run before the loop below. Each LUSE top LDEV has to come before
				// its members so that its LU path number is already in luseTopLuPathNumMap when a
				// member is reached. This assumes a top LDEV has a lower converted LDEV number
				// than its members.
				Collections.sort(ldevDetailInfoList, new Comparator<RmiInterfaceLdevDetailInfo>() {
					@Override
					public int compare(RmiInterfaceLdevDetailInfo o1, RmiInterfaceLdevDetailInfo o2) {
						return Integer.compare(
								StorageUtil.convertLdevNumber(o1.getsLDKCNumber(), o1.getsCUNumber(), o1.getsLDEVNumber()),
								StorageUtil.convertLdevNumber(o2.getsLDKCNumber(), o2.getsCUNumber(), o2.getsLDEVNumber()));
					}
				});
			}

			for (RmiInterfaceLdevDetailInfo ldevDetailInfo : ldevDetailInfoList) {
				// Total capacity is the sum over all LDEVs kept by createLdevInfoDetailMap. So
				// total equals unallocated plus allocated, and unallocated equals allocatable plus
				// reserved. For example, LDEVs of 100, 50 and 30 blocks, where the 30-block one
				// has a path and the 50-block one is a pool volume, give 180 total, 150
				// unallocated, 100 allocatable, 50 reserved and 30 allocated.
				totalCapacity += ldevDetailInfo.getLdevSize();

				// Call GetLUSEInfoDetail for a LUSE top LDEV whose LuseElmCount is between 2 and 36
				if (isX700Series) {
					// Only a LUSE top LDEV with an element count from 2 to 36 triggers a
					// GetLUSEInfoDetail call. Counts of 1, or counts outside that range other than
					// 0, leave the LU path number as reported.
					if (ldevDetailInfo.getsLUSEElmCount() >= NUM_OF_LUSE_ELM_MIN && ldevDetailInfo.getsLUSEElmCount() <= NUM_OF_LUSE_ELM_MAX) {
						// Acquire the LUSE information of the target ldev
						RmiInterfaceLuseInfoDetail inputData = new RmiInterfaceLuseInfoDetail();
						inputData.setDkcNumber(ldevDetailInfo.getsLDKCNumber());
						inputData.setCuNumber(ldevDetailInfo.getsCUNumber());
						inputData.setLdevNumber(ldevDetailInfo.getsLDEVNumber());

						List<RmiInterfaceLuseInfoDetail> rmiGetLuseInfoDetailList = rip.getRmiApiCtrl()
								.invoke(rmiConnection, RmiInterfaceBasicMeta.GetLUSEInfoDetail,
										new RmiInterfaceLuseInfoDetail[] { inputData });

						// A null result from the RMI call is treated as an internal failure and
						// aborts the whole request, not just this parity group.
						if (rmiGetLuseInfoDetailList == null) {
							throw Assert.fail();
						}
						// every LDEV of the LUSE is mapped to the LU path number of the top LDEV
						List<RmiInterfaceLdevIndex> luseLdevIndexList = rmiGetLuseInfoDetailList.get(0).getObjLuseIndex();
						for (int i = 0; i < luseLdevIndexList.size(); i++) {
							int targetLdevId = StorageUtil.convertLdevNumber(luseLdevIndexList.get(i).getLdkcNumber(),luseLdevIndexList.get(i).getCuId(),luseLdevIndexList.get(i).getLdevId());
							// The key is the single LDEV number built from LDKC, CU and LDEV, so
							// that it matches the key computed for members further down.
							luseTopLuPathNumMap.put(targetLdevId, ldevDetailInfo.getLuPathNumber());
						}
					} else if (ldevDetailInfo.getsLUSEElmCount() == LUSE_ELM){
						// if the ldev is not a top item, take the LU path number of its LUSE top LDEV from the Map
						int ldevId = StorageUtil.convertLdevNumber(ldevDetailInfo.getsLDKCNumber(),ldevDetailInfo.getsCUNumber(),ldevDetailInfo.getsLDEVNumber());
						// When the top LDEV is already known, this overwrites the member's own LU path
						// number before the allocated and unallocated split. On R700 and HM700 a LUSE
						// member is then counted as allocated exactly when its top LDEV is.
						Integer topLuPathNumber = luseTopLuPathNumMap.get(ldevId);
						if (topLuPathNumber != null) {
							ldevDetailInfo.setLuPathNumber(topLuPathNumber);
						}
					}
				}
				// Unallocated capacity, Allocated capacity
				if (ldevDetailInfo.getLuPathNumber() == 0) {
					unallocatedCapacity += ldevDetailInfo.getLdevSize();
					if (!ldevDetailInfo.isPoolVolume() && !ldevDetailInfo.isSystemDisk()
							&& !ldevDetailInfo.isJNLVolume()) {
						allocatableCapacity += ldevDetailInfo.getLdevSize();
					} else {
						reservedCapacity += ldevDetailInfo.getLdevSize();
					}
				} else {
					allocatedCapacity += ldevDetailInfo.getLdevSize();
				}
			}
		}

		capacitiesMap.put(TOTAL_CAP, totalCapacity);
		capacitiesMap.put(UNALLOCATED_CAP, unallocatedCapacity);
		capacitiesMap.put(ALLOCATED_CAP, allocatedCapacity);
		capacitiesMap.put(ALLOCATABLE_CAP, allocatableCapacity);
		capacitiesMap.put(RESERVED_CAP, reservedCapacity);
	}

	/**
	 * Creates the PG information of the parity group ID list taken from the RMI-API. <br>
	 * Represent the creating Parity Group information for the parity group ID list into each Map format with an ID as a key.
	 *
	 * @param rip         RipManagerContext
	 * @param auth        Authentication
	 * @param pgIdList    Parity group ID List
	 * @param isInternalPG   true if internal parity groups, false if external parity groups.
	 * @param rmiConnection RMI-API connection
	 * @throws RipException RipException
	 */
	private void createPGInfo(RipManagerContext rip, Authentication auth, List<String> pgIdList, boolean isInternalPG,
			IRmiInterfaceConnection rmiConnection)
					throws RipException {
		// get the parity group index information from parity group ID and check if there is information or not
		RmiInterfaceParityGroupIndex pgIndexInput = new RmiInterfaceParityGroupIndex();

		// Exactly one of the internal or external flags is set, so the index list holds only one
		// kind of parity group.
		if (isInternalPG) {
			pgIndexInput.setInternalDeviceEnabled(true);
		} else {
			pgIndexInput.setExternalDeviceEnabled(true);
		}
		GetPgIndexLogic getPgIndexLogic = new GetPgIndexLogic(rip);
		List<RmiInterfaceParityGroupIndex> pgIndexList = getPgIndexLogic.getParityGroupIndex(rmiConnection, pgIndexInput);

		// With no index, every map stays as it is and no further RMI call is made. Then every
		// requested group is removed by the caller.
		if (!pgIndexList.isEmpty()) {
			// creates parity group index map, and external parity group index map
			createIndexMap(pgIndexList, isInternalPG);

			// creates parity group base emulation type map
			if (isInternalPG) {
				createEmulationTypeMap(rip, rmiConnection);
			}

			// check the API version is supported
			isSupported_08_05_00 = rmiConnection.getRmiNegotiator().getInterfaceNegotiator().getControlAdapter()
					.supportsServerVersion("08_05_00");

			// get the parity group information detail
			RmiInterfaceGetParityGroupInfo inputData = new RmiInterfaceGetParityGroupInfo();
			inputData.setReqParityGroupList(pgIndexList);
			inputData.setSupported_08_05_00(isSupported_08_05_00);
			List<RmiInterfaceGetParityGroupInfo> pgInfolList = rip.getRmiApiCtrl().invoke(rmiConnection,
					RmiInterfaceBasicMeta.RJiPGInfoDetail, new RmiInterfaceGetParityGroupInfo[] { inputData });
			// create parity group information detail map
			createPgInfoDetailMap(pgInfolList);

			// get the vDev information detail
			List<RmiInterfaceVdevInfoDetail> vdevInfoInputList = new ArrayList<>();

			for (RmiInterfaceParityGroupIndex index : pgIndexList) {
				RmiInterfaceVdevInfoDetail vdevinput = new RmiInterfaceVdevInfoDetail();
				vdevinput.setSupported_08_05_00(isSupported_08_05_00);
				vdevinput.setFb4Number(index.getFb4Number());
				vdevinput.setPgNumber(index.getPgNumber());
				// Only vdev number 1 of each parity group is requested. Largest available capacity
				// and total usable physical capacity therefore come from that vdev alone.
				vdevinput.setVdevNumber(1);
				vdevInfoInputList.add(vdevinput);
			}

			List<RmiInterfaceLdevIndex> ldevIndexList = null;
			if(!vdevInfoInputList.isEmpty()){
				GetVdevInfoDetailLogic getVdevInfoDetailLogic = new GetVdevInfoDetailLogic(rip);
				List<RmiInterfaceVdevInfoDetail> vdevInfoDetailList = getVdevInfoDetailLogic.getVdevInfoDetail(rmiConnection, vdevInfoInputList);
				// The LDEV indexes of all parity groups are gathered into one list, so a single
				// RJiLDEVInfoDetail call fetches every LDEV.
				ldevIndexList = createVdevInfoDetailMap(vdevInfoDetailList);
			}

			// When no non-free LDEV exists, ldevInfoDetailMap gets no entry and capacities from
			// LDEVs come out as 0.
			if (ldevIndexList != null && !ldevIndexList.isEmpty()) {
				RmiInterfaceGetLdevDetailInfo ldevInputData = new RmiInterfaceGetLdevDetailInfo();
				ldevInputData.setReqestDatas(ldevIndexList);

				List<RmiInterfaceGetLdevDetailInfo> rmiGetldevDetailInfoList = rip.getRmiApiCtrl()
						.invoke(rmiConnection, RmiInterfaceBasicMeta.RJiLDEVInfoDetail,
								new RmiInterfaceGetLdevDetailInfo[] { ldevInputData });

				// create ldev information detail map
				createLdevInfoDetailMap(rmiGetldevDetailInfoList);
			}
		}
	}

	/**
	 * Creates the parity group index map, and external parity group index map. <br>
	 *
	 * @param pgIndexList   ParityGroup Index List
	 * @param isInternalPG   true if internal parity groups, false if external parity groups.
	 */
	private void createIndexMap(List<RmiInterfaceParityGroupIndex> pgIndexList, boolean isInternalPG) {
		for (RmiInterfaceParityGroupIndex pgIndex : pgIndexList) {
			// For external groups the map key is still built from the internal FB4 and PG numbers.
			// pgIdMap links the display form to it.
			String pgId = ParityGroupUtil.createParityGroupId(pgIndex.getFb4Number(), pgIndex.getPgNumber());

			if (!isInternalPG) {
				// external parity group index
				String displayPgId = ParityGroupUtil.createParityGroupId(
						pgIndex.getDisplayFb4Number(), pgIndex.getDisplayPgNumber());
				pgIdMap.put(displayPgId, pgId);
			}

			// parity group index
			pgIndexMap.put(pgId, pgIndex);
		}
	}

	/**
	 * Creates the parity group base ID emulation type map, which has base emulation type ID as key and base emulation type text as value from DataChangeTable API.
	 *
	 * @param rip                RipManagerContext
	 * @param rmiConnection      RMI-API connection
	 * @throws RipException RipException
	 */
	private void createEmulationTypeMap(RipManagerContext rip, IRmiInterfaceConnection rmiConnection)
			throws RipException {
		// create request object
		RmiInterfaceDataChangeTable tableNameInput = new RmiInterfaceDataChangeTable();
		ArrayList<String> tableNameList = new ArrayList<>();
		tableNameList.add(DataChangeTableName.EMULATION_ID.getTableName());
		tableNameInput.setTableNameList(tableNameList);

		// get data change table from DataChangeTableNameEnum
		List<RmiInterfaceDataChangeTable> dataChangeTableList = rip.getRmiApiCtrl().invoke(rmiConnection,
				RmiInterfaceControlMeta.GetDataChangeTable,	new RmiInterfaceDataChangeTable[] { tableNameInput });

		if (dataChangeTableList != null && !dataChangeTableList.isEmpty()) {
			List<RmiInterfaceChangeDataString> changeDataTableList = dataChangeTableList.get(0)
					.getChangeDataStringTableList();

			if (changeDataTableList != null && !dataChangeTableList.isEmpty()) {
				// create base emulation type map
				for (RmiInterfaceChangeDataString changeDataTable : changeDataTableList) {
					// The numeric base emulation type ID maps to its text. On a repeated ID the
					// last entry wins.
					emulationTypeMap.put(changeDataTable.getNmibData(), changeDataTable.getStrChangeData1());
				}
			}
		}
	}

	/**
	 * Creates Parity group information detail map from
	 * RmiInterfaceGetParityGroupInfoList with a list of parity group information detail.
	 *
	 * @param pgInfolList   ParityGroup Info List
	 */
	private void createPgInfoDetailMap(List<RmiInterfaceGetParityGroupInfo> pgInfolList) {
		if (pgInfolList != null && !pgInfolList.isEmpty()) {
			// Only the first response entry is read, because one request object was sent.
			List<RmiInterfaceParityGroupInfoDetail> pgInfoDetailList = pgInfolList.get(0).getRspParityGroupList();

			for (RmiInterfaceParityGroupInfoDetail pgInfoDetail : pgInfoDetailList) {
				String id = ParityGroupUtil.createParityGroupId(pgInfoDetail.getFb4Number(), pgInfoDetail.getPgNumber());
				pgInfoDetailMap.put(id, pgInfoDetail);
			}
		}
	}

	/**
	 * Creates vdev information detail map.
	 *
	 * @param vdevInfoDetailList VDev Info Detail List
	 * @return index list of the non-free LDEVs in the vdevs
	 */
	private List<RmiInterfaceLdevIndex> createVdevInfoDetailMap(List<RmiInterfaceVdevInfoDetail> vdevInfoDetailList) {
		List<RmiInterfaceLdevIndex> ldevIndexList = new ArrayList<>();

		if (vdevInfoDetailList != null && !vdevInfoDetailList.isEmpty()) {
			for (RmiInterfaceVdevInfoDetail vdevInfoDetail : vdevInfoDetailList) {
				String id = ParityGroupUtil.createParityGroupId(vdevInfoDetail.getFb4Number(),
						vdevInfoDetail.getPgNumber());
				// The key is built from the FB4 and PG numbers of the response, so it must match
				// the form used in pgIndexMap.
				vdevInfoDetailMap.put(id, vdevInfoDetail);
				List<RmiInterfaceVdevLdevInfoDetail> vdevLdevInfoList = vdevInfoDetail.getVdevLdevInfo();
				createLdevIndex(vdevLdevInfoList, ldevIndexList);
			}
		}

		return ldevIndexList;
	}

	/**
	 * Creates ldev index list.
	 *
	 * @param vdevLdevInfoList RmiInterfaceVdevLdevInfoDetail
	 * @param ldevIndexList    RmiInterfaceLdevIndex
	 */
	private void createLdevIndex(List<RmiInterfaceVdevLdevInfoDetail> vdevLdevInfoList,
			List<RmiInterfaceLdevIndex> ldevIndexList) {
		if (vdevLdevInfoList != null && !vdevLdevInfoList.isEmpty()) {
			for (RmiInterfaceVdevLdevInfoDetail vdevLdevInfoDetail : vdevLdevInfoList) {
				// excludes the LDEV which has FREE_SPACE status
				if (vdevLdevInfoDetail.getLdevStatus() != RmiLdevStatus.FREE_SPACE.getByteValue()) {
					RmiInterfaceLdevIndex ldevIndex = new RmiInterfaceLdevIndex();
					ldevIndex.setLdkcNumber(vdevLdevInfoDetail.getLdkcNumber());
					ldevIndex.setCuId(vdevLdevInfoDetail.getCuNumber());
					ldevIndex.setLdevId(vdevLdevInfoDetail.getLdevNumber());
					ldevIndexList.add(ldevIndex);
				}
			}
		}
	}

	/**
	 * Creates ldev information detail map.
	 *
	 * @param rmiGetldevDetailInfoList RmiInterfaceGetLdevDetailInfo
	 */
	private void createLdevInfoDetailMap(List<RmiInterfaceGetLdevDetailInfo> rmiGetldevDetailInfoList) {
		if (rmiGetldevDetailInfoList != null && !rmiGetldevDetailInfoList.isEmpty()) {
			List<RmiInterfaceLdevDetailInfo> rmiLdevDetailInfoList = rmiGetldevDetailInfoList.get(0)
					.getLdevDetaildInfo();

			for (RmiInterfaceLdevDetailInfo ldevDetailInfo : rmiLdevDetailInfoList) {
				// excludes unacquirable LDEV information or non-Open volume LDEV.
				// excludes all LDEV information of VVOL/Snapshot VVOL/AOU VVOL.
				if (ldevDetailInfo != null && ldevDetailInfo.isOpenVolume()
						&& !ldevDetailInfo.isVVOL()
						&& !ldevDetailInfo.isSnapshotVVOL()
						&& !ldevDetailInfo.isAOUVVOL()) {

					// LDEVs are grouped by the parity group they report, not by the request order.
					String id = ParityGroupUtil.createParityGroupId(ldevDetailInfo.getFb4Number(),
							ldevDetailInfo.getPgNumber());
					List<RmiInterfaceLdevDetailInfo> ldevDetailInfoListInMap = ldevInfoDetailMap.get(id);

					if (ldevDetailInfoListInMap == null) {
						ldevDetailInfoListInMap = new ArrayList<>();
						ldevInfoDetailMap.put(id, ldevDetailInfoListInMap);
					}

					ldevDetailInfoListInMap.add(ldevDetailInfo);
				}
			}
		}
	}

	/**
	 * Get disk adapter ID from FB4number.
	 *
	 * @param fb4Number FB4number
	 * @return          DKA ID
	 */
	private Integer getDiskAdapterPairId(int fb4Number) {
		Integer DKA_ID_0 = 0;        // DKA ID : 0
		Integer DKA_ID_4 = 4;        // DKA ID : 4

		// The two sets together cover FB4 numbers 1 to 32 without overlap. Any other number gives
		// null.
		if (FB4_DKA_0.contains(fb4Number)) {
			return DKA_ID_0;
		} else if (FB4_DKA_4.contains(fb4Number)) {
			return DKA_ID_4;
		}

		return null;
	}

	/**
	 * Get disk board pair ID from FB4number.
	 *      FB4 1 to 16  => pair id : 0
	 *      FB4 17 to 32 => pair id : 8
	 *      FB4 33 to 48 => pair id : 16
	 *
	 * @param fb4Number FB4number
	 * @return          DKA ID
	 */
	private Integer getDiskBoardPairId(int fb4Number) {

		// Each DKU takes a block of 16 FB4 numbers. For example, FB4 20 falls in 17 to 32 and
		// gives 8. Numbers below 1 or above 48 give null.
		if (DKU0_MIN_DKB_ID_FB4_RANGE.contains(fb4Number)) {
			return DKU0_MIN_DKB_ID;
		} else if (DKU1_MIN_DKB_ID_FB4_RANGE.contains(fb4Number)) {
			return DKU1_MIN_DKB_ID;
		} else if (DKU2_MIN_DKB_ID_FB4_RANGE.contains(fb4Number)) {
			return DKU2_MIN_DKB_ID;
		} else {
			return null;
		}
	}
}
