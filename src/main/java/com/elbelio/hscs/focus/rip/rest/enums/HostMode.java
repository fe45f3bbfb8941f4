/*
 * Maps host mode names to numeric ids and back. Each constant keeps a display string and a list of
 * ids; both static lookups scan the constants in declaration order and stop at the first match,
 * returning null if none matches.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

import java.util.ArrayList;
import java.util.List;

public enum HostMode {
    LINUXIRIX("LINUX/IRIX", 0),
    TRU64("TRU64", 7),
    HPUX("HP-UX", 3),
    HPXP("HP-XP", 8),
    SOLARIS("SOLARIS", 9),
    AIX("AIX", 15),
    WIN("WIN", 12),
    WIN_EX("WIN_EX", 44),
    OVMS("OVMS", 5),
    NETWARE("NETWARE", 10),
    VMWARE("VMWARE", 1),
    VMWARE_EX("VMWARE_EX", 33),
    UVM("UVM", 76);

    private final String hostModeString;
    /**
     * Filled once by the varargs constructor; every constant here passes one id, so each list
     * holds a single entry.
     */
    private final List<Integer> hostModeIds = new ArrayList<Integer>();

    private HostMode(String hostModeString) {
        this.hostModeString = hostModeString;
    }

    private HostMode(String hostModeString, Integer... hostModeIds) {
        this.hostModeString = hostModeString;
        for (Integer hostModeId : hostModeIds) {
            this.hostModeIds.add(hostModeId);
        }
    }

    public String getHostModeString() {
        return this.hostModeString;
    }

    /**
     * Matches with Integer.equals through contains, so 44 gives WIN_EX, while 2 or null gives
     * null.
     */
    public static HostMode getHostMode(Integer hostModeId) {
        HostMode result = null;

        for (HostMode hostMode : HostMode.values()) {
            if (hostMode.hostModeIds.contains(hostModeId)) {
                result = hostMode;
                break;
            }
        }

        return result;
    }

    /**
     * Case-insensitive, so "hp-ux" gives HPUX; a null string matches nothing.
     */
    public static HostMode getHostMode(String hostModeString) {
        HostMode result = null;

        for (HostMode hostMode : HostMode.values()) {
            if (hostMode.hostModeString.equalsIgnoreCase(hostModeString)) {
                result = hostMode;
                break;
            }
        }

        return result;
    }

}
