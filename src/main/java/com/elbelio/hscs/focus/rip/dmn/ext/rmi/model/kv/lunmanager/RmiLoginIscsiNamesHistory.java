package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.List;

/**
 * iSCSI names information that you have logged into the iSCSI target (only for iSNS).<br>
 * <em>data/actionresult/iScsiPorts[n]/LoginiScsiNamesHistory[n]</em>
 */
public class RmiLoginIscsiNamesHistory extends RmiKeyValueCommon {

    private static final String KEY_NAME = "Name";
    private static final String KEY_ISCSI_TARGETS = "iScsiTargets";

    public RmiLoginIscsiNamesHistory() {
        // Nested targets in the history use the same RmiIscsiTarget model as targets directly
        // under a port.
        genericsTypeMap.put(KEY_ISCSI_TARGETS, RmiIscsiTarget.class);
    }

    /**
     * Name of the host (initiator) that you have logged into the iSCSI target.
     * @return Name of the host (initiator) that you have logged into the iSCSI target.<br>
     * <em>If the name of iSCSI is registered on iSNS, the registered iSCSI name is displayed.</em>
     */
    public String getName() {
        // Returns null when the key was never set.
        return (String) data.get(KEY_NAME);
    }

    /**
     * Name of the host (initiator) that you have logged into the iSCSI target.
     * @param name Name of the host (initiator) that you have logged into the iSCSI target.<br>
     * <em>If the name of iSCSI is registered on iSNS, the registered iSCSI name is displayed.</em>
     */
    public void setName(String name) {
        data.put(KEY_NAME, name);
    }

    /**
     * Array of iSCSI targets and iSCSI names information.
     * @return Array of iSCSI targets and iSCSI names information.<br>
     * <em>iSCSI name and array of iSCSI targets that have logged into</em>
     */
    public List<RmiIscsiTarget> getIscsiTargets() {
        // Returns null when the key was never set; the cast is unchecked.
        return (List<RmiIscsiTarget>) data.get(KEY_ISCSI_TARGETS);
    }

    /**
     * Array of iSCSI targets and iSCSI names information.
     * @param iScsiTargets Array of iSCSI targets and iSCSI names information.<br>
     * <em>iSCSI name and array of iSCSI targets that have logged into</em>
     */
    public void setIscsiTargets(List<RmiIscsiTarget> iScsiTargets) {
        // Stores the list itself, so later changes to the caller's list show through the getter.
        data.put(KEY_ISCSI_TARGETS, iScsiTargets);
    }
}
