/*
 * Converts a replication pair query between the application model and the remote interface
 * objects. convertFromModel takes the first RmiInterfaceURPairsInfo of its list and stores that
 * element's supported-version set in the inherited supportVersionSet field. It then builds a
 * parameter object carrying the PP value, the LDEV indexes and the filters. setupInputIF attaches
 * that parameter to the input interface object. After the call, getOutputData unwraps the result
 * object from the output interface, and convertToModel maps it to a one-element model list, with
 * per-pair details built by getURPairSummaryInfo. The version checks there read the set stored by
 * the last convertFromModel call on the same instance, so that call has to come first.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.universalreplicator.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceSupportVersion;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLUPathIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceURPairParam;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceURPairSummaryInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceURPairsInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJiHURget1PairSummaryInfo;
import sanproject.common.Robj_interface_RJiHURget1PairSummaryInfoEx;
import sanproject.common.Robj_interface_RJiHURgetPairsInfo;
import sanproject.common.Robj_interface_RJiHURgetPairsInfo_IN;
import sanproject.common.Robj_interface_RJiHURgetPairsInfo_OUT;
import sanproject.common.Robj_interface_RJiInputHurPairParam;
import sanproject.common.Robj_interface_RJiLDEVIndex;
import sanproject.common.Robj_interface_RJiLUPathIndex;

/**
 * The generic parameter E only supplies the model class passed to the superclass. The converted
 * model type is fixed to RmiInterfaceURPairsInfo.
 */
public class RmiInterfaceRJiHURgetPairsInfoParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceURPairsInfo> {
    public RmiInterfaceRJiHURgetPairsInfoParser(Class<E> modelType) {
        super(modelType, new RmiInterfaceURPairsInfo[0]);
    }

    @Override
    public Object setupInputIF(Object inputIFObj, Object rmiDataObj) {
        Robj_interface_RJiHURgetPairsInfo_IN inputIF = null;
        if(inputIFObj instanceof Robj_interface_RJiHURgetPairsInfo_IN) {
            inputIF = (Robj_interface_RJiHURgetPairsInfo_IN) inputIFObj;
        }
        else {
            Assert.fail();
        }

        Robj_interface_RJiInputHurPairParam rmiData = null;
        if(rmiDataObj instanceof Robj_interface_RJiInputHurPairParam) {
            rmiData = (Robj_interface_RJiInputHurPairParam) rmiDataObj;
        }
        else {
            Assert.fail();
        }

        inputIF.setHurPairParamIn(rmiData);
        return inputIF;
    }

    @Override
    public Object convertFromModel(Object inputDataObj, List<RmiInterfaceURPairsInfo> inputDataList) throws RmiInvocationException {
        if(inputDataList == null || inputDataList.isEmpty()) {
            Assert.fail();
        }

        Robj_interface_RJiInputHurPairParam rmiData = null;
        if(inputDataObj instanceof Robj_interface_RJiInputHurPairParam) {
            rmiData = (Robj_interface_RJiInputHurPairParam) inputDataObj;
        }
        else {
            Assert.fail();
        }

        RmiInterfaceURPairsInfo inputData = inputDataList.get(0);
        if(inputData == null) {
            Assert.fail();
        }

        // Kept in the inherited field so that later convertToModel calls on this instance pick the
        // matching pair-info layout in getURPairSummaryInfo.
        supportVersionSet = inputData.getSupportVersionSet();

        // All request values are written to the object returned by cloneMaker.createClone, not to
        // rmiData itself.
        Robj_interface_RJiInputHurPairParam rmiRJiInputHurPairParamClone = (Robj_interface_RJiInputHurPairParam) cloneMaker.createClone(rmiData);

        RmiInterfaceURPairParam inputDataReq = inputData.getURPairParam();

        short sPP = inputDataReq.getPp();
        rmiRJiInputHurPairParamClone.setPP(sPP);

        List<RmiInterfaceLdevIndex> ldevIndexList = inputDataReq.getRestLdevs();
        int ldevIndexListSize = ldevIndexList.size();
        // The array length follows the list: three LDEV entries give three index objects, and an
        // empty list gives a zero-length array.
        Robj_interface_RJiLDEVIndex[] rmiLdevIndexArray = new Robj_interface_RJiLDEVIndex[ldevIndexListSize];
        int i=0;
        // One template index object is created before the loop and cloned for each entry, so every
        // array slot holds its own object.
        Robj_interface_RJiLDEVIndex rmiLdevObj = (Robj_interface_RJiLDEVIndex) super.createDataObj(100728849, true);
        for(i=0; i<ldevIndexListSize; i++) {
            Robj_interface_RJiLDEVIndex inputParameter = (Robj_interface_RJiLDEVIndex) cloneMaker.createClone(rmiLdevObj);
            RmiInterfaceLdevIndex ldevIndex = ldevIndexList.get(i);

            short ldkcNumber = ldevIndex.getLdkcNumber();
            short cuId = ldevIndex.getCuId();
            short ldevId = ldevIndex.getLdevId();

            inputParameter.setSLDKC(ldkcNumber);
            inputParameter.setSCU(cuId);
            inputParameter.setSLDEV(ldevId);
            // The LDKC number, CU ID and LDEV ID are set both as separate fields and together
            // through setLDEVIndex.
            inputParameter.setLDEVIndex(ldkcNumber, cuId, ldevId);
            rmiLdevIndexArray[i] = inputParameter;
        }
        rmiRJiInputHurPairParamClone.setLDEVs(rmiLdevIndexArray);

        short sFilterVolType = inputDataReq.getFilterVolType();
        rmiRJiInputHurPairParamClone.setFilterVolType(sFilterVolType);

        short sFilterStatus = inputDataReq.getFilterStatus();
        rmiRJiInputHurPairParamClone.setFilterStatus(sFilterStatus);

        return rmiRJiInputHurPairParamClone;
    }

    @Override
    public Robj_interface_RJiHURgetPairsInfo getOutputData(Object outputIFObj) {
        Robj_interface_RJiHURgetPairsInfo_OUT outputIF = null;
        if(outputIFObj instanceof Robj_interface_RJiHURgetPairsInfo_OUT) {
            outputIF = (Robj_interface_RJiHURgetPairsInfo_OUT) outputIFObj;
            return outputIF.getDataObject();
        }
        else {
            throw Assert.fail();
        }
    }

    @Override
    public List<RmiInterfaceURPairsInfo> convertToModel(Object rmiData) {
        Robj_interface_RJiHURgetPairsInfo rmiObj = null;
        if(rmiData instanceof Robj_interface_RJiHURgetPairsInfo) {
            rmiObj = (Robj_interface_RJiHURgetPairsInfo) rmiData;
            List<RmiInterfaceURPairsInfo> urPairList = new ArrayList<RmiInterfaceURPairsInfo>();
            RmiInterfaceURPairsInfo urPair = new RmiInterfaceURPairsInfo();

            List<Robj_interface_RJiHURget1PairSummaryInfo> urPairSummaryList = rmiObj.getPairInfo();
            urPair.setPairInfo(getURPairSummaryInfo(urPairSummaryList));

            urPair.setCtgUseInfo(rmiObj.getCtgUseInfo());
            urPair.setJnlUseInfo(rmiObj.getJnlUseInfo());
            urPair.setNumOfPairs(rmiObj.getNumOfPairs());
            urPair.setUsedCapa(rmiObj.getUsedCapa());
            urPair.setLicensedCapa(rmiObj.getLicensedCapa());
            urPair.setDate(rmiObj.getDate());
            urPairList.add(urPair);
            return urPairList;
        }
        else {
            throw Assert.fail();
        }
    }

    /**
     * Requires a non-null, non-empty list, so an empty pair list is rejected rather than mapped to
     * an empty result. Each element becomes one RmiInterfaceURPairSummaryInfo, in input order.
     */
    public List<RmiInterfaceURPairSummaryInfo> getURPairSummaryInfo(List<Robj_interface_RJiHURget1PairSummaryInfo> rmiDataList) {
        if(rmiDataList == null || rmiDataList.size() < 1) {
            throw Assert.fail();
        }
        // Only the first element's type is checked here.
        if(!(rmiDataList.get(0) instanceof  Robj_interface_RJiHURget1PairSummaryInfo)) {
            throw Assert.fail();
        }
        List<RmiInterfaceURPairSummaryInfo> urPairSummaryList = new ArrayList<RmiInterfaceURPairSummaryInfo>();
        for(Robj_interface_RJiHURget1PairSummaryInfo rmiData : rmiDataList) {
            RmiInterfaceURPairSummaryInfo urPairSummary = new RmiInterfaceURPairSummaryInfo();

            // The primary and secondary volume paths are each mapped through getLUPathIndex.
            urPairSummary.setRestPvolInfo(getLUPathIndex(rmiData.getPVolInfo()));
            urPairSummary.setRestSvolInfo(getLUPathIndex(rmiData.getSVolInfo()));

            urPairSummary.setPairStatus(rmiData.getPairStatus());
            urPairSummary.setProgress(rmiData.getProgress());
            urPairSummary.setPairKind(rmiData.getPairKind());
            urPairSummary.setErrLv(rmiData.getErrLv());
            urPairSummary.setExternal(rmiData.getExternal());

            urPairSummary.setDiff(rmiData.getDiff());
            urPairSummary.setSeqchk(rmiData.getSEQCHK());
            urPairSummary.setAgree(rmiData.getAgree());
            urPairSummary.setDelta(rmiData.getDelta());
            urPairSummary.setIntermix(rmiData.getIntermix());

            urPairSummary.setCfw(rmiData.getCFW());
            urPairSummary.setPriority(rmiData.getPriority());
            urPairSummary.setCopyTime(rmiData.getCopyTime());

            urPairSummary.setCtGrp(rmiData.getCTGrp());
            urPairSummary.setMjnlGrp(rmiData.getMjnlGrp());
            urPairSummary.setRjnlGrp(rmiData.getRjnlGrp());

            urPairSummary.setMirrorId(rmiData.getMirrorID());

            urPairSummary.setPathType(rmiData.getPathType());

            urPairSummary.setModelId(rmiData.getModelID());
            urPairSummary.setPairSn(rmiData.getPairSN());

            urPairSummary.setCtGrpEnable(rmiData.isCtgEnable());

            urPairSummary.setHostPairStatus(rmiData.getHostPairStatus());

            urPairSummary.setPathId(rmiData.getPathID());

            // When the stored version set includes 08_01_00, every element is cast to the Ex type
            // to read four extra values, and an element of another type raises ClassCastException.
            // Without that version, these four fields stay unset.
            if (supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_01_00)) {
                Robj_interface_RJiHURget1PairSummaryInfoEx rmiDataEx = (Robj_interface_RJiHURget1PairSummaryInfoEx) rmiData;
                urPairSummary.setLdevV(rmiDataEx.getSLDEV_V());
                urPairSummary.setPairSnV(rmiDataEx.getPairSN_V());
                urPairSummary.setModelIdV(rmiDataEx.getModelID_V());
                urPairSummary.setsPortV(rmiDataEx.getSPort_V());
            }
            urPairSummaryList.add(urPairSummary);
        }
        return urPairSummaryList;
    }

    /**
     * Copies the six path fields (CU, host group, LDEV, DKC, LUN and port) into a new model
     * object; the R700 subclass uses it as well.
     */
    protected RmiInterfaceLUPathIndex getLUPathIndex(Robj_interface_RJiLUPathIndex rmiData) {
        RmiInterfaceLUPathIndex luPathIndex = new RmiInterfaceLUPathIndex();

        luPathIndex.setCu(rmiData.getSCU());
        luPathIndex.setHostGroupId(rmiData.getSHostGroup());
        luPathIndex.setLdev(rmiData.getSLDEV());
        luPathIndex.setDkc(rmiData.getSLDKC());
        luPathIndex.setLun(rmiData.getSLUN());
        luPathIndex.setPortId(rmiData.getSPort());

        return luPathIndex;
    }

}
