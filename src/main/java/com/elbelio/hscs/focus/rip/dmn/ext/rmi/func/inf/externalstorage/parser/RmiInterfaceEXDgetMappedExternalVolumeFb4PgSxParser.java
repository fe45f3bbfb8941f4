/*
 * Converts between the external-volume model and the RMI objects of the mapped-external-volume
 * call by FB4 and PG. convertFromModel reads the first model entry, saves its three
 * version-support flags in fields and turns its parity-group index list into an array of
 * RJiPGIndex objects. setupInputIF puts the external-volume entries of that array into the input
 * interface. getOutputData takes the volume array from the output interface, and convertToModel
 * maps each volume back to a model object. convertToModel reads the flags that convertFromModel
 * set, so the instance keeps per-call state and convertFromModel must run first.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.externalstorage.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceParityGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.externalstorage.RmiInterfaceEXDExternalLogicalPathSx;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.externalstorage.RmiInterfaceEXDExternalVolumeSx;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_EXDExternalLogicalPathSx;
import sanproject.common.Robj_interface_EXDExternalVolumeSx;
import sanproject.common.Robj_interface_EXDExternalVolumeSx2;
import sanproject.common.Robj_interface_EXDExternalVolumeSx3;
import sanproject.common.Robj_interface_EXDgetMappedExternalVolume_Fb4PgSx_IN;
import sanproject.common.Robj_interface_EXDgetMappedExternalVolume_Fb4PgSx_OUT;
import sanproject.common.Robj_interface_RJiPGIndex;

public class RmiInterfaceEXDgetMappedExternalVolumeFb4PgSxParser<E extends RmiDataModel>
			extends RmiInterfaceParser<RmiInterfaceEXDExternalVolumeSx> {

	/**
	 * convertFromModel copies these flags from the first input model, and convertToModel checks
	 * them to decide which subtype fields to read. They stay false until convertFromModel runs.
	 */
	private boolean isSupported_08_01_01;
	private boolean isSupported_08_05_02;
	private boolean isSupported_09_00_01;

	public RmiInterfaceEXDgetMappedExternalVolumeFb4PgSxParser(
			Class<E> modelType
			) {
		super(modelType, new RmiInterfaceEXDExternalVolumeSx[0]);
	}

	@Override
	public Object convertFromModel(Object inputDataObj, List<RmiInterfaceEXDExternalVolumeSx> inputDataList)
		throws RmiInvocationException {
		// A null or empty list reaches Assert.fail, because only the first entry is read below.
		if (inputDataList == null || inputDataList.isEmpty()) {
			Assert.fail();
		}
		RmiInterfaceEXDExternalVolumeSx inputRestData = inputDataList.get(0);
		this.isSupported_08_01_01 = inputRestData.isSupported_08_01_01();
		this.isSupported_08_05_02 = inputRestData.isSupported_08_05_02();
		this.isSupported_09_00_01 = inputRestData.isSupported_09_00_01();

		List<RmiInterfaceParityGroupIndex> pgIndexList = inputRestData.getPgIndexList();
		// The array has one slot per parity-group index. For example, the entries (FB4 1, PG 3)
		// and (FB4 2, PG 5) give a two-element array with those numbers set in that order.
		Robj_interface_RJiPGIndex[] rjiPgIndexArray = new Robj_interface_RJiPGIndex[pgIndexList.size()];
		for (int i=0;i<pgIndexList.size();i++) {
			// cloneMaker.createClone on inputDataObj fills each slot, and the slot then gets the
			// FB4 and PG numbers of the matching index.
			Robj_interface_RJiPGIndex rjiPgIndex = (Robj_interface_RJiPGIndex) this.cloneMaker.createClone(inputDataObj);
			int fb4 = pgIndexList.get(i).getFb4Number();
			int ipg = pgIndexList.get(i).getPgNumber();
			rjiPgIndex.setIFB4(fb4);
			rjiPgIndex.setIPG(ipg);
			rjiPgIndexArray[i] = rjiPgIndex;
		}
		return rjiPgIndexArray;
	}


	/**
	 * Expects the input interface object and the array built by convertFromModel. In array order,
	 * it passes each entry whose isExternalVolume is true to setRJiPGIndex and skips the others. A
	 * wrong type for either argument reaches Assert.fail.
	 */
	@Override
	public Object setupInputIF(Object inputIFObj, Object rmiDataObj) {
		Robj_interface_EXDgetMappedExternalVolume_Fb4PgSx_IN inputIf
			= null;
		if(inputIFObj instanceof Robj_interface_EXDgetMappedExternalVolume_Fb4PgSx_IN){
			inputIf = (Robj_interface_EXDgetMappedExternalVolume_Fb4PgSx_IN)inputIFObj;
		} else {
			Assert.fail();
		}

		Robj_interface_RJiPGIndex[] rmiInputObj = null;
		if (rmiDataObj instanceof Robj_interface_RJiPGIndex[] ) {
			rmiInputObj = (Robj_interface_RJiPGIndex[])rmiDataObj;
		} else  {
			Assert.fail();
		}
		int dataLength = rmiInputObj.length;
		for (int i=0;i<dataLength;i++) {
			Robj_interface_RJiPGIndex pgIndex = rmiInputObj[i];
			if (pgIndex.isExternalVolume()) {
				inputIf.setRJiPGIndex(pgIndex);
			}
		}
		return inputIf;
	}

	/**
	 * Returns the volume array from getAllEXDExternalVolume on the output interface. Any other
	 * object type reaches Assert.fail.
	 */
	@Override
	public Robj_interface_EXDExternalVolumeSx[] getOutputData(Object outputIFObj) {

		Robj_interface_EXDExternalVolumeSx[] outputRmiObj = null;
		if(outputIFObj instanceof Robj_interface_EXDgetMappedExternalVolume_Fb4PgSx_OUT){
			Robj_interface_EXDgetMappedExternalVolume_Fb4PgSx_OUT rmiObj =
				(Robj_interface_EXDgetMappedExternalVolume_Fb4PgSx_OUT)outputIFObj;
			outputRmiObj = rmiObj.getAllEXDExternalVolume();
		} else {
			Assert.fail();
		}
		return outputRmiObj;
	}

	/**
	 * Builds one model object per RMI volume, in array order. The base fields are always copied.
	 * The subtype fields are copied only when the matching version flag is set and the object is
	 * of that subtype.
	 */
	@Override
	public List<RmiInterfaceEXDExternalVolumeSx> convertToModel(Object rmiData) {
		Robj_interface_EXDExternalVolumeSx[] rmiObjArray = null;
		List<RmiInterfaceEXDExternalVolumeSx> restModelList
			= new ArrayList<RmiInterfaceEXDExternalVolumeSx>();

		if(rmiData instanceof Robj_interface_EXDExternalVolumeSx[]){
			rmiObjArray = (Robj_interface_EXDExternalVolumeSx[])rmiData;
		} else {
			Assert.fail();
		}

		for(Robj_interface_EXDExternalVolumeSx rmiObj : rmiObjArray) {

			RmiInterfaceEXDExternalVolumeSx externalVolume =
					new RmiInterfaceEXDExternalVolumeSx();
			externalVolume.setDeviceId2 (rmiObj.getDeviceId2 ());
			externalVolume.setLBmode (rmiObj.getLBmode());
			externalVolume.setPermittedALUA (rmiObj.isPermittedALUA ());
			externalVolume.setId (rmiObj.getId ());
			externalVolume.setPathMode (rmiObj.getPathMode ());
			externalVolume.setPathGroupNo (rmiObj.getPathGroupNo ());
			externalVolume.setExG (rmiObj.getExG ());
			externalVolume.setPG (rmiObj.getPG ());
			externalVolume.setVendor (rmiObj.getVendor ());
			externalVolume.setProduct (rmiObj.getProduct ());
			externalVolume.setSerialNumber (rmiObj.getSerialNumber ());
			externalVolume.setDeviceId (rmiObj.getDeviceId ());
			externalVolume.setExtProductId (rmiObj.getExtProductId());
			externalVolume.setOptionFlag (rmiObj.getOptionFlag());
			externalVolume.setAltPathBmp (rmiObj.getAltpathbmp ());
			// The raw path array is stored as it is. The loop below also hands a converted model
			// path to setExternalLogicalPathSx for each non-null entry and skips null entries.
			externalVolume.setExtPathList (rmiObj.getExtPathList ());

			Robj_interface_EXDExternalLogicalPathSx[] robjExtPathList
				= rmiObj.getExtPathList();

			for(Robj_interface_EXDExternalLogicalPathSx robjExtPath : robjExtPathList) {
				if(robjExtPath !=null) {
					RmiInterfaceEXDExternalLogicalPathSx externalLogicalPath = new RmiInterfaceEXDExternalLogicalPathSx();
					externalLogicalPath.setQdepth (robjExtPath.getQdepth ());
					externalLogicalPath.setIoTov (robjExtPath.getIoTov ());
					externalLogicalPath.setPathWatch (robjExtPath.getPathWatch ());
					externalLogicalPath.setExtPortID (robjExtPath.getExtPortID ());
					externalLogicalPath.setExtWWN (robjExtPath.getExtWWN ());
					externalLogicalPath.setExtLUN (robjExtPath.getExtLUN ());
					externalVolume.setExternalLogicalPathSx(externalLogicalPath);
				}
			}

			// The Sx2 fields (cache mode, ODM attribute and the I/O mode values) are read when
			// either the 08_01_01 flag or the 09_00_01 flag is set. For example, with only
			// 08_05_02 set, they stay unset on the model even if the object is an Sx2.
			if((this.isSupported_08_01_01||this.isSupported_09_00_01)
					&& rmiObj instanceof Robj_interface_EXDExternalVolumeSx2) {

				Robj_interface_EXDExternalVolumeSx2 rmiObjData2
					= (Robj_interface_EXDExternalVolumeSx2) rmiObj;
				externalVolume.setCacheMode (rmiObjData2.getCacheMode ());
				externalVolume.setODMAttribute(rmiObjData2.isODMAttribute ());
				externalVolume.setIomode (rmiObjData2.getIomode ());
				externalVolume.setIomodeStatus (rmiObjData2.getIomodeStatus ());
				externalVolume.setIomodeName (rmiObjData2.getIomodeName ());
			}

			// The DDM attribute needs both the 08_05_02 flag and the Sx3 subtype. This check is
			// separate from the one above, so one object can supply both sets of fields.
			if(this.isSupported_08_05_02
					&& rmiObj instanceof Robj_interface_EXDExternalVolumeSx3) {

				Robj_interface_EXDExternalVolumeSx3 rmiObjData3
					= (Robj_interface_EXDExternalVolumeSx3) rmiObj;
				externalVolume.setDDMAttribute (rmiObjData3.isDDMAttribute ());
			}

			restModelList.add(externalVolume);
		}
		return restModelList;
	}
}
