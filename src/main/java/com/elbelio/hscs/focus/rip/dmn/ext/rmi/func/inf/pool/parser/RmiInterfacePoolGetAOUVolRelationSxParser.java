/*
 * Converts pool volume-relation requests and replies between RmiInterfaceAOUVolRelationSx models
 * and the POOLgetAOUVolRelationSx interface objects. convertFromModel builds an RJiLDEVIndex array
 * from the first model element and stores that element's supportVersionSet on the parser.
 * setupInputIF attaches the array to the Sx input object, and getOutputData pulls the result array
 * from the Sx output object. convertToModel turns each result element into a model and uses the
 * stored version set to decide which newer fields to copy. That makes the version-gated part of
 * convertToModel depend on an earlier convertFromModel call on the same instance.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.pool.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceSupportVersion;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfaceAOUVolRelationSx;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfaceAOUVolTierInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_AouVolTierInfo;
import sanproject.common.Robj_interface_POOLgetAOUVolRelationSx2;
import sanproject.common.Robj_interface_POOLgetAOUVolRelationSx3;
import sanproject.common.Robj_interface_POOLgetAOUVolRelationSx4;
import sanproject.common.Robj_interface_POOLgetAOUVolRelationSx_IN;
import sanproject.common.Robj_interface_POOLgetAOUVolRelationSx_OUT;
import sanproject.common.Robj_interface_RJiLDEVIndex;

/**
 * <p>[SANProject]プール構成ボリューム情報(POOLgetAOUVolRelationSx)パーサークラス</p>
 *
 * @param <E>
 */
public class RmiInterfacePoolGetAOUVolRelationSxParser<E extends RmiDataModel>
	extends RmiInterfaceParser<RmiInterfaceAOUVolRelationSx> {

	public RmiInterfacePoolGetAOUVolRelationSxParser(Class<E> clazz) {
		// A zero-length model array is passed with the class to the base parser.
		super(clazz, new RmiInterfaceAOUVolRelationSx[0]);
	}

	@Override
	public Object convertFromModel(Object rmiData, List<RmiInterfaceAOUVolRelationSx> modelDataList)
		throws RmiInvocationException {

		// 入力データ
		if (modelDataList == null || modelDataList.isEmpty()) {
			// The list must have at least one element, because only element 0 is read below.
			Assert.fail();
		}

		Robj_interface_RJiLDEVIndex rObjInputData = null;
		// rmiData is the template index object that is cloned once per requested LDEV.
		if (rmiData instanceof Robj_interface_RJiLDEVIndex) {
			rObjInputData = (Robj_interface_RJiLDEVIndex) rmiData;
		} else {
			Assert.fail();
		}

		List<Robj_interface_RJiLDEVIndex> rObjInputDataList = new ArrayList
				<Robj_interface_RJiLDEVIndex>();
		Robj_interface_RJiLDEVIndex[] rObjInputDataArray = null;
		// リスト内の要素は全て共通なので、１番目のデータを取得
		RmiInterfaceAOUVolRelationSx inputData = modelDataList.get(0);
		// Only the first element matters: it supplies both the version set and the LDEV list, and
		// any later elements are ignored. For example, five models whose first holds two LDEV
		// indexes yield a two-entry array.
		if (inputData == null) {
			Assert.fail();
		}
		// リスト内の要素は全て共通なので、１番目のデータからバージョンを取得
		supportVersionSet = inputData.getSupportVersionSet();

		// The size of this list decides the size of the request array; an empty list gives a
		// zero-length array.
		List<RmiInterfaceLdevIndex> inputDataReqList = inputData.getLdevIndexList();

		for (RmiInterfaceLdevIndex inputDataReq : inputDataReqList) {

			// A separate clone for each entry keeps the template's other fields in every slot.
			// Reusing one object would leave every slot pointing at a single instance that holds
			// the last ids.
			Robj_interface_RJiLDEVIndex rmiRJiLDEVIndexClone = (Robj_interface_RJiLDEVIndex) cloneMaker.createClone(rObjInputData);

			short sLDKC;
			sLDKC = inputDataReq.getLdkcNumber();
			rmiRJiLDEVIndexClone.setSLDKC(sLDKC);
			short sCU = inputDataReq.getCuId();
			rmiRJiLDEVIndexClone.setSCU(sCU);
			short sLDEV = inputDataReq.getLdevId();
			rmiRJiLDEVIndexClone.setSLDEV(sLDEV);

			// The same three ids are also written through the combined setter, so the separate
			// fields and the combined index agree.
			rmiRJiLDEVIndexClone.setLDEVIndex(sLDKC, sCU, sLDEV);

			rObjInputDataList.add(rmiRJiLDEVIndexClone);
		}

		// The array keeps the LDEV list's order and is sized exactly to it.
		rObjInputDataArray = rObjInputDataList.toArray(new Robj_interface_RJiLDEVIndex[rObjInputDataList.size()]);
		RmiInterfaceAOUVolRelationSx aOUVolRelationSx = new RmiInterfaceAOUVolRelationSx();
		aOUVolRelationSx.setrObjLdevIndexArray(rObjInputDataArray);
		// The returned array is the object that setupInputIF expects as its data argument.
		return rObjInputDataArray;
	}

	@Override
	public List <RmiInterfaceAOUVolRelationSx> convertToModel(Object rmiData) {

		// There is one model per reply element, in array order; an empty reply gives an empty
		// list.
		List <RmiInterfaceAOUVolRelationSx> restModelDataList = new ArrayList<RmiInterfaceAOUVolRelationSx>();

		// ドメインのデータリストから取得
		Robj_interface_POOLgetAOUVolRelationSx2[] rmiDataArray = null;
		if (rmiData instanceof Robj_interface_POOLgetAOUVolRelationSx2[]) {
			rmiDataArray = (Robj_interface_POOLgetAOUVolRelationSx2[]) rmiData;
		} else {
			Assert.fail();
		}

		// 出力データ
		for (Robj_interface_POOLgetAOUVolRelationSx2 rmiChildData : rmiDataArray) {

			RmiInterfaceAOUVolRelationSx restModelData = new RmiInterfaceAOUVolRelationSx();
			restModelData.setsPoolId(rmiChildData.getSPoolId());
			restModelData.setsLDKC(rmiChildData.getSLDKC());
			restModelData.setsCU(rmiChildData.getSCU());
			restModelData.setsLDEV(rmiChildData.getSLDEV());
			restModelData.setsThreshold(rmiChildData.getSThreshold());
			restModelData.setlPageCapa(rmiChildData.getLPageCapa());
			restModelData.setlAouVolCapa(rmiChildData.getLAouVolCapa());
			restModelData.setlAouVolUsed(rmiChildData.getLAouVolUsed());
			restModelData.setlSwapControlFlg(rmiChildData.getLSwapControlFlg());
			restModelData.setlAouVolLBA(rmiChildData.getLAouVolLBA());
			restModelData.setlUsedPage(rmiChildData.getLUsedPage());
			restModelData.setiEmulationType(rmiChildData.getIEmulationType());
			restModelData.setsUseTier(rmiChildData.getSUseTier());
			restModelData.setsTierLevel(rmiChildData.getSTierLevel());
			restModelData.setsPbTSMControlFlag(rmiChildData.getSPbTSMControlFlag());
			// Unlike the Relation3 parser, both priority fields are copied for every element,
			// without a version check.
			restModelData.setsNewPageAssignmentTier(rmiChildData.getSNewPageAssignmentTier());
			restModelData.setsRelocationPriority(rmiChildData.getSRelocationPriority());

			//Tier毎プール容量情報をセットする
			List<RmiInterfaceAOUVolTierInfo> aouVolTierInfoList = new ArrayList<RmiInterfaceAOUVolTierInfo>();
			// Each tier entry becomes one model tier item, in array order.
			Robj_interface_AouVolTierInfo[] robjAouVolTierInfoArray = rmiChildData.getObjAouVolTierInfo();
			for (Robj_interface_AouVolTierInfo aouVolTierInfoObject : robjAouVolTierInfoArray) {
				RmiInterfaceAOUVolTierInfo aouVolTierInfo = new RmiInterfaceAOUVolTierInfo();
				aouVolTierInfo.setlTierRangeValue(aouVolTierInfoObject.getLTierRangeValue());
				aouVolTierInfo.setlTierRangeDelta(aouVolTierInfoObject.getLTierRangeDelta());
				aouVolTierInfo.setlUseTier(aouVolTierInfoObject.getLUseTier());
				aouVolTierInfoList.add(aouVolTierInfo);
			}
			restModelData.setObjAouVolTierInfoList(aouVolTierInfoList);

			// Version 08-02-01 or later
			if (supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_02_01)) {
				// The field is copied only when the version is listed and the element is the Sx3
				// subtype; if either is missing, the field is skipped without failing.
				if (rmiChildData instanceof Robj_interface_POOLgetAOUVolRelationSx3) {
					Robj_interface_POOLgetAOUVolRelationSx3 rmiDataArray3 = (Robj_interface_POOLgetAOUVolRelationSx3) rmiChildData;
					// 予約ページ数をセットする。
					restModelData.setlReservedPage(rmiDataArray3.getLReservedPage());
				}
			}

			// Version 08-07-01 or later
			if (supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_07_01)) {
				// The same rule applies here with the Sx4 subtype: data saving is copied only when
				// 08_07_01 is present and the element is of that subtype.
				if (rmiChildData instanceof Robj_interface_POOLgetAOUVolRelationSx4) {
					Robj_interface_POOLgetAOUVolRelationSx4 rmiDataArray4 = (Robj_interface_POOLgetAOUVolRelationSx4) rmiChildData;
					// データ削減率をセットする。
					restModelData.setsDataSaving(rmiDataArray4.getSDataSaving());
				}
			}

			// Every element is added, whether or not the version-gated fields were copied.
			restModelDataList.add(restModelData);
		}

		return restModelDataList;
	}

	@Override
	public Object setupInputIF(Object inputIF, Object rObjInputData) {

		Robj_interface_POOLgetAOUVolRelationSx_IN rObjInput = null;
		// The input object must be the Sx input type, the same type Assert.fail() guards against
		// mismatches for.
		if (inputIF instanceof Robj_interface_POOLgetAOUVolRelationSx_IN) {
			rObjInput = (Robj_interface_POOLgetAOUVolRelationSx_IN) inputIF;
		} else {
			Assert.fail();
		}

		Robj_interface_RJiLDEVIndex [] ldevIndex = null;
		if (rObjInputData instanceof Robj_interface_RJiLDEVIndex[]) {
			ldevIndex = (Robj_interface_RJiLDEVIndex[]) rObjInputData;
		} else {
			Assert.fail();
		}
		// The LDEV array from convertFromModel becomes the request's LDEV information unchanged.
		rObjInput.setLdevInfo(ldevIndex);

		return rObjInput;
	}

	@Override
	public Object getOutputData(Object outputIF) {

		// Unlike setupInputIF, this cast has no type check, so any other object raises
		// ClassCastException here.
		Robj_interface_POOLgetAOUVolRelationSx_OUT rObjOutput = (Robj_interface_POOLgetAOUVolRelationSx_OUT) outputIF;

		// 出力データ
		return rObjOutput.getDataObjectSx();
	}

}
