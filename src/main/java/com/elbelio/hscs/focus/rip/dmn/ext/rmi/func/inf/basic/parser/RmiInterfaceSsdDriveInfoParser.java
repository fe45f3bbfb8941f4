/*
 * Converts the SSD drive information read over RMI into models. getOutputData takes the drive info
 * array from the output interface, and convertToModel turns each array entry into one model. It
 * copies the device numbers, drive type, endurance values and thresholds one for one.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceSsdDriveInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_MNTSsdDriveInfo;
import sanproject.common.Robj_interface_MNTgetSsdDriveInfo_OUT;

/**
 * Parser of the SSD drive information: the request carries no data, and each entry of the output
 * becomes one model.
 */
final class RmiInterfaceSsdDriveInfoParser extends RmiInterfaceParser<RmiInterfaceSsdDriveInfo> {

    /**
     * Neither convertFromModel nor setupInputIF is overridden, so the request side is left to the
     * base class; modelType and an empty typed array go to its constructor.
     */
    public RmiInterfaceSsdDriveInfoParser(Class<? extends RmiDataModel> modelType) {
        super(modelType, new RmiInterfaceSsdDriveInfo[0]);
    }

    @Override
    public List<RmiInterfaceSsdDriveInfo> convertToModel(Object rmiData) {
        // A null or differently typed value throws the exception from Assert.fail; an empty array
        // gives an empty list.
        if (!(rmiData instanceof Robj_interface_MNTSsdDriveInfo[])) {
            throw Assert.fail();
        }
        List<RmiInterfaceSsdDriveInfo> modelList = new ArrayList<RmiInterfaceSsdDriveInfo>();
        // Models keep the order of the output array, one model per entry, with no filtering or
        // merging.
        for (Robj_interface_MNTSsdDriveInfo data : (Robj_interface_MNTSsdDriveInfo[]) rmiData) {
            RmiInterfaceSsdDriveInfo model = new RmiInterfaceSsdDriveInfo();
            model.setCdev(data.getICdev());
            model.setRdev(data.getIRdev());
            model.setDriveType(data.getByDriveType());
            model.setEndurance(data.getSEndurance());
            model.setDsTh(data.getSDsTh());
            model.setWarningTh(data.getSWarningTh());
            model.setBattEndurance(data.getSBattEndurance());
            model.setBattWarningTh(data.getSBattWarningTh());
            modelList.add(model);
        }
        return modelList;
    }

    @Override
    public Object getOutputData(Object outputIFObj) {
        // Any other output interface type throws; the returned array is the input convertToModel
        // expects.
        if (!(outputIFObj instanceof Robj_interface_MNTgetSsdDriveInfo_OUT)) {
            throw Assert.fail();
        }
        return ((Robj_interface_MNTgetSsdDriveInfo_OUT) outputIFObj).getSsdDriveInfo();
    }
}
