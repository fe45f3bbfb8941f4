/*
 * Picks the parser that turns the raw result of a cache call into model objects, with one parser
 * class per RmiInterfaceCacheMeta constant, each built with the caller's model type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.cache.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.cache.RmiInterfaceCacheMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

public class RmiInterfaceCacheParserFactory {

    public static <E extends RmiDataModel> IRmiInterfaceParser<E> createInstance(RmiInterfaceCacheMeta cacheMeta, Class<E> modelType) {

        // This is a raw type because each branch assigns a parser with a different element type,
        // and the return converts it unchecked to IRmiInterfaceParser<E>.
        IRmiInterfaceParser parser = null;

        switch (cacheMeta) {
        case getCacheInfo:
            parser = new RmiInterfaceGetCacheInfoParser<E>(modelType);
            break;
        case getAllDCRInfo:
            parser = new RmiInterfaceGetAllDCRInfoParser<E>(modelType);
            break;
        case GetPRMClass:
            parser = new RmiInterfaceGetPRMClassParser<E>(modelType);
            break;
        case PRMsetSendClass:
            parser = new RmiInterfacePRMSetSendClassParser<E>(modelType);
            break;
        case RJiPRMgetProgress:
            parser = new RmiInterfacePRMGetProgressParser<E>(modelType);
            break;

        // Every current constant has its own case, so this branch is reached only if the enum
        // gains a constant without a matching parser.
        default:
            Assert.unsupported();
            break;
        }
        return parser;
    }
}
