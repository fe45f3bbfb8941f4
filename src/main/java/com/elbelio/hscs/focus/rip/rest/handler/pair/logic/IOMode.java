package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.highavailability.RmiIOMode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * IO Mode translation table between RMI and REST.
 *
 */
public enum IOMode {

    /**
     * Local Mirror,Remote Mirror. I/O information transferred to local disk and remote disk.
     */
    MIRROR_REMOTE(RmiIOMode.MIRROR_REMOTE, "L/M"),

    /**
     * Remote Pair vol,Local Mirror. I/O information transferred to local Mirror disk and remote M-VOL.
     */
    MIRROR_LOCAL(RmiIOMode.MIRROR_LOCAL, "L/M"),

    /**
     * Local Write. I/O information transferred to local disk.
     */
    LOCAL(RmiIOMode.LOCAL, "L/L"),

    /**
     * Block. I/O receipt rejection state.
     */
    BLOCK(RmiIOMode.BLOCK, "B/B"),

    /**
     * Remote Write, Remote Pair vol, Remote Mirror.
     */
    REMOTE(RmiIOMode.REMOTE, null);

    /**
     * The RMI I/O mode.
     */
    private RmiIOMode ioMode;

    /**
     * The I/O mode name.
     */
    private String ioModeName;

    /**
     * Lookup from the RMI I/O mode value to the IO Mode.
     */
    private static final Map<Integer, IOMode> IO_MODE_MAP;

    static {
        Map<Integer, IOMode> ioModeMap = new HashMap<>();
        for (IOMode value : IOMode.values()) {
            // When two constants share an RMI value, the later one overwrites the earlier in this
            // map.
            ioModeMap.put(value.getIoMode().getIoMode(), value);
        }
        IO_MODE_MAP = Collections.unmodifiableMap(ioModeMap);
    }

    /**
     * Constructor.
     *
     * @param ioMode the IO mode
     * @param ioModeName the IO mode name
     */
    IOMode(RmiIOMode ioMode, String ioModeName) {
        this.ioMode = ioMode;
        this.ioModeName = ioModeName;
    }

    /**
     * Returns a corresponding IO Mode from the RMI IO Mode given in the argument.
     *
     * @param ioModeMap an RMI IO Mode
     * @return a IO Mode
     */
    public static IOMode convertIoMode(int ioModeMap) {
        // An RMI value with no matching constant returns null.
        return IO_MODE_MAP.get(ioModeMap);
    }

    /**
     * Returns an I/O Mode.
     *
     * @return an RMI IO Mode
     */
    public RmiIOMode getIoMode() {
        return ioMode;
    }

    /**
     * Returns the I/O Mode name.
     *
     * @return a String of IO Mode
     */
    public String getIoModeName() {
        // REMOTE has a null name, and MIRROR_REMOTE and MIRROR_LOCAL both map to "L/M".
        return ioModeName;
    }
}
