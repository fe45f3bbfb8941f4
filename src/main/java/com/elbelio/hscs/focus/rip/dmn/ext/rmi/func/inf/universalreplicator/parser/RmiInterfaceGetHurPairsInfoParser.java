/*
 * Converts between the replicator pair-query model objects and the sanproject RMI objects in both
 * directions. convertFromModel reads only the first entry of the model list and records its
 * support version set. It then copies that entry's pair parameters (PP, LDEV indexes, volume-type
 * filter and status filter) into an RMI input object supplied by the caller, and returns that
 * object. convertToModel wraps a pairs-info result in a one-entry model list. Each per-pair record
 * goes through getURPairSummaryInfo, which uses getLUPathIndex for the primary and secondary
 * volume paths and getHostPairStatus for a status name.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.universalreplicator.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.universalreplicator.UrPairStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLUPathIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceURPairParam;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceURPairSummaryInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceURPairsInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJiHURget1PairInfo;
import sanproject.common.Robj_interface_RJiHURgetPairsInfo;
import sanproject.common.Robj_interface_RJiInputHurPairParam;
import sanproject.common.Robj_interface_RJiLDEVIndex;
import sanproject.common.Robj_interface_RJiLUPathIndex;

/**
 * Whatever model type E is passed in, the list elements this parser converts are
 * RmiInterfaceURPairsInfo.
 */
public class RmiInterfaceGetHurPairsInfoParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceURPairsInfo> {

	public RmiInterfaceGetHurPairsInfoParser(Class<E> modelType) {
		// The empty array gives the superclass the element type RmiInterfaceURPairsInfo alongside
		// the model class.
		super(modelType, new RmiInterfaceURPairsInfo[] {});
	}

	@Override
	public Object convertFromModel(Object inputDataObj, List<RmiInterfaceURPairsInfo> inputDataList) throws RmiInvocationException {

		// Only the first list element is read below, so a null or empty list cannot be converted.
		if (inputDataList == null || inputDataList.isEmpty()) {
			Assert.fail();
		}

		Robj_interface_RJiInputHurPairParam rmiData = null;
		// The RMI input object comes from the caller and is filled in place rather than created
		// here; an object of any other type is rejected.
		if (inputDataObj instanceof Robj_interface_RJiInputHurPairParam) {
			rmiData = (Robj_interface_RJiInputHurPairParam) inputDataObj;
		} else {
			Assert.fail();
		}

		RmiInterfaceURPairsInfo inputData = inputDataList.get(0);
		if (inputData == null) {
			Assert.fail();
		}

		// Overwrites the inherited supportVersionSet with the set carried by this request, before
		// any RMI fields are filled.
		supportVersionSet = inputData.getSupportVersionSet();

		RmiInterfaceURPairParam inputDataReq = inputData.getURPairParam();

		short sPP = inputDataReq.getPp();
		rmiData.setPP(sPP);

		// LDEVIndex パラメータをセット
		List<RmiInterfaceLdevIndex> ldevIndexList = inputDataReq.getRestLdevs();
		int ldevIndexListSize = ldevIndexList.size();
		Robj_interface_RJiLDEVIndex[] rmiLdevIndexArray = new Robj_interface_RJiLDEVIndex[ldevIndexListSize];
		// The template is created once, and each array slot is filled from a fresh clone of it
		// rather than from the template itself.
		Robj_interface_RJiLDEVIndex rmiLdevObj = (Robj_interface_RJiLDEVIndex) super.createDataObj(
				100728849, true);
		for (int i = 0; i < ldevIndexListSize; i++) {
			Robj_interface_RJiLDEVIndex inputParameter = (Robj_interface_RJiLDEVIndex) cloneMaker
					.createClone(rmiLdevObj);
			RmiInterfaceLdevIndex ldevIndex = ldevIndexList.get(i);
			short ldkcNumber = ldevIndex.getLdkcNumber();
			short cuId = ldevIndex.getCuId();
			short ldevId = ldevIndex.getLdevId();
			inputParameter.setSLDKC(ldkcNumber);
			inputParameter.setSCU(cuId);
			inputParameter.setSLDEV(ldevId);
			// The LDKC, CU and LDEV values are set both one by one and through the combined index
			// setter.
			inputParameter.setLDEVIndex(ldkcNumber, cuId, ldevId);
			rmiLdevIndexArray[i] = inputParameter;
		}
		// For an empty LDEV list the loop never runs, and a zero-length array is set.
		rmiData.setLDEVs(rmiLdevIndexArray);

		short sFilterVolType = inputDataReq.getFilterVolType();
		rmiData.setFilterVolType(sFilterVolType);

		short sFilterStatus = inputDataReq.getFilterStatus();
		rmiData.setFilterStatus(sFilterStatus);

		return rmiData;

	}

	@Override
	public List<RmiInterfaceURPairsInfo> convertToModel(Object rmiData) {

		Robj_interface_RJiHURgetPairsInfo rmiObj = null;
		// A result of any other type is rejected by throwing the error that Assert.fail returns.
		if (rmiData instanceof Robj_interface_RJiHURgetPairsInfo) {
			rmiObj = (Robj_interface_RJiHURgetPairsInfo) rmiData;

		} else {
			throw Assert.fail();
		}

		List<RmiInterfaceURPairsInfo> urPairList = new ArrayList<>();
		// The whole RMI result becomes exactly one model object, so the returned list always has
		// one element.
		RmiInterfaceURPairsInfo urPair = new RmiInterfaceURPairsInfo();
		List<Robj_interface_RJiHURget1PairInfo> urPairSummaryList = rmiObj.getPairInfo();
		urPair.setPairInfo(getURPairSummaryInfo(urPairSummaryList));
		urPair.setCtgUseInfo(rmiObj.getCtgUseInfo());
		urPair.setJnlUseInfo(rmiObj.getJnlUseInfo());
		urPair.setNumOfPairs(rmiObj.getNumOfPairs());
		urPair.setUsedCapa(rmiObj.getUsedCapa());
		urPair.setLicensedCapa(rmiObj.getLicensedCapa());
		urPair.setDate(rmiObj.getDate());
		urPairList.add(urPair);

		return urPairList;

	}

	private List<RmiInterfaceURPairSummaryInfo> getURPairSummaryInfo(List<Robj_interface_RJiHURget1PairInfo> rmiDataList) {

		// A result with no pair records is treated as a failure, not mapped to an empty list.
		if (rmiDataList == null || rmiDataList.size() < 1) {
			throw Assert.fail();
		}

		// Only the first element's type is checked; the loop relies on the list's declared element
		// type for the rest.
		if (!(rmiDataList.get(0) instanceof Robj_interface_RJiHURget1PairInfo)) {
			throw Assert.fail();
		}

		List<RmiInterfaceURPairSummaryInfo> urPairSummaryList = new ArrayList<>();

		for (Robj_interface_RJiHURget1PairInfo rmiData : rmiDataList) {

			RmiInterfaceURPairSummaryInfo urPairSummary = new RmiInterfaceURPairSummaryInfo();

			// The primary and secondary volume paths are converted separately into their own
			// path-index objects.
			urPairSummary.setRestPvolInfo(getLUPathIndex(rmiData.getPVolInfo()));
			urPairSummary.setRestSvolInfo(getLUPathIndex(rmiData.getSVolInfo()));
			urPairSummary.setPairStatus(rmiData.getPairStatus());
			// The raw pair status is kept as it is, and a host status name derived from it and the
			// pair kind is stored beside it.
			urPairSummary.setHostPairStatus(getHostPairStatus(rmiData));
			urPairSummary.setProgress(rmiData.getProgress());
			urPairSummary.setPairKind(rmiData.getPairKind());
			urPairSummary.setErrLv(rmiData.getErrLv());
			urPairSummary.setExternal(rmiData.getExternal());
			urPairSummary.setDiff(rmiData.getDiff());
			urPairSummary.setSeqchk(rmiData.getSEQCHK());
			urPairSummary.setAgree(rmiData.getAgree());
			urPairSummary.setDelta(rmiData.getDelta());
			urPairSummary.setIntermix(rmiData.getIntermix());
			urPairSummary.setCfw(rmiData.getCFW());
			urPairSummary.setPriority(rmiData.getPriority());
			urPairSummary.setCopyTime(rmiData.getCopyTime());
			urPairSummary.setCtGrp(rmiData.getCTGrp());
			urPairSummary.setMjnlGrp(rmiData.getMjnlGrp());
			urPairSummary.setRjnlGrp(rmiData.getRjnlGrp());
			urPairSummary.setMirrorId(rmiData.getMirrorID());
			urPairSummary.setPathType(rmiData.getPathType());
			urPairSummary.setModelId(rmiData.getModelID());
			urPairSummary.setPairSn(rmiData.getPairSN());

			urPairSummaryList.add(urPairSummary);

		}

		return urPairSummaryList;

	}

	private RmiInterfaceLUPathIndex getLUPathIndex(Robj_interface_RJiLUPathIndex rmiData) {

		// Copies the six path fields (CU, host group, LDEV, DKC, LUN and port) into a new model
		// object.
		RmiInterfaceLUPathIndex luPathIndex = new RmiInterfaceLUPathIndex();
		luPathIndex.setCu(rmiData.getSCU());
		luPathIndex.setHostGroupId(rmiData.getSHostGroup());
		luPathIndex.setLdev(rmiData.getSLDEV());
		luPathIndex.setDkc(rmiData.getSLDKC());
		luPathIndex.setLun(rmiData.getSLUN());
		luPathIndex.setPortId(rmiData.getSPort());

		return luPathIndex;

	}

	private String getHostPairStatus(Robj_interface_RJiHURget1PairInfo rmiData) {
		String urPairStatusName = null;
		// Pair kind 0 selects the primary-volume mapping; any other kind, for example 1, uses the
		// secondary-volume conversion.
		if (rmiData.getPairKind() == 0) {
			// PVol
			UrPairStatus urPairStatus = UrPairStatus.convertUrPairStatus(rmiData.getPairStatus());
			// A status code the enum does not recognize gives a null enum, so the name is null
			// instead of an exception being raised.
			urPairStatusName = (urPairStatus != null ? urPairStatus.name() : null);
		} else {
			// SVol
			urPairStatusName = UrPairStatus.convertToSvolStatus(rmiData.getPairStatus());
		}
		return urPairStatusName;
	}

}
