/*
 * Adapts the pool volume-relation call to the POOLgetAOUVolRelation3 interface objects while
 * reusing request building from the Sx parser. The inherited convertFromModel turns the first
 * model's LDEV list into an RJiLDEVIndex array and records supportVersionSet. setupInputIF places
 * that array in the Relation3 input object, getOutputData takes the Relation3 result array from
 * the output object, and convertToModel maps it back to RmiInterfaceAOUVolRelationSx models. The
 * version set recorded during request building decides whether the Relation4 priority fields are
 * read. In this class every failed type check throws the exception returned by Assert.fail().
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.pool.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceSupportVersion;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfaceAOUVolRelationSx;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfaceAOUVolTierInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_AouVolTierInfo;
import sanproject.common.Robj_interface_POOLgetAOUVolRelation3;
import sanproject.common.Robj_interface_POOLgetAOUVolRelation3_IN;
import sanproject.common.Robj_interface_POOLgetAOUVolRelation3_OUT;
import sanproject.common.Robj_interface_POOLgetAOUVolRelation4;
import sanproject.common.Robj_interface_RJiLDEVIndex;

/**
 * <p>[SANProject]プール構成ボリューム情報(POOLgetAOUVolRelation3)パーサークラス</p>
 *
 * @param <E>
 */
public class RmiInterfacePoolGetAOUVolRelation3Parser<E extends RmiDataModel>
	extends RmiInterfacePoolGetAOUVolRelationSxParser<E> {

	public RmiInterfacePoolGetAOUVolRelation3Parser(Class<E> clazz) {
		// Only the class is forwarded; the Sx constructor adds the zero-length model array the
		// base parser takes.
		super(clazz);
	}

	@Override
	public Object setupInputIF(Object inputIF, Object rmiDataObj) {

		Robj_interface_POOLgetAOUVolRelation3_IN rObjInput = null;
		// The input object must be the Relation3 input type, or the call throws before anything is
		// set.
		if (inputIF instanceof Robj_interface_POOLgetAOUVolRelation3_IN) {
			rObjInput = (Robj_interface_POOLgetAOUVolRelation3_IN) inputIF;
		} else {
			throw Assert.fail();
		}

		Robj_interface_RJiLDEVIndex[] rObjInputData = null;
		// Expects the array produced by the inherited convertFromModel, not a single index object.
		if (rmiDataObj instanceof Robj_interface_RJiLDEVIndex[]) {
			rObjInputData = (Robj_interface_RJiLDEVIndex[]) rmiDataObj;
		} else {
			throw Assert.fail();
		}

		// The whole LDEV array goes into the request in the order convertFromModel built it.
		rObjInput.setLdevInfo(rObjInputData);

		return rObjInput;
	}

	@Override
	public Robj_interface_POOLgetAOUVolRelation3[] getOutputData(Object outputIF) {

		Robj_interface_POOLgetAOUVolRelation3_OUT rObjOutput = null;
		// Only the Relation3 output type is accepted; its data array is what convertToModel takes.
		if (outputIF instanceof Robj_interface_POOLgetAOUVolRelation3_OUT) {
			rObjOutput = (Robj_interface_POOLgetAOUVolRelation3_OUT) outputIF;
		} else {
			throw Assert.fail();
		}

		// 出力データ
		return rObjOutput.getDataObject();
	}

	@Override
	public List<RmiInterfaceAOUVolRelationSx> convertToModel(Object rObjOutputData) {

		// An empty output array yields an empty list; otherwise there is one model per element, in
		// array order.
		List <RmiInterfaceAOUVolRelationSx> restDataList = new ArrayList <RmiInterfaceAOUVolRelationSx>();

		// ドメインのデータ取得
		Robj_interface_POOLgetAOUVolRelation3[] rObjOutputDatas = null;
		if (rObjOutputData instanceof Robj_interface_POOLgetAOUVolRelation3[]) {
			rObjOutputDatas = (Robj_interface_POOLgetAOUVolRelation3[]) rObjOutputData;
		} else {
			throw Assert.fail();
		}

		// 出力データ
		for (Robj_interface_POOLgetAOUVolRelation3 rObjOutputDataChild : rObjOutputDatas) {

			// 値移し替え
			RmiInterfaceAOUVolRelationSx restData = new RmiInterfaceAOUVolRelationSx();
			// The same base fields as in the Sx mapping are copied; reserved page and data saving
			// are never set here.
			restData.setsPoolId(rObjOutputDataChild.getSPoolId());
			restData.setsLDKC(rObjOutputDataChild.getSLDKC());
			restData.setsCU(rObjOutputDataChild.getSCU());
			restData.setsLDEV(rObjOutputDataChild.getSLDEV());
			restData.setsThreshold(rObjOutputDataChild.getSThreshold());
			restData.setlPageCapa(rObjOutputDataChild.getLPageCapa());
			restData.setlAouVolCapa(rObjOutputDataChild.getLAouVolCapa());
			restData.setlAouVolUsed(rObjOutputDataChild.getLAouVolUsed());
			restData.setlSwapControlFlg(rObjOutputDataChild.getLSwapControlFlg());
			restData.setlAouVolLBA(rObjOutputDataChild.getLAouVolLBA());
			restData.setlUsedPage(rObjOutputDataChild.getLUsedPage());
			restData.setiEmulationType(rObjOutputDataChild.getIEmulationType());
			restData.setsUseTier(rObjOutputDataChild.getSUseTier());
			restData.setsTierLevel(rObjOutputDataChild.getSTierLevel());
			restData.setsPbTSMControlFlag(rObjOutputDataChild.getSPbTSMControlFlag());

			// Tier-Level毎プール容量情報
			List<RmiInterfaceAOUVolTierInfo> tierInfoList = new ArrayList<RmiInterfaceAOUVolTierInfo>();
			// Each tier entry becomes one model tier item, keeping the array's order.
			for (Robj_interface_AouVolTierInfo robjTierInfo : rObjOutputDataChild.getObjAouVolTierInfo()) {
				RmiInterfaceAOUVolTierInfo tierInfo = new RmiInterfaceAOUVolTierInfo();
				tierInfo.setlTierRangeValue(robjTierInfo.getLTierRangeValue());
				tierInfo.setlTierRangeDelta(robjTierInfo.getLTierRangeDelta());
				tierInfo.setlUseTier(robjTierInfo.getLUseTier());
				tierInfoList.add(tierInfo);
			}
			restData.setObjAouVolTierInfoList(tierInfoList);

			// POOLgetAOUVolRelation4が取得対象ならば、値移し替え
			if (supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_07_02_04)) {

				// When the recorded version set includes 07_02_04, every element must be the
				// Relation4 subtype or the whole conversion throws; without that version both
				// priority fields are left unset.
				if (!(rObjOutputDataChild instanceof Robj_interface_POOLgetAOUVolRelation4)) {
					throw Assert.fail();
				}
				Robj_interface_POOLgetAOUVolRelation4 rObjOutputDataChild4 = (Robj_interface_POOLgetAOUVolRelation4) rObjOutputDataChild;

				// Tier階層順(優先)設定
				restData.setsNewPageAssignmentTier(rObjOutputDataChild4.getSNewPageAssignmentTier());
				// Relocation priority is read from the same Relation4 view as the page-assignment
				// tier.
				restData.setsRelocationPriority(rObjOutputDataChild4.getSRelocationPriority());
			}

			restDataList.add(restData);
		}

		return restDataList;
	}

}
