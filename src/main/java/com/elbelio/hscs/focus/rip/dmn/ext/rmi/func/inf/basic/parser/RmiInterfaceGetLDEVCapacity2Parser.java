/*
 * Turns the single result object of an LDEV capacity query into a one-element list of
 * RmiInterfaceLdevCapacity. It copies each external and internal capacity and count value across
 * by matching getter and setter names. Only convertToModel is overridden, so conversion toward the
 * remote call is left to RmiInterfaceParser.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevCapacity;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_DISKgetLDEVCapacity2;

/**
 * The type parameter E only constrains the class passed to the constructor; the list element type
 * is fixed to RmiInterfaceLdevCapacity.
 */
public class RmiInterfaceGetLDEVCapacity2Parser<E extends RmiDataModel> extends
		RmiInterfaceParser<RmiInterfaceLdevCapacity> {

	/**
	 * The array handed to the base parser has length zero, so it holds no entries.
	 */
	public RmiInterfaceGetLDEVCapacity2Parser(Class<E> modelType) {
		super(modelType, new RmiInterfaceLdevCapacity[0]);
	}

	@Override
	public List<RmiInterfaceLdevCapacity> convertToModel(Object rmiData) {
		List<RmiInterfaceLdevCapacity> restModelList = new ArrayList<>();
		// The model is created before the type check but added to the list only in the matching
		// branch, so a mismatched input never yields a partly filled entry.
		RmiInterfaceLdevCapacity restModel = new RmiInterfaceLdevCapacity();
		// The response is one object, not an array as in the sibling parsers, so a matching input
		// always yields exactly one model.
		if (rmiData instanceof Robj_interface_DISKgetLDEVCapacity2) {
			Robj_interface_DISKgetLDEVCapacity2 rmiDataObj = (Robj_interface_DISKgetLDEVCapacity2)rmiData;

			// Each value is copied as-is, with no conversion or range check, so a new field on the
			// remote object reaches the model only when a matching setter line is added here.
			restModel.setLMFExternalAllocCapa(rmiDataObj.getLMFExternalAllocCapa());
			restModel.setLMFExternalFreeCapa(rmiDataObj.getLMFExternalFreeCapa());
			restModel.setLMFExternalPoolCapa(rmiDataObj.getLMFExternalPoolCapa());
			restModel.setLMFExternalReservedCapa(rmiDataObj.getLMFExternalReservedCapa());
			restModel.setLMFInternalAllocCapa(rmiDataObj.getLMFInternalAllocCapa());
			restModel.setLMFInternalReservedCapa(rmiDataObj.getLMFInternalReservedCapa());
			restModel.setLMFInternalFreeCapa(rmiDataObj.getLMFInternalFreeCapa());
			restModel.setLMFInternalPoolCapa(rmiDataObj.getLMFInternalPoolCapa());
			// The LOpen external and internal groups carry an Unalloc value besides the Alloc,
			// Free, Pool and Reserved values that the LMF groups have.
			restModel.setLOpenExternalAllocCapa(rmiDataObj.getLOpenExternalAllocCapa());
			restModel.setLOpenExternalFreeCapa(rmiDataObj.getLOpenExternalFreeCapa());
			restModel.setLOpenExternalPoolCapa(rmiDataObj.getLOpenExternalPoolCapa());
			restModel.setLOpenExternalReservedCapa(rmiDataObj.getLOpenExternalReservedCapa());
			restModel.setLOpenExternalUnallocCapa(rmiDataObj.getLOpenExternalUnallocCapa());
			restModel.setLOpenInternalAllocCapa(rmiDataObj.getLOpenInternalAllocCapa());
			restModel.setLOpenInternalFreeCapa(rmiDataObj.getLOpenInternalFreeCapa());
			restModel.setLOpenInternalPoolCapa(rmiDataObj.getLOpenInternalPoolCapa());
			restModel.setLOpenInternalReservedCapa(rmiDataObj.getLOpenInternalReservedCapa());
			restModel.setLOpenInternalUnallocCapa(rmiDataObj.getLOpenInternalUnallocCapa());
			// The NMF block mixes Capa and Cnt values, and NMFDpAllocCnt is set further down after
			// the VOther values, so check by name rather than by position that a field is copied.
			restModel.setNMFDpAllocCapa(rmiDataObj.getNMFDpAllocCapa());
			restModel.setNMFDpReservedCapa(rmiDataObj.getNMFDpReservedCapa());
			restModel.setNMFDpReservedCnt(rmiDataObj.getNMFDpReservedCnt());
			restModel.setNMFExternalAllocCnt(rmiDataObj.getNMFExternalAllocCnt());
			restModel.setNMFExternalPoolCnt(rmiDataObj.getNMFExternalPoolCnt());
			restModel.setNMFExternalReservedCnt(rmiDataObj.getNMFExternalReservedCnt());
			restModel.setNMFInternalAllocCnt(rmiDataObj.getNMFInternalAllocCnt());
			restModel.setNMFInternalPoolCnt(rmiDataObj.getNMFInternalPoolCnt());
			restModel.setNMFInternalReservedCnt(rmiDataObj.getNMFInternalReservedCnt());
			restModel.setNMFVOtherAllocCapa(rmiDataObj.getNMFVOtherAllocCapa());
			restModel.setNMFVOtherAllocCnt(rmiDataObj.getNMFVOtherAllocCnt());
			restModel.setNMFVOtherReservedCapa(rmiDataObj.getNMFVOtherReservedCapa());
			restModel.setNMFVOtherReservedCnt(rmiDataObj.getNMFVOtherReservedCnt());
			restModel.setNMFDpAllocCnt(rmiDataObj.getNMFDpAllocCnt());
			// As with the L groups, the NOpen groups add Unalloc entries that the NMF groups lack.
			restModel.setNOpenDpAllocCapa(rmiDataObj.getNOpenDpAllocCapa());
			restModel.setNOpenDpAllocCnt(rmiDataObj.getNOpenDpAllocCnt());
			restModel.setNOpenDpReservedCapa(rmiDataObj.getNOpenDpReservedCapa());
			restModel.setNOpenDpReservedCnt(rmiDataObj.getNOpenDpReservedCnt());
			restModel.setNOpenDpUnallocCapa(rmiDataObj.getNOpenDpUnallocCapa());
			restModel.setNOpenDpUnallocCnt(rmiDataObj.getNOpenDpUnallocCnt());
			restModel.setNOpenExternalAllocCnt(rmiDataObj.getNOpenExternalAllocCnt());
			restModel.setNOpenExternalPoolCnt(rmiDataObj.getNOpenExternalPoolCnt());
			restModel.setNOpenExternalReservedCnt(rmiDataObj.getNOpenExternalReservedCnt());
			restModel.setNOpenExternalUnallocCnt(rmiDataObj.getNOpenExternalUnallocCnt());
			restModel.setNOpenInternalAllocCnt(rmiDataObj.getNOpenInternalAllocCnt());
			restModel.setNOpenInternalPoolCnt(rmiDataObj.getNOpenInternalPoolCnt());
			restModel.setNOpenInternalReservedCnt(rmiDataObj.getNOpenInternalReservedCnt());
			restModel.setNOpenInternalUnallocCnt(rmiDataObj.getNOpenInternalUnallocCnt());
			restModel.setNOpenVOtherAllocCapa(rmiDataObj.getNOpenVOtherAllocCapa());
			restModel.setNOpenVOtherAllocCnt(rmiDataObj.getNOpenVOtherAllocCnt());
			restModel.setNOpenVOtherReservedCapa(rmiDataObj.getNOpenVOtherReservedCapa());
			restModel.setNOpenVOtherReservedCnt(rmiDataObj.getNOpenVOtherReservedCnt());
			restModel.setNOpenVOtherUnallocCapa(rmiDataObj.getNOpenVOtherUnallocCapa());
			restModel.setNOpenVOtherUnallocCnt(rmiDataObj.getNOpenVOtherUnallocCnt());

			restModelList.add(restModel);
		} else {
			// Any other input, null included, goes to Assert.fail(), and the list gets an entry
			// only from the branch above.
			Assert.fail();
		}
		return restModelList;
	}

}
