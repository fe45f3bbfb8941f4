package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

/**
 * When using this API, a login to the CTL1 CTL2 is performed.
 * Obtains SNMP setting information.
 * <p/>
 * Request URI: /StorageWeb/conf<br>
 * Request method: POST<br>
 * Sub Command: getSnmpSetting<br>
 */
public class RmiSnmpSetting extends RmiKeyValueCommon {

    private static final String SNMP_SETTING = "SnmpSetting";

    public RmiSnmpSetting() {
        // Uses typeMap rather than genericsTypeMap because this field is a single object, not an
        // array.
        typeMap.put(SNMP_SETTING, RmiSnmpSettingInfo.class);
    }

    /**
     * SNMP agent fundamental settings.
     * <ul>
     * <li>SnmpSetting</li>
     *  <ul>
     *  <em>data/actionresult/SnmpSetting</em>
     *  </ul>
     * </ul>
     * @return SNMP agent fundamental settings.
     */
    public RmiSnmpSettingInfo getSnmpSettingInfo() {
        // Returns null when the key was never set.
        return (RmiSnmpSettingInfo) data.get(SNMP_SETTING);
    }

    /**
     * SNMP agent fundamental settings.
     * <ul>
     * <li>SnmpSetting</li>
     *  <ul>
     *  <em>data/actionresult/SnmpSetting</em>
     *  </ul>
     * </ul>
     * @param snmpSetting SNMP agent fundamental settings.
     */
    public void setSnmpSettingInfo(RmiSnmpSettingInfo snmpSetting) {
        // Stores the object itself, so later changes to it show through the getter.
        data.put(SNMP_SETTING, snmpSetting);
    }
}
