/*
 * Adds a single SecuritySetting object to the address fields inherited from RmiIpAddress, and
 * RmiSnmpV3TrapSetting lists these managers under its Managers key.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiIpAddress;

/**
 * Trap destination list.<br>
 * <em>data/actionresult/SnmpSetting/V3/TrapSetting/Managers[n]</em>
 */
public class RmiSnmpV3Manager extends RmiIpAddress {

    private static final String SECURITY_SETTING = "SecuritySetting";

    public RmiSnmpV3Manager() {
        // Goes in typeMap, as every single-object key in these files does, while
        // RmiSnmpV3RequestSetting holds the same class as a list through genericsTypeMap.
        typeMap.put(SECURITY_SETTING, RmiSnmpV3SecuritySetting.class);
    }

    /**
     * Security settings.
     * @return Security settings.
     */
    public RmiSnmpV3SecuritySetting getSecuritySetting() {
        return (RmiSnmpV3SecuritySetting) data.get(SECURITY_SETTING);
    }

    /**
     * Security settings.
     * @param securitySetting Security settings.
     */
    public void setSecuritySetting(RmiSnmpV3SecuritySetting securitySetting) {
        data.put(SECURITY_SETTING, securitySetting);
    }
}
