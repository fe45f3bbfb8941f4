/*
 * Converts a virtual DKC box operation between the RmiInterfaceVdkcBoxInfo model and the HUVM RMI
 * objects. convertFromModel fills the caller's Robj_interface_HUVMsetVDKC with the box index,
 * model, serial number and resource group entries from the first model. It wraps that object with
 * the operation code in a RmiInterfaceVdkcCombination, and setupInputIF copies both into the
 * Robj_interface_HUVMsetOperation_IN object. The reply runs through getOutputData, convertToModel
 * and getErrorCode and carries result codes for the box and for each group. doMetaResourceLock
 * answers from the operation code alone.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceError;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceVdkcBox;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceVdkcBoxInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_HUVMsetOperation_IN;
import sanproject.common.Robj_interface_HUVMsetOperation_OUT;
import sanproject.common.Robj_interface_HUVMsetVDKC;
import sanproject.common.Robj_interface_HUVMvboxIndex;
import sanproject.common.Robj_interface_RSGsetRSGEx;

/**
 * <p>概要:VDKCBOX操作パーサ</p>
 *
 */
public class RmiInterfaceSetOperationParser<E extends RmiDataModel>
        extends RmiInterfaceParser<RmiInterfaceVdkcBoxInfo> {

    /**
     * コンストラクタ
     *
     * @param modelType
     *          モデルの型
     */
    public RmiInterfaceSetOperationParser(final Class<E> modelType) {
        // An empty RmiInterfaceVdkcBoxInfo array goes to the superclass with modelType; the parsed
        // model type is fixed to RmiInterfaceVdkcBoxInfo whatever E is.
        super(modelType, new RmiInterfaceVdkcBoxInfo[0]);
    }

    /**
     * Only the first model is read. inputDataObj is filled in place rather than cloned, so the
     * caller's object is changed, and that same instance is placed in the returned combination.
     */
    @Override
    public Object convertFromModel(Object inputDataObj,
                                   List<RmiInterfaceVdkcBoxInfo> inputDataList)
            throws RmiInvocationException {
        Robj_interface_HUVMsetVDKC rmiData = null;
        if (inputDataObj instanceof Robj_interface_HUVMsetVDKC) {
            rmiData = (Robj_interface_HUVMsetVDKC) inputDataObj;
        } else {
            Assert.fail();
        }
        if (inputDataList == null || inputDataList.isEmpty()) {
            Assert.fail();
        }

        RmiInterfaceVdkcCombination rmiCombineData = new RmiInterfaceVdkcCombination();
        RmiInterfaceVdkcBoxInfo inputData = inputDataList.get(0);
        // The operation is copied even when the box is null; in that case the combination carries
        // the operation and the template object as passed.
        rmiCombineData.setOperation(inputData.getOperation());

        if (inputData.getVdkcBox() != null) {
            // VDKCBOX情報
            Robj_interface_HUVMvboxIndex rmiVIndex = (Robj_interface_HUVMvboxIndex)
                    super.createDataObj(134283322, true);
            rmiVIndex.setVboxId(inputData.getVdkcBox().getVDkcBoxId());
            rmiData.setRobjVboxIndex(rmiVIndex);
            rmiData.setVModel(inputData.getVdkcBox().getProductModel());
            rmiData.setVSerialNo(inputData.getVdkcBox().getSerialNumber());

            // リソースグループリスト
            if (inputData.getVdkcBox().getResourceGroupList() != null) {
                // Only the RSGEx template is cloned for each group. Each group's vbox index comes
                // from its own createDataObj call, not from a clone.
                Robj_interface_RSGsetRSGEx rmiRG = (Robj_interface_RSGsetRSGEx)
                        super.createDataObj(134283264, false);
                List<Robj_interface_RSGsetRSGEx> rmiRGList = new ArrayList<Robj_interface_RSGsetRSGEx>();
                for (RmiInterfaceResourceGroupInfo inputRG : inputData.getVdkcBox()
                        .getResourceGroupList()) {
                    Robj_interface_RSGsetRSGEx rmiRGClone = (Robj_interface_RSGsetRSGEx) rmiRG.clone();
                    Robj_interface_HUVMvboxIndex rmiIndex = (Robj_interface_HUVMvboxIndex)
                            super.createDataObj(134283322, false);
                    // Each group takes its box id from its own model entry, not from the box set
                    // above, so the two ids can differ.
                    rmiIndex.setVboxId(inputRG.getVdkcBoxId());
                    rmiRGClone.setRobjVboxIndex(rmiIndex);
                    rmiRGClone.setRsgId(inputRG.getResourceGroupId());
                    rmiRGClone.setNickname(inputRG.getNickname());
                    rmiRGList.add(rmiRGClone);
                }
                rmiData.setRsgs(rmiRGList);
            }
        }
        rmiCombineData.setVirtualDkc(rmiData);
        return rmiCombineData;
    }

    /**
     * Returns a list holding a single model. The box and its groups are rebuilt only when the RMI
     * VDKC object is present, and its vbox index is dereferenced without a null check. Group
     * elements of other types are skipped.
     */
    @Override
    public List<RmiInterfaceVdkcBoxInfo> convertToModel(Object rmiData) {
        RmiInterfaceVdkcCombination data = null;
        if (rmiData instanceof RmiInterfaceVdkcCombination) {
            data = (RmiInterfaceVdkcCombination) rmiData;
        } else {
            Assert.fail();
        }

        List<RmiInterfaceVdkcBoxInfo> modelList = new ArrayList<>();
        RmiInterfaceVdkcBoxInfo model = new RmiInterfaceVdkcBoxInfo();
        model.setOperation(data.getOperation());
        model.setErrorPart(data.getErrorPart());
        model.setResultCode(data.getRresultCode());

        if (data.getVirtualDkc() != null) {
            // VDKC BOX情報
            RmiInterfaceVdkcBox modelVdkc = new RmiInterfaceVdkcBox();
            modelVdkc.setVDkcBoxId(data.getVirtualDkc().getRobjVboxIndex().getVboxId());
            modelVdkc.setProductModel(data.getVirtualDkc().getVModel());
            modelVdkc.setSerialNumber(data.getVirtualDkc().getVSerialNo());
            modelVdkc.setResultCode(data.getVirtualDkc().getRslt());

            // リソースグループリスト
            if (data.getVirtualDkc().getRsgs() != null) {
                List<RmiInterfaceResourceGroupInfo> modelRGList = new ArrayList<>();
                for (Object obj : data.getVirtualDkc().getRsgs()) {
                    if (obj instanceof Robj_interface_RSGsetRSGEx) {
                        Robj_interface_RSGsetRSGEx dataRG = (Robj_interface_RSGsetRSGEx) obj;
                        RmiInterfaceResourceGroupInfo modelRG = new RmiInterfaceResourceGroupInfo();
                        modelRG.setVdkcBoxId(dataRG.getRobjVboxIndex().getVboxId());
                        modelRG.setResourceGroupId(dataRG.getRsgId());
                        modelRG.setNickname(dataRG.getNickname());
                        modelRG.setResultCode(dataRG.getRslt());
                        modelRGList.add(modelRG);
                    }
                }
                modelVdkc.setResourceGroupList(modelRGList);
            }
            model.setVdkcBox(modelVdkc);
        }
        modelList.add(model);
        return modelList;
    }

    /**
     * Copies the operation code and the VDKC object from the combination made by convertFromModel
     * into the _IN object and returns that same instance.
     */
    @Override
    public Object setupInputIF(Object inputIFObj, Object rmiDataObj) {
        Robj_interface_HUVMsetOperation_IN inputIF = null;
        if (inputIFObj instanceof Robj_interface_HUVMsetOperation_IN) {
            inputIF = (Robj_interface_HUVMsetOperation_IN) inputIFObj;
        } else {
            Assert.fail();
        }
        RmiInterfaceVdkcCombination rmiData = null;
        if (rmiDataObj instanceof RmiInterfaceVdkcCombination) {
            rmiData = (RmiInterfaceVdkcCombination) rmiDataObj;
        } else {
            Assert.fail();
        }
        inputIF.setOperation(rmiData.getOperation());
        inputIF.setRobjVDKC(rmiData.getVirtualDkc());
        return inputIF;
    }

    /**
     * Casts without a type check, so any other object makes the cast throw ClassCastException.
     */
    @Override
    public RmiInterfaceVdkcCombination getOutputData(Object outputIFObj) {
        Robj_interface_HUVMsetOperation_OUT outputIF = (Robj_interface_HUVMsetOperation_OUT) outputIFObj;
        RmiInterfaceVdkcCombination outputData = new RmiInterfaceVdkcCombination();

        outputData.setOperation(outputIF.getOperation());
        outputData.setErrorPart(outputIF.getErrPart());
        outputData.setResultCode(outputIF.getRslt());
        outputData.setVirtualDkc(outputIF.getRobjVDKC());
        return outputData;
    }

    /**
     * Reads only element 0, so an empty array throws ArrayIndexOutOfBoundsException. A first
     * element that is not a RmiInterfaceVdkcBoxInfo yields false, and so does any other operation
     * code, for example 2.
     */
    @Override
    public boolean doMetaResourceLock(final Object[] inputData) {
        if (inputData[0] instanceof RmiInterfaceVdkcBoxInfo) {
            final int operation = ((RmiInterfaceVdkcBoxInfo) inputData[0]).getOperation();
            // 操作種別1と3のみロックする
            switch (operation) {
            case 1:
            case 3:
                return true;
            default:
                return false;
            }
        }
        return false;
    }

    /**
     * Returns null when the list is null or empty, or when the first model's result code is 0.
     * Otherwise the box code comes first and each group code follows in list order. For example, a
     * box with three groups gives four codes: box, rg1, rg2, rg3.
     */
    @Override
    public RmiInterfaceError getErrorCode(List<RmiInterfaceVdkcBoxInfo> resultData) {
        RmiInterfaceError outputData = null;
        if (resultData != null && !resultData.isEmpty()) {
            RmiInterfaceVdkcBoxInfo result = resultData.get(0);
            if (result.getResultCode() != 0) {
                outputData = new RmiInterfaceError(result.getErrorPart(), result.getResultCode());
                if (result.getVdkcBox() != null) {
                    outputData.addDataResult(result.getVdkcBox().getResultCode());
                    if (result.getVdkcBox().getResourceGroupList() != null) {
                        for (RmiInterfaceResourceGroupInfo rg : result.getVdkcBox()
                                .getResourceGroupList()) {
                            outputData.addDataResult(rg.getResultCode());
                        }
                    }
                }
            }
        }
        return outputData;
    }
}
