/*
 * Handles the Info3 form of the pool-volume query by reusing the request conversion of
 * RmiInterfacePOOLgetPoolVolInfoSxParser and overriding the rest for the Info3 _IN and _OUT
 * objects. setupInputIF puts the POOLIndex array from the inherited convertFromModel on the _IN
 * object, and getOutputData reads the result from the _OUT object. convertToModel expects an array
 * of Robj_interface_POOLgetPoolVolInfo elements whose volume entries are
 * Robj_interface_POOLVolLDEV3. Every type mismatch here is raised with throw Assert.fail().
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.pool.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfacePOOLVolLDEVSx;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfacePOOLgetPoolVolInfoSx;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_POOLIndex;
import sanproject.common.Robj_interface_POOLVolLDEV;
import sanproject.common.Robj_interface_POOLVolLDEV2;
import sanproject.common.Robj_interface_POOLVolLDEV3;
import sanproject.common.Robj_interface_POOLgetPoolVolInfo;
import sanproject.common.Robj_interface_POOLgetPoolVolInfo3_IN;
import sanproject.common.Robj_interface_POOLgetPoolVolInfo3_OUT;

public class RmiInterfacePOOLgetPoolVolInfo3Parser<E extends RmiDataModel> extends RmiInterfacePOOLgetPoolVolInfoSxParser<E> {

	public RmiInterfacePOOLgetPoolVolInfo3Parser(Class<E> modelType) {

		super(modelType);
	}

	/**
	 * Rejects a non-Info3 _IN object or a non-POOLIndex array with throw Assert.fail(), then sets
	 * the array as the pool info and returns the same _IN object.
	 */
	@Override
	public Object setupInputIF(Object inputIFObj, Object rmiDataObj) {

		Robj_interface_POOLgetPoolVolInfo3_IN inputIF = null;
		Robj_interface_POOLIndex[] inputData = null;

		// Cast InputIFObj to InputIF.
		if (inputIFObj instanceof Robj_interface_POOLgetPoolVolInfo3_IN) {
			inputIF = (Robj_interface_POOLgetPoolVolInfo3_IN) inputIFObj;
		} else {
			throw Assert.fail();
		}

		// Cast rmiDataObj to rmiData.
		if (rmiDataObj instanceof Robj_interface_POOLIndex[]) {
			inputData = (Robj_interface_POOLIndex[]) rmiDataObj;
		} else {
			throw Assert.fail();
		}

		inputIF.setPoolInfo(inputData);

		return inputIF;

	}

	/**
	 * The _OUT object is checked with instanceof before it is read, so a wrong object ends in
	 * throw Assert.fail() instead of a ClassCastException.
	 */
	@Override
	public Object getOutputData(Object outputIFObj) {

		Robj_interface_POOLgetPoolVolInfo3_OUT outputIF = null;

		// Cast OutputIF.
		if (outputIFObj instanceof Robj_interface_POOLgetPoolVolInfo3_OUT) {
			outputIF = (Robj_interface_POOLgetPoolVolInfo3_OUT) outputIFObj;
		} else {
			throw Assert.fail();
		}

		return outputIF.getDataObject();
	}

	@Override
	public List<RmiInterfacePOOLgetPoolVolInfoSx> convertToModel(Object rmiData) {

		Robj_interface_POOLgetPoolVolInfo[] rmiOutputObjArray = null;
		if (rmiData instanceof Robj_interface_POOLgetPoolVolInfo[]) {
			rmiOutputObjArray = (Robj_interface_POOLgetPoolVolInfo[]) rmiData;
		} else {
			throw Assert.fail();
		}

		// Create object for return modelData.
		List<RmiInterfacePOOLgetPoolVolInfoSx> outputDataList = new ArrayList<RmiInterfacePOOLgetPoolVolInfoSx>();

		// Each result yields one model holding its pool id and the list of its volumes, in array
		// order.
		for (Robj_interface_POOLgetPoolVolInfo rmiOutputObj : rmiOutputObjArray) {

			RmiInterfacePOOLgetPoolVolInfoSx outputData = new RmiInterfacePOOLgetPoolVolInfoSx();

			// Copy data.
			outputData.setSPoolId(rmiOutputObj.getSPoolId());

			// Copy PoolVolLDEVSx list.
			List<RmiInterfacePOOLVolLDEVSx> poolVolLDEVSxList = new ArrayList<RmiInterfacePOOLVolLDEVSx>();
			RmiInterfacePOOLVolLDEVSx poolVolLDEVSx = null;
			for (Robj_interface_POOLVolLDEV poolVol : rmiOutputObj.getObjPoolVolLDEV()) {

				poolVolLDEVSx = new RmiInterfacePOOLVolLDEVSx();

				// Each volume entry must be a Robj_interface_POOLVolLDEV2, which supplies the
				// seven LDEV fields copied below. Any other element stops the whole conversion.
				if (!(poolVol instanceof Robj_interface_POOLVolLDEV2)) {
					throw Assert.fail();
				}

				// Cast.
				Robj_interface_POOLVolLDEV2 poolVol2 = ((Robj_interface_POOLVolLDEV2) poolVol);

				// Set data.
				poolVolLDEVSx.setSLDKC(poolVol2.getSLDKC());
				poolVolLDEVSx.setSCU(poolVol2.getSCU());
				poolVolLDEVSx.setSLDEV(poolVol2.getSLDEV());
				poolVolLDEVSx.setLLDEVStatus(poolVol2.getLLDEVStatus());
				poolVolLDEVSx.setLLDEVControlFlag(poolVol2.getLLDEVControlFlag());
				poolVolLDEVSx.setLPoolVolPages(poolVol2.getLPoolVolPages());
				poolVolLDEVSx.setSBelongTier(poolVol2.getSBelongTier());

				// The entry must also be a Robj_interface_POOLVolLDEV3, whose extra attribute is
				// the last field set. An entry that is only LDEV2 fails here after its fields were
				// already copied into a model that is then discarded.
				if (!(poolVol2 instanceof Robj_interface_POOLVolLDEV3)) {
					throw Assert.fail();
				}

				// Cast.
				Robj_interface_POOLVolLDEV3 poolVol3 = ((Robj_interface_POOLVolLDEV3) poolVol2);

				// Set data.
				poolVolLDEVSx.setSExtLDEVAttribute(poolVol3.getSExtLDEVAttribute());

				poolVolLDEVSxList.add(poolVolLDEVSx);
			}
			// A pool with no volumes still gets an empty list, not null.
			outputData.setObjPoolVolLDEVSx(poolVolLDEVSxList);

			outputDataList.add(outputData);
		}

		return outputDataList;
	}
}
