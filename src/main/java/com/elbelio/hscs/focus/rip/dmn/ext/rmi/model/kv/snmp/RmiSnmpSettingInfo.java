package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

/**
 * SNMP agent fundamental settings.<br>
 * <em>data/actionresult/SnmpSetting</em>
 */
public class RmiSnmpSettingInfo extends RmiKeyValueCommon {

    private static final String SNMP_AVAILABLE = "SnmpAvailable";
    private static final String SNMP_VERSION = "SnmpVersion";
    private static final String ENGINE_ID = "EngineId";
    private static final String V1_V2C = "V1V2c";
    private static final String V3 = "V3";
    private static final String SYSTEM_GROUP = "SystemGroup";

    public RmiSnmpSettingInfo() {
        // Single nested objects are registered in typeMap; each field is parsed as its own model
        // class.
        typeMap.put(V1_V2C, RmiSnmpV1V2c.class);
        typeMap.put(V3, RmiSnmpV3.class);
        typeMap.put(SYSTEM_GROUP, RmiSnmpSystemGroup.class);
    }

    /**
     * SNMP communication setting.
     * @return SNMP communication status(true/false).
     */
    public boolean getSnmpAvailable() {
        // Unboxing cast: a missing key gives a NullPointerException rather than false.
        return (boolean) data.get(SNMP_AVAILABLE);
    }

    /**
     * SNMP communication setting.
     * @param snmpAvailable SNMP communication status(true/false).
     */
    public void setSnmpAvailable(boolean snmpAvailable) {
        data.put(SNMP_AVAILABLE, snmpAvailable);
    }

    /**
     * SNMP version.
     * @return SNMP version.<br>
     * <em>1: SNMP V1V2c</em><br>
     * <em>3: SNMP V3</em>
     */
    public int getSnmpVersion() {
        // Unboxing cast: a missing key throws. The documented values are 1 for V1V2c and 3 for V3;
        // 2 is not used.
        return (int) data.get(SNMP_VERSION);
    }

    /**
     * SNMP version.
     * @param snmpVersion SNMP version.<br>
     * <em>1: SNMP V1V2c</em><br>
     * <em>3: SNMP V3</em>
     */
    public void setSnmpVersion(int snmpVersion) {
        data.put(SNMP_VERSION, snmpVersion);
    }

    /**
     * Engine ID
     * @return Engine ID
     */
    public String getEngineId() {
        return  (String) data.get(ENGINE_ID);
    }

    /**
     * Engine ID
     * @param engineId Engine ID
     */
    public void setEngineId(String engineId) {
        data.put(ENGINE_ID, engineId);
    }

    /**
     * Attributes information of SNMP V1 and V2c.
     * @return Attributes information of SNMP V1 and V2c.
     */
    public RmiSnmpV1V2c getV1V2c() {
        // Returns null when the key was never set; which of V1V2c or V3 is filled is not tied to
        // the version here.
        return (RmiSnmpV1V2c) data.get(V1_V2C);
    }

    /**
     * Attributes information of SNMP V1 and V2c.
     * @param v1v2c Attributes information of SNMP V1 and V2c.
     */
    public void setV1V2c(RmiSnmpV1V2c v1v2c) {
        data.put(V1_V2C, v1v2c);
    }

    /**
     * Attributes information of SNMP V3.
     * @return Attributes information of SNMP V3.
     */
    public RmiSnmpV3 getV3() {
        // Returns null when the key was never set.
        return (RmiSnmpV3) data.get(V3);
    }

    /**
     * Attributes information of SNMP V3.
     * @param v3 Attributes information of SNMP V3.
     */
    public void setV3(RmiSnmpV3 v3) {
        data.put(V3, v3);
    }

    /**
     * System group information.
     * @return System group information.
     */
    public RmiSnmpSystemGroup getSystemGroup() {
        // Returns null when the key was never set.
        return (RmiSnmpSystemGroup) data.get(SYSTEM_GROUP);
    }

    /**
     * System group information.
     * @param systemGroup System group information.
     */
    public void setSystemGroup(RmiSnmpSystemGroup systemGroup) {
        data.put(SYSTEM_GROUP, systemGroup);
    }
}
