/*
 * Requests LDEV status by LDEV index and maps the answer back. convertFromModel takes a template
 * index object as inputDataObj and produces one RJiLDEVIndex per requested model, filled with that
 * model's LDKC, CU and LDEV ids. convertToModel reads an array of status objects into
 * RmiInterfaceLdevStatus models that carry the same three ids plus the value of getByLDEVStatus.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLdevStatus;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_LUNMgetLDEVStatus;
import sanproject.common.Robj_interface_RJiLDEVIndex;

public class RmiInterfaceGetLdevStatusParser<E extends RmiDataModel>
		extends RmiInterfaceParser<RmiInterfaceLdevStatus> {

	public RmiInterfaceGetLdevStatusParser(Class<E> modelType) {
		super(modelType, new RmiInterfaceLdevStatus[0]);
	}

	@Override
	protected Object convertFromModel(Object inputDataObj,
			List<RmiInterfaceLdevStatus> inputData)
					throws RmiInvocationException {
		Robj_interface_RJiLDEVIndex rmiData = null;
		if (inputDataObj instanceof Robj_interface_RJiLDEVIndex) {
			rmiData = (Robj_interface_RJiLDEVIndex) inputDataObj;
		} else {
			Assert.fail();
		}
		// Unlike the LDEV index parser, an empty list is checked explicitly here instead of
		// failing at get(0).
		if (inputData == null || inputData.isEmpty()) {
			Assert.fail();
		}
		List<Robj_interface_RJiLDEVIndex> robjLdevIndexList = new ArrayList<>();
		for (RmiInterfaceLdevStatus ldevStatus : inputData) {
			// Each entry is the object that cloneMaker.createClone returns for the template, so
			// fields not set below come from the template.
			Robj_interface_RJiLDEVIndex robjLdevIndex = (Robj_interface_RJiLDEVIndex) cloneMaker
					.createClone(rmiData);
			// The ids are set one by one and then again together through setLDEVIndex, in the
			// order LDKC, CU, LDEV; keep both paths in step when changing either.
			robjLdevIndex.setSLDKC(ldevStatus.getLdkcNumber());
			robjLdevIndex.setSCU(ldevStatus.getCuId());
			robjLdevIndex.setSLDEV(ldevStatus.getLdevId());
			robjLdevIndex.setLDEVIndex(ldevStatus.getLdkcNumber(),
					ldevStatus.getCuId(), ldevStatus.getLdevId());
			robjLdevIndexList.add(robjLdevIndex);
		}

		return robjLdevIndexList
				.toArray(new Robj_interface_RJiLDEVIndex[robjLdevIndexList
						.size()]);
	}

	@Override
	public List<RmiInterfaceLdevStatus> convertToModel(Object rmiData) {
		Robj_interface_LUNMgetLDEVStatus[] robjLdevStatusList = null;
		if (rmiData instanceof Robj_interface_LUNMgetLDEVStatus[]) {
			robjLdevStatusList = (Robj_interface_LUNMgetLDEVStatus[]) rmiData;
		} else {
			Assert.fail();
		}
		List<RmiInterfaceLdevStatus> ldevStatusList = new ArrayList<>();
		// Output keeps input order: the nth status object becomes the nth model.
		for (Robj_interface_LUNMgetLDEVStatus robjLdevStatus : robjLdevStatusList) {
			RmiInterfaceLdevStatus ldevStatus = new RmiInterfaceLdevStatus();
			ldevStatus.setLdkcNumber(robjLdevStatus.getSLDKC());
			ldevStatus.setCuId(robjLdevStatus.getSCU());
			ldevStatus.setLdevId(robjLdevStatus.getSLDEV());
			ldevStatus.setLdevStatus(robjLdevStatus.getByLDEVStatus());
			ldevStatusList.add(ldevStatus);
		}
		return ldevStatusList;
	}

}
