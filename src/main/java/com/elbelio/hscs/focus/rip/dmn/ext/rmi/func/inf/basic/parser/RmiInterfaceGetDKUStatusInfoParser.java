/*
 * Wraps one DKU status object from RMI in a one-element list of RmiInterfaceDKUStatusInfo, copying
 * its NDKUHWPS, NDKCHWFan, NDKCHWEnvironment and NDKUHWDrive values.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceDKUStatusInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_DISKgetDKUStatusInfo;

public class RmiInterfaceGetDKUStatusInfoParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceDKUStatusInfo> {

    public RmiInterfaceGetDKUStatusInfoParser(Class<E> modelType) {
        super(modelType, new RmiInterfaceDKUStatusInfo[0]);
    }

    @Override
    public List<RmiInterfaceDKUStatusInfo> convertToModel(Object rmiData) {

        Robj_interface_DISKgetDKUStatusInfo rmiModel = null;
        // Any input other than a single Robj_interface_DISKgetDKUStatusInfo, null included, goes
        // to Assert.fail().
        if (rmiData instanceof Robj_interface_DISKgetDKUStatusInfo)
            rmiModel = (Robj_interface_DISKgetDKUStatusInfo) rmiData;
        else
            Assert.fail();

        List<RmiInterfaceDKUStatusInfo> restModelList = new ArrayList<RmiInterfaceDKUStatusInfo>();
        RmiInterfaceDKUStatusInfo restModel = new RmiInterfaceDKUStatusInfo();
        // Fan and environment are read through NDKCHW-named getters on the DKU object and stored
        // through same-named setters; only the PS and drive values use NDKUHW names.
        restModel.setNDKUHWPS(rmiModel.getNDKUHWPS());
        restModel.setNDKCHWFan(rmiModel.getNDKCHWFan());
        restModel.setNDKCHWEnvironment(rmiModel.getNDKCHWEnvironment());
        restModel.setNDKUHWDrive(rmiModel.getNDKUHWDrive());
        restModelList.add(restModel);

        return restModelList;
    }

}
