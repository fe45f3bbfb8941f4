/*
 * Turns the account-information results of a Get call into RmiInterfaceUserInfo models.
 * getOutputData reads the ACCgetUserInfo array from its _OUT interface and convertToModel maps
 * each element; no input-side conversion is defined here.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.user.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceUserInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_ACCgetUserInfo;
import sanproject.common.Robj_interface_ACCgetUserInfo_OUT;

/**
 * アカウント情報取得に関するAPIに対応するParser実装を提供します。
 *
 * @param <E> 対応するデータモデル
 */
public class RmiInterfaceGetUserInfoParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceUserInfo> {

	/**
	 * コンストラクタです。
	 * <p>APPLY系では格納データ構造変更用出力データモデルを指定します。
	 *
	 * @param modelType データモデル型
	 */
	public RmiInterfaceGetUserInfoParser(Class<E> modelType) {
		// Passes an empty RmiInterfaceUserInfo array to give the parent the element type.
		super(modelType, new RmiInterfaceUserInfo[0]);
	}

	@Override
	public List<RmiInterfaceUserInfo> convertToModel(Object rmiData) {
		Robj_interface_ACCgetUserInfo dataList[] = null;
		if (rmiData instanceof Robj_interface_ACCgetUserInfo[]) {
			dataList = (Robj_interface_ACCgetUserInfo[])rmiData;
		} else {
			Assert.fail();
		}

		List<RmiInterfaceUserInfo> modelList = new ArrayList<RmiInterfaceUserInfo>();
		// Copies name, auth pattern, group, enable and builtin. No password, operation or error
		// fields are read, so those stay as the model's constructor leaves them. Three elements
		// give three models.
		for (Robj_interface_ACCgetUserInfo data : dataList) {
			RmiInterfaceUserInfo model = new RmiInterfaceUserInfo();
			model.setUserName(data.getUserName());
			model.setAuthPattern(data.getAuthPtn());
			model.setGroupName(data.getGrpName());
			model.setEnable(data.isEnable());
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
	public Robj_interface_ACCgetUserInfo[] getOutputData(Object outputIFObj) {
		// Unchecked cast: any other output type raises ClassCastException.
		Robj_interface_ACCgetUserInfo_OUT outputIF = (Robj_interface_ACCgetUserInfo_OUT)outputIFObj;
		return outputIF.getOutputData();
	}
}
