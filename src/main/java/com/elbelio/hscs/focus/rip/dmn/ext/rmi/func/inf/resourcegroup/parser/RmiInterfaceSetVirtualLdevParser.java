/*
 * Converts a virtual-LDEV setting request from the model list into remote interface objects, and
 * converts the reply back into the model. convertFromModel reads only the first info entry. It
 * clones the Robj_interface_HUVMsetVirtualLdev template once per LDEV in that entry's list, fills
 * each clone, and packs the operation and the clones into a RmiInterfaceVirtualLdevCombination.
 * setupInputIF copies that combination onto the input interface. After the call, getOutputData
 * reads the operation and LDEV list back from the output interface. convertToModel then builds one
 * info entry from that combination that carries only result codes, and getErrorCode collects the
 * nonzero ones.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceError;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceVirtualLdev;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceVirtualLdevInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_HUVMsetVirtualLdev;
import sanproject.common.Robj_interface_HUVMsetVirtualLdev_IN;
import sanproject.common.Robj_interface_HUVMsetVirtualLdev_OUT;
import sanproject.common.Robj_interface_RJiLDEVIndex;

/**
 * [API]仮想LDEV設定パーサ
 */
public class RmiInterfaceSetVirtualLdevParser<E extends RmiDataModel> extends
		RmiInterfaceParser<RmiInterfaceVirtualLdevInfo> {

	/**
	 * コンストラクタ
	 * @param modelType
	 */
	public RmiInterfaceSetVirtualLdevParser(Class<E> modelType) {
		super(modelType, new RmiInterfaceVirtualLdevInfo[0]);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object convertFromModel(
			Object inputDataObj,
			List<RmiInterfaceVirtualLdevInfo> inputDataList)
			throws RmiInvocationException {
		//引数editデータチェック
		Robj_interface_HUVMsetVirtualLdev rmiData = null;
		// The interface object must be a Robj_interface_HUVMsetVirtualLdev, and anything else goes
		// to Assert.fail(); the object is used only as the template cloned for each LDEV below.
		if (inputDataObj instanceof Robj_interface_HUVMsetVirtualLdev) {
			rmiData = (Robj_interface_HUVMsetVirtualLdev) inputDataObj;
		} else {
			Assert.fail();
		}

		//引数listデータチェック
		if (null == inputDataList || inputDataList.isEmpty()) {
			Assert.fail();
		}

		RmiInterfaceVirtualLdevCombination rmiCombineData = new RmiInterfaceVirtualLdevCombination();
		rmiCombineData.setOperation(inputDataList.get(0).getOperation());

		// With no LDEV list, the combination carries only the operation and its virtual LDEV list
		// stays null.
		if (null != inputDataList.get(0).getLdevList()) {
			//リストからデータ取得
			Robj_interface_RJiLDEVIndex rmiLdevData = (Robj_interface_RJiLDEVIndex) super
					.createDataObj(100728849,
							true);

			// rmiLdevData, created once above through the base class, is the prototype passed to
			// cloneMaker.createClone for every entry that has a virtual LDEV.
			List<Robj_interface_HUVMsetVirtualLdev> rmiDataList = new ArrayList<Robj_interface_HUVMsetVirtualLdev>();
			for (RmiInterfaceVirtualLdev inputData : inputDataList.get(0)
					.getLdevList()) {
				// Each entry starts from rmiData.clone(), and the fields below are then set on
				// that clone.
				Robj_interface_HUVMsetVirtualLdev rmiClone = (Robj_interface_HUVMsetVirtualLdev) rmiData
						.clone();
				// The index is set only when a physical LDEV is present; otherwise the clone keeps
				// whatever index it came with.
				if (null != inputData.getLdev()) {
					rmiClone.setLDEVIndex(inputData.getLdev().getLdevId(),
							inputData.getLdev().getCuId(), inputData.getLdev()
									.getLdevId());
				}
				// The S-prefixed LDKC, CU and LDEV ids are copied from the entry as is, with no
				// null check.
				rmiClone.setSLDKC(inputData.getLdkcId());
				rmiClone.setSCU(inputData.getCuId());
				rmiClone.setSLDEV(inputData.getLdevId());
				// A virtual LDEV, when present, is written into the object returned by
				// createClone, not into rmiLdevData itself.
				if (null != inputData.getVirtualLdev()) {
					Robj_interface_RJiLDEVIndex rmiLdevClone = (Robj_interface_RJiLDEVIndex) super.cloneMaker
							.createClone(rmiLdevData);
					rmiLdevClone.setLDEVIndex(inputData.getVirtualLdev()
							.getLdevId(), inputData.getVirtualLdev().getCuId(),
							inputData.getVirtualLdev().getLdevId());
					rmiClone.setRobjVirtualLdev(rmiLdevClone);
				}
	    		// Emulation, SSID, LUSE count and CVS flag are copied whether or not a virtual
	    		// LDEV was given.
	    		rmiClone.setVEmulation(inputData.getEmulationId());
	    		rmiClone.setVSsid(inputData.getSsId());
	    		rmiClone.setVLuse(inputData.getNumOfLuWithLuse());
	    		rmiClone.setVCvs(inputData.getUseCvs());
	    		// The list keeps the input LDEV order.
	    		rmiDataList.add(rmiClone);
			}
			rmiCombineData.setVirtualLdev(rmiDataList);
		}
		return rmiCombineData;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<RmiInterfaceVirtualLdevInfo> convertToModel(
			Object rmiData) {
		RmiInterfaceVirtualLdevCombination data = null;
		//引数データチェック
		if (rmiData instanceof RmiInterfaceVirtualLdevCombination) {
			data = (RmiInterfaceVirtualLdevCombination) rmiData;
		} else {
			Assert.fail();
		}

		List<RmiInterfaceVirtualLdevInfo> modelList = new ArrayList<RmiInterfaceVirtualLdevInfo>();

		// Exactly one info entry is built, so for a combination argument the returned list always
		// has size one.
		RmiInterfaceVirtualLdevInfo model = new RmiInterfaceVirtualLdevInfo();
		model.setOperation(data.getOperation());
		if(null != data.getVirtualLdev()){
			List<RmiInterfaceVirtualLdev> modelLdevList = new ArrayList<RmiInterfaceVirtualLdev>();
			// Elements that are not Robj_interface_HUVMsetVirtualLdev are skipped, so the model
			// list can be shorter than the interface list; only getRslt() is carried back, no ids.
			for (Object obj : data.getVirtualLdev()) {
				if (obj instanceof Robj_interface_HUVMsetVirtualLdev) {
					Robj_interface_HUVMsetVirtualLdev dataLdev = (Robj_interface_HUVMsetVirtualLdev) obj;
					RmiInterfaceVirtualLdev modelLdev = new RmiInterfaceVirtualLdev();
					modelLdev.setResultCode(dataLdev.getRslt());
					modelLdevList.add(modelLdev);
				}
			}
			// A null virtual LDEV list leaves the model's LDEV list unset.
			model.setLdevList(modelLdevList);
		}
		modelList.add(model);

		return modelList;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object setupInputIF(Object inputIFObj, Object rmiDataObj) {
		Robj_interface_HUVMsetVirtualLdev_IN inputIF = null;
		if (inputIFObj instanceof Robj_interface_HUVMsetVirtualLdev_IN) {
			inputIF = (Robj_interface_HUVMsetVirtualLdev_IN) inputIFObj;
		} else {
			Assert.fail();
		}

		RmiInterfaceVirtualLdevCombination rmiData = null;
		if (rmiDataObj instanceof RmiInterfaceVirtualLdevCombination) {
			rmiData = (RmiInterfaceVirtualLdevCombination) rmiDataObj;
		} else {
			Assert.fail();
		}

		// Operation and LDEV list pass through unchanged; the list holds the clones built in
		// convertFromModel.
		inputIF.setOperation(rmiData.getOperation());
		inputIF.setLdevs(rmiData.getVirtualLdev());
		return inputIF;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public RmiInterfaceVirtualLdevCombination getOutputData(Object outputIFObj) {
		Robj_interface_HUVMsetVirtualLdev_OUT outputIF = (Robj_interface_HUVMsetVirtualLdev_OUT) outputIFObj;
		RmiInterfaceVirtualLdevCombination outputData = new RmiInterfaceVirtualLdevCombination();
		outputData.setOperation(outputIF.getOperation());
		// The output interface's LDEV list becomes the list that convertToModel later scans for
		// result codes.
		outputData.setVirtualLdev(outputIF.getLdevs());
		return outputData;
	}

	/**
	 * 設定されているエラーコードを取得します。
	 * @param resultData 返り値
	 * @return 取得したエラーコード (データ障害の場合のみ返る。それ以外はnull)
	 */
	@Override
	public RmiInterfaceError getErrorCode(List<RmiInterfaceVirtualLdevInfo> resultData) {
		RmiInterfaceError outputData = null;
		// Null or empty result data returns null.
		if (null != resultData && !resultData.isEmpty()) {
			RmiInterfaceVirtualLdevInfo result = resultData.get(0);
			// The error starts with the fixed pair 20705 and -1, and then collects every nonzero
			// LDEV result code. For example, codes 0, 5, 0, 7 give a data result list of 5 and 7,
			// while all zeros reset it to null so that no error is reported.
			outputData = new RmiInterfaceError(20705, -1);
			if(null != result.getLdevList()){
				for(RmiInterfaceVirtualLdev vLdev : result.getLdevList()){
					if (0 != vLdev.getResultCode()) {
						outputData.addDataResult(vLdev.getResultCode());
					}
				}
				if (outputData.getDataResultList().isEmpty()) {
					outputData = null;
				}
			}
		}
		return outputData;
	}
}
