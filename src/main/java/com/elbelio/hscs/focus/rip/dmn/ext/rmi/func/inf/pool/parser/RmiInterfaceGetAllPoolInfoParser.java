/*
 * Converts the result of a remote get-all-pool-info call into an RmiInterfaceAllPoolInfo model
 * wrapped in a one-element list. convertFromModel must run before convertToModel on the same
 * parser, because it copies the support-version set from the first request model into the
 * inherited supportVersionSet field that convertToModel later reads. The input argument and the
 * input interface object pass through unchanged, and getOutputData pulls the data object out of
 * the output interface. convertToModel copies the base fields, walks each pool detail with its
 * PG-kind and tier lists, and reads extra fields through subtype casts only when the matching
 * interface version is in the set.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.pool.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceSupportVersion;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfaceAllPoolInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfaceGetAllPoolInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfacePoolInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfacePoolPGKindInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfaceTierInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_GetTierInfo2;
import sanproject.common.Robj_interface_GetTierInfo3;
import sanproject.common.Robj_interface_POOLInfoDetailSx;
import sanproject.common.Robj_interface_POOLInfoDetailSx2;
import sanproject.common.Robj_interface_POOLInfoDetailSx3;
import sanproject.common.Robj_interface_POOLInfoDetailSx4;
import sanproject.common.Robj_interface_POOLInfoDetailSx5;
import sanproject.common.Robj_interface_POOLInfoDetailSx6;
import sanproject.common.Robj_interface_POOLPGKindInfo;
import sanproject.common.Robj_interface_POOLgetAllPoolInfoSx;
import sanproject.common.Robj_interface_POOLgetAllPoolInfoSx2;
import sanproject.common.Robj_interface_POOLgetAllPoolInfoSx3;
import sanproject.common.Robj_interface_POOLgetAllPoolInfoSx_IN;
import sanproject.common.Robj_interface_POOLgetAllPoolInfoSx_OUT;
import sanproject.common.Robj_interface_RJiLDEVIndex;

/**
 * RmiInterfaceGetAllPoolInfoParserクラス
 */
public class RmiInterfaceGetAllPoolInfoParser<E extends RmiDataModel>
		extends RmiInterfaceParser<RmiInterfaceGetAllPoolInfo> {

	/**
	 * RmiInterfaceGetAllPoolInfoParserクラスを生成する。
	 * @param modelType Modelクラス
	 */
	public RmiInterfaceGetAllPoolInfoParser(Class<E> modelType) {
		// Passes an empty RmiInterfaceGetAllPoolInfo array to the superclass; it carries the
		// element type, not data.
		super(modelType, new RmiInterfaceGetAllPoolInfo[0]);
	}

	/**
	 * DTOからRMI用引数クラスに変換する。
	 */
	@Override
	public Object convertFromModel(Object inputDataObj, List<RmiInterfaceGetAllPoolInfo> inputDataList)
			throws RmiInvocationException {

		// 入力DTOチェック
		if (inputDataList == null || inputDataList.isEmpty()) {
			// A null or empty request list is rejected before index 0 is read below.
			Assert.fail();
		}

		// Only the first model is consulted; when it is null the version set is not reassigned and
		// keeps whatever value it already held, which convertToModel then uses.
		if (inputDataList.get(0) != null) {
			RmiInterfaceGetAllPoolInfo inputData = inputDataList.get(0);
			// Stored on the parser instance, so this call has to precede convertToModel on the
			// same parser for the version checks there to match this request.
			this.supportVersionSet = inputData.getSupportVersionSet();
		}

		// The RMI argument is returned as given; nothing from the model is written into it.
		return inputDataObj;
	}

	/**
	 * RMI入力IFクラスにRMI用の入力引数を設定する。
	 */
	@Override
	public Object setupInputIF(Object inputIFObj, Object rmiDataObj) {

		// 入力IF
		Robj_interface_POOLgetAllPoolInfoSx_IN inputIF = null;
		// The type check guards the cast; no fields are set on the input interface and rmiDataObj
		// is not read, so the object comes back as received.
		if (inputIFObj instanceof Robj_interface_POOLgetAllPoolInfoSx_IN) {
			inputIF = (Robj_interface_POOLgetAllPoolInfoSx_IN) inputIFObj;
		} else {
			Assert.fail();
		}

		return inputIF;
	}

	/**
	 * RMI出力IFクラスから出力データを取得する。
	 */
	@Override
	public Object getOutputData(Object outputIFObj) {

		// 出力IF
		Robj_interface_POOLgetAllPoolInfoSx_OUT outputIF = (Robj_interface_POOLgetAllPoolInfoSx_OUT) outputIFObj;
		// The cast has no type check, so an output interface of any other type fails here with
		// ClassCastException rather than through Assert.
		return outputIF.getDataObject();
	}

	/**
	 * RMI用返却値クラスからDTOに変換する。
	 */
	@Override
	public List<RmiInterfaceGetAllPoolInfo> convertToModel(Object rmiData) {

		// RMI出力データ
		Robj_interface_POOLgetAllPoolInfoSx data = null;
		// Only the base result type is required here; the versioned subtypes are reached later by
		// casting this same object.
		if (rmiData instanceof Robj_interface_POOLgetAllPoolInfoSx) {
			data = (Robj_interface_POOLgetAllPoolInfoSx) rmiData;
		} else {
			Assert.fail();
		}

		// 返却DTO作成
		RmiInterfaceAllPoolInfo modelResponse = new RmiInterfaceAllPoolInfo();

		// Each aggregate field is copied one to one from the remote object; the model setters use
		// expanded names, but no units or values are converted.
		modelResponse.setAouPoolSystemCapacity(data.getLAOUPoolSysCapa());
		modelResponse.setAopPoolCapacity(data.getLAOUPoolCapaTotal());
		modelResponse.setDpVolumeSystemCapacity(data.getLDPVolSysCapa());
		modelResponse.setDpVolumeCapacity(data.getLDPVolCapa());
		modelResponse.setAouPoolUsedTotalCapacity(data.getLAOUPoolUsedTotal());
		modelResponse.setAouPoolSystemCapacityEst(data.getLAOUPoolSysCapaEst());
		modelResponse.setDpVolumeSystemCapacityEst(data.getLDPVolSysCapaEst());
		modelResponse.setMainframeAOUPoolSystemCapacity(data.getLMFAOUPoolSysCapa());
		modelResponse.setMainframeAOUPoolCapacityTotal(data.getLMFAOUPoolCapaTotal());
		modelResponse.setMainframeDPVolumeSystemCapacity(data.getLMFDPVolSysCapa());
		modelResponse.setMainframeDPVolumeCapacity(data.getLMFDPVolCapa());
		modelResponse.setMainframeAOUPoolUsedCapacityTotal(data.getLMFAOUPoolUsedTotal());
		modelResponse.setMainframeAOUPoolSystemCapacityEst(data.getLMFAOUPoolSysCapaEst());
		modelResponse.setMainframeDPVolumeSystemCapacityEst(data.getLMFDPVolSysCapaEst());
		modelResponse.setDsPoolSystemCapacity(data.getLDSPoolSysCapa());
		modelResponse.setDsPoolCapacityTotal(data.getLDSPoolCapaTotal());
		modelResponse.setDsVolumeSystemCapacity(data.getLDSVolSysCap());
		modelResponse.setDsVolumeCapacity(data.getLDSVolCapa());
		modelResponse.setDsPoolUsedCapacityTotal(data.getLDSPoolUsedTotal());
		modelResponse.setDsPoolSystemCapacityEst(data.getLDSPoolSysCapaEst());
		modelResponse.setDsPairSystemCapacityEst(data.getLDSPairSysCapaEst());
		modelResponse.setPoolControlInformation(data.getLPoolControl());

		// One model detail is built per remote pool entry, in the remote order; an empty pool
		// array yields an empty detail list.
		List<RmiInterfacePoolInfoDetail> poolInfoDetails = new ArrayList<>();
		for (Robj_interface_POOLInfoDetailSx infoDetailObject : data.getObjPoolInfo()) {
			RmiInterfacePoolInfoDetail poolInfoDetail = new RmiInterfacePoolInfoDetail();
			poolInfoDetail.setPoolId(infoDetailObject.getSPoolId());
			poolInfoDetail.setPoolThreshold(infoDetailObject.getSPoolThreshold());
			poolInfoDetail.setPoolDepletionThreshold(infoDetailObject.getSPoolDepletionThreshold());
			poolInfoDetail.setPoolFixThreshold(infoDetailObject.getSPoolFixThreshold());
			poolInfoDetail.setPoolGrainSize(infoDetailObject.getSPoolGrainSize());
			poolInfoDetail.setPoolKind(infoDetailObject.getByPoolKind());
			poolInfoDetail.setPoolThresholdMode(infoDetailObject.getSPoolThresholdMode());
			poolInfoDetail.setPoolCapacity(infoDetailObject.getLPoolCapa());
			poolInfoDetail.setPoolPages(infoDetailObject.getLPoolPages());
			poolInfoDetail.setPoolUsedCapacity(infoDetailObject.getLPoolUsed());
			poolInfoDetail.setPoolUsedPages(infoDetailObject.getLPoolUsedPages());
			poolInfoDetail.setAouUsedPages(infoDetailObject.getLAOUUsed());
			poolInfoDetail.setPageSize(infoDetailObject.getLPageSize());
			poolInfoDetail.setPoolStatus(infoDetailObject.getLPoolStatus());
			poolInfoDetail.setPoolVolumeNumbers(infoDetailObject.getIPoolVolNum());
			poolInfoDetail.setMaxSubscriptionRate(infoDetailObject.getIMaxSubscription());

			List<RmiInterfacePoolPGKindInfo> poolPGKindInfos = new ArrayList<>();
			// PG kind entries keep only the drive attribute and the RAID level.
			for (Robj_interface_POOLPGKindInfo pgKindInfoInInfoDetailObject : infoDetailObject.getObjPOOLPGKindInfo()) {
				RmiInterfacePoolPGKindInfo poolPGKindInfo = new RmiInterfacePoolPGKindInfo();
				poolPGKindInfo.setDriveAttribute(pgKindInfoInInfoDetailObject.getIDriveAttribute());
				poolPGKindInfo.setRaidLevel(pgKindInfoInInfoDetailObject.getIRAIDLevel());
				poolPGKindInfos.add(poolPGKindInfo);
			}
			// A fresh list is built for each pool, so PG kind entries from one pool never appear
			// in another.
			poolInfoDetail.setPgKindInformation(poolPGKindInfos);

			poolInfoDetail.setEmulationType(infoDetailObject.getIEmulationType());
			poolInfoDetail.setTierControlInformation(infoDetailObject.getSTierControlInfo());
			poolInfoDetail.setMonitoringExecutionCycle(infoDetailObject.getSExecutionCycle());
			poolInfoDetail.setRelocateStartPeriodHour(infoDetailObject.getByRelocateStartPeriodHour());
			poolInfoDetail.setRelocateStartPeriodMinute(infoDetailObject.getByRelocateStartPeriodMinute());
			poolInfoDetail.setRelocateEndPeriodHour(infoDetailObject.getByRelocateEndPeriodHour());
			poolInfoDetail.setRelocateEndPeriodMinute(infoDetailObject.getByRelocateEndPeriodMinute());
			poolInfoDetail.setMonitorStartPeriodHour(infoDetailObject.getByMonitorStartPeriodHour());
			poolInfoDetail.setMonitorStartPeriodMinute(infoDetailObject.getByMonitorStartPeriodMinute());
			poolInfoDetail.setMonitorEndPeriodHour(infoDetailObject.getByMonitorEndPeriodHour());
			poolInfoDetail.setMonitorEndPeriodMinute(infoDetailObject.getByMonitorEndPeriodMinute());
			poolInfoDetail.setTierRelocatePolicy(infoDetailObject.getITierRelocatePolicy());
			poolInfoDetail.setRelocationSpeed(infoDetailObject.getByRelocationSpeed());

			List<RmiInterfaceTierInfo> tierInfos = new ArrayList<>();
			// Tier entries are typed as the base tier class; the actual-page counts read below
			// exist only on the newer tier subtype.
			for (Robj_interface_GetTierInfo2 tierInfoInInfoDetailObject : infoDetailObject.getObjGetTierInfo()) {
				RmiInterfaceTierInfo tierInfo = new RmiInterfaceTierInfo();
				tierInfo.setTierRangeValue(tierInfoInInfoDetailObject.getLTierRangeValue());
				tierInfo.setTierRangeDelta(tierInfoInInfoDetailObject.getLTierRangeDelta());
				tierInfo.setUseTier(tierInfoInInfoDetailObject.getLUseTier());
				tierInfo.setTotalTier(tierInfoInInfoDetailObject.getLTotalTier());
				tierInfo.setAlocateTierCapacityRate(tierInfoInInfoDetailObject.getSTierAlocateCapa());
				tierInfo.setRelocateTierCapacityRate(tierInfoInInfoDetailObject.getSTierRelocateCapa());
				tierInfo.setDriveAttribute(tierInfoInInfoDetailObject.getIDriveAttribute());
				tierInfo.setRaidLevel(tierInfoInInfoDetailObject.getIRAIDLevel());

				// Same 08_05_00 check as the detail block further down: if the version is in the
				// set but the remote tier object is not of the newer subtype, the cast throws
				// ClassCastException.
				if (this.supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_05_00)) {
					Robj_interface_GetTierInfo3 tierInfo3 = (Robj_interface_GetTierInfo3) tierInfoInInfoDetailObject;
					tierInfo.setActualUsedPages(tierInfo3.getLActualUsedPages());
					tierInfo.setActualTotalPages(tierInfo3.getLActualTotalPages());
				}

				tierInfos.add(tierInfo);
			}
			poolInfoDetail.setTierInformation(tierInfos);
			// Copied after the tier list and before the versioned blocks, so it is set for every
			// pool regardless of version.
			poolInfoDetail.setIsExternalMixCompatible(infoDetailObject.getSExternalMixCompatible());

			// The version checks are independent rather than cumulative, and each adds only the
			// fields of its own subtype; for example, a set holding 08_02_00 and 08_05_00 but not
			// 08_02_01 fills the option flag and the actual and FMC capacity fields but leaves the
			// reserved pages unset.
			if (this.supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_02_00)) {
				Robj_interface_POOLInfoDetailSx2 infoDetail2 = (Robj_interface_POOLInfoDetailSx2) infoDetailObject;
				poolInfoDetail.setPoolOptionFlag(infoDetail2.getLPoolOptionFlag());
			}
			if (this.supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_02_01)) {
				Robj_interface_POOLInfoDetailSx3 infoDetail3 = (Robj_interface_POOLInfoDetailSx3) infoDetailObject;
				poolInfoDetail.setReservedPoolPages(infoDetail3.getLPoolReservedPages());
			}
			if (this.supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_05_00)) {
				// All twelve fields in this block come from the 08_05_00 detail subtype:
				// enlargement factors, actual capacity and pages, and the logical and actual FMC
				// capacity, pages and used sub-blocks.
				Robj_interface_POOLInfoDetailSx4 infoDetail4 = (Robj_interface_POOLInfoDetailSx4) infoDetailObject;
				poolInfoDetail.setPoolEnlargementFactor(infoDetail4.getSPoolEnlargementFactor());
				poolInfoDetail.setPoolFmcEnlargementFactor(infoDetail4.getSPoolFmcEnlargementFactor());
				poolInfoDetail.setActualPoolCapacity(infoDetail4.getLPoolActualCapa());
				poolInfoDetail.setActualPoolPages(infoDetail4.getLPoolActualPages());
				poolInfoDetail.setUsedPhysicalCapacity(infoDetail4.getLPoolActualUsedCapa());
				poolInfoDetail.setActualUsedPoolPages(infoDetail4.getLPoolActualUsedPages());
				poolInfoDetail.setAvailableFMCPoolVolumesCapacity(infoDetail4.getLPoolFmcLogicalCapa());
				poolInfoDetail.setLogicalFMCPoolPages(infoDetail4.getLPoolFmcLogicalPages());
				poolInfoDetail.setAvailablePhysicalFMCPoolVolumesCapacity(infoDetail4.getLPoolFmcActualCapa());
				poolInfoDetail.setActualFMCPoolPages(infoDetail4.getLPoolFmcActualPages());
				poolInfoDetail.setLogicalUsedFMCPoolSubBlocks(infoDetail4.getLPoolFmcLogicalUsedSubBlocks());
				poolInfoDetail.setActualUsedFMCPoolSubBlocks(infoDetail4.getLPoolFmcActualUsedSubBlocks());
			}
			// Adds the deduplication flag, the FPT volume LDEV indices copied as LDKC, CU and LDEV
			// triples into the DRD volume list, and the DRD volume count.
			if (this.supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_07_01)) {
				Robj_interface_POOLInfoDetailSx5 infoDetail5 = (Robj_interface_POOLInfoDetailSx5) infoDetailObject;
				poolInfoDetail.setPoolDeduplication(infoDetail5.isBPoolDeduplication());

				List<RmiInterfaceLdevIndex> ldevIndex = new ArrayList<>();
				for (Robj_interface_RJiLDEVIndex ldevInfoInInfoDetailObject : infoDetail5.getObjFPTVolLDEVInfo()) {
					RmiInterfaceLdevIndex ldevInfo = new RmiInterfaceLdevIndex();
					ldevInfo.setLdkcNumber(ldevInfoInInfoDetailObject.getSLDKC());
					ldevInfo.setCuId(ldevInfoInInfoDetailObject.getSCU());
					ldevInfo.setLdevId(ldevInfoInInfoDetailObject.getSLDEV());
					ldevIndex.add(ldevInfo);
				}
				poolInfoDetail.setDrdVolumes(ldevIndex);
				poolInfoDetail.setDrdVolumeNumber(infoDetail5.getLDRDVolNum());
			}

			// Builds an LDEV index list from the DDS volume entries in the same LDKC, CU and LDEV
			// form, and records the FMC used page count of the pool volumes.
			if (this.supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_09_10_00)) {
				Robj_interface_POOLInfoDetailSx6 infoDetail6 = (Robj_interface_POOLInfoDetailSx6) infoDetailObject;

				List<RmiInterfaceLdevIndex> ldevIndex = new ArrayList<>();
				for (Robj_interface_RJiLDEVIndex ldevInfoInInfoDetailObject : infoDetail6.getObjDDSVolLDEVInfo()) {
					RmiInterfaceLdevIndex ldevInfo = new RmiInterfaceLdevIndex();
					ldevInfo.setLdkcNumber(ldevInfoInInfoDetailObject.getSLDKC());
					ldevInfo.setCuId(ldevInfoInInfoDetailObject.getSCU());
					ldevInfo.setLdevId(ldevInfoInInfoDetailObject.getSLDEV());
					ldevIndex.add(ldevInfo);
				}
				poolInfoDetail.setDrdVolumes(ldevIndex);
				poolInfoDetail.setlPoolVolumesFmcUsedPages(infoDetail6.getLPoolVolumesFmcUsedPages());
			}
			// Appended only after every version block has run, so each detail is complete when it
			// enters the list.
			poolInfoDetails.add(poolInfoDetail);
		}
		modelResponse.setPoolInfomationDetails(poolInfoDetails);

		// Aggregate-level extras work like the per-pool ones: the whole response is cast to a
		// versioned subtype, here after the pool list has already been attached.
		if (this.supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_02_00)) {
			Robj_interface_POOLgetAllPoolInfoSx2 data2 = (Robj_interface_POOLgetAllPoolInfoSx2) data;
			modelResponse.setPoolSOMFlag(data2.getLPoolSOMFlag());
		}

		// Without 09_10_02 in the set, the AOU and DS actual capacity totals are left unset on the
		// response.
		if (this.supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_09_10_02)) {
			Robj_interface_POOLgetAllPoolInfoSx3 data3 = (Robj_interface_POOLgetAllPoolInfoSx3) data;
			modelResponse.setlAOUPoolActualCapaTotal(data3.getLAOUPoolActualCapaTotal());
			modelResponse.setlAOUPoolActualUsedTotal(data3.getLAOUPoolActualUsedTotal());
			modelResponse.setlDSPoolActualCapaTotal(data3.getLDSPoolActualCapaTotal());
		}

		// 返却DTOの作成
		RmiInterfaceGetAllPoolInfo model = new RmiInterfaceGetAllPoolInfo();
		// The aggregate is wrapped in a one-element list to fit the list return type shared by the
		// parsers.
		model.setAllPoolInfo(modelResponse);

		// 返却値を共通のリストに詰め替えて、返却
		List<RmiInterfaceGetAllPoolInfo> modelList = new ArrayList<>();
		modelList.add(model);
		return modelList;
	}
}
