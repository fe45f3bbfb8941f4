package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * add SNMP sending trap setting in GUM
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonSnmpSendingTrapSetting extends JsonDataModel {

    /**
     * definition variable for SNMPv3
     */
    private List<JsonSnmpv3TrapSetting>     snmpv3;
    /**
     * definition variable for SNMPv1v2
     */
    private List<JsonSnmpv1v2cSetting>      snmpv1v2;


    /**
     * @return the snmpv3
     */
    public List<JsonSnmpv3TrapSetting> getSnmpv3() {
        // Holds JsonSnmpv3TrapSetting elements, unlike the request auth class, which holds
        // JsonSnmpv3RequestAuthSetting.
        return this.snmpv3;
    }

    /**
     * @param snmpv3 the snmpv3 to set
     */
    public void setSnmpv3(List<JsonSnmpv3TrapSetting> snmpv3) {
        this.snmpv3 = snmpv3;
    }
    /**
     * @return the snmpv1v2
     */
    public List<JsonSnmpv1v2cSetting> getSnmpv1v2() {
        // Null when "snmpv1v2" is absent from the trap object.
        return this.snmpv1v2;
    }

    /**
     * @param snmpv1v2 the snmpv1v2 to set
     */
    public void setSnmpv1v2(List<JsonSnmpv1v2cSetting> snmpv1v2) {
        this.snmpv1v2 = snmpv1v2;
    }
}
