/*
 * Converts the raw HUVMgetVirtualLDEVs RMI result into RmiInterfaceVirtualLdev models, one per
 * element in input order. getOutputData extracts the virtual LDEV list from the output object.
 * convertToModel validates the element type, then copies each record's physical LDEV address, box
 * ID, emulation, SSID, virtual LDEV address and flag fields into a flat model.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceVirtualLdev;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_HUVMVirtualLdev;
import sanproject.common.Robj_interface_HUVMgetVirtualLDEVs_OUT;

public class RmiInterfaceGetVirtualLDEVsParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceVirtualLdev> {
	public RmiInterfaceGetVirtualLDEVsParser(Class<E> modelType) {
		super(modelType, new RmiInterfaceVirtualLdev[0]);
	}
	
	public List<RmiInterfaceVirtualLdev> convertToModel(Object rmiData) {
		
		// A non-list input, or any element not of type HUVMVirtualLdev, triggers Assert.fail(); an
		// empty list yields an empty result.
		if (!(rmiData instanceof List)) {
			Assert.fail();
		} else {
			for (Object obj : (List<?>) rmiData) {
				if (!(obj instanceof Robj_interface_HUVMVirtualLdev)) Assert.fail();
			}
		}
				
		List<Robj_interface_HUVMVirtualLdev> dataList = (List<Robj_interface_HUVMVirtualLdev>) rmiData;
	    List<RmiInterfaceVirtualLdev> modelList = new ArrayList<RmiInterfaceVirtualLdev>();
	    // Source data is a list.
	    for (Robj_interface_HUVMVirtualLdev data : dataList) {
	    	RmiInterfaceVirtualLdev modelLdev = new RmiInterfaceVirtualLdev();
      		
	    	modelLdev.setLdkcId(data.getSLDKC());
	    	modelLdev.setCuId(data.getSCU());
	    	modelLdev.setLdevId(data.getSLDEV());
	    	// A null box index here, or a null virtual LDEV record below, throws
	    	// NullPointerException and aborts the whole conversion.
	    	modelLdev.setvDkcBoxId(data.getRobjVboxIndex().getVboxId());
	    	modelLdev.setEmulationId(data.getVEmulation());
	    	modelLdev.setSsId(data.getVSsid());
	    	
    		// The virtual address is a separate LDKC/CU/LDEV triple stored as a nested index,
    		// distinct from the LDKC/CU/LDEV fields set directly above.
    		RmiInterfaceLdevIndex vLdevIndex = new RmiInterfaceLdevIndex();
    		vLdevIndex.setLdkcNumber(data.getRobjVirtualLdev().getSLDKC());
    		vLdevIndex.setCuId(data.getRobjVirtualLdev().getSCU());
    		vLdevIndex.setLdevId(data.getRobjVirtualLdev().getSLDEV());
	    	modelLdev.setVirtualLdev(vLdevIndex);
	    	
	    	modelLdev.setNumOfLuWithLuse(data.getVLuse());
	    	modelLdev.setUseCvs(data.getVCvs());
	    	modelLdev.setAttrhuvm(data.getVAttrHuvm());
	    	modelLdev.setInfflag(data.getVInfflag());
      		
	    	modelList.add(modelLdev);
	    }

	    return modelList;
	  }

	public List<?> getOutputData(Object outputIFObj) {
		Robj_interface_HUVMgetVirtualLDEVs_OUT outputIF =
				(Robj_interface_HUVMgetVirtualLDEVs_OUT)outputIFObj;
		return outputIF.getVLdevs();
	}
}
