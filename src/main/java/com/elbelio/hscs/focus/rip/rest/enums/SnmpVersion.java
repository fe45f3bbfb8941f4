/*
 * Links each SNMP version's string form to its integer form, with two reverse lookups that return
 * null when nothing matches.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum SnmpVersion {
    Unestablished("0", 0),
    v1("1", 1),
    v2c("2", 2),
    v3("3", 3);

    private String jsonSnmpVersion;
    private int rmiSnmpVersion;

    private SnmpVersion(String jsonSnmpVersion, int rmiSnmpVersion) {
        this.jsonSnmpVersion = jsonSnmpVersion;
        this.rmiSnmpVersion = rmiSnmpVersion;
    }

    public String getJsonSnmpVersion() {
        return jsonSnmpVersion;
    }

    public int getRmiSnmpVersion() {
        return rmiSnmpVersion;
    }

    /**
     * Uses case-sensitive equals on the stored string, so "2" finds v2c; a null or unlisted string
     * falls through to null.
     */
    public static SnmpVersion getJsonSnmpVersion(String targetJsonSnmpVersion) {
        for (SnmpVersion version : values()) {
            if (version.getJsonSnmpVersion().equals(targetJsonSnmpVersion)) {
                return version;
            }
        }
        return null;
    }

    /**
     * For example 3 returns v3, 0 returns Unestablished and 4 returns null.
     */
    public static SnmpVersion getRmiSnmpVersion(int targetRmiSnmpVersion) {
        for (SnmpVersion version : values()) {
            if (version.getRmiSnmpVersion() == targetRmiSnmpVersion) {
                return version;
            }
        }
        return null;
    }
}
