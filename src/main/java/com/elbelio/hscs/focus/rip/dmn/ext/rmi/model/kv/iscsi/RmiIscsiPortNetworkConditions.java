/*
 * Holds a list of RmiIscsiPortAddress entries under "iScsiPorts" in the inherited data store, and
 * the constructor registers that element class in genericsTypeMap.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.List;

/**
 * <iScsiPorts> - get iSCSI port's network conditions
 *
 */
public class RmiIscsiPortNetworkConditions extends RmiKeyValueCommon {

    private static final String KEY_ISCSI_PORTS = "iScsiPorts";

    public RmiIscsiPortNetworkConditions() {
    	super();
    	genericsTypeMap.put(KEY_ISCSI_PORTS, RmiIscsiPortAddress.class);
    }
    
    /**
     * The List cast is unchecked, so element types are not verified here; a mismatched element
     * fails only when it is used as RmiIscsiPortAddress.
     */
    public List<RmiIscsiPortAddress> getIscsiPorts() {
    	return (List<RmiIscsiPortAddress>) data.get(KEY_ISCSI_PORTS);
    }

    public void setIscsiPorts(List<RmiIscsiPortAddress> iscsiPorts) {
    	data.put(KEY_ISCSI_PORTS, iscsiPorts);
    }

}
