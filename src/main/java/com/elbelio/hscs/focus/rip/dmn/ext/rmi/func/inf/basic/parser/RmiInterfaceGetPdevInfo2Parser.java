/*
 * Converts a physical device query between RmiInterfaceGetPdevInfo2 and the sanproject
 * DKCgetPDEVInfo2 result. convertFromModel returns the RMI argument unchanged. It only records the
 * support version set of the first input element in the inherited supportVersionSet field.
 * convertToModel reads that field to decide which extended entry fields to copy, so
 * convertFromModel must run on the same parser instance first. The result is one
 * RmiInterfaceGetPdevInfo2 that wraps the disk counts and one entry model per returned PDEV entry.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceSupportVersion;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceDKCGetPDEVInfo2;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceDKCGetPDEVInfoEntry;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetPdevInfo2;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceParityGroupIndex;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_DKCgetPDEVInfo2;
import sanproject.common.Robj_interface_DKCgetPDEVInfoEntry2;
import sanproject.common.Robj_interface_DKCgetPDEVInfoEntry3;
import sanproject.common.Robj_interface_DKCgetPDEVInfoEntry4;
import sanproject.common.Robj_interface_DKCgetPDEVInfoEntry5;
import sanproject.common.Robj_interface_DKCgetPDEVInfoEntry6;
import sanproject.common.Robj_interface_DKCgetPDEVInfoEntry7;

public class RmiInterfaceGetPdevInfo2Parser <E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceGetPdevInfo2> {
    
    public RmiInterfaceGetPdevInfo2Parser(Class<E> modelType) {
        super(modelType, new RmiInterfaceGetPdevInfo2[]{});
    }

    @Override
    public Object convertFromModel(Object inputDataObj, List<RmiInterfaceGetPdevInfo2> inputDataList) 
    		throws RmiInvocationException {
        
        // A null or empty list goes to Assert.fail, since the version set read below is needed
        // later by convertToModel.
        if (inputDataList == null || inputDataList.isEmpty()) {
            Assert.fail();
        }
        
        RmiInterfaceGetPdevInfo2 inputData = null;
        
        // Only element 0 supplies the version set; later elements are not read.
        if (inputDataList.get(0) != null) {
            inputData = inputDataList.get(0);
            // The set is stored on the parser instance, so the most recently recorded set is the
            // one the next convertToModel call on this parser uses.
            supportVersionSet = inputData.getSupportVersionSet();
        } else {
            Assert.fail();
        }
        
        // The argument object is passed through untouched, because this query takes no per-entry
        // input.
        return inputDataObj;
    }

    @Override
    public List<RmiInterfaceGetPdevInfo2> convertToModel(Object rmiData) {
        
        Robj_interface_DKCgetPDEVInfo2 dkcGetPDEVInfo2 = null;
        
        if (rmiData instanceof Robj_interface_DKCgetPDEVInfo2) {
            dkcGetPDEVInfo2 = (Robj_interface_DKCgetPDEVInfo2) rmiData;
        } else {
            Assert.fail();
        }
        
        RmiInterfaceDKCGetPDEVInfo2 modelDKCGetPDEVInfo2 = new RmiInterfaceDKCGetPDEVInfo2();
        
        modelDKCGetPDEVInfo2.setDataDiskCount(dkcGetPDEVInfo2.getIDataCount());
        modelDKCGetPDEVInfo2.setSpareDiskCount(dkcGetPDEVInfo2.getISpareCount());
        modelDKCGetPDEVInfo2.setReserveDiskCount(dkcGetPDEVInfo2.getIReserveCount());
        
        // Entries are typed as DKCgetPDEVInfoEntry2 here, and the richer fields are reached only
        // by the downcasts further down.
        Robj_interface_DKCgetPDEVInfoEntry2[] pdevList = dkcGetPDEVInfo2.getObjEntry();
        List<RmiInterfaceDKCGetPDEVInfoEntry> pdevModelList = new ArrayList<RmiInterfaceDKCGetPDEVInfoEntry>();
        
        for (Robj_interface_DKCgetPDEVInfoEntry2 pdev : pdevList) {
            
            RmiInterfaceDKCGetPDEVInfoEntry pdevModel = new RmiInterfaceDKCGetPDEVInfoEntry();
            
            pdevModel.setDriveCdevNumver(pdev.getICDEV());
            pdevModel.setDriveRdevNumver(pdev.getIRDEV());
            pdevModel.setHddSerialNumber(pdev.getStrHDDSerialNo());
            pdevModel.setHddLocation(pdev.getStrHDDLocation());
            pdevModel.setHddKind(pdev.getStrHDDKind());
            pdevModel.setHddCapacity(pdev.getLHDDCapa());
            pdevModel.setHddVersion(pdev.getStrHDDver());
            pdevModel.setDriveType(pdev.getByDriveType());
            pdevModel.setDriveRevolutions(pdev.getIHDDrpm());
            pdevModel.setDriveKind(pdev.getIDriveKind());
            
            // The PG index is optional for each entry. When it is absent, the FB4/PG number of the
            // model is set to null explicitly.
            if (pdev.getObjPGIndex() != null) {
                RmiInterfaceParityGroupIndex pgIndex = new RmiInterfaceParityGroupIndex();
                
                // Both the internal and the display FB4/PG numbers are copied into the model.
                pgIndex.setFb4Number(pdev.getObjPGIndex().getIFB4());
                pgIndex.setPgNumber(pdev.getObjPGIndex().getIPG());
                pgIndex.setDisplayFb4Number(pdev.getObjPGIndex().getDisplayFB4No());
                pgIndex.setDisplayPgNumber(pdev.getObjPGIndex().getDisplayPGNo());
                
                pdevModel.setFb4PgNumber(pgIndex);
            } else {
                pdevModel.setFb4PgNumber(null);
            }
            pdevModel.setSlprNumber(pdev.getSSLPRNo());
            pdevModel.setClprNumber(pdev.getSCLPRNo());
            
            // Each version check below is independent, so a set holding several versions applies
            // all their extras to the same entry. The entry object must then implement every
            // matching subtype. For example, a set containing 08_04_03 and 09_10_01 requires the
            // entry to be both an Entry4 and an Entry7.
            if (supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_04_03)) {
                if (pdev instanceof Robj_interface_DKCgetPDEVInfoEntry4) {
                    Robj_interface_DKCgetPDEVInfoEntry4 pdev4 = (Robj_interface_DKCgetPDEVInfoEntry4) pdev;
                    
                    pdevModel.setDriveTypeDetail(pdev4.getByDriveTypeDetail());
                } else {
                    Assert.fail();
                }
            }
            // This version needs two subtypes at once: Entry3 for HDD status and block capacity,
            // and Entry5 for the spec capacity string.
            if (supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_04_07)) {
                
                if (pdev instanceof Robj_interface_DKCgetPDEVInfoEntry3) {
                    Robj_interface_DKCgetPDEVInfoEntry3 pdev3 = (Robj_interface_DKCgetPDEVInfoEntry3) pdev;
                    
                    pdevModel.setHddStatus(pdev3.getHDDStatus());
                    pdevModel.setHddCapacityBlock(pdev3.getLHDDCapa2());
                } else {
                    Assert.fail();
                }
                
                if (pdev instanceof Robj_interface_DKCgetPDEVInfoEntry5) {
                    Robj_interface_DKCgetPDEVInfoEntry5 pdev5 = (Robj_interface_DKCgetPDEVInfoEntry5) pdev;
                    
                    pdevModel.setHddSpecCapacity(pdev5.getStrHDDSpecCapa());
                } else {
                    Assert.fail();
                }
            }
            
            // This version adds the CE-dependent capacity, which is read only from an Entry6.
            if (supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_08_01)) {
                if (pdev instanceof Robj_interface_DKCgetPDEVInfoEntry6) {
                    Robj_interface_DKCgetPDEVInfoEntry6 pdev6 = (Robj_interface_DKCgetPDEVInfoEntry6) pdev;
                    
                    pdevModel.setHddCapacityDependOnCE(pdev6.getLHDDCapaDependOnCE());
                } else {
                    Assert.fail();
                }
            }
            
            // Here the result of Assert.fail is thrown, so an entry that is not an Entry7 stops
            // the conversion with an exception.
            if (supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_09_10_01)) {
                if (pdev instanceof Robj_interface_DKCgetPDEVInfoEntry7) {
                    Robj_interface_DKCgetPDEVInfoEntry7 pdev7 = (Robj_interface_DKCgetPDEVInfoEntry7) pdev;
                    
                    pdevModel.setHddPcalEndLba(pdev7.getLHDDPcalEndLba());
                    pdevModel.setHddLcalEndLba(pdev7.getLHDDLcalEndLba());
                } else {
                    throw Assert.fail();
                }
            }
            
            pdevModelList.add(pdevModel);
        }
        
        // All entry models hang off the single DKCGetPDEVInfo2 model, and the returned list holds
        // exactly one RmiInterfaceGetPdevInfo2.
        modelDKCGetPDEVInfo2.setHddInfo(pdevModelList);
        
        RmiInterfaceGetPdevInfo2 model = new RmiInterfaceGetPdevInfo2();
        model.setPhysicalDiskInformation(modelDKCGetPDEVInfo2);
        
        List<RmiInterfaceGetPdevInfo2> modelList = new ArrayList<RmiInterfaceGetPdevInfo2>();
        modelList.add(model);
        
        return modelList;
    }
}
