/*
 * Maps each supported RmiInterfaceUniversalReplicatorMeta value to a newly built parser for the
 * given model type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.universalreplicator.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.universalreplicator.RmiInterfaceUniversalReplicatorMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

public class RmiInterfaceUniversalReplicatorParserFactory {

    /**
     * Five meta values are handled, and any other value ends in throw Assert.unsupported(). A null
     * meta fails at the switch with NullPointerException. The parser is held as a raw
     * IRmiInterfaceParser and returned unchecked as IRmiInterfaceParser<E>.
     */
    public static <E extends RmiDataModel> IRmiInterfaceParser<E> createInstance(RmiInterfaceUniversalReplicatorMeta universalReplicatorMeta, Class<E> modelType) {
        IRmiInterfaceParser parser = null;

        switch(universalReplicatorMeta) {
            case RJiHURgetPairsInfo:
                parser = new RmiInterfaceRJiHURgetPairsInfoParser<E>(modelType);
                break;
            case RJiHURgetPairsInfoForR700:
                parser = new RmiInterfaceRJiHURgetPairsInfoParserForR700<E>(modelType);
                break;
            case RJiHURgetJNLGrps:
                parser = new RmiInterfaceGetJNLGrpsParser<E>(modelType);
                break;
            case RJiHURchangeMirrorOption:
                parser = new RmiInterfaceChangeMirrorOptionParser<E>(modelType);
                break;
            case getHurPairsInfo:
                parser = new RmiInterfaceGetHurPairsInfoParser<E>(modelType);
                break;
            default:
                throw Assert.unsupported();
        }
        return parser;
    }
}
