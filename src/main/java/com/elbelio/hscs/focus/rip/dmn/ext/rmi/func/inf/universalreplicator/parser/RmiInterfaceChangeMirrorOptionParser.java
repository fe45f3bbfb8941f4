/*
 * Converts the change-mirror-option call between mirror-option models and RMI objects, in both
 * directions. Going in, convertFromModel clones a template RMI option once for each requested
 * mirror option and packs that list, together with the request flag, into a combination object.
 * setupInputIF then copies the combination onto the input interface. Coming back, getOutputData
 * pulls the error-detail list out of the summary, convertToModel wraps each detail in its own
 * model, and getErrorCode folds the nonzero codes into one error. Each step checks the shape of
 * its input with Assert.fail before casting.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.universalreplicator.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceError;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceMirrorOption;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceMirrorOptions;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceURErrorDetail;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

import sanproject.common.Robj_interface_RJiHURchange1MirrorOption;
import sanproject.common.Robj_interface_RJiHURchangeMirrorOption;
import sanproject.common.Robj_interface_RJiHURerrorDetail;
import sanproject.common.Robj_interface_RJiHURerrorSummary;

/**
 * E only constrains the class passed to the constructor; the parsed model type is fixed to
 * RmiInterfaceMirrorOptions.
 */
public class RmiInterfaceChangeMirrorOptionParser<E extends RmiDataModel> extends
                                                                          RmiInterfaceParser<RmiInterfaceMirrorOptions> {
    
    public RmiInterfaceChangeMirrorOptionParser(Class<E> modelType) {
        super(modelType, new RmiInterfaceMirrorOptions[0]);
    }
    
    @Override
    public Object convertFromModel(Object inputDataObj, List<RmiInterfaceMirrorOptions> inputDataList) throws RmiInvocationException{
        Robj_interface_RJiHURchange1MirrorOption rmiData = null;
        if (inputDataObj instanceof Robj_interface_RJiHURchange1MirrorOption) {
            rmiData = (Robj_interface_RJiHURchange1MirrorOption) inputDataObj;
        }else {
            Assert.fail();
        }
        
        if(inputDataList == null || inputDataList.isEmpty()) {
            Assert.fail();
        }
        // Only the first element is used, and any further entries in inputDataList are ignored.
        RmiInterfaceMirrorOptions mirrorOptions = inputDataList.get(0);
        // each mirror option is built from a clone of the template RMI data
        ArrayList<Robj_interface_RJiHURchange1MirrorOption> rmiMirrorOptionList = new ArrayList<Robj_interface_RJiHURchange1MirrorOption>();
        // An empty option list yields an empty RMI list, which is still sent with the flag.
        for(RmiInterfaceMirrorOption mirrorOption : mirrorOptions.getMirrorOptions()) {
            Robj_interface_RJiHURchange1MirrorOption rmiMirrorOption = 
            		(Robj_interface_RJiHURchange1MirrorOption) rmiData.clone();
            // Only these eight fields are overwritten; every other field keeps the template's
            // value.
            rmiMirrorOption.setJnlgLdkc(mirrorOption.getJournalGroupLdkc());
            rmiMirrorOption.setJnlg(mirrorOption.getJournalGroup());
            rmiMirrorOption.setMirrorID(mirrorOption.getMirrorID());
            rmiMirrorOption.setTransferRate(mirrorOption.getTransferRate());
            rmiMirrorOption.setPathBlockWatchTime(mirrorOption.getPathBlockWatchTime());
            rmiMirrorOption.setForward(mirrorOption.getForward());
            rmiMirrorOption.setLineSpeed(mirrorOption.getLineSpeed());
            rmiMirrorOption.setFailure(mirrorOption.getFailure());
            rmiMirrorOptionList.add(rmiMirrorOption);
        }
        // This combination is the exact type that setupInputIF checks for.
        RmiInterfaceMirrorOptionCombination convertedData = new RmiInterfaceMirrorOptionCombination();
        convertedData.setFlag(mirrorOptions.getFlag());
        convertedData.setRmiMirrorOptionList(rmiMirrorOptionList);
        
        return convertedData;
    }
    
    @Override
    public List<RmiInterfaceMirrorOptions> convertToModel(Object rmiDataObj){
        // The input must be a non-empty list whose first element is an error detail. Later
        // elements are cast without a check.
        if(!(rmiDataObj instanceof List<?>)) {
            Assert.fail();
        }
        if(((List<?>) rmiDataObj).size() < 1) {
            Assert.fail();
        }
        if(!(((List<?>) rmiDataObj).get(0) instanceof Robj_interface_RJiHURerrorDetail)) {
            Assert.fail();
        }
        
        // One model per detail, each holding only its error detail; for example, two details give
        // two models.
        List<RmiInterfaceMirrorOptions> modelList = new ArrayList<RmiInterfaceMirrorOptions>();
        for(Object dataObj :  (List<?>)rmiDataObj) {
            Robj_interface_RJiHURerrorDetail rmiData = (Robj_interface_RJiHURerrorDetail) dataObj;
            RmiInterfaceURErrorDetail errorDetail = new RmiInterfaceURErrorDetail();
            errorDetail.setErrorPart(rmiData.getErrPart());
            errorDetail.setErrorCode(rmiData.getErrCode());
            RmiInterfaceMirrorOptions model = new RmiInterfaceMirrorOptions();
            model.setErrorDetail(errorDetail);
            modelList.add(model);
        }
        
        return modelList;
    }

    @Override
    public Object setupInputIF(Object inputIFObj, Object rmiDataObj){
    	Robj_interface_RJiHURchangeMirrorOption inputIF = null;
        if(inputIFObj instanceof Robj_interface_RJiHURchangeMirrorOption) {
            inputIF = (Robj_interface_RJiHURchangeMirrorOption) inputIFObj;
        }else {
            Assert.fail();
        }
        
        if(!(rmiDataObj instanceof RmiInterfaceMirrorOptionCombination)) {
            Assert.fail();
        }
        
        RmiInterfaceMirrorOptionCombination rmiData = (RmiInterfaceMirrorOptionCombination)rmiDataObj;
        inputIF.setFlag(rmiData.getFlag());
        inputIF.setMirrorOpt(rmiData.getRmiMirrorOptionList());
        
        return inputIF;
    }

    @Override
    public ArrayList<Robj_interface_RJiHURerrorDetail> getOutputData(Object outputIFObj){
        // Cast without a type check, unlike the other inputs, so an object that is not a summary
        // raises a ClassCastException.
        Robj_interface_RJiHURerrorSummary outputIF = (Robj_interface_RJiHURerrorSummary) outputIFObj;
        // instanceof is false for null, so a missing detail list is also rejected here.
        if(!(outputIF.getErrorDetail() instanceof List<?>)) {
            Assert.fail();
        }
        if(outputIF.getErrorDetail().size() < 1) {
            Assert.fail();
        }
        if(!(outputIF.getErrorDetail().get(0) instanceof Robj_interface_RJiHURerrorDetail)) {
            Assert.fail();
        }
        return outputIF.getErrorDetail();
    }
    
    @Override
    public RmiInterfaceError getErrorCode(List<RmiInterfaceMirrorOptions> resultData) {
        // Returns null when resultData is empty or every code is 0. The first nonzero entry sets
        // the error part and code, and later nonzero codes are appended as data results. For
        // example, codes 0, 5 and 7 give an error with the second entry's part and code 5, plus
        // data result 7.
        RmiInterfaceError outputData = null;
        
        if (CollectionUtils.isNotEmpty(resultData)) {
            for (RmiInterfaceMirrorOptions mirrorOptions : resultData) {
                RmiInterfaceURErrorDetail errorDetail = mirrorOptions.getErrorDetail();
                if (errorDetail.getErrorCode() != 0) {
                    if (outputData == null) {
                        outputData = new RmiInterfaceError(errorDetail.getErrorPart(), 
                                                                   errorDetail.getErrorCode());
                    } else {
                        outputData.addDataResult(errorDetail.getErrorCode());
                    }
                }
            }
        }
        return outputData;
    }
}
