/*
 * Translates the high-availability get-pair request and reply between REST-side models and RMI
 * objects. convertFromModel fills the RJiInputHAPairParam data object from the first request
 * model, setupInputIF sets that object as the parameter of the RJiHAgetPair_IN object,
 * getOutputData takes the RJiHAgetPair data out of the RJiHAgetPair_OUT object, and convertToModel
 * maps its pair summaries back into one model. This class assigns supportVersionSet only in
 * convertFromModel, and convertToModel reads it to decide whether to copy the blockade mode, so on
 * one instance the request conversion must run first.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.highavailability.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceSupportVersion;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.highavailability.RmiInterfaceHAget1PairSummary;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.highavailability.RmiInterfaceInputHAPairParam;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.highavailability.RmiInterfaceRJiHAgetPair;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy.RmiInterfaceRMCPgetHorcPairLU;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJiHAget1PairSummary;
import sanproject.common.Robj_interface_RJiHAget1PairSummaryEx;
import sanproject.common.Robj_interface_RJiHAgetPair;
import sanproject.common.Robj_interface_RJiHAgetPair_IN;
import sanproject.common.Robj_interface_RJiHAgetPair_OUT;
import sanproject.common.Robj_interface_RJiInputHAPairParam;
import sanproject.common.Robj_interface_RJiLDEVIndex;
import sanproject.common.Robj_interface_RJiRMCPgetHorcPairLU;

/**
 * RJiHAgetPair Parser
 *
 */
public class RmiInterfaceRJiHAgetPairParser<E extends RmiDataModel>extends RmiInterfaceParser<RmiInterfaceRJiHAgetPair> {

	/**
	 * コンストラクタ
	 * @param modelClass RESTモデルクラス
	 */
	public RmiInterfaceRJiHAgetPairParser(Class<E> modelClass) {
		super(modelClass, new RmiInterfaceRJiHAgetPair[0]);
	}

	@Override
	public Object convertFromModel(Object inputDataObj, List<RmiInterfaceRJiHAgetPair> modelList) throws RmiInvocationException {

		Robj_interface_RJiInputHAPairParam inputRmiObj = null;

		// Only the first model in the list is used; a null or empty list is reported through
		// Assert.fail.
		if (modelList == null || modelList.isEmpty()) {
			Assert.fail();
		}

		if (inputDataObj instanceof Robj_interface_RJiInputHAPairParam) {
			inputRmiObj = (Robj_interface_RJiInputHAPairParam)inputDataObj;
		} else {
			Assert.fail();
		}

		RmiInterfaceRJiHAgetPair restModel = modelList.get(0);
		// Stored on the parser so that convertToModel can later check which interface versions the
		// reply follows.
		supportVersionSet = restModel.getSupportVersionSet();
		RmiInterfaceInputHAPairParam restInputModel = restModel.getInputHaPairParam();
		List<RmiInterfaceLdevIndex> ldevIndexList = restInputModel.getRestModelLdevs();

		// One LDEV index object per REST LDEV entry; an empty LDEV list gives a zero-length array.
		int ldevIndexListSize = ldevIndexList.size();
		Robj_interface_RJiLDEVIndex[] robjLdevIndexArray = new Robj_interface_RJiLDEVIndex[ldevIndexListSize];
		// RJiLDEVIndex data class id
		Robj_interface_RJiLDEVIndex robjInputParameter = (Robj_interface_RJiLDEVIndex)super.createDataObj(0x06010011, true);

		// Copies the LDKC number, LDEV id and CU id of entry i into slot i, so for three LDEVs the
		// array holds three filled clones in the same order as the list.
		for (int i = 0; i < ldevIndexListSize; i++) {
			Robj_interface_RJiLDEVIndex robjLdevIndex = (Robj_interface_RJiLDEVIndex)cloneMaker.createClone(robjInputParameter);
			RmiInterfaceLdevIndex ldevIndex = ldevIndexList.get(i);
			robjLdevIndex.setSLDKC(ldevIndex.getLdkcNumber());
			robjLdevIndex.setSLDEV(ldevIndex.getLdevId());
			robjLdevIndex.setSCU(ldevIndex.getCuId());
			robjLdevIndexArray[i] = robjLdevIndex;
		}

		// The caller's data object is filled in place and returned, not replaced by a new one.
		inputRmiObj.setPP(restInputModel.getPp());
		inputRmiObj.setLDEVs(robjLdevIndexArray);

		return inputRmiObj;
	}

	@Override
	public Object setupInputIF(Object inputIFObj, Object rmiDataObj) {
		Robj_interface_RJiHAgetPair_IN inputIF = null;
		Robj_interface_RJiInputHAPairParam inputObj = null;

		// Both arguments are type-checked before the data object is set as the input interface's
		// parameter; a mismatch is reported through Assert.fail.
		if (inputIFObj instanceof Robj_interface_RJiHAgetPair_IN) {
			inputIF = (Robj_interface_RJiHAgetPair_IN)inputIFObj;
		} else {
			Assert.fail();
		}

		if (rmiDataObj instanceof Robj_interface_RJiInputHAPairParam) {
			inputObj = (Robj_interface_RJiInputHAPairParam)rmiDataObj;
		} else {
			Assert.fail();
		}

		inputIF.setParam(inputObj);

		return inputIF;
	}

	@Override
	public Robj_interface_RJiHAgetPair getOutputData(Object outputIFObj) {
		Robj_interface_RJiHAgetPair_OUT outputIF = null;
		if (outputIFObj instanceof Robj_interface_RJiHAgetPair_OUT) {
			outputIF = (Robj_interface_RJiHAgetPair_OUT)outputIFObj;
		} else {
			Assert.fail();
		}

		return outputIF.getDataObject();
	}

	@Override
	public List<RmiInterfaceRJiHAgetPair> convertToModel(Object rmiData) {

		// When it returns, the list holds exactly one model, and that model carries every pair
		// summary from the reply.
		List<RmiInterfaceRJiHAgetPair> pairList = new ArrayList<>();
		Robj_interface_RJiHAgetPair rmiobj = null;
		if (rmiData instanceof Robj_interface_RJiHAgetPair) {
			rmiobj = (Robj_interface_RJiHAgetPair)rmiData;
		} else {
			Assert.fail();
		}

		// Summaries are mapped one to one in array order; an empty array still yields one model
		// with an empty summary list.
		Robj_interface_RJiHAget1PairSummary[] robjPairSummaryArray = rmiobj.get_PairSummary();
		List<RmiInterfaceHAget1PairSummary> pairSummaryList = new ArrayList<>();
		for (Robj_interface_RJiHAget1PairSummary robjPairSummary : robjPairSummaryArray) {
			RmiInterfaceHAget1PairSummary pairSummary = new RmiInterfaceHAget1PairSummary();
			pairSummary.setLdev(robjPairSummary.getLDEV());
			pairSummary.setAttr(robjPairSummary.getAttr());
			pairSummary.setPairSn(robjPairSummary.getPairSN());
			pairSummary.setPairSsId(robjPairSummary.getPairSSID());
			pairSummary.setPairModel(robjPairSummary.getPairModel());
			pairSummary.setPairLdev(robjPairSummary.getPairLDEV());
			// The pair LU is converted into its own model by setPairLu rather than stored as the
			// RMI object.
			setPairLu(pairSummary, robjPairSummary.getPairLU());
			pairSummary.setMirror(robjPairSummary.getMirror());
			pairSummary.setPairStatus(robjPairSummary.getPairStatus());
			pairSummary.setIsSsws(robjPairSummary.isSSWS());
			pairSummary.setPathGrp(robjPairSummary.getPathGrp());
			pairSummary.setHasGroup(robjPairSummary.hasGroup());
			pairSummary.setGroup(robjPairSummary.getGroup());
			pairSummary.setCorrespondRate(robjPairSummary.getCorrespondRate());
			pairSummary.setQueue(robjPairSummary.isQueue());
			pairSummary.setCopyPase(robjPairSummary.getCopyPace());
			pairSummary.setCreatePairAt(robjPairSummary.getCreatePairAt());
			pairSummary.setStatusChangeAt(robjPairSummary.getStatusChangeAt());
			pairSummary.setQuorumDisabled(robjPairSummary.isQuorumDisabled());
			pairSummary.setQuorumId(robjPairSummary.getQuorumID());
			pairSummary.setIoMode(robjPairSummary.getIOMode());
			pairSummary.setObstacle(robjPairSummary.getObstacle());
			pairSummary.setPairLdevAttr(robjPairSummary.getPairLDEVAttr());
			pairSummary.setInitalSetting(robjPairSummary.getiInitialSetting());
			pairSummary.setSuspended(robjPairSummary.getiSuspended());
			pairSummary.setOption(robjPairSummary.getOption());
			// When the version set includes 08_07_02, every summary must be the Ex subtype and its
			// blockade mode is copied; otherwise the blockade mode is left unset.
			if (supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_07_02)) {
				if (robjPairSummary instanceof Robj_interface_RJiHAget1PairSummaryEx) {
					Robj_interface_RJiHAget1PairSummaryEx pairSummaryEx = (Robj_interface_RJiHAget1PairSummaryEx)robjPairSummary;
					pairSummary.setBlockadeMode(pairSummaryEx.getBlockadeMode());
				} else {
					Assert.fail();
				}
			}
			pairSummaryList.add(pairSummary);
		}

		RmiInterfaceRJiHAgetPair pair = new RmiInterfaceRJiHAgetPair();
		pair.setPairSummary(pairSummaryList);

		pairList.add(pair);

		return pairList;
	}

	/**
	 * Builds a new LU model from the RMI object's port number, group number and LUN and sets it on
	 * the summary.
	 */
	public void setPairLu(RmiInterfaceHAget1PairSummary pairSummary, Robj_interface_RJiRMCPgetHorcPairLU robjPairLu) {
		RmiInterfaceRMCPgetHorcPairLU pairLu = new RmiInterfaceRMCPgetHorcPairLU();
		pairLu.setPortNo(robjPairLu.getPortNo());
		pairLu.setGroupNo(robjPairLu.getGroupNo());
		pairLu.setLun(robjPairLu.getLUN());
		pairSummary.setPairLu(pairLu);
	}

}
