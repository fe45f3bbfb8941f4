/*
 * Converts an RMI array of FCoE port entries into a list of RmiInterfaceFcoePortInfo in array
 * order, one model per entry; an empty array gives an empty list.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceFcoePortInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJiFcoePortInfo;

/**
 * Class for Fcoe port interface
 *
 * @param <E>
 *            Model of RMI data
 */
public class RmiInterfaceGetFcoePortInfoParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceFcoePortInfo> {
    /**
     * constructor.
     *
     * @param modelType
     *            The RMI data model class
     */
    public RmiInterfaceGetFcoePortInfoParser(Class<E> modelType) {
        super(modelType, new RmiInterfaceFcoePortInfo[0]);
    }

    /**
     * convert from RMI data model.
     */
    @Override
    public List<RmiInterfaceFcoePortInfo> convertToModel(Object rmiData) {
        Robj_interface_RJiFcoePortInfo[] robjFcoePortInfoList = null;
        // Only a Robj_interface_RJiFcoePortInfo array is accepted; other input, null included, is
        // passed to Assert.fail() instead of being cast.
        if (rmiData instanceof Robj_interface_RJiFcoePortInfo[]) {
            robjFcoePortInfoList = (Robj_interface_RJiFcoePortInfo[]) rmiData;
        } else {
            Assert.fail();
        }

        List<RmiInterfaceFcoePortInfo> fcoePortInfoList = new ArrayList<RmiInterfaceFcoePortInfo>();
        for (Robj_interface_RJiFcoePortInfo robjFcoePortInfo : robjFcoePortInfoList) {
            RmiInterfaceFcoePortInfo fcoePortInfo = new RmiInterfaceFcoePortInfo();
            fcoePortInfo.setENodeMacAddress(robjFcoePortInfo.getStrENodeMacAddress());
            fcoePortInfo.setFcfIndex(robjFcoePortInfo.getIFcfIndex());
            fcoePortInfo.setFpma(robjFcoePortInfo.getStrFpma());
            fcoePortInfo.setPortDisplayName(robjFcoePortInfo.getStrPortDisplayName());
            // The model's port ID comes from the RMI SPort field, the same source the host group
            // detail parser uses for its port ID.
            fcoePortInfo.setPortId(robjFcoePortInfo.getSPort());
            fcoePortInfo.setVLanId(robjFcoePortInfo.getIVlanId());
            fcoePortInfo.setVpStatus(robjFcoePortInfo.getIVpStatus());
            fcoePortInfoList.add(fcoePortInfo);
        }

        return fcoePortInfoList;
    }
}
