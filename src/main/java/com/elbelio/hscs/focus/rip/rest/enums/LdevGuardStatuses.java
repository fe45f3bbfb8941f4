package com.elbelio.hscs.focus.rip.rest.enums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum LdevGuardStatuses {

    /**
     * UNKNOWN uses the low two bits as both mask and value, so it matches only when both are set,
     * i.e. 0b11.
     */
    UNKNOWN((byte) 0b11, "Unknown"),
    /**
     * READ_WRITE masks the low two bits and expects 0b00, so it matches when neither access bit is
     * set.
     */
    READ_WRITE((byte) 0b00, (byte) 0b11, "Read/Write"),
    PROTECT((byte) 0b01, "Protect"),
    READ_ONLY((byte) 0b10, "Read Only"),
    INVISIBLE((byte) 0x10, "Invisible"),
    ZERO_READ_CAPACITY((byte) 0x20, "Zero Read Capacity"),
    SVOL_DISABLE((byte) 0x40, "S-VOL Disable");

    final byte rmiStatus;
    final byte mask;
    final String restStatus;

    LdevGuardStatuses(final byte rmiStatus, final byte mask, final String restStatus) {
        this.rmiStatus = rmiStatus;
        this.mask = mask;
        this.restStatus = restStatus;
    }

    LdevGuardStatuses(final byte rmiStatus, final String restStatus) {
        this(rmiStatus, rmiStatus, restStatus);
    }

    /**
     * RMI API returns numerical values depending on the bits set.
     * This function converts the result into REST string representation
     * @param target is the rmiStatus value returned by RMI API of GetLdevGuardStatus command;
     * @return list of strings describing the status; only "Unknown" when the unknown bits are set;
     */
    public static List<String> toStatusList(byte target) {
        List<String> list = new ArrayList<>();
        for(LdevGuardStatuses value: LdevGuardStatuses.values()) {
            // Each value matches when the masked bits equal its rmiStatus. For example, 0x12
            // matches READ_ONLY (low bits 0b10) and INVISIBLE (0x10), giving both strings.
            if((target & value.mask) == value.rmiStatus) {
                list.add(value.restStatus);
            }
        }
        // When UNKNOWN matched, all other matches are dropped and only "Unknown" is returned.
        return list.contains(UNKNOWN.restStatus) ? Arrays.asList(UNKNOWN.restStatus) : list;
    }
}
