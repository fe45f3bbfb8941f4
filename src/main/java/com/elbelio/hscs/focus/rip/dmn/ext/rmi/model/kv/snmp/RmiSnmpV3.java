package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

/**
 * Attributes information of SNMP V3.<br>
 * <em>data/actionresult/SnmpSetting/V3</em>
 */
public class RmiSnmpV3 extends RmiKeyValueCommon {
    private static final String TRAP_SETTING = "TrapSetting";
    private static final String REQUEST_SETTING = "RequestSetting";

    public RmiSnmpV3() {
        // In V3, trap and request settings are single objects, so they use typeMap, unlike the
        // V1V2c lists.
        typeMap.put(TRAP_SETTING, RmiSnmpV3TrapSetting.class);
        typeMap.put(REQUEST_SETTING, RmiSnmpV3RequestSetting.class);
    }

    /**
     * Trap destination settings.
     * @return Trap destination settings.
     */
    public RmiSnmpV3TrapSetting getTrapSetting() {
        // Returns null when the key was never set.
        return (RmiSnmpV3TrapSetting) data.get(TRAP_SETTING);
    }

    /**
     * Trap destination settings.
     * @param trapsetting Trap destination settings.
     */
    public void setTrapSetting(RmiSnmpV3TrapSetting trapsetting) {
        data.put(TRAP_SETTING, trapsetting);
    }

    /**
     * Information settings for request.
     * @return Information settings for request.
     */
    public RmiSnmpV3RequestSetting getRequestSetting() {
        // Returns null when the key was never set.
        return (RmiSnmpV3RequestSetting) data.get(REQUEST_SETTING);
    }

    /**
     * Information settings for request.
     * @param requestSetting Information settings for request.
     */
    public void setRequestSetting(RmiSnmpV3RequestSetting requestSetting) {
        data.put(REQUEST_SETTING, requestSetting);
    }
}
