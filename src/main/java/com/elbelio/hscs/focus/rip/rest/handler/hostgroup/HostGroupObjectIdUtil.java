/*
 * Builds the REST object id string for a host group by copying its port id and number into a
 * HostGroupObjectIdModel and passing that to FwUtil.createObjectId.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hostgroup;

import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;

public class HostGroupObjectIdUtil {
	/**
	 * Only port id and host group number reach the id, so host groups sharing both get the same
	 * id.
	 */
	public static String makeObjectIdForHostGroup(HostGroup hostgroup) throws RestException{
		HostGroupObjectIdModel hostgroupmodel=new HostGroupObjectIdModel();
		hostgroupmodel.setPortId(hostgroup.getPortId());
		hostgroupmodel.setHostGroupNumber(hostgroup.getHostGroupNumber());
		return FwUtil.createObjectId(hostgroupmodel);
	}
}
