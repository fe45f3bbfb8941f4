/*
 * Converts an account-deletion request between RmiInterfaceUserInfo and sanproject
 * ACCDeleteUserInfo objects. Only the user name travels outward: convertFromModel copies it from
 * the first model into the supplied RMI object, setupInputIF attaches that object to the _IN
 * interface, and getOutputData reads the result array from the _OUT interface. convertToModel maps
 * each result back to a model that holds just the user name and the error fields.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.user.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceUserInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_ACCDeleteUserInfo;
import sanproject.common.Robj_interface_ACCDeleteUserInfo_IN;
import sanproject.common.Robj_interface_ACCDeleteUserInfo_OUT;

/**
 * アカウント削除に関するAPIに対応するParser実装を提供します。
 *
 * @param <E> 対応するデータモデル
 */
public class RmiInterfaceDeleteUserInfoParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceUserInfo> {

	/**
	 * コンストラクタです。
	 * <p>APPLY系では格納データ構造変更用出力データモデルを指定します。
	 *
	 * @param modelType データモデル型
	 */
	public RmiInterfaceDeleteUserInfoParser(Class<E> modelType) {
		// The empty typed array passes the RmiInterfaceUserInfo element type to the parent.
		super(modelType, new RmiInterfaceUserInfo[0]);
	}

	@Override
	public Object convertFromModel(Object inputDataObj, List<RmiInterfaceUserInfo> inputDataList) {

		// 入力データ設定
		Robj_interface_ACCDeleteUserInfo rmiData = null;
		// Anything other than an ACCDeleteUserInfo, null included, goes to Assert.fail().
		if (inputDataObj instanceof Robj_interface_ACCDeleteUserInfo) {
			rmiData = (Robj_interface_ACCDeleteUserInfo)inputDataObj;
		} else {
			Assert.fail();
		}

		// A null or empty list goes to Assert.fail(). Otherwise only the first model's name is
		// used, so deleting two accounts takes two calls.
		if (inputDataList == null || inputDataList.isEmpty()) {
			Assert.fail();
		}
		RmiInterfaceUserInfo inputData = inputDataList.get(0);

		// Password, group and the other model fields are not sent for a deletion.
		rmiData.setUserName(inputData.getUserName());

		return rmiData;
	}

	@Override
	public List<RmiInterfaceUserInfo> convertToModel(Object rmiData) {
		Robj_interface_ACCDeleteUserInfo dataList[] = null;
		if (rmiData instanceof Robj_interface_ACCDeleteUserInfo[]) {
			dataList = (Robj_interface_ACCDeleteUserInfo[])rmiData;
		} else {
			Assert.fail();
		}

		List<RmiInterfaceUserInfo> modelList = new ArrayList<RmiInterfaceUserInfo>();
		for (Robj_interface_ACCDeleteUserInfo data : dataList) {
			RmiInterfaceUserInfo model = new RmiInterfaceUserInfo();
			// Only the name and the error detect and code are set. The other model fields stay as
			// the model's constructor leaves them.
			model.setUserName(data.getUserName());
			model.setErrorDetect(data.getErrorDetect());
			model.setErrorCode(data.getErrorCode());

			modelList.add(model);
		}
		return modelList;
	}

	/**
	 * 入力I/Fの設定を行い、設定完了後の入力I/Fを返します。
	 *
	 * @param inputIFObj    入力I/F
	 * @param rmiDataObj    格納データ構造
	 * @return 設定完了後の入力I/F
	 */
	@Override
	public Object setupInputIF(Object inputIFObj, Object rmiDataObj) {

		// 入力I/F設定
		Robj_interface_ACCDeleteUserInfo_IN inputIF = null;
		if (inputIFObj instanceof Robj_interface_ACCDeleteUserInfo_IN) {
			inputIF = (Robj_interface_ACCDeleteUserInfo_IN)inputIFObj;
		} else {
			Assert.fail();
		}

		// 入力データ設定
		Robj_interface_ACCDeleteUserInfo rmiData = null;
		if (rmiDataObj instanceof Robj_interface_ACCDeleteUserInfo) {
			rmiData = (Robj_interface_ACCDeleteUserInfo)rmiDataObj;
		} else {
			Assert.fail();
		}
		// Expects the object filled by convertFromModel.
		inputIF.setUserData(rmiData);

		return inputIF;
	}

	/**
	 * 出力I/Fから格納データ構造を取得します。
	 *
	 * @param outputIFObj    出力I/F
	 * @return 格納データ構造
	 */
	@Override
	public Robj_interface_ACCDeleteUserInfo[] getOutputData(Object outputIFObj) {
		// A wrong output type raises ClassCastException from this unchecked cast.
		Robj_interface_ACCDeleteUserInfo_OUT outputIF = (Robj_interface_ACCDeleteUserInfo_OUT)outputIFObj;
		return outputIF.getOutputData();
	}
}
