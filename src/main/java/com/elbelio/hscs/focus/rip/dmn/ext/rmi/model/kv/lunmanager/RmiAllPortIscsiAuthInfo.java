package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.List;

/**
 * When using this API, a login to the CTL1 CTL2 is performed.
 * Obtains the whole authentication information for all ISCSI ports.
 * <p/>
 * Request URI: /StorageWeb/iscsi<br>
 * Request method: POST<br>
 * Sub Command: getAllPortAuthInfo<br>
 */
public class RmiAllPortIscsiAuthInfo extends RmiKeyValueCommon {
    /**
     * Same key as the one used for all iSCSI ports; both responses carry their port array under
     * this name.
     */
    private static final String KEY_ISCSI_PORTS = "iScsiPorts";

    public RmiAllPortIscsiAuthInfo() {
        // The element type is RmiIscsiPort here as well, so both responses share one port model
        // and its nested target and name mappings.
        genericsTypeMap.put(KEY_ISCSI_PORTS, RmiIscsiPort.class);
    }

    /**
     * Array of iSCSI port information.<br>
     * <ul>
     * <li>iScsiPorts</li>
     *  <ul>
     *  <em>data/actionresult/iScsiPorts</em>
     *  </ul>
     * </ul>
     * @return Array of iSCSI port information.
     */
    public List<RmiIscsiPort> getIscsiPorts() {
        // Returns null when the key is absent; the cast is unchecked, so a wrong element type
        // surfaces only when an element is read.
        return (List<RmiIscsiPort>) data.get(KEY_ISCSI_PORTS);
    }

    /**
     * Array of iSCSI port information.<br>
     * <ul>
     * <li>iScsiPorts</li>
     *  <ul>
     *  <em>data/actionresult/iScsiPorts</em>
     *  </ul>
     * </ul>
     * @param iScsiPorts Array of iSCSI port information.
     */
    public void setIscsiPorts(List<RmiIscsiPort> iScsiPorts) {
        // Stores the list itself under the key, so later changes to the caller's list show through
        // the getter.
        data.put(KEY_ISCSI_PORTS, iScsiPorts);
    }
}
