/*
 * Reads LUSE detail results into models. Each RJiLUSEInfoDetail becomes an
 * RmiInterfaceLuseInfoDetail holding its LUSE count and the list of LDEV indexes from
 * getObjLUSEIndex, which the private helper converts. Only convertToModel is overridden.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLuseInfoDetail;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJiLDEVIndex;
import sanproject.common.Robj_interface_RJiLUSEInfoDetail;

public class RmiInterfaceGetLuseInfoDetailForAllLuseParser<E extends RmiDataModel>
		extends RmiInterfaceParser<RmiInterfaceLuseInfoDetail> {

	public RmiInterfaceGetLuseInfoDetailForAllLuseParser(Class<E> modelType) {
		super(modelType, new RmiInterfaceLuseInfoDetail[0]);
	}

	@Override
	public List<RmiInterfaceLuseInfoDetail> convertToModel(Object rmiData) {
		Robj_interface_RJiLUSEInfoDetail[] robjLuseInfoDetailList = null;
		if (rmiData instanceof Robj_interface_RJiLUSEInfoDetail[]) {
			robjLuseInfoDetailList = (Robj_interface_RJiLUSEInfoDetail[]) rmiData;
		} else {
			// Unlike the sibling parsers, the result of Assert.fail() is thrown here, so execution
			// never continues past this point with a null array.
			throw Assert.fail();
		}
		List<RmiInterfaceLuseInfoDetail> luseInfoDetailList = new ArrayList<>();
		for (Robj_interface_RJiLUSEInfoDetail robjLuseInfoDetail : robjLuseInfoDetailList) {
			RmiInterfaceLuseInfoDetail luseInfoDetail = new RmiInterfaceLuseInfoDetail();
			// One detail element with, say, four LDEV indexes yields one model whose index list
			// has four entries in the same order.
			luseInfoDetail.setObjLuseIndex(getLuseLdevIndex(robjLuseInfoDetail
					.getObjLUSEIndex()));
			luseInfoDetail.setLuseCount(robjLuseInfoDetail.getSLUSECount());
			luseInfoDetailList.add(luseInfoDetail);
		}
		return luseInfoDetailList;
	}

	/**
	 * Copies LDKC, CU and LDEV from each element, the same mapping as in
	 * RmiInterfaceGetLdevIndexParser.convertToModel. The array is iterated directly, so a null
	 * array throws NullPointerException.
	 */
	private List<RmiInterfaceLdevIndex> getLuseLdevIndex(
			Robj_interface_RJiLDEVIndex[] robjLdevIndexList) {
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
