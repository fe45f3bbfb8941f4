package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

/**
 * Shared constants for remote copy groups; each replication type has a plain code and an OEM code
 * for the same kind.
 */
public class RemoteCopyGroupConstants {

    // Failover
    public static final short OPEN = 1;

    // for discover
    public static final int CU_FREE = 1;

    // Remote Copy Group Type
    public static final String TRUE_COPY = "TC"; // pi, cas
    public static final String TRUE_COPY_OEM = "CAS";

    public static final String GROBAL_ACTIVE_DEVICE = "GAD"; // pi, cas
    public static final String GROBAL_ACTIVE_DEVICE_OEM = "HA";

    public static final String UNIVERSAL_REPLICATOR = "UR"; // pi, caj
    public static final String UNIVERSAL_REPLICATOR_OEM = "CAJ";

    public static final String ALL_REPLICATIONS = "ALL";
    public static final String UNDEFINED = "Undefined";

    // Remote Copy Group Pair Status
    public static final String PAIR_STATUS_SUSPENDING = "Suspending";
    public static final String PAIR_STATUS_DELETING   = "Deleting";

    public static final String NONE = "None";

    // Attribute
    // PI, CAS, CAJ
    public static final String MIRROR = "L/M";

    // PI, CAS 
    public static final String LOCAL = "L/L";

    // PI, CAS
    public static final String BLOCK = "B/B";

    // for discover
    public static final int MAX_TRACK_SIZE  = 0x8F;
    /**
     * Valid track size values lie from MIN_TRACK_SIZE to MAX_TRACK_SIZE, both above
     * BASE_TRACK_SIZE.
     */
    public static final int MIN_TRACK_SIZE  = 0x81;
    public static final int BASE_TRACK_SIZE = 0x80;

    // for discover
    public static final int P_ATTR = 1;
    public static final int S_ATTR = 2;

    /**
     * Masks are applied with bitwise AND to a behavior word; fence bits 2 to 4 fall inside the
     * async mask bits 0 to 9.
     */
    public static final int TC_BEHAVIOR_MASK = 0x2000; // behavior mask: BIT13

    public static final int TC_ASYNC_MASK = 0x03FF;    // BIT0-BIT9
    public static final int TC_FENCE_LEVEL_MASK = 0x001C;  // BIT2-BIT4

    /**
     * Fence values compare against the word after TC_FENCE_LEVEL_MASK, for example 0x0C & 0x1C
     * gives 0x0C, which matches neither data value.
     */
    public static final int TC_NEVER = 0x000;
    public static final int TC_S_VOL_DATA = 0x004;
    public static final int TC_P_VOL_DATA = 0x008;

    // remote mirror ctg group
    public static final int SSWS = 1;

    public static final int P_VOL = 0;

    public static final String DELIMITER = ",";

    public static final int CM_REST_DEFAULT_HTTPS_PORT = 23451;

    /**
     * Holds constants only and is not meant to be created.
     */
    private RemoteCopyGroupConstants() {

        // Do nothing.
    }
}
