/*
 * Translates a resource group migration request between RmiInterfaceResourceGroupMigrate models
 * and the Robj_interface RSG objects sent over RMI, and translates the reply back.
 * convertFromModel turns the resource groups of the first model into an ArrayList of
 * Robj_interface_RSGsetMigrate_1Rsg entries, each cloned from the caller's template, and
 * setupInputIF places that list in the Robj_interface_RSGsetMigrateRsc_IN object. On the reply
 * side, getOutputData copies the error part, result code and raw group list into a
 * RmiInterfaceResourceGroupCombination. convertToModel rebuilds one model from that combination
 * with a result code for each item. getErrorCode flattens those codes into a RmiInterfaceError, so
 * each step takes the form the step before it produces.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceError;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceHostGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceParityGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfacePortIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroupMigrate;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RSGIndex;
import sanproject.common.Robj_interface_RSGsetHostGroup;
import sanproject.common.Robj_interface_RSGsetLdev;
import sanproject.common.Robj_interface_RSGsetMigrateRsc_IN;
import sanproject.common.Robj_interface_RSGsetMigrateRsc_OUT;
import sanproject.common.Robj_interface_RSGsetMigrate_1Rsg;
import sanproject.common.Robj_interface_RSGsetPg;
import sanproject.common.Robj_interface_RSGsetPort;

/**
 * <p>概要:リソースグループマイグレーションパーサ</p>
 *
 */
public class RmiInterfaceSetMigrateRscParser<E extends RmiDataModel>
        extends RmiInterfaceParser<RmiInterfaceResourceGroupMigrate> {

    /**
     * コンストラクタ
     *
     * @param modelType
     *          モデルの型
     */
    public RmiInterfaceSetMigrateRscParser(final Class<E> modelType) {
        // An empty RmiInterfaceResourceGroupMigrate array goes to the superclass along with
        // modelType; the parsed model type is fixed to RmiInterfaceResourceGroupMigrate whatever E
        // is.
        super(modelType, new RmiInterfaceResourceGroupMigrate[0]);
    }

    /**
     * Builds one Robj_interface_RSGsetMigrate_1Rsg for each resource group of the first model
     * only; entries after index 0 of inputDataList are never read. inputDataObj serves as a
     * template: every group starts from rmiData.clone(), and the setters below act on that clone
     * rather than on the caller's object.
     */
    @Override
    public Object convertFromModel(Object inputDataObj,
                                   List<RmiInterfaceResourceGroupMigrate> inputDataList)
            throws RmiInvocationException {
        Robj_interface_RSGsetMigrate_1Rsg rmiData = null;
        if (inputDataObj instanceof Robj_interface_RSGsetMigrate_1Rsg) {
            rmiData = (Robj_interface_RSGsetMigrate_1Rsg) inputDataObj;
        } else {
            Assert.fail();
        }
        // Element 0 is read unconditionally below, so a null or empty list is routed to
        // Assert.fail here.
        if (inputDataList == null || inputDataList.isEmpty()) {
            Assert.fail();
        }

        // Returned as an ArrayList; setupInputIF accepts only an ArrayList.
        List<Robj_interface_RSGsetMigrate_1Rsg> rmiDataList = new ArrayList<>();
        // When the first model has a null resource group list, no templates are made and the
        // method returns an empty list, not null.
        if (inputDataList.get(0).getResourceGroupList() != null) {
            // The five item templates are created once, before the loop, and every entry below is
            // a clone of one of them, so createDataObj runs a fixed five times per call however
            // many groups or items there are.
            Robj_interface_RSGIndex rmiRGIndex = (Robj_interface_RSGIndex)
                    super.createDataObj(100794373, false);
            Robj_interface_RSGsetLdev rmiLdevData = (Robj_interface_RSGsetLdev)
                    super.createDataObj(100794374, false);
            Robj_interface_RSGsetPg rmiVdevData = (Robj_interface_RSGsetPg)
                    super.createDataObj(100794375, false);
            Robj_interface_RSGsetPort rmiPortData = (Robj_interface_RSGsetPort)
                    super.createDataObj(100794376, false);
            Robj_interface_RSGsetHostGroup rmiHGData = (Robj_interface_RSGsetHostGroup)
                    super.createDataObj(100794377, false);

            // Output order follows the model's group order, and every group yields one entry, even
            // when its info and all of its sub-lists are null.
            for (RmiInterfaceResourceGroup inputData : inputDataList.get(0).getResourceGroupList()) {
                Robj_interface_RSGsetMigrate_1Rsg rmiClone
                        = (Robj_interface_RSGsetMigrate_1Rsg) rmiData.clone();
                // Without resource group info, setRsgTo is skipped and the clone keeps whatever
                // RsgTo it got from rmiData.clone().
                if (inputData.getResourceGroupInfo() != null) {
                    Robj_interface_RSGIndex rmiRGIndexClone
                            = (Robj_interface_RSGIndex) rmiRGIndex.clone();
                    rmiRGIndexClone.setRsgId(inputData.getResourceGroupInfo().getResourceGroupId());
                    rmiClone.setRsgTo(rmiRGIndexClone);
                }
                // Each sub-list is set only when the model list is non-null. An empty model list
                // still sets an empty ArrayList, which is not the same as leaving the field as
                // cloned.
                if (inputData.getLdevList() != null) {
                    ArrayList<Robj_interface_RSGsetLdev> rmiLdevList = new ArrayList<>();
                    for (RmiInterfaceLdevIndex dataLdev : inputData.getLdevList()) {
                        Robj_interface_RSGsetLdev rmiLdevClone
                                = (Robj_interface_RSGsetLdev) rmiLdevData.clone();
                        // An LDEV is addressed by three parts, LDKC number, CU id and LDEV id,
                        // passed in that order.
                        rmiLdevClone.setLDEVIndex(dataLdev.getLdkcNumber(), dataLdev.getCuId(),
                                dataLdev.getLdevId());
                        rmiLdevList.add(rmiLdevClone);
                    }
                    rmiClone.setLdevs(rmiLdevList);
                }
                // Parity groups travel in the Vdevs field of the RMI object, with the function
                // block id in IFB4 and the parity group id in IPG.
                if (inputData.getParityGroupList() != null) {
                    ArrayList<Robj_interface_RSGsetPg> rmiVdevList = new ArrayList<>();
                    for (RmiInterfaceParityGroupIndex dataPG : inputData.getParityGroupList()) {
                        Robj_interface_RSGsetPg rmiVdevClone
                                = (Robj_interface_RSGsetPg) rmiVdevData.clone();
                        rmiVdevClone.setIFB4(dataPG.getFunctionBlockId());
                        rmiVdevClone.setIPG(dataPG.getParityGroupId());
                        rmiVdevList.add(rmiVdevClone);
                    }
                    rmiClone.setVdevs(rmiVdevList);
                }
                if (inputData.getPortList() != null) {
                    ArrayList<Robj_interface_RSGsetPort> rmiPortList = new ArrayList<>();
                    for (RmiInterfacePortIndex dataPort : inputData.getPortList()) {
                        Robj_interface_RSGsetPort rmiPortClone
                                = (Robj_interface_RSGsetPort) rmiPortData.clone();
                        rmiPortClone.setSPort(dataPort.getPortId());
                        rmiPortList.add(rmiPortClone);
                    }
                    rmiClone.setPorts(rmiPortList);
                }
                if (inputData.getHostGroupList() != null) {
                    ArrayList<Robj_interface_RSGsetHostGroup> rmiHGList = new ArrayList<>();
                    // Host group entries carry their own port id next to the host group id,
                    // separate from the port list above.
                    for (RmiInterfaceHostGroupIndex dataHG : inputData.getHostGroupList()) {
                        Robj_interface_RSGsetHostGroup rmiHGClone
                                = (Robj_interface_RSGsetHostGroup) rmiHGData.clone();
                        rmiHGClone.setSPort(dataHG.getPortId());
                        rmiHGClone.setSHostGroupId(dataHG.getHostGroupId());
                        rmiHGList.add(rmiHGClone);
                    }
                    rmiClone.setHostGrps(rmiHGList);
                }
                rmiDataList.add(rmiClone);
            }
        }
        return rmiDataList;
    }

    /**
     * Expects the RmiInterfaceResourceGroupCombination built by getOutputData and returns a list
     * holding a single model with the overall error part and result code. Each RMI group becomes
     * one RmiInterfaceResourceGroup, and every group and item takes its result code from getRslt.
     */
    @Override
    public List<RmiInterfaceResourceGroupMigrate> convertToModel(Object rmiData) {
        RmiInterfaceResourceGroupCombination data = null;
        if (rmiData instanceof RmiInterfaceResourceGroupCombination) {
            data = (RmiInterfaceResourceGroupCombination) rmiData;
        } else {
            Assert.fail();
        }

        List<RmiInterfaceResourceGroupMigrate> modelList = new ArrayList<>();
        RmiInterfaceResourceGroupMigrate model = new RmiInterfaceResourceGroupMigrate();
        model.setErrorPart(data.getErrorPart());
        model.setResultCode(data.getRresultCode());
        ArrayList<RmiInterfaceResourceGroup> modelRGList = new ArrayList<>();
        // The combination's group list is iterated without a null check, so it must be present.
        // Elements of any other type are skipped, so the model list can be shorter than the RMI
        // list.
        for (Object obj : data.getResourceGroupList()) {
            if (obj instanceof Robj_interface_RSGsetMigrate_1Rsg) {
                Robj_interface_RSGsetMigrate_1Rsg dataRG
                        = (Robj_interface_RSGsetMigrate_1Rsg) obj;
                RmiInterfaceResourceGroup modelRG = new RmiInterfaceResourceGroup();

                // リソースグループ情報
                Robj_interface_RSGIndex dataRsg = dataRG.getRsgTo();
                // Unlike the sub-lists, RsgTo is dereferenced without a null check, so each
                // returned group must carry one.
                RmiInterfaceResourceGroupInfo modelRsg = new RmiInterfaceResourceGroupInfo();
                modelRsg.setResourceGroupId(dataRsg.getRsgId());
                modelRG.setResourceGroupInfo(modelRsg);

                // LDEVリスト
                List<?> dataLdevList = dataRG.getLdevs();
                // A null RMI list leaves the matching model list unset, and getErrorCode then adds
                // no codes for that kind of item.
                if (dataLdevList != null) {
                    List<RmiInterfaceLdevIndex> modelLdevList = new ArrayList<>();
                    for (Object objLdev : dataLdevList) {
                        if (objLdev instanceof Robj_interface_RSGsetLdev) {
                            Robj_interface_RSGsetLdev dataLdev = (Robj_interface_RSGsetLdev) objLdev;
                            RmiInterfaceLdevIndex modelLdev = new RmiInterfaceLdevIndex();
                            modelLdev.setLdkcNumber(dataLdev.getSLDKC());
                            modelLdev.setCuId(dataLdev.getSCU());
                            modelLdev.setLdevId(dataLdev.getSLDEV());
                            modelLdev.setResultCode(dataLdev.getRslt());
                            modelLdevList.add(modelLdev);
                        }
                    }
                    modelRG.setLdevList(modelLdevList);
                }

                // VDEVリスト
                List<?> dataVdevList = dataRG.getVdevs();
                // The Vdevs field is read back as parity groups, mirroring the mapping in
                // convertFromModel.
                if (dataVdevList != null) {
                    List<RmiInterfaceParityGroupIndex> modelPGList = new ArrayList<>();
                    for (Object objVdev : dataVdevList) {
                        if (objVdev instanceof Robj_interface_RSGsetPg) {
                            Robj_interface_RSGsetPg dataVdev = (Robj_interface_RSGsetPg) objVdev;
                            RmiInterfaceParityGroupIndex modelPG = new RmiInterfaceParityGroupIndex();
                            modelPG.setFunctionBlockId(dataVdev.getIFB4());
                            modelPG.setParityGroupId(dataVdev.getIPG());
                            modelPG.setResultCode(dataVdev.getRslt());
                            modelPGList.add(modelPG);
                        }
                    }
                    modelRG.setParityGroupList(modelPGList);
                }

                // ポートリスト
                List<?> dataPortList = dataRG.getPorts();
                if (dataPortList != null) {
                    List<RmiInterfacePortIndex> modelPortList = new ArrayList<>();
                    for (Object objPort : dataPortList) {
                        if (objPort instanceof Robj_interface_RSGsetPort) {
                            Robj_interface_RSGsetPort dataPort = (Robj_interface_RSGsetPort) objPort;
                            RmiInterfacePortIndex modelPort = new RmiInterfacePortIndex();
                            modelPort.setPortId(dataPort.getSPort());
                            modelPort.setResultCode(dataPort.getRslt());
                            modelPortList.add(modelPort);
                        }
                    }
                    modelRG.setPortList(modelPortList);
                }

                // ホストグループリスト
                List<?> dataHGList = dataRG.getHostGrps();
                if (dataHGList != null) {
                    List<RmiInterfaceHostGroupIndex> modelHGList = new ArrayList<>();
                    for (Object objHG : dataHGList) {
                        if (objHG instanceof Robj_interface_RSGsetHostGroup) {
                            Robj_interface_RSGsetHostGroup dataHG
                                    = (Robj_interface_RSGsetHostGroup) objHG;
                            RmiInterfaceHostGroupIndex modelHG = new RmiInterfaceHostGroupIndex();
                            modelHG.setPortId(dataHG.getSPort());
                            modelHG.setHostGroupId(dataHG.getSHostGroupId());
                            modelHG.setResultCode(dataHG.getRslt());
                            modelHGList.add(modelHG);
                        }
                    }
                    modelRG.setHostGroupList(modelHGList);
                }

                // The group's own code is set after its items, but getErrorCode reports it before
                // them.
                modelRG.setResultCode(dataRG.getRslt());
                modelRGList.add(modelRG);
            }
        }
        model.setResourceGroupList(modelRGList);
        modelList.add(model);
        return modelList;
    }

    /**
     * Places the ArrayList from convertFromModel into the _IN object's Rsgs field and returns that
     * same _IN instance.
     */
    @Override
    public Object setupInputIF(Object inputIFObj, Object rmiDataObj) {
        Robj_interface_RSGsetMigrateRsc_IN inputIF = null;
        if (inputIFObj instanceof Robj_interface_RSGsetMigrateRsc_IN) {
            inputIF = (Robj_interface_RSGsetMigrateRsc_IN) inputIFObj;
        } else {
            Assert.fail();
        }

        // Every element is checked before the unchecked cast below, so a list holding other types
        // is sent to Assert.fail here. An empty list passes all checks.
        if (!(rmiDataObj instanceof ArrayList)) {
            Assert.fail();
        } else {
            for (Object obj : (ArrayList)rmiDataObj) {
                if (!(obj instanceof Robj_interface_RSGsetMigrate_1Rsg)) {
                    Assert.fail();
                }
            }
        }
        @SuppressWarnings("unchecked")
        ArrayList<Robj_interface_RSGsetMigrate_1Rsg> rmiData
                = (ArrayList<Robj_interface_RSGsetMigrate_1Rsg>) rmiDataObj;
        inputIF.setRsgs(rmiData);
        return inputIF;
    }

    /**
     * Casts without a type check, so any object other than the _OUT type makes the cast throw
     * ClassCastException. The group list is passed on untyped, and convertToModel filters it by
     * type.
     */
    @Override
    public RmiInterfaceResourceGroupCombination getOutputData(Object outputIFObj) {
        Robj_interface_RSGsetMigrateRsc_OUT outputIF
                = (Robj_interface_RSGsetMigrateRsc_OUT) outputIFObj;
        RmiInterfaceResourceGroupCombination outputData
                = new RmiInterfaceResourceGroupCombination();
        outputData.setErrorPart(outputIF.getErrPart());
        outputData.setResultCode(outputIF.getRslt());
        outputData.setResourceGroupList(outputIF.getRsgs());
        return outputData;
    }

    /**
     * Returns null when the list is null or empty, or when the first model's result code is 0.
     * Only element 0 is inspected.
     */
    @Override
    public RmiInterfaceError getErrorCode(List<RmiInterfaceResourceGroupMigrate> resultData) {
        RmiInterfaceError outputData = null;
        if (resultData != null && !resultData.isEmpty()) {
            RmiInterfaceResourceGroupMigrate result = resultData.get(0);
            if (result.getResultCode() != 0) {
                outputData = new RmiInterfaceError(result.getErrorPart(), result.getResultCode());
                if (result.getResourceGroupList() != null) {
                    // Codes are appended group by group: the group code first, then its LDEV,
                    // parity group, port and host group codes. For example, two groups, the first
                    // with two LDEVs and the second with one port, add five codes in the order
                    // rg1, ldev1, ldev2, rg2, port1.
                    for (RmiInterfaceResourceGroup rg : result.getResourceGroupList()) {
                        outputData.addDataResult(rg.getResultCode());
                        if (rg.getLdevList() != null) {
                            for (RmiInterfaceLdevIndex ldev : rg.getLdevList()) {
                                outputData.addDataResult(ldev.getResultCode());
                            }
                        }
                        if (rg.getParityGroupList() != null) {
                            for (RmiInterfaceParityGroupIndex pg : rg.getParityGroupList()) {
                                outputData.addDataResult(pg.getResultCode());
                            }
                        }
                        if (rg.getPortList() != null) {
                            for (RmiInterfacePortIndex port : rg.getPortList()) {
                                outputData.addDataResult(port.getResultCode());
                            }
                        }
                        if (rg.getHostGroupList() != null) {
                            for (RmiInterfaceHostGroupIndex hg : rg.getHostGroupList()) {
                                outputData.addDataResult(hg.getResultCode());
                            }
                        }
                    }
                }
            }
        }
        return outputData;
    }
}
