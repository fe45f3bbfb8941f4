/*
 * Maps an array of LDKC index results to RmiInterfaceLdkcIndex models, keeping array order and
 * copying only the LDKC number of each element. The class supplies no outgoing conversion of its
 * own.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLdkcIndex;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJiLDKCIndex;

public class RmiInterfaceGetLdkcIndexParser<E extends RmiDataModel>
		extends RmiInterfaceParser<RmiInterfaceLdkcIndex> {

	public RmiInterfaceGetLdkcIndexParser(Class<E> modelType) {
		super(modelType, new RmiInterfaceLdkcIndex[0]);
	}

	@Override
	public List<RmiInterfaceLdkcIndex> convertToModel(Object rmiData) {
		// Anything other than an RJiLDKCIndex array, null included, goes to Assert.fail(); an
		// empty array gives an empty list.
		Robj_interface_RJiLDKCIndex[] robjLdkcIndexList = null;
		if (rmiData instanceof Robj_interface_RJiLDKCIndex[]) {
			robjLdkcIndexList = (Robj_interface_RJiLDKCIndex[]) rmiData;
		} else {
			Assert.fail();
		}
		List<RmiInterfaceLdkcIndex> ldkcIndexList = new ArrayList<>();
		for (Robj_interface_RJiLDKCIndex robjLdkcIndex : robjLdkcIndexList) {
			RmiInterfaceLdkcIndex ldkcIndex = new RmiInterfaceLdkcIndex();
			ldkcIndex.setLdkc(robjLdkcIndex.getSLDKC());
			ldkcIndexList.add(ldkcIndex);
		}
		return ldkcIndexList;
	}
}
