/*
 * Shared constants for the SNMP REST handlers, held as public static final values with no
 * behavior. They cover capacity limits, password and key length bounds, attribute name strings and
 * security-level codes.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snmp;

public class SnmpConstants {
    /**
     * The capacity limits allow up to 32 v1/v2c settings and 32 IP addresses, but only 8 SNMPv3
     * settings.
     */
    public static final int MAX_SNMPV1V2C_SETTING = 32;
    public static final int MAX_SNMPV1V2C_IPADDRESS_NUMBER = 32;
    public static final int MAX_SNMPV3_SETTING = 8;
    /**
     * The minimum length of 8 is shared, but the maximum differs by path: 64 for JSON and 180 for
     * RMI. A 100-character value is within the RMI bound but over the JSON bound.
     */
    public static final int MIN_PASSWORD_AND_KEY = 8;
    public static final int MAX_PASSWORD_AND_KEY_JSON = 64;
    public static final int MAX_PASSWORD_AND_KEY_RMI = 180;
    public static final String EMPTY_PASSWORD_AND_KEY = "";
    public static final String ATTRIBUTE_COMMUNITY = "community";
    public static final String ATTRIBUTE_SNMPV1V2C_SETTING = "snmpv1v2cSettings";
    public static final String ATTRIBUTE_SEND_TRAP_TO = "sendTrapTo";
    public static final String ATTRIBUTE_SNMPV3_SETTING = "snmpv3Settings";
    public static final String ATTRIBUTE_REQUESTS_PERMITTED = "requestsPermitted";
    public static final String ATTRIBUTE_USER_NAME = "userName";
    public static final String ATTRIBUTE_PASSWORD = "password";
    public static final String ATTRIBUTE_KEY = "key";
    /**
     * Security-level codes run from 1 to 3 with no gaps, and their names pair them with
     * no-auth/no-priv, auth/no-priv and auth/priv.
     */
    public static final int SECURITY_LEVEL_NO_AUTH_NO_PRIV = 1;
    public static final int SECURITY_LEVEL_AUTH_NO_PRIV = 2;
    public static final int SECURITY_LEVEL_AUTH_PRIV = 3;
}
