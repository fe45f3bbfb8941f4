/*
 * Sends a TrueCopy interface call on to the adapter for the storage side. For GetRmcpPair it
 * expects the combination model after the parser's convertFromModel has filled its LDEV index
 * array. It then hands that model's pair kind and array to the adapter and returns the adapter's
 * result unchanged.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.truecopy.caller;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceCaller;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.truecopy.RmiInterfaceTrueCopyMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy.RmiInterfaceRmcpGetPairCombination;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceTrueCopyAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import sanproject.common.Robj_interface_RJiLDEVIndex;

public class RmiInterfaceTrueCopyCaller implements IRmiInterfaceCaller {
  private IRmiInterfaceTrueCopyAdapter trueCopyAdapter;

  public RmiInterfaceTrueCopyCaller(IRmiInterfaceTrueCopyAdapter trueCopyAdapter) {
    this.trueCopyAdapter = trueCopyAdapter;
  }

  @Override
  public Object call(IRmiInterfaceMeta interfaceMeta, Object rmiData) throws RmiInvocationException {
    // A meta of any other enum type fails this cast with a ClassCastException before the switch is
    // reached.
    RmiInterfaceTrueCopyMeta interfaceTrueCopyMeta = (RmiInterfaceTrueCopyMeta) interfaceMeta;
    switch (interfaceTrueCopyMeta) {
      case GetRmcpPair:
        Robj_interface_RJiLDEVIndex[] rObrJiLDEVIndexRev;
        int pairKind;
        RmiInterfaceRmcpGetPairCombination rmiDataRev;
        rmiDataRev = (RmiInterfaceRmcpGetPairCombination) rmiData;
        pairKind = rmiDataRev.getPairKind();
        // This array has to be set beforehand by the parser's convertFromModel; nothing here
        // builds it.
        rObrJiLDEVIndexRev = rmiDataRev.getRobjLdevIndexArray();
        return trueCopyAdapter.getRmcpPair(pairKind, rObrJiLDEVIndexRev);
      default:
        throw Assert.unsupported();
    }
  }
}
