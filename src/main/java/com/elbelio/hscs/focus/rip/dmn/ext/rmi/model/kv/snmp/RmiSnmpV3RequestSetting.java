/*
 * Wraps the SNMP v3 request security settings as one list under SecuritySettings, read and written
 * through the inherited data map.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.List;

/**
 * Information settings for request.<br>
 * <em>data/actionresult/SnmpSetting/V3/RequestSetting</em>
 */
public class RmiSnmpV3RequestSetting extends RmiKeyValueCommon {
    private static final String SECURITY_SETTINGS = "SecuritySettings";

    public RmiSnmpV3RequestSetting() {
        // Uses genericsTypeMap, as every list-valued key in these files does, whereas a trap
        // manager keeps a single RmiSnmpV3SecuritySetting through typeMap.
        genericsTypeMap.put(SECURITY_SETTINGS, RmiSnmpV3SecuritySetting.class);
    }

    /**
     * Security settings.
     * @return Security settings.
     */
    public List<RmiSnmpV3SecuritySetting> getSecuritySettings() {
        // The unchecked cast returns the stored value as it is, and the element types are not
        // checked at this point.
        return (List<RmiSnmpV3SecuritySetting>) data.get(SECURITY_SETTINGS);
    }

    /**
     * Security settings.
     * @param securitySettings Security settings.
     */
    public void setSecuritySettings(List<RmiSnmpV3SecuritySetting> securitySettings) {
        data.put(SECURITY_SETTINGS, securitySettings);
    }
}
