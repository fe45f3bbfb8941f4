/*
 * Maps each LAN connection protocol constant to a display string and builds a list of those
 * strings the first time getLanConnectionProtocolStrings is called.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

import java.util.ArrayList;
import java.util.List;

public enum LanConnectionProtocolEnum {

    SSL_TLS("SSL TLS"),
    DTLS_SVP("DTLS SVP"),
    DTLS("DTLS");

    private String displayName;

    private static List<String> lanConnectionProtocolStrings = new ArrayList<String>();

    private LanConnectionProtocolEnum(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public static List<String> getLanConnectionProtocolStrings() {
        // The list is filled only while it is empty, so later calls return the same list object,
        // in declaration order.
        if (lanConnectionProtocolStrings.isEmpty()) {
            for (LanConnectionProtocolEnum mode : LanConnectionProtocolEnum.values()) {
                lanConnectionProtocolStrings.add(mode.getDisplayName());
            }
        }
        return lanConnectionProtocolStrings;
    }
}
