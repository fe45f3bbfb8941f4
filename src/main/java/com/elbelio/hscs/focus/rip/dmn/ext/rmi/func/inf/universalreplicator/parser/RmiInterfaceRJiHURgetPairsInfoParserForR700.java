/*
 * A variant of the pair-info parser whose convertToModel reads the pair list as
 * Robj_interface_RJiHURget1PairInfo elements. It fills version-dependent fields from the base, Ex
 * or Ex2 element type, depending on which versions the stored support set allows. Input building,
 * output unwrapping and LU path mapping are inherited, so supportVersionSet is the one set by the
 * inherited convertFromModel. Values missing from older versions are derived locally:
 * consistency-group enablement from the group number, and host pair status from the pair kind and
 * the pair status.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.universalreplicator.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceSupportVersion;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.universalreplicator.UrPairStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceURPairSummaryInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceURPairsInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJiHURget1PairInfo;
import sanproject.common.Robj_interface_RJiHURget1PairInfoEx;
import sanproject.common.Robj_interface_RJiHURget1PairInfoEx2;
import sanproject.common.Robj_interface_RJiHURgetPairsInfo;

/**
 * <p>
 * Parser for R700 UR interface
 *
 */
public class RmiInterfaceRJiHURgetPairsInfoParserForR700<E extends RmiDataModel> extends RmiInterfaceRJiHURgetPairsInfoParser<E> {

    public RmiInterfaceRJiHURgetPairsInfoParserForR700(Class<E> modelType) {
        super(modelType);
    }

    @Override
    public List<RmiInterfaceURPairsInfo> convertToModel(Object rmiData) {
        Robj_interface_RJiHURgetPairsInfo rmiObj = null;
        if (rmiData instanceof Robj_interface_RJiHURgetPairsInfo) {
            rmiObj = (Robj_interface_RJiHURgetPairsInfo) rmiData;
            List<RmiInterfaceURPairsInfo> urPairList = new ArrayList<RmiInterfaceURPairsInfo>();
            RmiInterfaceURPairsInfo urPair = new RmiInterfaceURPairsInfo();

            List<Robj_interface_RJiHURget1PairInfo> urPairSummaryList = rmiObj.getPairInfo();
            urPair.setPairInfo(getURPairInfo(urPairSummaryList));
            urPair.setDate(rmiObj.getDate());
            urPair.setLicensedCapa(rmiObj.getLicensedCapa());
            urPair.setUsedCapa(rmiObj.getUsedCapa());
            urPair.setNumOfPairs(rmiObj.getNumOfPairs());
            urPair.setJnlUseInfo(rmiObj.getJnlUseInfo());
            urPair.setCtgUseInfo(rmiObj.getCtgUseInfo());
            urPairList.add(urPair);
            return urPairList;
        }
        else {
            throw Assert.fail();
        }
    }

    /**
     * Unlike the parent, an empty list is accepted and gives an empty result; only null is
     * rejected.
     */
    private List<RmiInterfaceURPairSummaryInfo> getURPairInfo(List<Robj_interface_RJiHURget1PairInfo> rmiDataList) {
        if(rmiDataList == null) {
            throw Assert.fail();
        }

        List<RmiInterfaceURPairSummaryInfo> urPairSummaryList = new ArrayList<RmiInterfaceURPairSummaryInfo>();
        for(Robj_interface_RJiHURget1PairInfo rmiData : rmiDataList) {
            RmiInterfaceURPairSummaryInfo urPairSummary = new RmiInterfaceURPairSummaryInfo();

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

            // With 07_01_02 the flag is read from the Ex element type. Otherwise it is inferred
            // from the group number: CTGrp 0 gives false and CTGrp 5 gives true.
            if (supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_07_01_02)) {
                Robj_interface_RJiHURget1PairInfoEx rmiDataEx = (Robj_interface_RJiHURget1PairInfoEx)rmiData;
                urPairSummary.setCtGrpEnable(rmiDataEx.isCtgEnable());
            } else {
                boolean ctgEnable = (rmiData.getCTGrp() == 0)? false : true;
                urPairSummary.setCtGrpEnable(ctgEnable);
            }

            // With 07_05_05, host pair status and path ID both come from the Ex2 element type, and
            // an element of another type raises ClassCastException. Otherwise the status is
            // computed by getHostPairStatus and the path ID stays unset.
            if (supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_07_05_05)) {
                Robj_interface_RJiHURget1PairInfoEx2 rmiDataEx2 = (Robj_interface_RJiHURget1PairInfoEx2)rmiData;
                urPairSummary.setHostPairStatus(rmiDataEx2.getHostPairStatus());
                urPairSummary.setPathId(rmiDataEx2.getPathID());
            } else {
                urPairSummary.setHostPairStatus(getHostPairStatus(rmiData));
            }
            urPairSummaryList.add(urPairSummary);
        }

        return urPairSummaryList;
    }

    /**
     * For pair kind 0, the status code goes through UrPairStatus.convertUrPairStatus and the enum
     * constant's name is returned, or null when no constant matches. Any other pair kind uses the
     * string from UrPairStatus.convertToSvolStatus directly.
     */
    private String getHostPairStatus(Robj_interface_RJiHURget1PairInfo rmiData) {
        String urPairStatusName = null;

        if(rmiData.getPairKind() == 0) {
            UrPairStatus urPairStatus = UrPairStatus.convertUrPairStatus(rmiData.getPairStatus());
            if(urPairStatus != null) {
                urPairStatusName = urPairStatus.name();
            }
        }
        else {
            urPairStatusName = UrPairStatus.convertToSvolStatus(rmiData.getPairStatus());
        }

        return urPairStatusName;
    }
}
