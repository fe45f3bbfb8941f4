/*
 * Converts requests for pool performance-monitor and tier-relocation status between the model
 * layer and the remote interface objects. convertFromModel turns a list of request models into a
 * POOLIndex array, one entry per request carrying its pool id. setupInputIF places that array on
 * the _IN interface object, and getOutputData pulls the result array from the _OUT object.
 * convertToModel copies each result element into a model. The array convertFromModel returns is
 * the type setupInputIF checks for, and getOutputData returns the array type convertToModel checks
 * for.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.pool.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfacePOOLgetPbTSMMonitorOperationInfoSx;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_POOLIndex;
import sanproject.common.Robj_interface_POOLgetPbTSMMonitorOperationInfoSx;
import sanproject.common.Robj_interface_POOLgetPbTSMMonitorOperationInfoSx_IN;
import sanproject.common.Robj_interface_POOLgetPbTSMMonitorOperationInfoSx_OUT;

public class RmiInterfacePOOLgetPbTSMMonitorOperationInfoSxParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfacePOOLgetPbTSMMonitorOperationInfoSx> {
	public RmiInterfacePOOLgetPbTSMMonitorOperationInfoSxParser(Class<E> modelType) {
		// A zero-length array carries the concrete element type
		// RmiInterfacePOOLgetPbTSMMonitorOperationInfoSx, which the erased generic parameter
		// cannot supply at run time.
		super(modelType, new RmiInterfacePOOLgetPbTSMMonitorOperationInfoSx[0]);
	}

	@Override
	public Object convertFromModel(Object inputDataObj, List<RmiInterfacePOOLgetPbTSMMonitorOperationInfoSx> inputDataList) throws RmiInvocationException {

		// Check parameters.
		if ((inputDataList == null) || (inputDataList.isEmpty())) {
			// A null or empty request list is handed to Assert.fail(), since no index entries
			// could be built from it.
			Assert.fail();
		}

		Robj_interface_POOLIndex rmiData = null;
		// inputDataObj is the template from which every request's index entry is built; anything
		// other than a Robj_interface_POOLIndex goes to Assert.fail().
		if (inputDataObj instanceof Robj_interface_POOLIndex) {
			rmiData = (Robj_interface_POOLIndex) inputDataObj;
		} else {
			Assert.fail();
		}

		// Copy RFW's input data.
		List<Robj_interface_POOLIndex> rmiDataList = new ArrayList<Robj_interface_POOLIndex>();
		Robj_interface_POOLIndex[] rmiInputData = null;

		// Only the first element is tested. When it is null the loop is skipped and an empty array
		// is returned, so a list holding just [null] yields a zero-length POOLIndex array.
		if (inputDataList.get(0) != null) {

			// For each request, cloneMaker.createClone builds a new index object from the template
			// and only its pool id is replaced. Requests for pools 3 and 5 give two entries with
			// ids 3 and 5, whose other fields are whatever createClone produced from the template.
			for (RmiInterfacePOOLgetPbTSMMonitorOperationInfoSx inputDataReq : inputDataList) {

				// Clone data.
				Robj_interface_POOLIndex rmiPoolIndexClone = (Robj_interface_POOLIndex) cloneMaker.createClone(rmiData);

				// Copy data.
				short sPoolId = inputDataReq.getsPoolId();
				rmiPoolIndexClone.setSPoolId(sPoolId);

				rmiDataList.add(rmiPoolIndexClone);
			}
		}

		// Entries keep the order of inputDataList, so element i of the array belongs to request i.
		rmiInputData = rmiDataList.toArray(new Robj_interface_POOLIndex[rmiDataList.size()]);
		return rmiInputData;
	}

	@Override
	public List<RmiInterfacePOOLgetPbTSMMonitorOperationInfoSx> convertToModel(Object rmiData) {

		List<RmiInterfacePOOLgetPbTSMMonitorOperationInfoSx> restModelDataList = new ArrayList<RmiInterfacePOOLgetPbTSMMonitorOperationInfoSx>();
		Robj_interface_POOLgetPbTSMMonitorOperationInfoSx rmiDataArray[] = null;

		// Cast rmiData(Object) to rmiDataArray.
		if (rmiData instanceof Robj_interface_POOLgetPbTSMMonitorOperationInfoSx[]) {
			rmiDataArray = (Robj_interface_POOLgetPbTSMMonitorOperationInfoSx[]) rmiData;
		} else {
			Assert.fail();
		}

		for (Robj_interface_POOLgetPbTSMMonitorOperationInfoSx rmiChildData : rmiDataArray) {

			// One model is created per result element, in array order, and an empty result array
			// gives an empty list. Ten fields are copied one to one: the pool id, error code, both
			// monitor states, the start and end times, and the tier-relocation status, progress,
			// monitor use and speed rate.
			RmiInterfacePOOLgetPbTSMMonitorOperationInfoSx restModelData = new RmiInterfacePOOLgetPbTSMMonitorOperationInfoSx();

			// Copy data.
			restModelData.setsPoolId(rmiChildData.getSPoolId());
			restModelData.setlErrorCode(rmiChildData.getLErrorCode());
			restModelData.setsMonitorSideState(rmiChildData.getSMonitorSideState());
			restModelData.setsPerformanceMonitorState(rmiChildData.getSPerformanceMonitorState());
			restModelData.setMonitorStartTime(rmiChildData.getMonitorStartTime());
			restModelData.setMonitorEndTime(rmiChildData.getMonitorEndTime());
			restModelData.setsTierRelocateStatus(rmiChildData.getSTierRelocateStatus());
			restModelData.setsTierRelocateProgress(rmiChildData.getSTierRelocateProgress());
			restModelData.setsTierRelocateUseMonitor(rmiChildData.getSTierRelocateUseMonitor());
			restModelData.setlRelocationSpeedRate(rmiChildData.getLRelocationSpeedRate());

			restModelDataList.add(restModelData);
		}

		return restModelDataList;

	} // Close convertToModel() method.

	/**
	 * Both arguments are type-checked before use: inputIFObj must be the _IN object and rmiDataObj
	 * the POOLIndex array. The same _IN object is returned once its pool info is set.
	 */
	@Override
	public Object setupInputIF(Object inputIFObj, Object rmiDataObj) {

		Robj_interface_POOLgetPbTSMMonitorOperationInfoSx_IN inputIF = null;
		Robj_interface_POOLIndex rmiData[] = null;

		// Cast InputIFObj to InputIF.
		if (inputIFObj instanceof Robj_interface_POOLgetPbTSMMonitorOperationInfoSx_IN) {
			inputIF = (Robj_interface_POOLgetPbTSMMonitorOperationInfoSx_IN) inputIFObj;
		} else {
			Assert.fail();
		}

		// Cast rmiDataObj to rmiData.
		if (rmiDataObj instanceof Robj_interface_POOLIndex[]) {
			rmiData = (Robj_interface_POOLIndex[]) rmiDataObj;
		} else {
			Assert.fail();
		}

		// Set arguments.
		inputIF.setPoolInfo(rmiData);

		return inputIF;

	}// Close setupInputIF() method.

	@Override
	public Robj_interface_POOLgetPbTSMMonitorOperationInfoSx[] getOutputData(Object outputIFObj) {

		// The cast is unchecked, so a different object raises ClassCastException here and a null
		// one makes the getDataObject call fail with NullPointerException.
		Robj_interface_POOLgetPbTSMMonitorOperationInfoSx_OUT outputIF = (Robj_interface_POOLgetPbTSMMonitorOperationInfoSx_OUT) outputIFObj;
		return outputIF.getDataObject();
	}

}
