/*
 * Maps an RMI array of DKA info entries to a list of RmiInterfaceRJiDkaInfo in the same order,
 * copying id, location, chassis and CL per entry; the input array is only read, and an empty one
 * gives an empty list.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceRJiDkaInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJiDkaInfo;

/**
 * get location of DKA information info.
 */

public class RmiInterfaceGetDKALocationParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceRJiDkaInfo> {
    /**
     * constructor.
     *
     * @param modelType The RMI data model class corresponding to the interface.
     */
    public RmiInterfaceGetDKALocationParser(Class<E> modelType) {
        super(modelType, new RmiInterfaceRJiDkaInfo[0]);
    }

    /**
     * convert from RMI data model to Rest data model.
     */
    @Override
    public List<RmiInterfaceRJiDkaInfo> convertToModel(Object rmiData) {
        Robj_interface_RJiDkaInfo[] dataList = null;
        // Input that is not a Robj_interface_RJiDkaInfo array, null included, goes to
        // Assert.fail() rather than to the cast.
        if (rmiData instanceof Robj_interface_RJiDkaInfo[]) {
            dataList = (Robj_interface_RJiDkaInfo[]) rmiData;
        } else {
            Assert.fail();
        }

        List<RmiInterfaceRJiDkaInfo> dkaLocationInfos = new ArrayList<RmiInterfaceRJiDkaInfo>();
        // Each element here is a DKA info entry despite the loop variable's name; its four fields
        // are copied one to one onto a fresh model.
        for (Robj_interface_RJiDkaInfo robjHostGroupInfo : dataList) {
            RmiInterfaceRJiDkaInfo dka = new RmiInterfaceRJiDkaInfo();
            dka.setSId(robjHostGroupInfo.getSID());
            dka.setStrLocation(robjHostGroupInfo.getStrLocation());
            dka.setSChassis(robjHostGroupInfo.getSChassis());
            dka.setSCL(robjHostGroupInfo.getSCL());

            dkaLocationInfos.add(dka);
        }
        return dkaLocationInfos;
    }
}
