/*
 * Turns the single object returned by the cache-info call into a one-element list of
 * RmiInterfaceCacheInfo, copying only the present cache size.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.cache.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfaceCacheInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJiCacheInfo;

public class RmiInterfaceGetCacheInfoParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceCacheInfo> {

    public RmiInterfaceGetCacheInfoParser(Class<E> modelClass) {
        super(modelClass, new RmiInterfaceCacheInfo[0]);
    }

    @Override
    public List<RmiInterfaceCacheInfo> convertToModel(Object obj) {
        Robj_interface_RJiCacheInfo rmiModel = null;
        if (obj instanceof Robj_interface_RJiCacheInfo) {
            rmiModel = (Robj_interface_RJiCacheInfo) obj;
        }
        else {
            Assert.fail();
        }

        List<RmiInterfaceCacheInfo> restModelList = new ArrayList<RmiInterfaceCacheInfo>();
        RmiInterfaceCacheInfo restModel = new RmiInterfaceCacheInfo();
        restModel.setPresentCacheSize(rmiModel.getPresentCacheSize());
        restModelList.add(restModel);
        return restModelList;

    }

}
