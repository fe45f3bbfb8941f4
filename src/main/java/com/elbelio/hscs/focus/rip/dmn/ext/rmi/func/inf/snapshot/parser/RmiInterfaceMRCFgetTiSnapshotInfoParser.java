/*
 * Converts the result of the MRCFgetTiSnapshotInfo RMI call into model objects. On the input side
 * the methods only check types: convertFromModel demands a non-empty model list and returns the
 * input object, and setupInputIF casts to the IN type. On the output side getOutputData takes the
 * pair list from the OUT object. convertToModel then walks that list downward, turning each
 * snapshot pair, each of its pvol/mu entries and each pvol index into model objects through the
 * three getRest helpers.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.snapshot.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.snapshot.RmiInterfaceMRCFgetTiSnapshotPair;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.snapshot.RmiInterfaceMRCFgetTiSnapshotPairList;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.snapshot.RmiInterfaceMRCFgetTiSnapshotPairPvolMu;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_MRCFgetTiPvolMu;
import sanproject.common.Robj_interface_MRCFgetTiSnapshotInfo_IN;
import sanproject.common.Robj_interface_MRCFgetTiSnapshotInfo_OUT;
import sanproject.common.Robj_interface_MRCFgetTiSnapshotPair;
import sanproject.common.Robj_interface_MRCFgetTiSnapshotPairList;
import sanproject.common.Robj_interface_RJiLDEVIndex;

public class RmiInterfaceMRCFgetTiSnapshotInfoParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceMRCFgetTiSnapshotPairList> {

	/**
	 * Hands the superclass modelType and a zero-length array typed as the pair-list model.
	 */
	public RmiInterfaceMRCFgetTiSnapshotInfoParser(Class<E> modelType) {
		super(modelType, new RmiInterfaceMRCFgetTiSnapshotPairList[]{});
	}

	protected Object convertFromModel(Object inputDataObj, List<RmiInterfaceMRCFgetTiSnapshotPairList> inputDataList) throws RmiInvocationException {
		// A null or empty model list fails through Assert.fail. Otherwise the input object comes
		// back unchanged, and the list's contents are not written into it.
		if(inputDataList == null || inputDataList.isEmpty())
			throw Assert.fail();
			
		return inputDataObj;		
	}

	protected Object setupInputIF(Object inputIFObj, Object rmiData) {
		Robj_interface_MRCFgetTiSnapshotInfo_IN inputIF = null;
		// Any other type, including null (instanceof is false for null), fails through
		// Assert.fail.
		if(inputIFObj instanceof Robj_interface_MRCFgetTiSnapshotInfo_IN){
			inputIF = (Robj_interface_MRCFgetTiSnapshotInfo_IN)inputIFObj;

		} else {
			throw Assert.fail();
		}
		return inputIF;
	}

	public Robj_interface_MRCFgetTiSnapshotPairList getOutputData(Object outputIFObj) {
		Robj_interface_MRCFgetTiSnapshotInfo_OUT outputIF = null;
		if(outputIFObj instanceof Robj_interface_MRCFgetTiSnapshotInfo_OUT){
			outputIF = (Robj_interface_MRCFgetTiSnapshotInfo_OUT)outputIFObj;
		} else {
			throw Assert.fail();
		}
			
		return outputIF.getSnapshotPairList();
	}

	/**
	 * Always yields a list holding exactly one wrapper. For example, an RMI list with two snapshot
	 * pairs of three pvol/mu entries each gives one RmiInterfaceMRCFgetTiSnapshotPairList with two
	 * pairs of three entries.
	 */
	@Override
	public List<RmiInterfaceMRCFgetTiSnapshotPairList> convertToModel(Object rmiData) {
		Robj_interface_MRCFgetTiSnapshotPairList rmiObj = null;
		if(rmiData instanceof Robj_interface_MRCFgetTiSnapshotPairList){
			rmiObj = (Robj_interface_MRCFgetTiSnapshotPairList)rmiData;
		} else {
			throw Assert.fail();
		}

		List<RmiInterfaceMRCFgetTiSnapshotPairList> restTiSnapshotPairListArr = new ArrayList<RmiInterfaceMRCFgetTiSnapshotPairList>();
		RmiInterfaceMRCFgetTiSnapshotPairList restTiSnapshotPairList = new RmiInterfaceMRCFgetTiSnapshotPairList();
		restTiSnapshotPairList.setRestSnapshotPairList(getRestTiSnapshotPair(rmiObj.getRobjTiSnapshotPair()));
		restTiSnapshotPairListArr.add(restTiSnapshotPairList);
		return restTiSnapshotPairListArr;
	}	
	
	public List<RmiInterfaceMRCFgetTiSnapshotPairPvolMu> getRestTiPvolMuList(Robj_interface_MRCFgetTiPvolMu[] tiPvolMuList) {
		List<RmiInterfaceMRCFgetTiSnapshotPairPvolMu> restTiPvolMuArr = new ArrayList<RmiInterfaceMRCFgetTiSnapshotPairPvolMu>();
		// The array must be non-null because the for-each loop dereferences it. An empty array
		// gives an empty list.
		for(Robj_interface_MRCFgetTiPvolMu tiPvolMu:tiPvolMuList){
			RmiInterfaceMRCFgetTiSnapshotPairPvolMu restTiPvolMu = new RmiInterfaceMRCFgetTiSnapshotPairPvolMu();
			// The raw RMI index object is stored next to the converted copy built by
			// getRestLdevIndex.
			restTiPvolMu.setRovjPvol(tiPvolMu.getRobjPvol());
			restTiPvolMu.setPvol(getRestLdevIndex(tiPvolMu.getRobjPvol()));
			restTiPvolMu.setMu(tiPvolMu.getMu());
			restTiPvolMuArr.add(restTiPvolMu);
		}		
		return restTiPvolMuArr;
	}
	
	/**
	 * Keeps the order of the input array; each pair's snapshot ID is copied and its pvol/mu array
	 * goes through getRestTiPvolMuList.
	 */
	public List<RmiInterfaceMRCFgetTiSnapshotPair> getRestTiSnapshotPair(Robj_interface_MRCFgetTiSnapshotPair[] tiSnapshotPairList) {
		List<RmiInterfaceMRCFgetTiSnapshotPair> restTiSnapshotPairArr = new ArrayList<RmiInterfaceMRCFgetTiSnapshotPair>();
		for(Robj_interface_MRCFgetTiSnapshotPair tiSnapshotPair:tiSnapshotPairList) {
			RmiInterfaceMRCFgetTiSnapshotPair restTisnapshotPair = new RmiInterfaceMRCFgetTiSnapshotPair();
			restTisnapshotPair.setSnapshotID(tiSnapshotPair.getSnapshotID());
			restTisnapshotPair.setRestTiPvolMuList(getRestTiPvolMuList(tiSnapshotPair.getRobjPvolMu()));
			restTiSnapshotPairArr.add(restTisnapshotPair);
		}		
		return restTiSnapshotPairArr;
	}
	
	/**
	 * Copies SLDKC, SCU and SLDEV into the ldkc number, CU ID and LDEV ID fields; ldevIndex must
	 * be non-null.
	 */
	public RmiInterfaceLdevIndex getRestLdevIndex(Robj_interface_RJiLDEVIndex ldevIndex) {
		RmiInterfaceLdevIndex restLdevIndex = new RmiInterfaceLdevIndex();
		restLdevIndex.setLdkcNumber(ldevIndex.getSLDKC());
		restLdevIndex.setCuId(ldevIndex.getSCU());
		restLdevIndex.setLdevId(ldevIndex.getSLDEV());
		return restLdevIndex;
	}	
	
	
}
