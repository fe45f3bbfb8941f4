/*
 * Turns an RMI array of CHA info entries into a list of RmiInterfaceChaInfo, one per entry in
 * array order, copying id, location, chassis, CL and CHA package type into each; an empty array
 * yields an empty list.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceChaInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJiChaInfo;

public class RmiInterfaceGetCHALocationParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceChaInfo> {

    public RmiInterfaceGetCHALocationParser(Class<E> modelType) {
        super(modelType, new RmiInterfaceChaInfo[0]);
    }

    @Override
    public List<RmiInterfaceChaInfo> convertToModel(Object rmiData) {
        Robj_interface_RJiChaInfo[] chaInfoArray = null;
        // Only a Robj_interface_RJiChaInfo array is accepted here; any other input, null included,
        // is passed to Assert.fail() instead of being cast.
        if (rmiData instanceof Robj_interface_RJiChaInfo[]) {
            chaInfoArray = (Robj_interface_RJiChaInfo[]) rmiData;
        } else {
            Assert.fail();
        }

        List<RmiInterfaceChaInfo> restModelList = new ArrayList<RmiInterfaceChaInfo>();
        for (Robj_interface_RJiChaInfo chaInfo : chaInfoArray) {
            // Each entry gets a new model object, so no two list elements share an instance.
            RmiInterfaceChaInfo restModel = new RmiInterfaceChaInfo();
            restModel.setId(chaInfo.getSID());
            restModel.setLocation(chaInfo.getStrLocation());
            restModel.setChassis(chaInfo.getSChassis());
            restModel.setCl(chaInfo.getSCL());
            restModel.setCHAPackageType(chaInfo.getByCHAPackageType());
            restModelList.add(restModel);
        }
        return restModelList;
    }
}
