/*
 * Carries the list of RmiIscsiPortAddress entries kept under "iScsiPorts", and the constructor
 * registers that element class in genericsTypeMap so the key and its element type are paired.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.List;

public class RmiIscsiReadAllIScsiInitiators extends RmiKeyValueCommon {
    
    private static final String KEY_ISCSI_PORTS = "iScsiPorts";

    public RmiIscsiReadAllIScsiInitiators() {
        super();
        genericsTypeMap.put(KEY_ISCSI_PORTS, RmiIscsiPortAddress.class);
    }

    public List<RmiIscsiPortAddress> getIscsiPorts() {
        return (List<RmiIscsiPortAddress>) data.get(KEY_ISCSI_PORTS);
    }

    public void setIscsiPorts(List<RmiIscsiPortAddress> iscsiPorts) {
        data.put(KEY_ISCSI_PORTS, iscsiPorts);
    }

}
