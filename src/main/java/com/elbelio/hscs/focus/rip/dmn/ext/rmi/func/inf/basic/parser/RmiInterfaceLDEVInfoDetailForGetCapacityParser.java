/*
 * Summarizes the LDEV detail records returned by the RMI call into one capacity summary. It reuses
 * the parent's request building and adds LUSE handling for the R700 and HM700 series.
 * convertFromModel must run first on the same instance, because it keeps the storage series and
 * LUSE list from the first request model, and convertToModel reads them. Each record adds its size
 * in KB to totals chosen by its allocation status and volume kind, while open-volume counts are
 * kept in locals and set at the end. For x700, each LUSE top volume records its path count in a
 * per-instance map that later inner elements read, and that map is never cleared between calls.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.enums.RmiLdevAllocStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceCapacitySummaryByLdevDetailInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetLdevDetailInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLuseInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sanproject.common.Robj_interface_RJiLDEVInfoDetail3;

/**
 * [L1]RiMI Proxy API敷居パーサー <br>
 * RMI Proxy APIコンポーネント用モデルクラス を管理するためのクラスです
 */
public class RmiInterfaceLDEVInfoDetailForGetCapacityParser<E extends RmiDataModel> extends RmiInterfaceLDEVInfoDetailParser<E> {

	/** ストレージシリーズ **/
	private StorageSeries storageSeries;
	/** LUSE情報 */
	private List<RmiInterfaceLuseInfoDetail> luseInfoDetailList;

	/** LUSEエレメント数 */
	private static final int LUSE_ELM = 0;

	/** LUSEエレメント数の最小値 */
	private static final int NUM_OF_LUSE_ELM_MIN = 2;

	/** LUSEエレメント数の最大値 */
	private static final int NUM_OF_LUSE_ELM_MAX = 36;

	/** LUSEの先頭ボリューム以外のLUN数 */
	private static final int NOT_LUSE = 1;

	/** LUSEの先頭ボリューム：LUパス数 */
	private Map<Integer, Integer> luseTopLuPathNumMap = new HashMap<Integer, Integer>();

	/**
	 * コンストラクタ
	 *
	 * @param modelType
	 *            モデルのクラスタイプ
	 */
	public RmiInterfaceLDEVInfoDetailForGetCapacityParser(Class<E> modelType) {
		super(modelType);
	}

	/**
	 * Reads index 0 before the parent checks the list, so the list must hold at least one element
	 * here. A null first element keeps the series and LUSE list from an earlier call, and the
	 * parent still builds the request.
	 */
	@Override
	public Object convertFromModel(Object inputDataObj, List<RmiInterfaceGetLdevDetailInfo> inputDataList) throws RmiInvocationException {
		// ストレージシリーズ、LUSE情報リストを保持
		if (inputDataList.get(0) != null) {
			RmiInterfaceGetLdevDetailInfo inputData = inputDataList.get(0);
			storageSeries = inputData.getStorageSeries();
			luseInfoDetailList = inputData.getLuseInfoDetailList();
		}
		return super.convertFromModel(inputDataObj, inputDataList);
	}


	/**
	 * Returns a one-element list whose model carries only the capacity summary. Records whose
	 * status is none of the three handled cases still count toward total volume capacity.
	 */
	@Override
	public List<RmiInterfaceGetLdevDetailInfo> convertToModel(Object rmiData) {

		Robj_interface_RJiLDEVInfoDetail3[] dataArray = null;

		if (rmiData instanceof Robj_interface_RJiLDEVInfoDetail3[]) {
			dataArray = (Robj_interface_RJiLDEVInfoDetail3[]) rmiData;
		} else {
			Assert.fail();
		}

		/**
		 * ストレージシリーズからx700製品かを判定
		 */
		boolean isX700Series = false;
		// With no series known (convertFromModel not called yet, or its first element null), LUSE
		// handling is off and each record is treated on its own.
		if (storageSeries != null && ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storageSeries, StorageSeries.R700, StorageSeries.HM700)) {
			isX700Series = true;
		}

		RmiInterfaceCapacitySummaryByLdevDetailInfo modelResponse = null;
		modelResponse = new RmiInterfaceCapacitySummaryByLdevDetailInfo();

		int numOfAllocatedOpenVolumes = 0;
		int numOfAllocatableOpenVolumes = 0;
		int numOfReservedOpenVolumes = 0;
		// LUSE情報のリスト件数を保持
		int sizeOfAllLuseList = 0;
		// Only x700 reads luseInfoDetailList, and then it must be non-null because size() is
		// called on it directly.
		if (isX700Series) {
			sizeOfAllLuseList = luseInfoDetailList.size();
		}
		for (Robj_interface_RJiLDEVInfoDetail3 ldevData : dataArray) {

			boolean isLuseVolumeWithPath = false;
			boolean isSearchedLuseLdev = false;
			// x700の場合はLUSE情報も考慮する
			if (isX700Series) {
				// An element count of 1 skips the search. Per the checks below, a count of 2 to 36
				// marks a LUSE top volume and 0 marks an inner element; any other count that
				// matches an index keeps scanning with no effect.
				if (ldevData.getSLUSEElmCount() != NOT_LUSE) {
					// 処理中のLDEVが先頭のLDEVまたは内部LUSEの内部LDEVの場合
					int ldevId = StorageUtil.convertLdevNumber(ldevData.getSLDKC(), ldevData.getSCU(), ldevData.getSLDEV());
					// The LUSE position i is the key shared by a top volume and its inner
					// elements. A top volume must therefore come earlier in dataArray than its
					// inner elements for them to see its path count.
					for (int i = 0; i < sizeOfAllLuseList; i++) {
						// LUSE情報のうちの1件を抽出
						List<RmiInterfaceLdevIndex> luseLdevIndexList = luseInfoDetailList.get(i).getObjLuseIndex();
						int sizeOfLuse = luseLdevIndexList.size();
						for (int j = 0; j < sizeOfLuse; j++) {

							int targetLdevId = StorageUtil.convertLdevNumber(luseLdevIndexList.get(j).getLdkcNumber(),
									luseLdevIndexList.get(j).getCuId(), luseLdevIndexList.get(j).getLdevId());
							// 処理対象のLDEVに一致するLDEVが存在する場合
							if (ldevId == targetLdevId) {
								// LUSEの先頭ボリュームの場合
								if (ldevData.getSLUSEElmCount() >= NUM_OF_LUSE_ELM_MIN && ldevData.getSLUSEElmCount() <= NUM_OF_LUSE_ELM_MAX) {
									// 処理中LDEVのパス数を保持しておく
									luseTopLuPathNumMap.put(i, ldevData.getILUPathNumber());
									// Storing under i rather than the LDEV id lets the inner
									// elements of the same LUSE find the entry. A later top volume
									// matched at the same i overwrites it.
									isSearchedLuseLdev = true;
									break;
								} else if (ldevData.getSLUSEElmCount() == LUSE_ELM) {
									// 先頭ボリュームのパス数が0より大きい場合
									if (luseTopLuPathNumMap.get(i) != null && luseTopLuPathNumMap.get(i) > 0) {
										// パスありのLUSEボリュームとして扱う
										isLuseVolumeWithPath = true;
									}
									// An inner element takes the path state of its top volume,
									// e.g. a top with 2 paths makes each inner element count as a
									// LUSE volume with a path; a missing map entry for i counts as
									// no path.
									isSearchedLuseLdev = true;
									break;
								}
							}
						}
						// Once this LDEV is classified, the remaining LUSE lists are not scanned.
						if (isSearchedLuseLdev) {
							break;
						}
					}
				}
			}

			// The LBA size is converted to KB and added to the total before the status switch, so
			// every record counts here whatever its status.
			long capacityInKB = DmnUtil.convertBlockToKb(ldevData.getLLDEVLBASize());
			modelResponse.addTotalVolumeCapacity(capacityInKB);

			// isLuseVolumeWithPath lets the status lookup treat an inner LUSE element as having a
			// path through its top volume.
			RmiLdevAllocStatus allocStatus = RmiLdevAllocStatus.getAllocStatus(ldevData, isLuseVolumeWithPath);
			switch (allocStatus) {
			case ALLOCATED:

				/** 割り当て済 **/
				modelResponse.addTotalAllocatedVolumeCapacity(capacityInKB);
				if (ldevData.isOpenVolume()) {
					// Inner elements (count 0) add capacity but not to the volume count, so a LUSE
					// counts once. For example, a top and two inner elements that are all
					// ALLOCATED open volumes of 1000 KB add 1 to the count and 3000 KB to
					// allocated open capacity.
					if (ldevData.getSLUSEElmCount() != LUSE_ELM) {
						numOfAllocatedOpenVolumes++;
					}
					modelResponse.addTotalOpenVolumeCapacity(capacityInKB);
					modelResponse.addAllocatedOpenVolumeCapacity(capacityInKB);
					// Virtual volumes add to logical capacity only, never to physical capacity.
					if (!ldevData.isVvol()) {
						modelResponse.addAllocatedOpenVolumePhysicalCapacity(capacityInKB);
					}
				}
				// Mainframe and middle volumes reach the mainframe totals whether or not the
				// open-volume branch ran.
				if (ldevData.isMFVolume() || ldevData.isMiddleVolume()) {
					modelResponse.addTotalMainframeVolumeCapacity(capacityInKB);
					modelResponse.addAllocatedMainframeVolumeCapacity(capacityInKB);
				}
				break;
			case RESERVED:

				/** 未割り当て(予約済) **/
				modelResponse.addTotalUnallocatedVolumeCapacity(capacityInKB);
				if (ldevData.isOpenVolume()) {
					// Reserved open volumes are counted without the inner-element check used in
					// the other two cases.
					numOfReservedOpenVolumes++;
					modelResponse.addTotalOpenVolumeCapacity(capacityInKB);
					modelResponse.addReservedOpenVolumeCapacity(capacityInKB);
					if (!ldevData.isVvol()) {
						modelResponse.addReservedOpenVolumePhysicalCapacity(capacityInKB);
					}
				}
				if (ldevData.isMFVolume() || ldevData.isMiddleVolume()) {
					modelResponse.addTotalMainframeVolumeCapacity(capacityInKB);
					modelResponse.addReservedMainframeVolumeCapacity(capacityInKB);
				}
				break;
			case ALLOCATABLE:

				/** 未割り当て(割当可) **/
				modelResponse.addTotalUnallocatedVolumeCapacity(capacityInKB);
				if (ldevData.isOpenVolume()) {
					if (ldevData.getSLUSEElmCount() != LUSE_ELM) {
						numOfAllocatableOpenVolumes++;
					}
					modelResponse.addTotalOpenVolumeCapacity(capacityInKB);
					modelResponse.addAllocatableOpenVolumeCapacity(capacityInKB);
					if (!ldevData.isVvol()) {
						modelResponse.addAllocatableOpenVolumePhysicalCapacity(capacityInKB);
					}
				}
				if (ldevData.isMFVolume() || ldevData.isMiddleVolume()) {
					modelResponse.addTotalMainframeVolumeCapacity(capacityInKB);
					modelResponse.addAllocatedMainframeVolumeCapacity(capacityInKB);
				}
				break;
			default:
				break;
			}
		}
		// Counts are set once after the loop, whereas capacities are added to modelResponse as
		// each record is read.
		modelResponse.setNumOfAllocatedOpenVolumes(numOfAllocatedOpenVolumes);
		modelResponse.setNumOfAllocatableOpenVolumes(numOfAllocatableOpenVolumes);
		modelResponse.setNumOfReservedOpenVolumes(numOfReservedOpenVolumes);

		RmiInterfaceGetLdevDetailInfo model = new RmiInterfaceGetLdevDetailInfo();
		model.setCapacitySummaryByLdevDetailInfo(modelResponse);

		List<RmiInterfaceGetLdevDetailInfo> modelList = new ArrayList<RmiInterfaceGetLdevDetailInfo>();
		modelList.add(model);

		return modelList;
	}
}
