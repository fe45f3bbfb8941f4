/*
 * Converts pool-volume queries between the model layer and the remote interface objects.
 * convertFromModel turns request models into a POOLIndex array, one entry per request carrying its
 * pool id, and setupInputIF sets that array as the pool info of the _IN object. getOutputData
 * returns the Sx result from the _OUT object, and convertToModel copies each pool result and its
 * LDEV volume list into models. The LDEV fields come from Robj_interface_POOLVolLDEVSx, and the
 * used-page count is added only for the Robj_interface_POOLVolLDEVSx2 subtype.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.pool.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfacePOOLVolLDEVSx;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfacePOOLgetPoolVolInfoSx;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_POOLIndex;
import sanproject.common.Robj_interface_POOLVolLDEVSx;
import sanproject.common.Robj_interface_POOLVolLDEVSx2;
import sanproject.common.Robj_interface_POOLgetPoolVolInfoSx;
import sanproject.common.Robj_interface_POOLgetPoolVolInfoSx_IN;
import sanproject.common.Robj_interface_POOLgetPoolVolInfoSx_OUT;

public class RmiInterfacePOOLgetPoolVolInfoSxParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfacePOOLgetPoolVolInfoSx> {

	public RmiInterfacePOOLgetPoolVolInfoSxParser(Class<E> modelType) {

		super(modelType, new RmiInterfacePOOLgetPoolVolInfoSx[0]);
	}

	/**
	 * A null or empty list, and a template that is not a Robj_interface_POOLIndex, are both passed
	 * to Assert.fail().
	 */
	@Override
	public Object convertFromModel(Object inputDataObj, List<RmiInterfacePOOLgetPoolVolInfoSx> inputDataList) throws RmiInvocationException {

		// Check parameters.
		if ((inputDataList == null) || (inputDataList.isEmpty())) {
			Assert.fail();
		}

		Robj_interface_POOLIndex rmiData = null;
		if (inputDataObj instanceof Robj_interface_POOLIndex) {
			rmiData = (Robj_interface_POOLIndex) inputDataObj;
		} else {
			Assert.fail();
		}

		// Copy RFW's input data.
		List<Robj_interface_POOLIndex> rmiDataList = new ArrayList<Robj_interface_POOLIndex>();
		Robj_interface_POOLIndex[] rmiInputData = null;

		// Each request yields one index entry built by cloneMaker.createClone from the template,
		// with its pool id overwritten. Duplicates are not merged, so requests for pools 1, 2 and
		// 2 give three entries with ids 1, 2 and 2 in that order.
		for (RmiInterfacePOOLgetPoolVolInfoSx inputDataReq : inputDataList) {

			// Clone data.
			Robj_interface_POOLIndex rmiPoolIndexClone = (Robj_interface_POOLIndex) cloneMaker.createClone(rmiData);

			// Copy data.
			short sPoolId = inputDataReq.getSPoolId();
			rmiPoolIndexClone.setSPoolId(sPoolId);

			rmiDataList.add(rmiPoolIndexClone);
		}

		// The array length equals the number of requests, and element order follows the request
		// list.
		rmiInputData = rmiDataList.toArray(new Robj_interface_POOLIndex[rmiDataList.size()]);
		return rmiInputData;
	}

	@Override
	public List<RmiInterfacePOOLgetPoolVolInfoSx> convertToModel(Object rmiData) {

		List<RmiInterfacePOOLgetPoolVolInfoSx> restModelDataList = new ArrayList<RmiInterfacePOOLgetPoolVolInfoSx>();
		Robj_interface_POOLgetPoolVolInfoSx rmiDataArray[] = null;

		// Cast rmiData(Object) to rmiDataArray.
		if (rmiData instanceof Robj_interface_POOLgetPoolVolInfoSx[]) {
			rmiDataArray = (Robj_interface_POOLgetPoolVolInfoSx[]) rmiData;
		} else {
			Assert.fail();
		}

		// One model is created per pool result, in array order, and its volume list is rebuilt
		// from getObjPoolVolLDEVSx. An empty result array gives an empty list.
		for (Robj_interface_POOLgetPoolVolInfoSx rmiChildData : rmiDataArray) {

			// Create object for return modelData.
			RmiInterfacePOOLgetPoolVolInfoSx restModelData = new RmiInterfacePOOLgetPoolVolInfoSx();

			// Copy data.
			restModelData.setSPoolId(rmiChildData.getSPoolId());

			// Copy PoolVolLDEVSx list.
			List<RmiInterfacePOOLVolLDEVSx> poolVolLDEVSxList = new ArrayList<RmiInterfacePOOLVolLDEVSx>();
			RmiInterfacePOOLVolLDEVSx poolVolLDEVSx = null;
			Robj_interface_POOLVolLDEVSx[] robjPoolVolLDEVSxArray = rmiChildData.getObjPoolVolLDEVSx();
			// Each volume becomes a new model with eight base fields copied directly. A pool with
			// no volumes gets an empty list.
			for (Robj_interface_POOLVolLDEVSx robjPoolVolLDEVSx : robjPoolVolLDEVSxArray) {

				poolVolLDEVSx = new RmiInterfacePOOLVolLDEVSx();

				// Copy data.
				poolVolLDEVSx.setSLDKC(robjPoolVolLDEVSx.getSLDKC());
				poolVolLDEVSx.setSCU(robjPoolVolLDEVSx.getSCU());
				poolVolLDEVSx.setSLDEV(robjPoolVolLDEVSx.getSLDEV());
				poolVolLDEVSx.setLLDEVStatus(robjPoolVolLDEVSx.getLLDEVStatus());
				poolVolLDEVSx.setLLDEVControlFlag(robjPoolVolLDEVSx.getLLDEVControlFlag());
				poolVolLDEVSx.setLPoolVolPages(robjPoolVolLDEVSx.getLPoolVolPages());
				poolVolLDEVSx.setSBelongTier(robjPoolVolLDEVSx.getSBelongTier());
				poolVolLDEVSx.setSExtLDEVAttribute(robjPoolVolLDEVSx.getSExtLDEVAttribute());

				// Used pages exist only on the Sx2 subtype. For a plain Sx element the setter is
				// not called, so the model keeps whatever value it was constructed with.
				if (robjPoolVolLDEVSx instanceof Robj_interface_POOLVolLDEVSx2) {
					Robj_interface_POOLVolLDEVSx2 robjPoolVolLDEVSx2 = (Robj_interface_POOLVolLDEVSx2) robjPoolVolLDEVSx;
					poolVolLDEVSx.setlPoolVolUsedPages(robjPoolVolLDEVSx2.getLPoolVolUsedPages());
				}

				poolVolLDEVSxList.add(poolVolLDEVSx);

			}
			restModelData.setObjPoolVolLDEVSx(poolVolLDEVSxList);

			restModelDataList.add(restModelData);
		}

		return restModelDataList;

	} // Close convertToModel() method.

	/**
	 * Expects the array that convertFromModel returns. Both arguments are checked with instanceof,
	 * and a mismatch goes to Assert.fail() before the pool info is set on the returned _IN object.
	 */
	@Override
	public Object setupInputIF(Object inputIFObj, Object rmiDataObj) {

		Robj_interface_POOLgetPoolVolInfoSx_IN inputIF = null;
		Robj_interface_POOLIndex rmiData[] = null;

		// Cast InputIFObj to InputIF.
		if (inputIFObj instanceof Robj_interface_POOLgetPoolVolInfoSx_IN) {
			inputIF = (Robj_interface_POOLgetPoolVolInfoSx_IN) inputIFObj;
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
	public Object getOutputData(Object outputIFObj) {

		// Reads getDataObjectSx, the Sx form of the result, and convertToModel checks for an array
		// of Robj_interface_POOLgetPoolVolInfoSx. The cast is unchecked, so any other object type
		// raises ClassCastException.
		Robj_interface_POOLgetPoolVolInfoSx_OUT outputIF = (Robj_interface_POOLgetPoolVolInfoSx_OUT) outputIFObj;

		return outputIF.getDataObjectSx();
	}
}
