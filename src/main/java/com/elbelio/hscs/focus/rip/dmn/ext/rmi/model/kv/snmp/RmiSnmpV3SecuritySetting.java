package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

/**
 * Security settings.<br>
 * <em>data/actionresult/SnmpSetting/V3/TrapSetting/Managers[n]/SecuritySetting</em>
 */
public class RmiSnmpV3SecuritySetting extends RmiKeyValueCommon {

    private static final String SECURITY_NAME = "SecurityName";
    private static final String SECURITY_LEVEL = "SecurityLevel";
    private static final String AUTH_PROTOCOL = "AuthProtocol";
    private static final String AUTH_KEY = "AuthKey";
    private static final String PRIV_PROTOCOL = "PrivProtocol";
    private static final String PRIV_KEY = "PrivKey";

    /**
     * Security information name.
     * @return Security information name.
     */
    public String getSecurityName() {
        return (String) data.get(SECURITY_NAME);
    }

    /**
     * Security information name.
     * @param securityName Security information name.
     */
    public void setSecurityName(String securityName) {
        data.put(SECURITY_NAME, securityName);
    }

    /**
     * Security level.
     * @return Security level.<br>
     * <em>0: None</em><br>
     * <em>1: Authentication</em><br>
     * <em>2: Authentication and encryption</em>
     */
    public int getSecurityLevel() {
        // Unboxing cast: a missing key throws. Documented levels are 0 to 2 and are not validated.
        return (int) data.get(SECURITY_LEVEL);
    }

    /**
     * Security level.
     * @param securitylevel Security level.<br>
     * <em>0: None</em><br>
     * <em>1: Authentication</em><br>
     * <em>2: Authentication and encryption</em>
     */
    public void setSecurityLevel(int securitylevel) {
        // Any int is stored; it is not checked against the chosen protocols, for example level 2
        // with privacy protocol 0.
        data.put(SECURITY_LEVEL, securitylevel);
    }

    /**
     * Authentication protocol.
     * @return Authentication protocol.<br>
     * <em>0: None</em><br>
     * <em>1: MD5</em><br>
     * <em>2: SHA</em>
     */
    public int getAuthProtocol() {
        // Unboxing cast: a missing key throws. The documented codes are 0 for none, 1 for MD5 and
        // 2 for SHA.
        return (int) data.get(AUTH_PROTOCOL);
    }

    /**
     * Authentication protocol.
     * @param authProtocol Authentication protocol.<br>
     * <em>0: None</em><br>
     * <em>1: MD5</em><br>
     * <em>2: SHA</em>
     */
    public void setAuthProtocol(int authProtocol) {
        data.put(AUTH_PROTOCOL, authProtocol);
    }

    /**
     * Authentication key.
     * @return Authentication key.
     */
    public String getAuthKey() {
        // Returns the key string as held in the map; this class does no masking or encoding.
        return (String) data.get(AUTH_KEY);
    }

    /**
     * Authentication key.
     * @param authKey Authentication key.
     */
    public void setAuthKey(String authKey) {
        data.put(AUTH_KEY, authKey);
    }

    /**
     * Encryption protocol.
     * @return Encryption protocol.<br>
     * <em>0: None</em><br>
     * <em>1: DES</em><br>
     * <em>2: AES</em>
     */
    public int getPrivProtocol() {
        // Unboxing cast: a missing key throws. The documented codes are 0 for none, 1 for DES and
        // 2 for AES.
        return (int) data.get(PRIV_PROTOCOL);
    }

    /**
     * Encryption protocol.
     * @param privProtocol Encryption protocol.<br>
     * <em>0: None</em><br>
     * <em>1: DES</em><br>
     * <em>2: AES</em>
     */
    public void setPrivProtocol(int privProtocol) {
        data.put(PRIV_PROTOCOL, privProtocol);
    }

    /**
     * Encryption key.
     * @return Encryption key.
     */
    public String getPrivKey() {
        // Returns the key string as held in the map; this class does no masking or encoding.
        return (String) data.get(PRIV_KEY);
    }

    /**
     * Encryption key.
     * @param privKey Encryption key.
     */
    public void setPrivKey(String privKey) {
        data.put(PRIV_KEY, privKey);
    }
}
