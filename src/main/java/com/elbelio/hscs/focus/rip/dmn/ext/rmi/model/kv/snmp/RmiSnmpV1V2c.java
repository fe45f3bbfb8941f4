package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.List;

/**
 * Attributes information of SNMP V1 and V2c.<br>
 * <em>data/actionresult/SnmpSetting/V1V2c</em>
 */
public class RmiSnmpV1V2c extends RmiKeyValueCommon {
    private static final String TRAP_SETTINGS = "TrapSettings";
    private static final String REQUEST_SETTINGS = "RequestSettings";

    public RmiSnmpV1V2c() {
        // Both fields are arrays, so their element types go in genericsTypeMap; without this, the
        // lists would not be typed as their model classes.
        genericsTypeMap.put(TRAP_SETTINGS, RmiSnmpV1V2cTrapSetting.class);
        genericsTypeMap.put(REQUEST_SETTINGS, RmiSnmpV1V2cRequestSetting.class);
    }

    /**
     * Trap destination settings.
     * @return Trap destination settings.
     */
    public List<RmiSnmpV1V2cTrapSetting> getTrapSettings() {
        // Returns null when the key was never set; the cast is unchecked.
        return (List<RmiSnmpV1V2cTrapSetting>) data.get(TRAP_SETTINGS);
    }

    /**
     * Trap destination settings.
     * @param trapSettings Trap destination settings.
     */
    public void setTrapSettings(List<RmiSnmpV1V2cTrapSetting> trapSettings) {
        data.put(TRAP_SETTINGS, trapSettings);
    }

    /**
     * Information settings for request.
     * @return Information settings for request.
     */
    public List<RmiSnmpV1V2cRequestSetting> getRequestSettings() {
        // Returns null when the key was never set; the cast is unchecked.
        return  (List<RmiSnmpV1V2cRequestSetting>) data.get(REQUEST_SETTINGS);
    }

    /**
     * Information settings for request.
     * @param requestSettings Information settings for request.
     */
    public void setRequestSettings(List<RmiSnmpV1V2cRequestSetting> requestSettings) {
        // Stores the list itself, so later changes to the caller's list show through the getter.
        data.put(REQUEST_SETTINGS, requestSettings);
    }
}
