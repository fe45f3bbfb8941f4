/*
 * Converts between REST-side snapshot pair models and the RMI objects of the MRCFgetQSPairInfo
 * call. convertFromModel fills a Robj_interface_MRCFgetQSPairParam from the first model's LDEV
 * index list and P-VOL/S-VOL flags. setupInputIF places that parameter in the call's input
 * interface object. getOutputData takes the pair status out of the output interface object, and
 * convertToModel turns that status into a single model. supportVersionSet is shared state:
 * convertFromModel sets it and convertToModel reads it, so on one instance convertFromModel must
 * run first, and every type mismatch ends in the exception from Assert.fail.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.snapshot.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceSupportVersion;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.snapshot.RmiInterfaceMRCFgetQSPair;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.snapshot.RmiInterfaceMRCFgetQSPairLdev;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.snapshot.RmiInterfaceMRCFgetQSPairStatus;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_MRCFgetQSPairInfo_IN;
import sanproject.common.Robj_interface_MRCFgetQSPairInfo_OUT;
import sanproject.common.Robj_interface_MRCFgetQSPairLdev2;
import sanproject.common.Robj_interface_MRCFgetQSPairParam;
import sanproject.common.Robj_interface_MRCFgetQSPairStatus;
import sanproject.common.Robj_interface_MRCFgetQSPairStatus2;
import sanproject.common.Robj_interface_MRCFgetQSPairStatus3;
import sanproject.common.Robj_interface_RJiLDEVIndex;

public class RmiInterfaceMRCFgetQSPairInfoParser<E extends RmiDataModel> extends
		RmiInterfaceParser<RmiInterfaceMRCFgetQSPair> {

	public RmiInterfaceMRCFgetQSPairInfoParser(Class<E> modelType) {
		super(modelType, new RmiInterfaceMRCFgetQSPair[0]);
	}
	
	@Override
	public Object convertFromModel(Object inputDataObj, List<RmiInterfaceMRCFgetQSPair> inputDataList) throws RmiInvocationException {
		
		Robj_interface_MRCFgetQSPairParam inputData = null;
		if (inputDataObj instanceof Robj_interface_MRCFgetQSPairParam) {
			inputData = (Robj_interface_MRCFgetQSPairParam)inputDataObj;
		} else {
			throw Assert.fail();
		}
		
		// A null or empty list fails; with more than one model, only the first is used and the
		// rest are ignored.
		if (inputDataList == null || inputDataList.isEmpty()) {
			throw Assert.fail();
		}
		
		final RmiInterfaceMRCFgetQSPair inputRestModel = inputDataList.get(0);
		
		// This must happen here, because convertToModel checks this set for
		// RMI_IF_VERSION_08_02_06 to decide whether to read the total TI pair count.
		super.supportVersionSet = inputRestModel.getSupportVersionSet();
		
		final List<RmiInterfaceLdevIndex> ldevIndexList = inputRestModel.getLdevIndexList();
		final int ldevIndexListSize = ldevIndexList.size();

		final Robj_interface_RJiLDEVIndex[] rmiLdevIndexArray = new Robj_interface_RJiLDEVIndex[ldevIndexListSize];
		// Builds one template LDEV index object, then asks the base class's cloneMaker for a clone
		// of it for each entry, so each array slot gets the object createClone returns rather than
		// the template itself.
		final Robj_interface_RJiLDEVIndex rmiLdevObj = (Robj_interface_RJiLDEVIndex)super.createDataObj(0x06010011, true);
		for (int i = 0; i < ldevIndexListSize; ++i) {
			final Robj_interface_RJiLDEVIndex inputParameter = (Robj_interface_RJiLDEVIndex)super.cloneMaker.createClone(rmiLdevObj);
			final RmiInterfaceLdevIndex ldevIndex = inputRestModel.getLdevIndexList().get(i);
			final short ldkcNumber = ldevIndex.getLdkcNumber();
			final short cuId = ldevIndex.getCuId();
			final short ldevId = ldevIndex.getLdevId();
			inputParameter.setSLDKC(ldkcNumber);
			inputParameter.setSCU(cuId);
			inputParameter.setSLDEV(ldevId);
			// The three parts go both into their own fields and into setLDEVIndex; for LDKC 0, CU
			// 1 and LDEV 2, the object gets SLDKC=0, SCU=1, SLDEV=2 and setLDEVIndex(0, 1, 2).
			inputParameter.setLDEVIndex(ldkcNumber, cuId, ldevId);
			rmiLdevIndexArray[i] = inputParameter;
		}
		
		// An empty LDEV index list yields a zero-length array here, not null.
		inputData.setRobjLDEVIndex(rmiLdevIndexArray);

		// The flags are only ever turned on; a false model flag leaves the parameter as it was
		// passed in.
		if (inputRestModel.isPvolEnable()) {
			inputData.setPVolEnable();
		}
		
		if (inputRestModel.isSvolEnable()) {
			inputData.setSVolEnable();
		}
		
		return inputData;
	}

	@Override
	public Object setupInputIF(Object inputIFObj, Object rmiDataObj) {
		
		Robj_interface_MRCFgetQSPairInfo_IN inputIF = null;
		if (inputIFObj instanceof Robj_interface_MRCFgetQSPairInfo_IN) {
			inputIF = (Robj_interface_MRCFgetQSPairInfo_IN)inputIFObj;
		} else {
			throw Assert.fail();
		}
		
		Robj_interface_MRCFgetQSPairParam inputData = null;
		if (rmiDataObj instanceof Robj_interface_MRCFgetQSPairParam) {
			inputData = (Robj_interface_MRCFgetQSPairParam)rmiDataObj;
		} else {
			throw Assert.fail();
		}
		
		// Returns the same input interface object it was given, with the parameter attached.
		inputIF.setQSPairParam(inputData);
		
		return inputIF;
	}
	
	@Override
	public Robj_interface_MRCFgetQSPairStatus getOutputData(Object outputIFObj) {
		Robj_interface_MRCFgetQSPairInfo_OUT outputIF = null;
		if (outputIFObj instanceof Robj_interface_MRCFgetQSPairInfo_OUT) {
			outputIF = (Robj_interface_MRCFgetQSPairInfo_OUT)outputIFObj;
		} else {
			throw Assert.fail();
		}
		
		// The declared type is the base status class; convertToModel then insists on the Status2
		// subtype.
		return outputIF.getQSPairStatus();
	}

	@Override
	public List<RmiInterfaceMRCFgetQSPair> convertToModel(Object rmiData) {
		
		Robj_interface_MRCFgetQSPairStatus rmiObj = null;
		if (rmiData instanceof Robj_interface_MRCFgetQSPairStatus) {
			rmiObj = (Robj_interface_MRCFgetQSPairStatus)rmiData;
		} else {
			throw Assert.fail();
		}

		final List<RmiInterfaceMRCFgetQSPair> qsPairList = new ArrayList<RmiInterfaceMRCFgetQSPair>();
		
		final RmiInterfaceMRCFgetQSPairStatus qsPairStatus = new RmiInterfaceMRCFgetQSPairStatus();
		// Only a Status2 object, or a subclass such as Status3, is accepted; a plain status object
		// fails.
		if (rmiObj instanceof Robj_interface_MRCFgetQSPairStatus2) {
			
			Robj_interface_MRCFgetQSPairStatus2 robjPairStatus2 = (Robj_interface_MRCFgetQSPairStatus2)rmiObj;
			
			qsPairStatus.setAllPairTblNum(robjPairStatus2.getLAllPairTblNum());
			qsPairStatus.setPairTblNum(robjPairStatus2.getLPairTblNum());
			qsPairStatus.setAllDiffTblNum(robjPairStatus2.getLAllDiffTblNum());
			qsPairStatus.setDiffTblNum(robjPairStatus2.getLDiffTblNum());
			qsPairStatus.setAllQSPairNum(robjPairStatus2.getIAllQSPairNum());
			qsPairStatus.setRestQsPairLdev2(getQSPairLdev(robjPairStatus2.getQSPairLdev2()));
			// When version 08_02_06 is supported, the object must also be a Status3 and the total
			// TI pair count is copied; otherwise that count is not set on the model.
			if (super.supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_02_06)) {
				if (!(rmiObj instanceof Robj_interface_MRCFgetQSPairStatus3)) {
					throw Assert.fail();
				}

				Robj_interface_MRCFgetQSPairStatus3 robjPairStatus3 = (Robj_interface_MRCFgetQSPairStatus3)rmiObj;
				
				qsPairStatus.setAllTIPairNum(robjPairStatus3.getIAllTIPairNum());
			}

			// The result always holds exactly one model, wrapping the status.
			RmiInterfaceMRCFgetQSPair qsPair = new RmiInterfaceMRCFgetQSPair();
			qsPair.setQsPairStatus(qsPairStatus);
			
			qsPairList.add(qsPair);
		} else {
			throw Assert.fail();
		}

		return qsPairList;
	}
	
	/**
	 * Builds one model per array entry, in array order, copying each field straight across.
	 */
	public List<RmiInterfaceMRCFgetQSPairLdev> getQSPairLdev(Robj_interface_MRCFgetQSPairLdev2[] qsPairLdev2Array) {

		final List<RmiInterfaceMRCFgetQSPairLdev> qsPairLdevList = new ArrayList<RmiInterfaceMRCFgetQSPairLdev>();
		
		for (Robj_interface_MRCFgetQSPairLdev2 qsPairLdev2 : qsPairLdev2Array) {
			final RmiInterfaceMRCFgetQSPairLdev restQsPairLdev = new RmiInterfaceMRCFgetQSPairLdev();
			// Both the LDEV and its partner LDEV go through getLdevIndex, so a missing index
			// becomes a null field rather than an error.
			restQsPairLdev.setLdevIndex(getLdevIndex(qsPairLdev2.getRobjLDEVIndex()));
			restQsPairLdev.setVolAtrb(qsPairLdev2.getSVolAtrb());
			restQsPairLdev.setPairKind(qsPairLdev2.getSPairKind());
			restQsPairLdev.setPairLdevIndex(getLdevIndex(qsPairLdev2.getRobjPairLdevIndex()));
			restQsPairLdev.setMuNum(qsPairLdev2.getSMuNum());
			restQsPairLdev.setPairStatus(qsPairLdev2.getIPairStatus());
			restQsPairLdev.setPairRate(qsPairLdev2.getSPairRate());
			restQsPairLdev.setCtgId(qsPairLdev2.getSCtgId());
			restQsPairLdev.setPoolId(qsPairLdev2.getSPoolId());
			restQsPairLdev.setPvolUsedPool(qsPairLdev2.getLPVolUsedPool());
			restQsPairLdev.setSvolUsedPool(qsPairLdev2.getLSVolUsedPool());
			restQsPairLdev.setSnapshotDate(qsPairLdev2.getSnapshotDate());
			restQsPairLdev.setWriteHist(qsPairLdev2.getSWriteHist());
			restQsPairLdev.setSvolHide(qsPairLdev2.getSSvolHide());
			restQsPairLdev.setPoolStatus(qsPairLdev2.getSPoolStatus());
			restQsPairLdev.setSnapshotSetID(qsPairLdev2.getSSnapshotSetID());
			
			qsPairLdevList.add(restQsPairLdev);
		}
		
		return qsPairLdevList;
	}
	
	/**
	 * Copies only the LDKC number, CU id and LDEV id; a null input gives null.
	 */
	public RmiInterfaceLdevIndex getLdevIndex(Robj_interface_RJiLDEVIndex rmiLdevIndex) {
		if (rmiLdevIndex == null) {
			return null;
		}
		
		final RmiInterfaceLdevIndex ldevIndex = new RmiInterfaceLdevIndex();
		ldevIndex.setLdkcNumber(rmiLdevIndex.getSLDKC());
		ldevIndex.setCuId(rmiLdevIndex.getSCU());
		ldevIndex.setLdevId(rmiLdevIndex.getSLDEV());
		
		return ldevIndex;
	}
}
