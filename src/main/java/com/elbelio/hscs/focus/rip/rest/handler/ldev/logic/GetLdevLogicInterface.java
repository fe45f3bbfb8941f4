/*
 * Declares two LDEV lookups. The first lists physical-to-virtual LDEV mappings for one storage,
 * narrowed by virtual model and serial. The second lists LDEVs for remote-copy pairs over an RMI
 * connection.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.model.LdevLogicModel;
import com.elbelio.hscs.focus.rip.rest.model.v1.LdevVldevMapping;

import java.util.List;

public interface GetLdevLogicInterface {

  /**
   * The shown implementation skips filtering when the serial is empty, and ignores the model when
   * only the serial is given.
   */
  List<LdevVldevMapping> getVirtualLdevInfo(RipManagerContext rip, Authentication auth, String virtualStorageModel,
      String virtualSerialNumber) throws RipException;

  /**
   * GetLdevLogicNC returns null here, so callers must handle a null list.
   */
  List<LdevLogicModel> getLdevForRemoteCopyPairs(IRmiInterfaceConnection connection, RestQuery query)
      throws RmiInvocationException;

}
