/*
 * Wraps a single DKC status object received over RMI in a one-element list of
 * RmiInterfaceDKCStatusInfo, copying eight hardware status values: battery, cache, CSW,
 * environment, fan, processor, PS and SM.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceDKCStatusInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_DISKgetDKCStatusInfo;

/**
 *
 * DKC Status interface display class.
 *
 * @param <E>
 *            RMI data model
 */
public class RmiInterfaceGetDKCStatusInfoParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceDKCStatusInfo> {

    public RmiInterfaceGetDKCStatusInfoParser(Class<E> modelType) {
        super(modelType, new RmiInterfaceDKCStatusInfo[0]);
    }

    /**
     * convert from RMI data model to Rest data model.
     */
    @Override
    public List<RmiInterfaceDKCStatusInfo> convertToModel(Object rmiData) {
        Robj_interface_DISKgetDKCStatusInfo robjDISKgetDKCStatusInfo = null;
        // A lone Robj_interface_DISKgetDKCStatusInfo is expected here, not an array; anything
        // else, null included, is handed to Assert.fail().
        if (rmiData instanceof Robj_interface_DISKgetDKCStatusInfo) {
            robjDISKgetDKCStatusInfo = (Robj_interface_DISKgetDKCStatusInfo) rmiData;
        } else {
            Assert.fail();
        }

        // Whenever this point is reached the result list holds exactly one element, because
        // convertToModel must return a List even though the RMI call yields a single object.
        List<RmiInterfaceDKCStatusInfo> dKCStatusInfoList = new ArrayList<>();
        RmiInterfaceDKCStatusInfo dKCStatusInfo = new RmiInterfaceDKCStatusInfo();
        // Each getter value is passed straight to the matching setter with no range check or
        // conversion, so the model carries the values exactly as received.
        dKCStatusInfo.setnDKCHWBattery(robjDISKgetDKCStatusInfo.getNDKCHWBattery());
        dKCStatusInfo.setnDKCHWCache(robjDISKgetDKCStatusInfo.getNDKCHWCache());
        dKCStatusInfo.setnDKCHWCSW(robjDISKgetDKCStatusInfo.getNDKCHWCSW());
        dKCStatusInfo.setnDKCHWEnvironment(robjDISKgetDKCStatusInfo.getNDKCHWEnvironment());
        dKCStatusInfo.setnDKCHWFan(robjDISKgetDKCStatusInfo.getNDKCHWFan());
        dKCStatusInfo.setnDKCHWProcessor(robjDISKgetDKCStatusInfo.getNDKCHWProcessor());
        dKCStatusInfo.setnDKCHWPS(robjDISKgetDKCStatusInfo.getNDKCHWPS());
        dKCStatusInfo.setnDKCHWSM(robjDISKgetDKCStatusInfo.getNDKCHWSM());
        dKCStatusInfoList.add(dKCStatusInfo);
        return dKCStatusInfoList;
    }
}
