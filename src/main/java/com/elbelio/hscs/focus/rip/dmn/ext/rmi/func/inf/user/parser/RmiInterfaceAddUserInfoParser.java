/*
 * Converts an account-creation request between the RmiInterfaceUserInfo model and the sanproject
 * RMI objects. convertFromModel fills a supplied Robj_interface_ACCAddUserInfo from the first
 * model element, and setupInputIF attaches that object to the _IN interface. getOutputData pulls
 * the result array from the _OUT interface, and convertToModel turns each array element back into
 * a model that carries the error fields.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.user.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceUserInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_ACCAddUserInfo;
import sanproject.common.Robj_interface_ACCAddUserInfo_IN;
import sanproject.common.Robj_interface_ACCAddUserInfo_OUT;

/**
 * アカウント作成に関するAPIに対応するParser実装を提供します。
 *
 * @param <E> 対応するデータモデル
 */
public class RmiInterfaceAddUserInfoParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceUserInfo> {

	/**
	 * コンストラクタです。
	 * <p>APPLY系では格納データ構造変更用出力データモデルを指定します。
	 *
	 * @param modelType データモデル型
	 */
	public RmiInterfaceAddUserInfoParser(Class<E> modelType) {
		// The zero-length array gives the parent the element type RmiInterfaceUserInfo at runtime.
		// modelType is typed by E, but this parser's model is always RmiInterfaceUserInfo.
		super(modelType, new RmiInterfaceUserInfo[0]);
	}

	@Override
	public Object convertFromModel(Object inputDataObj, List<RmiInterfaceUserInfo> inputDataList) {

		// 入力データ設定
		Robj_interface_ACCAddUserInfo rmiData = null;
		// The caller must pass the RMI data object to fill. Any other type, including null, goes
		// to Assert.fail().
		if (inputDataObj instanceof Robj_interface_ACCAddUserInfo) {
			rmiData = (Robj_interface_ACCAddUserInfo)inputDataObj;
		} else {
			Assert.fail();
		}

		// Only the first element is sent: if the list holds two users, the second is ignored.
		if (inputDataList == null || inputDataList.isEmpty()) {
			Assert.fail();
		}
		RmiInterfaceUserInfo inputData = inputDataList.get(0);

		rmiData.setUserName(inputData.getUserName());
		rmiData.setAuthPtn(inputData.getAuthPattern());
		rmiData.setPasswd(inputData.getPassword());
		rmiData.setGrpName(inputData.getGroupName());
		rmiData.setEnable(inputData.isEnable());

		return rmiData;
	}

	@Override
	public List<RmiInterfaceUserInfo> convertToModel(Object rmiData) {
		Robj_interface_ACCAddUserInfo dataList[] = null;
		if (rmiData instanceof Robj_interface_ACCAddUserInfo[]) {
			dataList = (Robj_interface_ACCAddUserInfo[])rmiData;
		} else {
			Assert.fail();
		}

		List<RmiInterfaceUserInfo> modelList = new ArrayList<RmiInterfaceUserInfo>();
		// Each returned element becomes one model, so an array of three yields three models and an
		// empty array yields an empty list. errorDetect and errorCode are copied along with the
		// user fields.
		for (Robj_interface_ACCAddUserInfo data : dataList) {
			RmiInterfaceUserInfo model = new RmiInterfaceUserInfo();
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
		Robj_interface_ACCAddUserInfo_IN inputIF = null;
		if (inputIFObj instanceof Robj_interface_ACCAddUserInfo_IN) {
			inputIF = (Robj_interface_ACCAddUserInfo_IN)inputIFObj;
		} else {
			Assert.fail();
		}

		// 入力データ設定
		Robj_interface_ACCAddUserInfo rmiData = null;
		if (rmiDataObj instanceof Robj_interface_ACCAddUserInfo) {
			rmiData = (Robj_interface_ACCAddUserInfo)rmiDataObj;
		} else {
			Assert.fail();
		}
		// Expects the same object that convertFromModel filled; it becomes the user data of the
		// input interface.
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
	public Robj_interface_ACCAddUserInfo[] getOutputData(Object outputIFObj) {
		// The cast is unchecked, so a different output type raises ClassCastException.
		Robj_interface_ACCAddUserInfo_OUT outputIF = (Robj_interface_ACCAddUserInfo_OUT)outputIFObj;
		return outputIF.getOutputData();
	}
}
