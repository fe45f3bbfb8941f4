package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiIpAddress;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.List;

/**
 * Information settings for request.<br>
 * <em>data/actionresult/SnmpSetting/V1V2c/RequestSettings[n]</em>
 */
public class RmiSnmpV1V2cRequestSetting extends RmiKeyValueCommon {

    private static final String COMMUNITY_NAME = "CommunityName";
    private static final String MANAGER_AVAILABLE = "ManagerAvailable";
    private static final String MANAGERS = "Managers";

    public RmiSnmpV1V2cRequestSetting() {
        // Managers are plain RmiIpAddress elements in V1V2c, unlike V3 where each manager also
        // carries a security setting.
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
     * Manager availability.
     * @return Manager availability(true/false).
     */
    public boolean getManagerAvailable() {
        // Unboxing cast: a missing key gives a NullPointerException rather than false.
        return (boolean) data.get(MANAGER_AVAILABLE);
    }

    /**
     * Manager availability.
     * @param managerAvailable Manager availability(true/false).
     */
    public void setManagerAvailable(boolean managerAvailable) {
        data.put(MANAGER_AVAILABLE, managerAvailable);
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
