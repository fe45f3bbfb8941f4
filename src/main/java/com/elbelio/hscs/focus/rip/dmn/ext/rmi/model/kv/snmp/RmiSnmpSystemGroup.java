package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

/**
 * System group information.<br>
 * <em>data/actionresult/SnmpSetting/SystemGroup</em>
 */
public class RmiSnmpSystemGroup extends RmiKeyValueCommon {

    private static final String SYSTEM_NAME = "SystemName";
    private static final String SYSTEM_CONTACT = "SystemContact";
    private static final String SYSTEM_LOCATION = "SystemLocation";

    /**
     * Package system name.
     * @return Package system name.
     */
    public String getSystemName() {
        // Returns null when the key was never set.
        return (String) data.get(SYSTEM_NAME);
    }

    /**
     * Package system name.
     * @param systemName Package system name.
     */
    public void setSystemName(String systemName) {
        // Stored as given, with no length or content checks.
        data.put(SYSTEM_NAME, systemName);
    }

    /**
     * Contact information.
     * @return Contact information.
     */
    public String getSystemContact() {
        // Returns null when the key was never set.
        return (String) data.get(SYSTEM_CONTACT);
    }

    /**
     * Contact information.
     * @param systemContact Contact information.
     */
    public void setSystemContact(String systemContact) {
        data.put(SYSTEM_CONTACT, systemContact);
    }

    /**
     * Location information.
     * @return Location information.
     */
    public String getSystemLocation() {
        // Returns null when the key was never set.
        return (String) data.get(SYSTEM_LOCATION);
    }

    /**
     * Location information.
     * @param systemLocation Location information.
     */
    public void setSystemLocation(String systemLocation) {
        data.put(SYSTEM_LOCATION, systemLocation);
    }
}
