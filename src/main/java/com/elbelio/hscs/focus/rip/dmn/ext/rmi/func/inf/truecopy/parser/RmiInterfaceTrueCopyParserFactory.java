/*
 * Picks the parser for a TrueCopy interface call by its meta constant; GetRmcpPair yields a
 * RmiInterfaceGetRmcpPairParser bound to the given model type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.truecopy.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.truecopy.RmiInterfaceTrueCopyMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

public class RmiInterfaceTrueCopyParserFactory {

  public static <E extends RmiDataModel> IRmiInterfaceParser<E> createInstance(
      final RmiInterfaceTrueCopyMeta trueCopyMeta, final Class<E> modelType) {
    // The raw type lets the parser be returned as IRmiInterfaceParser<E> through an unchecked
    // conversion.
    IRmiInterfaceParser parser = null;
    switch (trueCopyMeta) {
      case GetRmcpPair:
        parser = new RmiInterfaceGetRmcpPairParser<>(modelType);
        break;
      default:
        Assert.unsupported();
        break;
    }
    return parser;
  }
}
