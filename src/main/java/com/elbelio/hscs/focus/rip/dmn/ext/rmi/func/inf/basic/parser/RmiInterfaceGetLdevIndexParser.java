/*
 * Builds the request for an LDEV index lookup and reads its answer. convertFromModel ignores
 * inputDataObj and wraps one LDKC index object per input model, plus one volume parameter object,
 * in an RmiInterfaceLdevIndexCombination. convertToModel maps the returned LDEV index array back
 * to models carrying LDKC, CU and LDEV ids.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLdevIndexCombination;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJSetGettingParamVol;
import sanproject.common.Robj_interface_RJiLDEVIndex;
import sanproject.common.Robj_interface_RJiLDKCIndex;

public class RmiInterfaceGetLdevIndexParser<E extends RmiDataModel>
		extends RmiInterfaceParser<RmiInterfaceLdevIndex> {

	public RmiInterfaceGetLdevIndexParser(Class<E> modelType) {
		super(modelType, new RmiInterfaceLdevIndex[0]);
	}

	@Override
	protected Object convertFromModel(Object inputDataObj,
			List<RmiInterfaceLdevIndex> inputData)
					throws RmiInvocationException {
		// Only the first element is checked for null, and an empty list throws
		// IndexOutOfBoundsException from get(0) before this check can run.
		if(inputData.get(0) == null) {
			Assert.fail();
		}

		List<Robj_interface_RJiLDKCIndex> ldkcIndexList = new ArrayList<>();
		// Only the LDKC number of each model is sent; any CU or LDEV id set on the input is not
		// used here. Three input models give three LDKC index objects, in input order.
		for (RmiInterfaceLdevIndex inputLdkcIndex : inputData) {
			Robj_interface_RJiLDKCIndex ldkcIndex = (Robj_interface_RJiLDKCIndex) super
					.createDataObj(100728850, false);
			ldkcIndex.setSLDKC(inputLdkcIndex.getLdkcNumber());
			ldkcIndexList.add(ldkcIndex);
		}

		// The volume parameter object is created once per call rather than per model, and only its
		// BAllVolume flag is set.
		Robj_interface_RJSetGettingParamVol paramVol = (Robj_interface_RJSetGettingParamVol) super
				.createDataObj(100728860, false);
		paramVol.setBAllVolume(true);

		RmiInterfaceLdevIndexCombination ldevIndexCombination = new RmiInterfaceLdevIndexCombination();
		ldevIndexCombination.setLdkcIndexes(ldkcIndexList
				.toArray(new Robj_interface_RJiLDKCIndex[ldkcIndexList.size()]));
		ldevIndexCombination.setParamVol(paramVol);

		return ldevIndexCombination;
	}

	/**
	 * Any input that is not an RJiLDEVIndex array goes to Assert.fail(); each element maps to one
	 * model, in array order.
	 */
	@Override
	public List<RmiInterfaceLdevIndex> convertToModel(Object rmiData) {
		Robj_interface_RJiLDEVIndex[] robjLdevIndexList = null;
		if (rmiData instanceof Robj_interface_RJiLDEVIndex[]) {
			robjLdevIndexList = (Robj_interface_RJiLDEVIndex[]) rmiData;
		} else {
			Assert.fail();
		}
		List<RmiInterfaceLdevIndex> ldevIndexList = new ArrayList<>();
		for (Robj_interface_RJiLDEVIndex robjLdevIndex : robjLdevIndexList) {
			RmiInterfaceLdevIndex ldevIndex = new RmiInterfaceLdevIndex();
			ldevIndex.setLdkcNumber(robjLdevIndex.getSLDKC());
			ldevIndex.setCuId(robjLdevIndex.getSCU());
			ldevIndex.setLdevId(robjLdevIndex.getSLDEV());
			ldevIndexList.add(ldevIndex);
		}
		return ldevIndexList;
	}

}
