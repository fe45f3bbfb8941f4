/*
 * Converts the output of the MRCFgetSnapshotSetName RMI call into REST models. getOutputData takes
 * the array of snapshot set name entries out of the output interface object, and convertToModel
 * maps each entry to a model holding its set ID and name.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.snapshot.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.snapshot.RmiInterfaceMRCFgetSnapshotSetName;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_MRCFgetSnapshotSetName;
import sanproject.common.Robj_interface_MRCFgetSnapshotSetName_OUT;

public class RmiInterfaceMRCFgetSnapshotSetNameParser<E extends RmiDataModel>
		extends RmiInterfaceParser<RmiInterfaceMRCFgetSnapshotSetName> {
	
	/**
	 * The constructor is package-private, so only classes in this parser package can create the
	 * parser.
	 */
	RmiInterfaceMRCFgetSnapshotSetNameParser(Class<E> modelType) {
		super(modelType, new RmiInterfaceMRCFgetSnapshotSetName[0]);
	}

	@Override
	public Robj_interface_MRCFgetSnapshotSetName[] getOutputData(Object outputIFObj) {
		Robj_interface_MRCFgetSnapshotSetName_OUT outputObj = null;
		
		if (outputIFObj instanceof Robj_interface_MRCFgetSnapshotSetName_OUT) {
			outputObj = (Robj_interface_MRCFgetSnapshotSetName_OUT)outputIFObj;
		} else {
			Assert.fail();
		}
		
		return outputObj.getSnapshotSetNameInfo();
	}

	@Override
	public List<RmiInterfaceMRCFgetSnapshotSetName> convertToModel(Object rmiData) {
		
		Robj_interface_MRCFgetSnapshotSetName[] robjArray = null;
		List<RmiInterfaceMRCFgetSnapshotSetName> rmiModelList = new ArrayList<RmiInterfaceMRCFgetSnapshotSetName>();

		if (rmiData instanceof Robj_interface_MRCFgetSnapshotSetName[]) {
			robjArray = (Robj_interface_MRCFgetSnapshotSetName[])rmiData;
		} else {
			Assert.fail();
		}
		
		// Makes one model per entry in array order; an empty array gives an empty list.
		for (Robj_interface_MRCFgetSnapshotSetName robj : robjArray) {
			RmiInterfaceMRCFgetSnapshotSetName snapshotSetName =  new RmiInterfaceMRCFgetSnapshotSetName();
			// Copies only the set ID and the name string.
			snapshotSetName.setSnapshotSetID(robj.getSSnapshotSetID());
			snapshotSetName.setSnapshotSetName(robj.getStrSnapshotSetName());	

			rmiModelList.add(snapshotSetName);
		}
		
		return rmiModelList;
	}
}
