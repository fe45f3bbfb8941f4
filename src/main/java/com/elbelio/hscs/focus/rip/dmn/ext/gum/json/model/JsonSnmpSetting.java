package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * add SNMP setting in GUM
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonSnmpSetting extends JsonDataModel  {

    /**
     * definition variable for enable
     */
    private String enable;
    /**
     * definition variable for snmpver
     */
    private String snmpver;
    /**
     * definition variable for trap
     */
    private JsonSnmpSendingTrapSetting      trap;
    /**
     * definition variable for security
     */
    private JsonSnmpRequestAuthSetting      security;
    /**
     * definition variable for systemGroup
     */
    private JsonSystemGroupInformation      systemGroup;
    /**
     * definition variable for engineId
     */
    private String engineId;

    /**
     * @return the enable
     */
    public String getEnable() {
        // enable and snmpver are kept as text; this class does not check them against each other
        // or against which lists are present.
        return this.enable;
    }

    /**
     * @param enable the enable to set
     */
    public void setEnable(String enable) {
        this.enable = enable;
    }
    /**
     * @return the snmpver
     */
    public String getSnmpver() {
        return this.snmpver;
    }

    /**
     * @param snmpver the snmpver to set
     */
    public void setSnmpver(String snmpver) {
        this.snmpver = snmpver;
    }

    /**
     * @return the trap
     */
    public JsonSnmpSendingTrapSetting getTrap() {
        // Null when the input has no "trap" object, so a caller must check it before reaching into
        // the nested lists.
        return this.trap;
    }

    /**
     * @param trap the trap to set
     */
    public void setTrap(JsonSnmpSendingTrapSetting trap) {
        this.trap = trap;
    }

    /**
     * @return the security
     */
    public JsonSnmpRequestAuthSetting getSecurity() {
        // Like trap, this nested object is null when its key is absent.
        return this.security;
    }

    /**
     * @param security the security to set
     */
    public void setSecurity(JsonSnmpRequestAuthSetting security) {
        this.security = security;
    }

    /**
     * @return the systemGroup
     */
    public JsonSystemGroupInformation getSystemGroup() {
        // Holds a nested JsonSystemGroupInformation object; null if "systemGroup" is missing.
        return this.systemGroup;
    }

    /**
     * @param systemGroup the systemGroup to set
     */
    public void setSystemGroup(JsonSystemGroupInformation systemGroup) {
        this.systemGroup = systemGroup;
    }

    /**
     * @return the engineId
     */
    public String getEngineId() {
        // Kept as the received string with no format check.
        return this.engineId;
    }

    /**
     * @param engineId the engineId to set
     */
    public void setEngineId(String engineId) {
        this.engineId = engineId;
    }
}
