/*
 * Turns the account-group results of a Get call into RmiInterfaceUserGrpInfo models. getOutputData
 * pulls the ACCUserGrpInfo array from the ACCgetUserGrpInfo_OUT interface, and convertToModel maps
 * each element. Unlike the create, change and delete parsers, it defines no input-side conversion.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.user.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceUserGrpInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_ACCUserGrpInfo;
import sanproject.common.Robj_interface_ACCgetUserGrpInfo_OUT;

/**
 * アカウントグループ情報取得に関するAPIに対応するParser実装を提供します。
 *
 * @param <E> 対応するデータモデル
 */
public class RmiInterfaceGetUserGrpInfoParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceUserGrpInfo> {

	/**
	 * コンストラクタです。
	 * <p>APPLY系では格納データ構造変更用出力データモデルを指定します。
	 *
	 * @param modelType データモデル型
	 */
	public RmiInterfaceGetUserGrpInfoParser(Class<E> modelType) {
		// The model type here is RmiInterfaceUserGrpInfo, not RmiInterfaceUserInfo, so the empty
		// array passed to the parent is typed to match.
		super(modelType, new RmiInterfaceUserGrpInfo[0]);
	}

	@Override
	public List<RmiInterfaceUserGrpInfo> convertToModel(Object rmiData) {
		Robj_interface_ACCUserGrpInfo dataList[] = null;
		if (rmiData instanceof Robj_interface_ACCUserGrpInfo[]) {
			dataList = (Robj_interface_ACCUserGrpInfo[])rmiData;
		} else {
			Assert.fail();
		}

		List<RmiInterfaceUserGrpInfo> modelList = new ArrayList<RmiInterfaceUserGrpInfo>();
		// Copies group name, role, the authBit and rscGrpBit values, and the all-resource-group
		// and builtin flags one to one. An empty array gives an empty list.
		for (Robj_interface_ACCUserGrpInfo data : dataList) {
			RmiInterfaceUserGrpInfo model = new RmiInterfaceUserGrpInfo();
			model.setGroupName(data.getGroupName());
			model.setRole(data.getRole());
			model.setAuthBit(data.getAuthBit());
			model.setRscGrpBit(data.getRscGrpBit());
			model.setAllRscGrp(data.isAllRscGrp());
			model.setBuiltin(data.isBuiltin());

			modelList.add(model);
		}
		return modelList;
	}

	/**
	 * 出力I/Fから格納データ構造を取得します。
	 *
	 * @param outputIFObj    出力I/F
	 * @return 格納データ構造
	 */
	@Override
	public Robj_interface_ACCUserGrpInfo[] getOutputData(Object outputIFObj) {
		// The output interface and element type have different names: ACCgetUserGrpInfo_OUT holds
		// ACCUserGrpInfo elements. A wrong output type raises ClassCastException.
		Robj_interface_ACCgetUserGrpInfo_OUT outputIF = (Robj_interface_ACCgetUserGrpInfo_OUT)outputIFObj;
		return outputIF.getOutputData();
	}
}
