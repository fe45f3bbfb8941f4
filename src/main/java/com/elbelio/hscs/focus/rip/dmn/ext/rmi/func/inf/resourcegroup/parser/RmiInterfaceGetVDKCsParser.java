/*
 * Converts the raw HUVMgetVDKCs RMI result into RmiInterfaceVdkcBox models. getOutputData extracts
 * the virtual DKC list from the output object. convertToModel checks that each element is an
 * HUVMVirtualDkc and maps it to a box model with its ID, product name, model, serial number and
 * the IDs of its resource groups.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceVdkcBox;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_HUVMVirtualDkc;
import sanproject.common.Robj_interface_HUVMgetVDKCs_OUT;
import sanproject.common.Robj_interface_RSGIndex;

public class RmiInterfaceGetVDKCsParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceVdkcBox> {
	public RmiInterfaceGetVDKCsParser(Class<E> modelType) {
		super(modelType, new RmiInterfaceVdkcBox[0]);
	}
	
	public List<RmiInterfaceVdkcBox> convertToModel(Object rmiData) {
		
		// Same guard as the other parsers: Assert.fail() for a non-list input or a foreign
		// element; an empty list gives an empty result.
		if (!(rmiData instanceof List)) {
			Assert.fail();
		} else
			for (Object obj : (List<?>) rmiData)
				if (!(obj instanceof Robj_interface_HUVMVirtualDkc)) Assert.fail();
				
	    List<Robj_interface_HUVMVirtualDkc> dataList = (List<Robj_interface_HUVMVirtualDkc>) rmiData;
	    List<RmiInterfaceVdkcBox> modelList = new ArrayList<RmiInterfaceVdkcBox>();

	    // Source data is a list.
	    for (Robj_interface_HUVMVirtualDkc data : dataList) {
	      RmiInterfaceVdkcBox model = new RmiInterfaceVdkcBox();
	      
	      model.setVDkcBoxId(data.getRobjVboxIndex().getVboxId());
	      model.setProductName(data.getVProductName());
	      model.setProductModel(data.getVModel());
	      model.setSerialNumber(data.getVSerialNo());
	      
		    // Unlike the RsgsEx parser, this loop is typed and does no instanceof filtering; each
		    // info gets only its resource group ID, with nickname and box ID left unset.
		    List<RmiInterfaceResourceGroupInfo> modelRGList = new ArrayList<RmiInterfaceResourceGroupInfo>();
		    for (Robj_interface_RSGIndex dataRG : data.getRobjRsgList()) {
		    	RmiInterfaceResourceGroupInfo modelRG = new RmiInterfaceResourceGroupInfo();
		    	modelRG.setResourceGroupId(dataRG.getRsgId());
		    	
		    	modelRGList.add(modelRG);
		    }
	      model.setResourceGroupList(modelRGList);

	      modelList.add(model);
	    }

	    return modelList;
	  }

	public List<?> getOutputData(Object outputIFObj) {
		// Casts to the HUVMgetVDKCs output type and returns its VDkcs list.
		Robj_interface_HUVMgetVDKCs_OUT outputIF =
				(Robj_interface_HUVMgetVDKCs_OUT)outputIFObj;
		return outputIF.getVDkcs();
	}
}
