/*
 * Converts the raw RSGgetRsgsEx RMI result into RmiInterfaceResourceGroup models. getOutputData
 * pulls the rsgs list from the output interface object. convertToModel checks that its input is a
 * list of RSGgetRsgEx entries, then builds one model per entry. Each model holds group info from
 * the embedded RSG record, plus LDEV, parity-group, port and host-group index lists copied field
 * by field. The output keeps the input order and size.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceHostGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceParityGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfacePortIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroupInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJiLDEVIndex;
import sanproject.common.Robj_interface_RJiPGIndex;
import sanproject.common.Robj_interface_RJiPortIndex;
import sanproject.common.Robj_interface_RSGHostGroupIndex;
import sanproject.common.Robj_interface_RSGInfoEx;
import sanproject.common.Robj_interface_RSGgetRsgEx;
import sanproject.common.Robj_interface_RSGgetRsgsEx_OUT;

public class RmiInterfaceGetRsgsExParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceResourceGroup> {
	public RmiInterfaceGetRsgsExParser(Class<E> modelType) {
		super(modelType, new RmiInterfaceResourceGroup[0]);
	}
	
	public List<RmiInterfaceResourceGroup> convertToModel(Object rmiData) {
		
		// Validates before casting: a non-list input, or any element that is not an RSGgetRsgEx,
		// triggers Assert.fail(); an empty list passes and yields an empty result.
		if (!(rmiData instanceof List)) {
			Assert.fail();
		} else
			for (Object obj : (List<?>) rmiData)
				if (!(obj instanceof Robj_interface_RSGgetRsgEx)) Assert.fail();
				
	    // Unchecked cast, backed only by the element check above.
	    List<Robj_interface_RSGgetRsgEx> dataList = (List<Robj_interface_RSGgetRsgEx>) rmiData;
	    List<RmiInterfaceResourceGroup> modelList = new ArrayList<RmiInterfaceResourceGroup>();

	    // Source data is a list.
	    for (Robj_interface_RSGgetRsgEx data : dataList) {
	      RmiInterfaceResourceGroup model = new RmiInterfaceResourceGroup();
	      
	      // Group info takes the RSG ID, the nickname and the ID of the referenced VDKC box; a
	      // null RSG record or box index throws NullPointerException here.
	      Robj_interface_RSGInfoEx dataRsg = data.getRsg();
	      RmiInterfaceResourceGroupInfo modelRsg = new RmiInterfaceResourceGroupInfo();
	      modelRsg.setResourceGroupId(dataRsg.getRsgId());
	      modelRsg.setNickname(dataRsg.getNickname());
	      modelRsg.setVdkcBoxId(dataRsg.getRobjVboxIndex().getVboxId());
	      model.setResourceGroupInfo(modelRsg);


			// Each sub-list is filtered with instanceof, so null or foreign elements are dropped
			// silently rather than failing; for example, three LDEV index entries mixed with one
			// other object yield a three-item LDEV list.
			List<?> dataLdevList = data.getLdevs();
		    List<RmiInterfaceLdevIndex> modelLdevList = new ArrayList<RmiInterfaceLdevIndex>();
		    
		    for (Object obj : dataLdevList) {
		    	if (obj instanceof Robj_interface_RJiLDEVIndex) {
		    		Robj_interface_RJiLDEVIndex dataLdev = (Robj_interface_RJiLDEVIndex)obj;
		    		RmiInterfaceLdevIndex modelLdev = new RmiInterfaceLdevIndex();
      		
		    		modelLdev.setLdkcNumber(dataLdev.getSLDKC());
		    		modelLdev.setCuId(dataLdev.getSCU());
		    		modelLdev.setLdevId(dataLdev.getSLDEV());
      		
		    		modelLdevList.add(modelLdev);
		    	}
		    }
	      model.setLdevList(modelLdevList);
	      
			List<?> dataVdevList = data.getVdevs();
		    List<RmiInterfaceParityGroupIndex> modelPGList = new ArrayList<RmiInterfaceParityGroupIndex>();
		    
		    for (Object obj : dataVdevList) {
		    	// The vdevs list is read as parity-group indexes: the IFB4 value becomes the
		    	// function block ID and IPG the parity group ID.
		    	if (obj instanceof Robj_interface_RJiPGIndex) {
		    		Robj_interface_RJiPGIndex dataVdev = (Robj_interface_RJiPGIndex)obj;
		    		RmiInterfaceParityGroupIndex modelPG = new RmiInterfaceParityGroupIndex();
      		
		    		modelPG.setFunctionBlockId(dataVdev.getIFB4());
		    		modelPG.setParityGroupId(dataVdev.getIPG());
      		
		    		modelPGList.add(modelPG);
		    	}
		    }
	      model.setParityGroupList(modelPGList);
	      
			List<?> dataPortList = data.getPorts();
		    List<RmiInterfacePortIndex> modelPortList = new ArrayList<RmiInterfacePortIndex>();
		    
		    for (Object obj : dataPortList) {
		    	if (obj instanceof Robj_interface_RJiPortIndex) {
		    		Robj_interface_RJiPortIndex dataPort = (Robj_interface_RJiPortIndex)obj;
		    		RmiInterfacePortIndex modelPort = new RmiInterfacePortIndex();
      		
		    		modelPort.setPortId(dataPort.getSPort());
      		
		    		modelPortList.add(modelPort);
		    	}
		    }
	      model.setPortList(modelPortList);
	      
			List<?> dataHGList = data.getHostGrps();
		    List<RmiInterfaceHostGroupIndex> modelHGList = new ArrayList<RmiInterfaceHostGroupIndex>();
		    
		    for (Object obj : dataHGList) {
		    	// A host-group index is identified by its port plus its host group ID, so both are
		    	// copied, while the port list above carries the port ID alone.
		    	if (obj instanceof Robj_interface_RSGHostGroupIndex) {
		    		Robj_interface_RSGHostGroupIndex dataHG = (Robj_interface_RSGHostGroupIndex)obj;
		    		RmiInterfaceHostGroupIndex modelHG = new RmiInterfaceHostGroupIndex();
      		
		    		modelHG.setPortId(dataHG.getSPort());
		    		modelHG.setHostGroupId(dataHG.getSHostGroupId());
      		
		    		modelHGList.add(modelHG);
		    	}
		    }
	      model.setHostGroupList(modelHGList);
	      
	      // One model per input entry, appended in input order.
	      modelList.add(model);
	    }

	    return modelList;
	  }

	public List<?> getOutputData(Object outputIFObj) {
		// Casts to the RSGgetRsgsEx output type (any other object throws ClassCastException) and
		// returns its rsgs list untouched.
		Robj_interface_RSGgetRsgsEx_OUT outputIF =
				(Robj_interface_RSGgetRsgsEx_OUT)outputIFObj;
		return outputIF.getRsgs();
	}
}
