package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.List;

/**
 * When using this API, a login to the CTL1 CTL2 is performed.
 * Obtains the information about all iSCSI ports.
 * <p />
 * Request URI: /StorageWeb/iscsi
 * Request method: POST
 * Sub Command: getIScsiPorts
 */
public class RmiAllIscsiPorts extends RmiKeyValueCommon {

    /**
     * The key must match the response field name exactly, since the same string is used for the
     * list's element-type mapping and for storing and reading the value.
     */
    private static final String KEY_ISCSI_PORTS = "iScsiPorts";

    public RmiAllIscsiPorts() {
        // Registers the element type of the list under this key, so that entries of this array are
        // built as RmiIscsiPort rather than left as generic maps.
        genericsTypeMap.put(KEY_ISCSI_PORTS, RmiIscsiPort.class);
    }

    /**
     * Array of iSCSI port attribute information.
     * <ul>
     * <li>iScsiPorts</li>
     *  <ul>
     *  <em>data/actionresult/iScsiPorts</em>
     *  </ul>
     * </ul>
     * @return Array of iSCSI port attribute information.
     */
    public List<RmiIscsiPort> getIscsiPorts() {
        // Returns null when the key was never set; the cast is unchecked, so a list of another
        // element type fails only when an element is read.
        return (List<RmiIscsiPort>) data.get(KEY_ISCSI_PORTS);
    }

    /**
     * Array of iSCSI port attribute information.
     * <ul>
     * <li>iScsiPorts</li>
     *  <ul>
     *  <em>data/actionresult/iScsiPorts</em>
     *  </ul>
     * </ul>
     * @param iScsiPorts Array of iSCSI port attribute information.
     */
    public void setIscsiPorts(List<RmiIscsiPort> iScsiPorts) {
        // Stores the list itself under the key, so later changes to the caller's list show through
        // the getter.
        data.put(KEY_ISCSI_PORTS, iScsiPorts);
    }
}
