package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiIpAddress;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.List;

/**
 * Trap destination settings.<br>
 * <em>data/actionresult/SnmpSetting/V1V2c/TrapSettings[n]</em>
 */
public class RmiSnmpV1V2cTrapSetting extends RmiKeyValueCommon {

    private static final String COMMUNITY_NAME = "CommunityName";
    private static final String MANAGERS = "Managers";

    public RmiSnmpV1V2cTrapSetting() {
        // Managers here are plain RmiIpAddress elements; the V3 trap setting uses RmiSnmpV3Manager
        // instead.
        genericsTypeMap.put(MANAGERS, RmiIpAddress.class);
    }

    /**
     * Community name.
     * @return Community name.
     */
    public String getCommunityName() {
        return (String) data.get(COMMUNITY_NAME);
    }

    /**
     * Community name.
     * @param communityName Community name.
     */
    public void setCommunityName(String communityName) {
        data.put(COMMUNITY_NAME, communityName);
    }

    /**
     * Trap destination list.
     * @return Trap destination list.
     */
    public List<RmiIpAddress> getManagers() {
        // Returns null when the key was never set; the cast is unchecked.
        return (List<RmiIpAddress>) data.get(MANAGERS);
    }

    /**
     * Trap destination list.
     * @param managers Trap destination list.
     */
    public void setManagers(List<RmiIpAddress> managers) {
        data.put(MANAGERS, managers);
    }
}
