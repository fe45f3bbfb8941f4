/*
 * Turns a received array of all-parity-group-number records into model objects, one per record in
 * array order. For each record, convertToModel copies the FB4 and PG numbers, the volume flags and
 * the SLPR/CLPR numbers. It then hands the record's PG index array to getScatteredPGIndexList,
 * which builds a nested list of parity-group index models stored on that record's model.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceAllParityGroupNumber;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceParityGroupIndex;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_DKCgetAllPGNumber;
import sanproject.common.Robj_interface_RJiPGIndex;

/***********************************************************************
* <pre>
* <b>概要 :</b>
*   RmiInterfaceAllParityGroupNumber
*   に対応するパーサークラス。
*   RmiInterfaceAllParityGroupNumber
*   との間での変換を行う。
*   </pre>
***********************************************************************/
public class RmiInterfaceGetAllPgNumberParser< E extends RmiDataModel > extends RmiInterfaceParser<RmiInterfaceAllParityGroupNumber> {

	/**
	 * The class type is passed to the base parser along with an empty model array; no other state
	 * is set up.
	 */
	public RmiInterfaceGetAllPgNumberParser(Class<E> cls) {
		super(cls, new RmiInterfaceAllParityGroupNumber[]{});
	}
	
	@Override
	public List<RmiInterfaceAllParityGroupNumber> convertToModel(Object rmiData) {
		Robj_interface_DKCgetAllPGNumber[] robjAllPgNumberList = null;
		
		// Only an array of DKCgetAllPGNumber is accepted; any other input, null included, falls
		// through to the throw at the end. An empty array returns an empty list.
		if(rmiData instanceof Robj_interface_DKCgetAllPGNumber[]){
			robjAllPgNumberList = (Robj_interface_DKCgetAllPGNumber[])rmiData;
			
			List<RmiInterfaceAllParityGroupNumber> allPgNumberList = new ArrayList<RmiInterfaceAllParityGroupNumber>();
			
			for (Robj_interface_DKCgetAllPGNumber robjAllPgNumber : robjAllPgNumberList) {
				RmiInterfaceAllParityGroupNumber allPgNumber = new RmiInterfaceAllParityGroupNumber();
				
                allPgNumber.setFb4Number(robjAllPgNumber.getIFB4());
                allPgNumber.setPgNumber( robjAllPgNumber.getIPG());
                allPgNumber.setNormalVolume(robjAllPgNumber.isNormalVolume());
                allPgNumber.setExternalVolume(robjAllPgNumber.isExternalVolume());
                allPgNumber.setSlprNumber(robjAllPgNumber.getISLPRNo());
                allPgNumber.setClprNumber(robjAllPgNumber.getICLPRNo());
                allPgNumber.setScatteredPGIndex(getScatteredPGIndexList(robjAllPgNumber.getObjPGIndex()));
                
                allPgNumberList.add(allPgNumber);
			}
			
			return allPgNumberList;
		}
		
		// Assert.fail() returns the throwable that is thrown here, so this method never returns
		// normally for an unexpected input type.
		throw Assert.fail();
	}

	
	// 受信したPGインデックスの配列をモデルのリストに変換する（null・空の場合は空リスト）
	private List<RmiInterfaceParityGroupIndex> getScatteredPGIndexList(Robj_interface_RJiPGIndex[] robjScatteredPGIndexList) {
			List<RmiInterfaceParityGroupIndex> scatteredPGIndexList = new ArrayList<RmiInterfaceParityGroupIndex>();
			
			// A null array and a zero-length array both give an empty list rather than null, so
			// each model always receives a list; for example, three received indexes give a
			// three-element list in the same order.
			if(robjScatteredPGIndexList != null && robjScatteredPGIndexList.length > 0) {
				for(Robj_interface_RJiPGIndex robjScatteredPGIndex : robjScatteredPGIndexList) {
                    RmiInterfaceParityGroupIndex scatteredPGIndex = new RmiInterfaceParityGroupIndex();

                    // Both the internal FB4 and PG numbers and their display forms are carried
                    // over, so the model keeps the two numberings side by side.
                    scatteredPGIndex.setFb4Number(robjScatteredPGIndex.getIFB4());
                    scatteredPGIndex.setPgNumber(robjScatteredPGIndex.getIPG());
                    scatteredPGIndex.setDisplayFb4Number(robjScatteredPGIndex.getDisplayFB4No());
                    scatteredPGIndex.setDisplayPgNumber(robjScatteredPGIndex.getDisplayPGNo());
                    scatteredPGIndex.setNormalVolume(robjScatteredPGIndex.isNormalVolume());
                    scatteredPGIndex.setExternalVolume(robjScatteredPGIndex.isExternalVolume());
                    scatteredPGIndexList.add(scatteredPGIndex);
				}
			}
			return scatteredPGIndexList;
		}
}
