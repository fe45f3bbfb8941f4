/*
 * Converts in both directions for an LU path lookup. Outgoing, each requested
 * RmiInterfaceLUPathIndex becomes a port index object derived from a template that the caller
 * supplies. Incoming, an array of LU path index results is mapped back to models, one per element,
 * in array order.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLUPathIndex;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJiLUPathIndex;
import sanproject.common.Robj_interface_RJiPortIndex;

public class RmiInterfaceGetLUPathIndexParser<E extends RmiDataModel> extends
		RmiInterfaceParser<RmiInterfaceLUPathIndex> {

	public RmiInterfaceGetLUPathIndexParser(Class<E> modelType) {
		super(modelType, new RmiInterfaceLUPathIndex[0]);
	}

	/**
	 * Only the port id of each model is used; the other fields of each outgoing object are
	 * whatever createClone returns for the template. Two models with the same port id give two
	 * entries, and an empty inputData gives an empty array.
	 */
	@Override
	protected Object convertFromModel(Object inputDataObj,
			List<RmiInterfaceLUPathIndex> inputData) {
		Robj_interface_RJiPortIndex rmiData = null;
		if (inputDataObj instanceof Robj_interface_RJiPortIndex) {
			rmiData = (Robj_interface_RJiPortIndex)inputDataObj;
		} else {
			Assert.fail();
		}

		List<Robj_interface_RJiPortIndex> rmiDataList = new ArrayList<>();
		for (RmiInterfaceLUPathIndex luPathIndex : inputData) {
			Robj_interface_RJiPortIndex portIndex = (Robj_interface_RJiPortIndex)cloneMaker.createClone(rmiData);
			portIndex.setSPort(luPathIndex.getPortId());
			rmiDataList.add(portIndex);
		}
		return rmiDataList.toArray(new Robj_interface_RJiPortIndex[rmiDataList.size()]);
	}

	/**
	 * Copies CU, host group, LDEV, LDKC, LUN and port from each result element; an empty array
	 * yields an empty list.
	 */
	@Override
	public List<RmiInterfaceLUPathIndex> convertToModel(Object rmiData) {
		Robj_interface_RJiLUPathIndex[] dataList = null;
		if (rmiData instanceof Robj_interface_RJiLUPathIndex[]) {
			dataList = (Robj_interface_RJiLUPathIndex[])rmiData;
		} else {
			Assert.fail();
		}

		List<RmiInterfaceLUPathIndex> modelList = new ArrayList<>();
		for (Robj_interface_RJiLUPathIndex data : dataList) {
			RmiInterfaceLUPathIndex model = new RmiInterfaceLUPathIndex();
			model.setCu(data.getSCU());
			model.setHostGroupId(data.getSHostGroup());
			model.setLdev(data.getSLDEV());
			model.setDkc(data.getSLDKC());
			model.setLun(data.getSLUN());
			model.setPortId(data.getSPort());
			modelList.add(model);
		}

		return modelList;
	}

}
