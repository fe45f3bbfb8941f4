/*
 * Builds the argument for a parity group encryption query and reads back its result.
 * convertFromModel sets device selection flags on the caller's RJSetGettingParamDeviceEx, using
 * the first input element, and returns that same object. convertToModel maps each
 * CVSgetPGEncryptionInfoEx to an RmiInterfacePgEncriptionInfoEx and wraps the list in one
 * RmiInterfaceGetPgEncriptionInfoEx.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetPgEncriptionInfoEx;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePgEncriptionInfoEx;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_CVSgetPGEncryptionInfoEx;
import sanproject.common.Robj_interface_RJSetGettingParamDeviceEx;

public class RmiInterfaceGetPgEncriptionInfoExParser <E extends RmiDataModel> extends
RmiInterfaceParser<RmiInterfaceGetPgEncriptionInfoEx> {

    
    public RmiInterfaceGetPgEncriptionInfoExParser(Class<E> modelType) {
        super(modelType, new RmiInterfaceGetPgEncriptionInfoEx[]{});
    }

    @Override
    public Object convertFromModel(Object inputDataObj, List<RmiInterfaceGetPgEncriptionInfoEx> inputDataList) 
    		throws RmiInvocationException {
        
        Robj_interface_RJSetGettingParamDeviceEx rmiData = null;
        
        if (inputDataObj instanceof Robj_interface_RJSetGettingParamDeviceEx) {
            rmiData = (Robj_interface_RJSetGettingParamDeviceEx)inputDataObj;
        } else {
            Assert.fail();
        }
        
        if (inputDataList == null || inputDataList.isEmpty()) {
            Assert.fail();
        }
        
        // Only the flags of the first element are used; later elements are ignored.
        RmiInterfaceGetPgEncriptionInfoEx inputData = inputDataList.get(0);
        
        // The all-device flag takes precedence. When it is set, only setBAllDevice(true) is
        // called, and the internal and external flags keep whatever the passed object already
        // held. Otherwise both of those flags are copied and the all-device flag is not touched.
        if (inputData.isAllDeviceEnabled()) {
            rmiData.setBAllDevice(true);
        } else {
            rmiData.setBInternalDevice(inputData.isInternalDeviceEnabled());
            rmiData.setBExternalDevice(inputData.isExternalDeviceEnabled());
        }
        
        // The caller's argument object is modified in place and returned; no clone is made here.
        return rmiData;
    }

    @Override
    public List<RmiInterfaceGetPgEncriptionInfoEx> convertToModel(Object rmiData) {
        
        Robj_interface_CVSgetPGEncryptionInfoEx[] dataAry = null;
        
        // An empty array is accepted and produces a model whose encryption list is empty.
        if (rmiData instanceof Robj_interface_CVSgetPGEncryptionInfoEx[]) {
            dataAry = (Robj_interface_CVSgetPGEncryptionInfoEx[])rmiData;
        } else {
            Assert.fail();
        }
        
        List<RmiInterfacePgEncriptionInfoEx> modelEncPgList = new ArrayList<RmiInterfacePgEncriptionInfoEx>();
        
        for (Robj_interface_CVSgetPGEncryptionInfoEx data : dataAry) {
            RmiInterfacePgEncriptionInfoEx modelEncPg = new RmiInterfacePgEncriptionInfoEx();
            
            modelEncPg.setFb4Number(data.getIFB4());
            modelEncPg.setPgNumber(data.getIPG());
            modelEncPg.setEncription(data.getIEncrypt());
            modelEncPg.setEncKeyNumber(data.getByEncKeyNumber());
            
            modelEncPgList.add(modelEncPg);
        }
        
        // All entries, in array order, go into one model, so the returned list contains a single
        // RmiInterfaceGetPgEncriptionInfoEx.
        RmiInterfaceGetPgEncriptionInfoEx model = new RmiInterfaceGetPgEncriptionInfoEx();
        model.setEncPgList(modelEncPgList);
        
        List<RmiInterfaceGetPgEncriptionInfoEx> modelList = new ArrayList<RmiInterfaceGetPgEncriptionInfoEx>();
        modelList.add(model);
        
        return modelList;
    }
}
