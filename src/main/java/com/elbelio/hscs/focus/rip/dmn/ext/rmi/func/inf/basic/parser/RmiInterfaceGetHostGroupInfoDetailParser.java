/*
 * Converts host group details in both directions over RMI. convertFromModel turns the requested
 * port IDs into an array of port index objects, each derived from one template. convertToModel
 * rebuilds a three-level tree: one detail per port, each holding its host groups, each of those
 * holding its WWNs, built through getHostGroup and getWWN. Order is kept at every level.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceHostGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceHostGroupInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceWWN;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJiHostGroup;
import sanproject.common.Robj_interface_RJiHostGroupInfoDetail;
import sanproject.common.Robj_interface_RJiPortIndex;
import sanproject.common.Robj_interface_RJiWWN;

/**
 * Class for list detail of host group interface
 *
 * @param <E>
 *            Model of RMI data
 */
public class RmiInterfaceGetHostGroupInfoDetailParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceHostGroupInfoDetail> {

    /**
     * constructor.
     *
     * @param modelType The RMI data model class corresponding to the interface.
     */
    public RmiInterfaceGetHostGroupInfoDetailParser(Class<E> modelType) {
        super(modelType, new RmiInterfaceHostGroupInfoDetail[0]);
    }

    /**
     * convert from rest data model to RMI data model.
     */
    @Override
    protected Object convertFromModel(Object inputDataObj, List<RmiInterfaceHostGroupInfoDetail> inputData) {
        Robj_interface_RJiPortIndex rmiData = null;
        // The caller's inputDataObj must be a Robj_interface_RJiPortIndex; it serves as the
        // template for every entry, and any other type goes to Assert.fail().
        if (inputDataObj instanceof Robj_interface_RJiPortIndex) {
            rmiData = (Robj_interface_RJiPortIndex) inputDataObj;
        } else {
            Assert.fail();
        }
        List<Robj_interface_RJiPortIndex> rmiDataList = new ArrayList<Robj_interface_RJiPortIndex>();
        for(RmiInterfaceHostGroupInfoDetail rmiInterfaceHostGroupInfoDetail : inputData){
            // Reusing rmiData itself would make every array slot the same object holding only the
            // last port ID, so each slot starts from cloneMaker.createClone on the template and
            // then gets its own port. For ports 1 and 5 the array holds two port indexes with
            // SPort 1 and 5, other fields taken from the template.
            Robj_interface_RJiPortIndex port = (Robj_interface_RJiPortIndex) cloneMaker.createClone(rmiData);
            port.setSPort(rmiInterfaceHostGroupInfoDetail.getPortId());
            rmiDataList.add(port);
        }
        // An empty inputData list yields a zero-length array.
        return rmiDataList.toArray(new Robj_interface_RJiPortIndex[rmiDataList.size()]);
    }

    /**
     * convert from RMI data model to Rest data model.
     */
    @Override
    public List<RmiInterfaceHostGroupInfoDetail> convertToModel(Object rmiData) {
        Robj_interface_RJiHostGroupInfoDetail[] robjHostGroupInfoList = null;
        // Input must be a Robj_interface_RJiHostGroupInfoDetail array; otherwise Assert.fail() is
        // called.
        if (rmiData instanceof Robj_interface_RJiHostGroupInfoDetail[]) {
            robjHostGroupInfoList = (Robj_interface_RJiHostGroupInfoDetail[]) rmiData;
        } else {
            Assert.fail();
        }

        List<RmiInterfaceHostGroupInfoDetail>  hostGroupInfos= new ArrayList<RmiInterfaceHostGroupInfoDetail>();

        for (Robj_interface_RJiHostGroupInfoDetail robjHostGroupInfo : robjHostGroupInfoList) {
            RmiInterfaceHostGroupInfoDetail hostGroupInfo = new RmiInterfaceHostGroupInfoDetail();
            hostGroupInfo.setPortId(robjHostGroupInfo.getSPort());
            hostGroupInfo.setHostGroupList(
                    getHostGroup(robjHostGroupInfo.getObjHostGroup()));
            hostGroupInfos.add(hostGroupInfo);
        }
        return hostGroupInfos;
    }

    private List<RmiInterfaceHostGroup> getHostGroup(Robj_interface_RJiHostGroup[] robjHostGroups) {
        List<RmiInterfaceHostGroup> hostGroups = new ArrayList<RmiInterfaceHostGroup>();
        // Each RMI host group maps to one model, with host mode, host mode option, ID, nickname
        // and display name copied and its WWN array converted by getWWN; an empty host group array
        // gives an empty list.
        for(Robj_interface_RJiHostGroup robjHostGroup : robjHostGroups) {
            RmiInterfaceHostGroup hostGroup = new RmiInterfaceHostGroup();
            hostGroup.setHostModeOption(robjHostGroup.getBtOption());
            hostGroup.setHostMode(robjHostGroup.getByHostMode());
            hostGroup.setHostGroupId(robjHostGroup.getSHostgroupID());
            hostGroup.setHostGroupNickName(robjHostGroup.getStrHostgroupNickName());
            hostGroup.setHostModeDisplayName(robjHostGroup.getStrHostModeDisplayName());
            hostGroup.setWwnList(getWWN(robjHostGroup.getObjWWN()));
            hostGroups.add(hostGroup);
        }
        return hostGroups;
    }

    private List<RmiInterfaceWWN> getWWN(Robj_interface_RJiWWN[] robjWWNs) {
        List<RmiInterfaceWWN> wwns = new ArrayList<RmiInterfaceWWN>();
        for(Robj_interface_RJiWWN robjWwn : robjWWNs) {
            RmiInterfaceWWN wwn = new RmiInterfaceWWN();
            // Both WWN forms are kept, the getByWWN result and the getStringWWN result, along with
            // the WWN nickname.
            wwn.setWwn(robjWwn.getByWWN());
            wwn.setStringWwn(robjWwn.getStringWWN());
            wwn.setWwnNickName(robjWwn.getStrWWNNickName());
            wwns.add(wwn);
        }
        return wwns;
    }

}
