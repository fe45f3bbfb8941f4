/*
 * Turns a ChapUser into its REST object ID string by copying the four identifying fields into an
 * ID model and encoding it with FwUtil.
 */
package com.elbelio.hscs.focus.rip.rest.handler.chapuser;

import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.ChapUser;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ChapUserObjectIdModel;

public class ChapUserObjectIdUtill {
  /**
   * The ID combines port ID, host group number, way and user name, the same four fields the
   * handler reads back from object IDs.
   */
  static public String makeObjectIdForChapUser(ChapUser chapUser) throws RestException {
    ChapUserObjectIdModel chapModel = new ChapUserObjectIdModel();

    chapModel.setPortId(chapUser.getPortId());
    chapModel.setHostGroupNumber(chapUser.getHostGroupNumber());
    chapModel.setWayOfChapUser(chapUser.getWayOfChapUser());
    chapModel.setChapUserName(chapUser.getChapUserName());

    return FwUtil.createObjectId(chapModel);
  }
}
