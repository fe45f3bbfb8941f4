/*
 * Adds per-LDEV attributes to a caller's LDEV list by querying the storage system over one RMI
 * interface connection, then merges the results back into that list. Each input LDEV gets a shadow
 * Ldev in classInfoMap. Each RMI step turns the returned LDKC/CU/LDEV triple into a combined ID,
 * looks up the shadow, and skips entries that were not requested. Defined LDEV indexes are fetched
 * and pruned first, because the later status, detail and pool requests are built from that pruned
 * list. Input LDEVs that were defined but not confirmed by RMI become "NOT DEFINED" entries that
 * carry only virtual data.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetLdevIndexLogic;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceSupportVersion;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.cache.RmiInterfaceCacheMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.pool.RmiInterfacePoolMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.RmiInterfaceResourceGroupMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterFaceRSGgetVirtualIDs;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceRSGVirtualLdev;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceRSGVirtualLdev2;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceVirtualLdev;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetLdevDetailInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLdevDetailInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLdevStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfaceDCRInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfaceAOUVolRelationSx;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.enums.EmulationTypeTable;
import com.elbelio.hscs.focus.rip.rest.enums.ExternalDriveTypeName;
import com.elbelio.hscs.focus.rip.rest.enums.LdevGuardStatuses;
import com.elbelio.hscs.focus.rip.rest.enums.RelocationPriority;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.util.ClprUtil;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.util.LdevUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.CommandDevice;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.query.v1.LdevQueryModel;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GetLdevClassInfoLogic {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetLdevClassInfoLogic.class);

	private RipManagerContext ripManagerContext;
	private Authentication authentication;
	/**
	 * Its model series drives the slot size lookup and the resident cache checks, while the model
	 * checks use the storage argument passed to each method.
	 */
	private StorageEntity storageEntity;
	/**
	 * getDefinedLdevId replaces this list and getNecessaryLdevIndex prunes it in place. It then
	 * serves as the request data for the status, detail and pool calls, and as the emptiness gate
	 * for them.
	 */
	private List<RmiInterfaceLdevIndex> rmiDefinedLdevIndexList = new ArrayList<RmiInterfaceLdevIndex>();
	/**
	 * Replaced only for X700 models; on other models it stays the empty list it starts as.
	 */
	private List<RmiInterfaceRSGVirtualLdev> rmiDefinedRSGLdevIndexList = new ArrayList<RmiInterfaceRSGVirtualLdev>();
	/**
	 * Keyed by combined LDEV ID, each value is a shadow Ldev that collects RMI results. A repeated
	 * input ID overwrites the earlier shadow, so both occurrences share one entry. Entries are
	 * removed as they are merged, so after a call only the entries for replaced LDEVs remain.
	 */
	private Map<Integer, Ldev> classInfoMap = new HashMap<>();

	public GetLdevClassInfoLogic(RipManagerContext rip, Authentication auth, StorageEntity storage) {
		ripManagerContext = rip;
		authentication = auth;
		storageEntity = storage;
	}

	/**
	 * Mutates the given list in place and returns that same list, so the list must support set.
	 * With a repeated LDEV ID, the first occurrence merges and removes the shared shadow, and the
	 * second then hits Assert.fail.
	 */
	public List<Ldev> getLdevsClassInfo(List<Ldev> ldevs, LdevQueryModel query, StorageEntity storage)
			throws RipException {

		for (Ldev ldev : ldevs) {
			Ldev classInfo = new Ldev();
			// These three values are copied because getNecessaryLdevIndex and the external-drive
			// check read them from the shadow. The shadow's LDEV ID stays null until
			// setDefinedLdevId confirms it.
			classInfo.setEmulationType(ldev.getEmulationType());
			classInfo.setExternalProductId(ldev.getExternalProductId());
			classInfo.setExternalVolumeIdString(ldev.getExternalVolumeIdString());
			classInfoMap.put(ldev.getLdevId(), classInfo);
		}

		getClassInfoFromRmi(query, storage);

		return getLdevsAddedClassInfo(ldevs, storage);
	}

	private void getClassInfoFromRmi(LdevQueryModel query, StorageEntity storage) throws RipException {
		final String METHOD_NAME = "getClassInfoFromRmi";
		logger.beginMethod("getClassInfoFromRmi");

		try {
			getInterfaceObject(query, storage);

		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	private void getInterfaceObject(LdevQueryModel query, StorageEntity storage) throws RipException {
		final String METHOD_NAME = "getInterfaceObject";
		logger.beginMethod(METHOD_NAME);

		// Opened with the caller's authentication. Try-with-resources closes it after every
		// request, including when one throws.
		try (IRmiInterfaceConnection rmiConnection = ripManagerContext.getRmiApiCtrl()
				.openInterfaceConnection(authentication)) {

			getDefinedLdevId(rmiConnection, storage);
			// On X700 this reads rmiDefinedRSGLdevIndexList, which getDefinedLdevId fills above.
			getVirtualLdev(rmiConnection, storage);
			// The pruning must run before setDefinedLdevId, the gate below and the input builders,
			// because all of them read the pruned list.
			getNecessaryLdevIndex();

			setDefinedLdevId();
			// Skips the four remaining requests when only undefined LDEVs are asked for or none of
			// the requested LDEVs are defined. Shadows then keep null status, detail, pool and
			// cache fields.
			if (needsRmiDataOtherThanVirtualLdevInfo(query)) {
				getLdevStatus(rmiConnection);
				getLdevDetailInfo(rmiConnection, storage);
				getAOUVolRelation(rmiConnection, storage);
				getDCRInfo(rmiConnection);
			}
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	private void getVirtualLdev(IRmiInterfaceConnection rmiConnection, StorageEntity storage)
			throws RmiInvocationException {

		if(StorageModelUtil.checkIsX700Storage(storage.getModel())) {
			RmiInterFaceRSGgetVirtualIDs inputData = new RmiInterFaceRSGgetVirtualIDs();
			inputData.setRSGVirtualLdevList(rmiDefinedRSGLdevIndexList);
			// Tells the request whether the negotiated server supports the version constant given
			// below.
			inputData.setSupported_07_06_00(
					rmiConnection.getInterfaceNegotiator().getControlAdapter().supportsServerVersion(
							RmiInterfaceSupportVersion.RMI_IF_VERSION_07_06_00.getVersion()));
			List<RmiInterFaceRSGgetVirtualIDs> rmiVirtualLdevList =
					ripManagerContext.getRmiApiCtrl().invoke(
							rmiConnection,
							RmiInterfaceResourceGroupMeta.RSGgetVirtualIDs,
							inputData);
			setVirtualLdevForX700(rmiVirtualLdevList);

		} else {

			// Fetches every virtual LDEV without an input filter; the map lookup in setVirtualLdev
			// drops the ones not requested.
			List<RmiInterfaceVirtualLdev> rmiVirtualLdevList =
					ripManagerContext.getRmiApiCtrl().invoke(
							rmiConnection,
							RmiInterfaceResourceGroupMeta.HUVMgetVirtualLDEVs,
							RmiInterfaceVirtualLdev.class);
			setVirtualLdev(rmiVirtualLdevList);
		}
	}

	private void setVirtualLdevForX700(List<RmiInterFaceRSGgetVirtualIDs> rmiVirtualLdevList) {

		for (RmiInterFaceRSGgetVirtualIDs rmiVirtualLdev : rmiVirtualLdevList) {
			List<RmiInterfaceRSGVirtualLdev2> rmiRSGVirtualLdevList = rmiVirtualLdev.getRSGVirtualLdev2List();
			for(RmiInterfaceRSGVirtualLdev2 rmiRSGVirtualLdev : rmiRSGVirtualLdevList) {

				int rmiLdevId = StorageUtil.convertLdevNumber(
						rmiRSGVirtualLdev.getSLdkc(),
						rmiRSGVirtualLdev.getSCu(),
						rmiRSGVirtualLdev.getSLdev());

				Ldev classInfo = classInfoMap.get(rmiLdevId);
				if (classInfo == null) {
					continue;
				}

				// Entries with a virtual SSID of 0 are skipped, which leaves the shadow's virtual
				// fields null. Those nulls are copied later during the merge.
				if (0 == rmiRSGVirtualLdev.getVSsid()) {
					continue;
				}

				classInfo.setIsVirtualCvs(rmiRSGVirtualLdev.isVCvs());
				classInfo.setVirtualEmulationType(LdevUtil.createVirtualEmulationTypeStringForX700(rmiRSGVirtualLdev));
				classInfo.setVirtualSsId(rmiRSGVirtualLdev.getVSsid());
			}
		}
	}

	private void setVirtualLdev(List<RmiInterfaceVirtualLdev> rmiVirtualLdevList) {

		for (RmiInterfaceVirtualLdev rmiVirtualLdev : rmiVirtualLdevList) {
			int rmiLdevId = StorageUtil.convertLdevNumber(
					rmiVirtualLdev.getLdkcId(),
					rmiVirtualLdev.getCuId(),
					rmiVirtualLdev.getLdevId());

			Ldev classInfo = classInfoMap.get(rmiLdevId);
			if (classInfo == null) {
				continue;
			}

			// Same zero-SSID rule as the X700 path.
			if (0 == rmiVirtualLdev.getSsId()) {
				continue;
			}

			classInfo.setIsVirtualCvs(rmiVirtualLdev.getUseCvs());
			classInfo.setVirtualEmulationType(LdevUtil.createVirtualEmulationTypeString(rmiVirtualLdev));
			classInfo.setVirtualSsId(rmiVirtualLdev.getSsId());
		}
	}

	private void getDefinedLdevId(IRmiInterfaceConnection rmiConnection, StorageEntity storage)
			throws RmiInvocationException {

		GetLdevIndexLogic getLdevIndexLogic = new GetLdevIndexLogic(ripManagerContext.getRmiApiCtrl());

		// The plain index list is fetched for every model; the X700 list is fetched in addition.
		this.rmiDefinedLdevIndexList = getLdevIndexLogic.getLdevIndex(rmiConnection);

		if(StorageModelUtil.checkIsX700Storage(storage.getModel())) {
			this.rmiDefinedRSGLdevIndexList = getLdevIndexLogic.getLdevIndexForX700(rmiConnection);
		}
	}

	/**
	 * Drops indexes that were not requested, or whose input emulation type is REMOVING or NOT
	 * DEFINED. Removals are collected and applied after the loop, because removing during a
	 * for-each over an ArrayList throws ConcurrentModificationException.
	 */
	private void getNecessaryLdevIndex() {

		List<RmiInterfaceLdevIndex> removeList = new ArrayList<RmiInterfaceLdevIndex>();

		for (RmiInterfaceLdevIndex index : rmiDefinedLdevIndexList) {

			int rmiLdevId = StorageUtil.convertLdevNumber(
					index.getLdkcNumber(),
					index.getCuId(),
					index.getLdevId());

			Ldev ldev = classInfoMap.get(rmiLdevId);
			if (ldev == null) {
				removeList.add(index);
				continue;
			}

			if (isUnDefinedLdev(ldev.getEmulationType())) {
				removeList.add(index);
			}
		}

		rmiDefinedLdevIndexList.removeAll(removeList);
	}

	/**
	 * A non-null LDEV ID on the shadow later marks the LDEV as confirmed defined. After pruning,
	 * every remaining index has a shadow, so the null check only guards.
	 */
	private void setDefinedLdevId() {

		for (RmiInterfaceLdevIndex rmiLdevIndex : rmiDefinedLdevIndexList) {

			int rmiLdevId = StorageUtil.convertLdevNumber(
					rmiLdevIndex.getLdkcNumber(),
					rmiLdevIndex.getCuId(),
					rmiLdevIndex.getLdevId());

			Ldev classInfo = classInfoMap.get(rmiLdevId);
			if (classInfo == null) {
				continue;
			}

			classInfo.setLdevId(rmiLdevId);
		}
	}

	private void getLdevStatus(IRmiInterfaceConnection rmiConnection) throws RmiInvocationException {

		List<RmiInterfaceLdevStatus> rmiLdevStatusList =
				ripManagerContext.getRmiApiCtrl().invoke(
						rmiConnection,
						RmiInterfaceBasicMeta.GetLDEVStatus,
						createLdevStatusInputData());

		// The request list is non-empty whenever this runs, so an empty reply is treated as a
		// failure.
		if (rmiLdevStatusList.isEmpty()) {
			throw Assert.fail();
		}
		setLdevStatus(rmiLdevStatusList);
	}

	private void setLdevStatus(List<RmiInterfaceLdevStatus> rmiLdevStatusList) {

		for (RmiInterfaceLdevStatus rmiLdevStatus : rmiLdevStatusList) {

			int rmiLdevId = StorageUtil.convertLdevNumber(
					rmiLdevStatus.getLdkcNumber(),
					rmiLdevStatus.getCuId(),
					rmiLdevStatus.getLdevId());

			Ldev classInfo = classInfoMap.get(rmiLdevId);
			if (classInfo == null) {
				continue;
			}

			// Status code 7 maps to read-only and any other code maps to writable. LDEVs missing
			// from the reply keep a null readOnly.
			if (7 == rmiLdevStatus.getLdevStatus()) {
				classInfo.setReadOnly(Boolean.TRUE);
			} else {
				classInfo.setReadOnly(Boolean.FALSE);
			}
		}
	}

	private void getLdevDetailInfo(IRmiInterfaceConnection rmiConnection, StorageEntity storage)
			throws RmiInvocationException, RestException {

		List<RmiInterfaceGetLdevDetailInfo> rmiGetLdevDetailInfo =
				ripManagerContext.getRmiApiCtrl().invoke(
						rmiConnection,
						RmiInterfaceBasicMeta.RJiLDEVInfoDetail,
						createLdevDetailInfoInputData(rmiConnection, storage));

		if (rmiGetLdevDetailInfo.isEmpty()) {
			throw Assert.fail();
		}
		// Only the first reply element's detail list is used.
		List<RmiInterfaceLdevDetailInfo> rmiLdevDetailInfoList = rmiGetLdevDetailInfo.get(0).getLdevDetaildInfo();

		if (rmiLdevDetailInfoList.isEmpty()) {
			throw Assert.fail();
		}
		Map<Integer, String> emulationTypeMap = LdevUtil.getEmulationTypeMap(ripManagerContext, rmiConnection);

		// An empty emulation type table is a failure, because the slot size lookup depends on it.
		if (emulationTypeMap.isEmpty()) {
			throw Assert.fail();
		}
		setLdevDetailInfo(rmiLdevDetailInfoList, emulationTypeMap, storage);
	}

	private void setLdevDetailInfo(
			List<RmiInterfaceLdevDetailInfo> rmiLdevDetailInfoList,
			Map<Integer, String> emulationTypeMap,
			StorageEntity storage) {

		for (RmiInterfaceLdevDetailInfo rmiLdevDetailInfo : rmiLdevDetailInfoList) {

			int rmiLdevId = StorageUtil.convertLdevNumber(
					rmiLdevDetailInfo.getsLDKCNumber(),
					rmiLdevDetailInfo.getsCUNumber(),
					rmiLdevDetailInfo.getsLDEVNumber());

			Ldev classInfo = classInfoMap.get(rmiLdevId);
			if (classInfo == null) {
				continue;
			}

			// The emulation type is resolved by ID through the fetched table, and the slot size
			// comes from the constructor's storage series.
			String emulationType = emulationTypeMap.get(rmiLdevDetailInfo.getEmulationTypeId());
			long slotSize =
					EmulationTypeTable.getSlotSize(emulationType, storageEntity.getModel().getSeries());
			classInfo.setSlotSize(slotSize);

			// Data direct mapping fields are filled only for models other than X700; on X700 they
			// stay null.
			if (!StorageModelUtil.checkIsX700Storage(storage.getModel())) {
				classInfo.setIsDataDirectMapping(rmiLdevDetailInfo.isDataDirectMapping());
				if (rmiLdevDetailInfo.isDataDirectMapping()) {

					RmiInterfaceLdevIndex ddmLdevIndex = rmiLdevDetailInfo.getDataDirectMappingLdev();

					// A mapped LDEV with no target index is recorded as -1.
					if (ddmLdevIndex == null) {
						classInfo.setDataDirectMappingLdevId(-1);
					} else {
						classInfo.setDataDirectMappingLdevId(
								StorageUtil.convertLdevNumber(
										ddmLdevIndex.getLdkcNumber(),
										ddmLdevIndex.getCuId(),
										ddmLdevIndex.getLdevId()));
					}
				}
			}

			// A CommandDevice object is attached only to command devices; others keep null.
			if (rmiLdevDetailInfo.isCommandDevice()) {

				CommandDevice commandDevice = new CommandDevice();
				commandDevice.setIsSecurityEnabled(rmiLdevDetailInfo.isCommandDeviceSecure());
				commandDevice.setIsUserAuthenticationEnabled(rmiLdevDetailInfo.isCommandDeviceAuth());
				commandDevice.setIsDeviceGroupDefinitionEnabled(rmiLdevDetailInfo.isDeviceGroupDefine());
				classInfo.setCommandDevice(commandDevice);
			}

			// ALU is tested first, so a reply flagged as both ALU and SLU gives "ALU".
			if (rmiLdevDetailInfo.isAlu()) {
				classInfo.setConglomerateLunDevice("ALU");

			} else if (rmiLdevDetailInfo.isSlu()) {
				classInfo.setConglomerateLunDevice("SLU");

			} else {
				classInfo.setConglomerateLunDevice("Unknown");
			}

			// Only external volumes get a drive type name; others keep null.
			if (rmiLdevDetailInfo.isExternalVolume()) {
				setExternalDriveTypeName(rmiLdevDetailInfo, classInfo);
			}

			byte ldevGuardStatus = rmiLdevDetailInfo.getLdevGuardStatus();
			classInfo.setGuardStatuses(LdevGuardStatuses.toStatusList(ldevGuardStatus));
		}
	}

	// ExternalDriveTypeName.SAS の場合、以下をチェックする
	// DF800、SA800、DF850用External Drive かどうか
	private void setExternalDriveTypeName(RmiInterfaceLdevDetailInfo rmiLdevDetailInfo, Ldev classInfo) {

		// SAS is reported as UNKNOWN unless the shadow passes the volume check below; every other
		// type is used as looked up.
		ExternalDriveTypeName extDriveTypeName =
				ExternalDriveTypeName.getExternalDriveTypeName(rmiLdevDetailInfo.getExternalVolumeType());

		if ((ExternalDriveTypeName.SAS == extDriveTypeName)
				&& !isDf800Sa800Df850ExternalVolume(classInfo)) {

			classInfo.setExternalDriveTypeName(ExternalDriveTypeName.UNKNOWN.getExternalDriveTypeName());
		} else {
			classInfo.setExternalDriveTypeName(extDriveTypeName.getExternalDriveTypeName());
		}
	}

	private boolean isDf800Sa800Df850ExternalVolume(Ldev classInfo) {

		// まずProductIDがDF600Fかどうかを確認する。
		//
		// 次にVendorIDがHITACHIかどうかをチェックする。
		//
		// 次にProductSerialが以下から始まっているかを確認する。
		// - "81"
		// - "82"
		// - "83"
		// - "85"
		// - "87"
		// - "91"
		// - "92"
		// - "93"
		//
		// 上記すべてTrueであればDF800 or SA800 or Df850と断定する

		final String VENDOR_ID_HITACHI = "HITACHI";
		final String PRODUCT_ID_DF = "DF600F";
		final Set<String> SERIAL_PREFIX_DF800_SA800_DF850 = new HashSet<String>(
				Arrays.asList("81", "82", "83", "85", "87", "91", "92", "93"));

		// The product ID comes from the shadow, which was copied from the input LDEV.
		if (!(PRODUCT_ID_DF.equals(classInfo.getExternalProductId()))) {
			return false;
		}

		String volumeId = classInfo.getExternalVolumeIdString();

		if (volumeId == null) {
			return false;
		}

		// The string is split on single spaces. Example: "V 83AB", where V equals the vendor
		// constant, gives tokens V and 83AB; the prefix "83" is in the set, so the check returns
		// true. "V 8" fails the length check, and a string with a leading space gets an empty
		// first token and fails the vendor match.
		String[] volumeIds = volumeId.split(" ");
		if (volumeIds.length < 2) {
			return false;
		}

		if (!(VENDOR_ID_HITACHI.equals(volumeIds[0]))) {
			return false;
		}

		if (volumeIds[1].length() < 2) {
			return false;
		}

		if (SERIAL_PREFIX_DF800_SA800_DF850.contains(volumeIds[1].substring(0, 2))) {
			return true;
		}

		return false;
	}

	private void getAOUVolRelation(IRmiInterfaceConnection rmiConnection, StorageEntity storage)
			throws RmiInvocationException {

		RmiInterfaceAOUVolRelationSx inputData = new RmiInterfaceAOUVolRelationSx();
		// Requests pool relations for the pruned defined list.
		inputData.setLdevIndexList(rmiDefinedLdevIndexList);
		List<RmiInterfaceAOUVolRelationSx> rmiAOUVolRelationList = new ArrayList<RmiInterfaceAOUVolRelationSx>();

		if(StorageModelUtil.checkIsX700Storage(storage.getModel())) {
			inputData.setSupported_07_02_04(
					rmiConnection.getInterfaceNegotiator().getControlAdapter().supportsServerVersion(
							RmiInterfaceSupportVersion.RMI_IF_VERSION_07_02_04.getVersion()));
			rmiAOUVolRelationList =
					ripManagerContext.getRmiApiCtrl().invoke(rmiConnection,
							RmiInterfacePoolMeta.POOLgetAOUVolRelation3,
							inputData);
		} else {
			// On models other than X700 this flag is set without a version check; the detail
			// request has already checked the server version.
			inputData.setSupported_08_02_01(Boolean.TRUE);
			rmiAOUVolRelationList =
					ripManagerContext.getRmiApiCtrl().invoke(rmiConnection,
							RmiInterfacePoolMeta.POOLgetAOUVolRelationSx,
							inputData);
		}
		// The request list is non-empty when this runs, so an empty reply is treated as a failure.
		if (rmiAOUVolRelationList.isEmpty()) {
			throw Assert.fail();
		}
		setAOUVolRelation(rmiAOUVolRelationList, storage);
	}

	private void setAOUVolRelation(
			List<RmiInterfaceAOUVolRelationSx> rmiAOUVolRelationList,
			StorageEntity storage) {

		for (RmiInterfaceAOUVolRelationSx rmiDpVolInfo : rmiAOUVolRelationList) {
			// Entries with pool ID -1 are skipped before the lookup and leave the shadow's
			// capacity and priority null.
			if (-1 == rmiDpVolInfo.getsPoolId()) {
				continue;
			}

			int rmiLdevId = StorageUtil.convertLdevNumber(
					rmiDpVolInfo.getsLDKC(),
					rmiDpVolInfo.getsCU(),
					rmiDpVolInfo.getsLDEV());

			Ldev classInfo = classInfoMap.get(rmiLdevId);
			if (classInfo == null) {
				continue;
			}

			RelocationPriority relocationPriority =
					RelocationPriority.convertRmiRelocationPriority(rmiDpVolInfo.getsRelocationPriority());
			// An unrecognized priority leaves the field unchanged.
			if (relocationPriority != null) {
				classInfo.setRelocationPriority(relocationPriority.getRelocationPriorityString());
			}

			if(StorageModelUtil.checkIsX700Storage(storage.getModel())) {
				classInfo.setUsedCapacity(rmiDpVolInfo.getlAouVolUsed());
			} else {
				// Adds reserved pages times page capacity to the used amount. Example: used 100, 2
				// reserved pages, page capacity 42 gives 100 + 84 = 184.
				Long usedCapacity = rmiDpVolInfo.getlAouVolUsed() +
						rmiDpVolInfo.getlReservedPage() * rmiDpVolInfo.getlPageCapa();
				classInfo.setUsedCapacity(usedCapacity);
			}
		}
	}


	private void getDCRInfo(IRmiInterfaceConnection rmiConnection) throws RmiInvocationException {

		// On series without resident cache nothing is fetched, and the merge reports "Unknown"
		// instead.
		if (ClprUtil.isSupportResidentCache(storageEntity.getModel().getSeries())) {

			List<RmiInterfaceDCRInfo> rmiDCRInfoList =
					ripManagerContext.getRmiApiCtrl().invoke(
							rmiConnection,
							RmiInterfaceCacheMeta.getAllDCRInfo,
							RmiInterfaceDCRInfo.class);

			setDCRInfo(rmiDCRInfoList);
		}
	}

	private void setDCRInfo(List<RmiInterfaceDCRInfo> rmiDCRInfoList) {

		for (RmiInterfaceDCRInfo rmiDCRInfo : rmiDCRInfoList) {
			int rmiLdevId = StorageUtil.convertLdevNumber(
					rmiDCRInfo.getDKC(),
					rmiDCRInfo.getCU(),
					rmiDCRInfo.getLDEV());

			Ldev classInfo = classInfoMap.get(rmiLdevId);
			if (classInfo == null) {
				continue;
			}

			classInfo.setCacheResidencyMode(LdevUtil.getCacheResidencyModeString(rmiDCRInfo.getCacheDCRMode()));
		}
	}

	/**
	 * Merges shadows into the input LDEVs. Undefined inputs get only virtual fields, confirmed
	 * defined inputs get everything, and defined inputs that RMI did not confirm are queued for
	 * replacement.
	 */
	private List<Ldev> getLdevsAddedClassInfo(List<Ldev> ldevs, StorageEntity storage) {

		List<Ldev> changeUndefinedLdevlist = new ArrayList<>();

		for (Ldev ldev : ldevs) {

			int ldevId = ldev.getLdevId();
			String emulationType = ldev.getEmulationType();

			Ldev classInfo = classInfoMap.get(ldevId);
			if (classInfo == null) {
				// Every input ID was put in the map, so this is reached only for a repeated ID
				// whose shared shadow was already removed.
				throw Assert.fail();
			}

			// 定義済みなのにRMIからLDEV IDを取得できなかったLDEVは、後で"NOT DEFINED"のLDEVに置き換える
			if (isUnDefinedLdev(emulationType) || (classInfo.getLdevId() != null)) {

				ldev.setVirtualEmulationType(classInfo.getVirtualEmulationType());
				ldev.setVirtualSsId(classInfo.getVirtualSsId());
				ldev.setIsVirtualCvs(classInfo.getIsVirtualCvs());

				// Undefined LDEVs stop after the virtual fields. Their shadow is removed here
				// because it is no longer needed.
				if (isUnDefinedLdev(emulationType)) {
					classInfoMap.remove(ldevId);
					continue;
				}

			} else {
				changeUndefinedLdevlist.add(ldev);
				continue;
			}

			List<String> attributes = Arrays.asList(ldev.getAttributes());
			// Relocation priority is copied only for LDEVs with the HDT or ST attribute.
			if (attributes.contains("HDT") || attributes.contains("ST")) {
				ldev.setRelocationPriority(classInfo.getRelocationPriority());
			}

			if (!ClprUtil.isSupportResidentCache(storageEntity.getModel().getSeries())) {
				ldev.setCacheResidencyMode("Unknown");
				
			} else if (classInfo.getCacheResidencyMode() == null) {
				ldev.setCacheResidencyMode("None");
				
			} else {
				ldev.setCacheResidencyMode(classInfo.getCacheResidencyMode());
			}

			ldev.setUsedCapacity(classInfo.getUsedCapacity());
			ldev.setIsDataDirectMapping(classInfo.getIsDataDirectMapping());
			ldev.setSlotSize(classInfo.getSlotSize());
			ldev.setReadOnly(classInfo.getReadOnly());
			ldev.setGuardStatuses(classInfo.getGuardStatuses());
			ldev.setDataDirectMappingLdevId(classInfo.getDataDirectMappingLdevId());
			ldev.setCommandDevice(classInfo.getCommandDevice());
			// Conglomerate LUN type is left unset on X700 models.
			if (!StorageModelUtil.checkIsX700Storage(storage.getModel())) {
				ldev.setConglomerateLunDevice(classInfo.getConglomerateLunDevice());
			}
			ldev.setExternalDriveTypeName(classInfo.getExternalDriveTypeName());

			// Removal leaves only queued LDEVs' shadows in the map for the replacement loop.
			classInfoMap.remove(ldevId);
		}

		// 対象のLDEVを、仮想LDEV情報のみを持つ"NOT DEFINED"のLDEVに置き換える
		for (Ldev changeUndefinedLdev : changeUndefinedLdevlist) {

			// The replacement carries only IDs, SSID, resource group and virtual data. Every other
			// attribute of the input LDEV is dropped.
			Ldev undefinedLdev = new Ldev();
			undefinedLdev.setLdevId(changeUndefinedLdev.getLdevId());
			undefinedLdev.setVirtualLdevId(changeUndefinedLdev.getVirtualLdevId());
			undefinedLdev.setEmulationType("NOT DEFINED");
			undefinedLdev.setSsid(changeUndefinedLdev.getSsid());
			undefinedLdev.setResourceGroupId(changeUndefinedLdev.getResourceGroupId());

			// The shadow is still present because queued LDEVs skipped removal.
			Ldev classInfo = classInfoMap.get(changeUndefinedLdev.getLdevId());
			if (classInfo != null) {
				undefinedLdev.setVirtualEmulationType(classInfo.getVirtualEmulationType());
				undefinedLdev.setIsVirtualCvs(classInfo.getIsVirtualCvs());
				undefinedLdev.setVirtualSsId(classInfo.getVirtualSsId());
			}

			// indexOf uses equals and finds the first match, which is the slot that is then
			// overwritten.
			int index = ldevs.indexOf(changeUndefinedLdev);
			ldevs.set(index, undefinedLdev);

		}

		return ldevs;
	}

	private boolean needsRmiDataOtherThanVirtualLdevInfo(LdevQueryModel query) {

		boolean needsRmiDataOtherThanVirtualLdevInfo = true;

		// Compared case-insensitively, so "Undefined" also skips the extra requests.
		if ("undefined".equalsIgnoreCase(query.getLdevOption())) {
			needsRmiDataOtherThanVirtualLdevInfo = false;
		}

		// After pruning, an empty list means no requested LDEV is defined.
		if (rmiDefinedLdevIndexList.isEmpty()) {
			needsRmiDataOtherThanVirtualLdevInfo = false;
		}

		return needsRmiDataOtherThanVirtualLdevInfo;
	}

	private RmiInterfaceLdevStatus[] createLdevStatusInputData() {

		List<RmiInterfaceLdevStatus> inputDataList =
				new ArrayList<RmiInterfaceLdevStatus>();

		for (RmiInterfaceLdevIndex definedIndex : rmiDefinedLdevIndexList) {
			RmiInterfaceLdevStatus inputData = new RmiInterfaceLdevStatus();
			inputData.setLdkcNumber(definedIndex.getLdkcNumber());
			inputData.setCuId(definedIndex.getCuId());
			inputData.setLdevId(definedIndex.getLdevId());

			inputDataList.add(inputData);
		}

		// The array is sized to the index list, which equals the built list because each index
		// adds one entry.
		return inputDataList.toArray(new RmiInterfaceLdevStatus[rmiDefinedLdevIndexList.size()]);
	}

	private RmiInterfaceGetLdevDetailInfo createLdevDetailInfoInputData(
			IRmiInterfaceConnection rmiConnection, StorageEntity storage)
			throws RmiInvocationException, RestException {
		boolean isX700Storage = StorageModelUtil.checkIsX700Storage(storage.getModel());

		// Models other than X700 require server version support; without it the request fails with
		// HTTP 412 before any detail call.
		if(!isX700Storage) {
			boolean isSupportedVersion =
					rmiConnection.getRmiNegotiator()
					.getInterfaceNegotiator()
					.getControlAdapter()
					.supportsServerVersion("08_05_02");
			if (!isSupportedVersion) {
				LogMsg msg = RipMessage.get().REST_MICRO_VERSION_ERROR();
				throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
			}
		}

		RmiInterfaceGetLdevDetailInfo inputData = new RmiInterfaceGetLdevDetailInfo();
		// Both version flags follow the model: false for X700 and true otherwise.
		if(isX700Storage) {
			inputData.setSupported_08_03_01(Boolean.FALSE);
			inputData.setSupported_08_05_02(Boolean.FALSE);
		} else {
			inputData.setSupported_08_03_01(Boolean.TRUE);
			inputData.setSupported_08_05_02(Boolean.TRUE);
		}
		inputData.setReqestDatas(rmiDefinedLdevIndexList);

		return inputData;
	}

	private boolean isUnDefinedLdev(String emulationType) {

		boolean isUnDefinedLdev = false;

		// A switch on a null String throws NullPointerException, so emulation types must be
		// non-null.
		switch (emulationType) {
		case "REMOVING":
		case "NOT DEFINED":
			isUnDefinedLdev = true;
			break;

		default:
			break;
		}

		return isUnDefinedLdev;
	}
}
