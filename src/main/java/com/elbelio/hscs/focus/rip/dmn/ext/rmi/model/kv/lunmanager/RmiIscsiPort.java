/*
 * Holds one iSCSI port as string-keyed entries in the inherited data map, with getters that cast
 * the stored value and setters that put it back under the same fixed key. The constructor pairs
 * each list-valued key with its element class in genericsTypeMap, while the single-value keys Id
 * and LocationName get no entry. RmiAllIscsiPorts and RmiAllPortIscsiAuthInfo both register this
 * class for their iScsiPorts lists.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.List;

/**
 * iSCSI port information.<br>
 * <em>data/actionresult/iScsiPorts[n]</em>
 */
public class RmiIscsiPort extends RmiKeyValueCommon {
    private static final String KEY_ID = "Id";
    private static final String KEY_LOCATION_NAME = "LocationName";
    private static final String KEY_ISCSI_TARGETS = "iScsiTargets";
    private static final String REMOTE_ISCSI_NAMES = "RemoteiScsiNames";
    private static final String LOGIN_ISCSI_NAMES_HISTORY = "LoginiScsiNamesHistory";

    public RmiIscsiPort() {
        // RmiRemoteIscsiNames and RmiLoginIscsiNamesHistory in turn register RmiIscsiTarget for
        // their own iScsiTargets key, so targets nest at two levels below a port.
        genericsTypeMap.put(KEY_ISCSI_TARGETS,  RmiIscsiTarget.class);
        genericsTypeMap.put(REMOTE_ISCSI_NAMES, RmiRemoteIscsiNames.class);
        genericsTypeMap.put(LOGIN_ISCSI_NAMES_HISTORY, RmiLoginIscsiNamesHistory.class);
    }

    public int getId() {
        // The cast unboxes, so a missing Id throws NullPointerException and an Id stored as
        // another boxed type throws ClassCastException.
        return (int) data.get(KEY_ID);
    }

    public void setId(int id) {
        data.put(KEY_ID, id);
    }

    public String getLocationName() {
        return (String) data.get(KEY_LOCATION_NAME);
    }

    public void setLocationName(String locationName) {
        data.put(KEY_LOCATION_NAME, locationName);
    }

    public List<RmiIscsiTarget> getIscsiTargets() {
        return (List<RmiIscsiTarget>) data.get(KEY_ISCSI_TARGETS);
    }

    public void setIscsiTargets(List<RmiIscsiTarget> iScsiTargets) {
        data.put(KEY_ISCSI_TARGETS, iScsiTargets);
    }

    public List<RmiRemoteIscsiNames> getRemoteIscsiNames() {
        return (List<RmiRemoteIscsiNames>) data.get(REMOTE_ISCSI_NAMES);
    }

    public void setRemoteIscsiNames(List<RmiRemoteIscsiNames> remoteIscsiNames) {
        data.put(REMOTE_ISCSI_NAMES, remoteIscsiNames);
    }

    public List<RmiLoginIscsiNamesHistory> getLoginIscsiNamesHistory() {
        return (List<RmiLoginIscsiNamesHistory>) data.get(LOGIN_ISCSI_NAMES_HISTORY);
    }

    public void setLoginIscsiNamesHistory(List<RmiLoginIscsiNamesHistory> loginIscsiNamesHistory) {
        data.put(LOGIN_ISCSI_NAMES_HISTORY, loginIscsiNamesHistory);
    }
}
