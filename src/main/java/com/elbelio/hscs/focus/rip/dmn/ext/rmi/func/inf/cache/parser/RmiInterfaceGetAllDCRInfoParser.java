/*
 * Converts the array returned by the all-DCR-info call into a list of RmiInterfaceDCRInfo models,
 * one model per array element. Each element's fields are copied one for one: the DKC, CU and LDEV
 * location, the DCR kind and mode, the emulation type, the volume flag, the start and end cylinder
 * and head of the cached range, the prestaging setting and the size.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.cache.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfaceDCRInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_DCRgetAllDCRInfo;

public class RmiInterfaceGetAllDCRInfoParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceDCRInfo> {

    public RmiInterfaceGetAllDCRInfoParser(Class<E> modelClass) {
        super(modelClass, new RmiInterfaceDCRInfo[0]);
    }

    @Override
    public List<RmiInterfaceDCRInfo> convertToModel(Object obj) {
        Robj_interface_DCRgetAllDCRInfo[] alldcrInfoArray = null;
        if (obj instanceof Robj_interface_DCRgetAllDCRInfo[]) {
            alldcrInfoArray = (Robj_interface_DCRgetAllDCRInfo[]) obj;
        }
        else {
            Assert.fail();
        }

        // The list keeps the array order, and an empty array gives an empty list.
        List<RmiInterfaceDCRInfo> restModelList = new ArrayList<RmiInterfaceDCRInfo>();
        // A null element would throw NullPointerException at its first getter.
        for (Robj_interface_DCRgetAllDCRInfo dcrInfo : alldcrInfoArray) {
            RmiInterfaceDCRInfo restmodel = new RmiInterfaceDCRInfo();
            restmodel.setDKC(dcrInfo.getSLDKC());
            restmodel.setCU(dcrInfo.getSCU());
            restmodel.setLDEV(dcrInfo.getSLDEV());
            restmodel.setCacheDCRKind(dcrInfo.getByCacheDCRKind());
            restmodel.setEmulationType(dcrInfo.getIEmulationType());
            restmodel.setCacheVolumeFlag(dcrInfo.getByCacheVolumeFlag());
            restmodel.setCacheStartLBACylinder(dcrInfo.getNLCacheStartLBACylinder());
            restmodel.setCacheStartHead(dcrInfo.getNCacheStartHead());
            restmodel.setCacheEndLBACylinder(dcrInfo.getLCacheEndLBACylinder());
            restmodel.setCacheEndHead(dcrInfo.getNCacheEndHead());
            restmodel.setCacheDCRMode(dcrInfo.getByCacheDCRMode());
            restmodel.setCachePrestaging(dcrInfo.getByCachePrestaging());
            restmodel.setCacheSize(dcrInfo.getLCacheSize());
            restModelList.add(restmodel);
        }
        return restModelList;

    }

}
