/*
 * Converts an account-update request between RmiInterfaceUserInfo and the sanproject
 * ACCChangeUserInfo objects. It follows the same fill, attach, extract and map steps as account
 * creation, but also carries an operation kind. convertFromModel writes the first model's
 * operation into cmdKind, together with the name, auth pattern, password, group and enable flag,
 * and convertToModel maps them back. getErrorCode inspects the mapped results to report an RMI
 * error.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.user.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceError;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceUserInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_ACCChangeUserInfo;
import sanproject.common.Robj_interface_ACCChangeUserInfo_IN;
import sanproject.common.Robj_interface_ACCChangeUserInfo_OUT;

/**
 * アカウント更新に関するAPIに対応するParser実装を提供します。
 *
 * @param <E> 対応するデータモデル
 */
public class RmiInterfaceChangeUserInfoParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceUserInfo> {

	/**
	 * コンストラクタです。
	 * <p>APPLY系では格納データ構造変更用出力データモデルを指定します。
	 *
	 * @param modelType データモデル型
	 */
	public RmiInterfaceChangeUserInfoParser(Class<E> modelType) {
		// Passes an empty RmiInterfaceUserInfo array so the parent has the element type at
		// runtime.
		super(modelType, new RmiInterfaceUserInfo[0]);
	}

	@Override
	public Object convertFromModel(Object inputDataObj, List<RmiInterfaceUserInfo> inputDataList) {

		// 入力データ設定
		Robj_interface_ACCChangeUserInfo rmiData = null;
		// An input object that is null or not an ACCChangeUserInfo leads to Assert.fail().
		if (inputDataObj instanceof Robj_interface_ACCChangeUserInfo) {
			rmiData = (Robj_interface_ACCChangeUserInfo)inputDataObj;
		} else {
			Assert.fail();
		}

		// At least one model element is required, and only index 0 is used.
		if (inputDataList == null || inputDataList.isEmpty()) {
			Assert.fail();
		}
		RmiInterfaceUserInfo inputData = inputDataList.get(0);

		// The operation maps onto cmdKind, the one field that account creation does not send.
		rmiData.setCmdKind(inputData.getOperation());
		rmiData.setUserName(inputData.getUserName());
		rmiData.setAuthPtn(inputData.getAuthPattern());
		rmiData.setPasswd(inputData.getPassword());
		rmiData.setGrpName(inputData.getGroupName());
		rmiData.setEnable(inputData.isEnable());

		return rmiData;
	}

	@Override
	public List<RmiInterfaceUserInfo> convertToModel(Object rmiData) {
		Robj_interface_ACCChangeUserInfo dataList[] = null;
		if (rmiData instanceof Robj_interface_ACCChangeUserInfo[]) {
			dataList = (Robj_interface_ACCChangeUserInfo[])rmiData;
		} else {
			Assert.fail();
		}

		List<RmiInterfaceUserInfo> modelList = new ArrayList<RmiInterfaceUserInfo>();
		// Each returned element becomes one model, including cmdKind and the error detect and code
		// values that getErrorCode reads.
		for (Robj_interface_ACCChangeUserInfo data : dataList) {
			RmiInterfaceUserInfo model = new RmiInterfaceUserInfo();
			model.setOperation(data.getCmdKind());
			model.setUserName(data.getUserName());
			model.setAuthPattern(data.getAuthPtn());
			model.setPassword(data.getPasswd());
			model.setGroupName(data.getGrpName());
			model.setEnable(data.isEnable());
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
		Robj_interface_ACCChangeUserInfo_IN inputIF = null;
		if (inputIFObj instanceof Robj_interface_ACCChangeUserInfo_IN) {
			inputIF = (Robj_interface_ACCChangeUserInfo_IN)inputIFObj;
		} else {
			Assert.fail();
		}

		// 入力データ設定
		Robj_interface_ACCChangeUserInfo rmiData = null;
		if (rmiDataObj instanceof Robj_interface_ACCChangeUserInfo) {
			rmiData = (Robj_interface_ACCChangeUserInfo)rmiDataObj;
		} else {
			Assert.fail();
		}
		// Attaches the object filled by convertFromModel as the user data of the input interface.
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
	public Robj_interface_ACCChangeUserInfo[] getOutputData(Object outputIFObj) {
		// Unchecked cast: a wrong output type raises ClassCastException.
		Robj_interface_ACCChangeUserInfo_OUT outputIF = (Robj_interface_ACCChangeUserInfo_OUT)outputIFObj;
		return outputIF.getOutputData();
	}

	/**
	 * RMIレスポンスにエラーが含まれないかチェックします。
	 *
	 * @param resultData レスポンス
	 * @return RMIエラーオブジェクト (エラー無しならnull)
	 */
	@Override
	public RmiInterfaceError getErrorCode(List<RmiInterfaceUserInfo> resultData) {
		RmiInterfaceError outputData = null;
		// Only the first result is examined. Results with codes 0 then 5 yield null, while a first
		// code of 5 yields an error built from that element's detect value and code 5. Null or
		// empty results also yield null.
		if (resultData != null && !resultData.isEmpty()) {
			RmiInterfaceUserInfo result = resultData.get(0);
			if (result.getErrorCode() != 0) {
				outputData = new RmiInterfaceError(result.getErrorDetect(), result.getErrorCode());
			}
		}

		return outputData;
	}
}
