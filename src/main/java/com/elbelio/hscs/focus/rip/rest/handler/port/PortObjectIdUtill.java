/*
 * Builds a port's object ID string: only the port ID is copied into a fresh PortObjectIdModel,
 * which FwUtil.createObjectId turns into the ID and which may throw RestException.
 */
package com.elbelio.hscs.focus.rip.rest.handler.port;

import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PortObjectIdModel;

public class PortObjectIdUtill {
	
	  public static String makeObjectIdForPort(Port port) throws RestException{
		  PortObjectIdModel porObjectIdModel = new PortObjectIdModel();
	      porObjectIdModel.setPortId(port.getPortId());
	      return FwUtil.createObjectId( porObjectIdModel);
	  }
}
