/*
 * Chooses the parser for a resource-group interface call: each of seven enum constants maps to its
 * own newly built parser, which receives the caller's model class.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.RmiInterfaceResourceGroupMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

public class RmiInterfaceResourceGroupParserFactory {
    
    public static <E extends RmiDataModel> IRmiInterfaceParser<E> createInstance(RmiInterfaceResourceGroupMeta resourceGroupMeta, Class<E> modelType) {
        // Declared raw so parser classes with differing type arguments can be assigned here and
        // returned as IRmiInterfaceParser<E> through an unchecked conversion.
        IRmiInterfaceParser parser = null;
        // Switching on a null constant throws NullPointerException before any case is tried.
        switch(resourceGroupMeta)
        {
        case RSGgetRsgsEx:
            parser = new RmiInterfaceGetRsgsExParser<E> (modelType);
            break;
        case HUVMgetVDKCs:
            parser = new RmiInterfaceGetVDKCsParser<E> (modelType);
            break;
        case HUVMgetVirtualLDEVs:
            parser = new RmiInterfaceGetVirtualLDEVsParser<E> (modelType);
            break;
        case HUVMsetOperation:
            parser = new RmiInterfaceSetOperationParser<E> (modelType);
            break;
        case RSGsetMigrateRsc:
            parser = new RmiInterfaceSetMigrateRscParser<E> (modelType);
            break;
        case HUVMsetVirtualLdev:
            parser = new RmiInterfaceSetVirtualLdevParser<E> (modelType);
            break;
        case RSGgetVirtualIDs:
            parser = new RmiInterfaceRSGgetVirtualIDsPaser<E> (modelType);
            break;
        // Constants without a case fail through Assert.unsupported(), so the method never returns
        // null.
        default:
            throw Assert.unsupported();
        }
        return parser;
    }

}
