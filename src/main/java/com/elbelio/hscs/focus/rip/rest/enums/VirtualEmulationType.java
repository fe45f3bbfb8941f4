/*
 * Pairs each emulation name with its numeric id, as OPEN_V with 625.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum VirtualEmulationType {
    OPEN_V(625, "OPEN-V"),
    OPEN_3(659, "OPEN-3"),
    OPEN_8(664, "OPEN-8"),
    OPEN_9(665, "OPEN-9"),
    OPEN_E(663, "OPEN-E"),
    OPEN_K(643, "OPEN-K"),
    OPEN_L(576, "OPEN-L");

    private int virtualEmulationId;
    private String virtualEmulation;

    private VirtualEmulationType(int id, String emulation) {
        virtualEmulationId = id;
        virtualEmulation = emulation;
    }

    public int getVirtualEmulationId() {
        return virtualEmulationId;
    }

    public String getVirtualEmulation() {
        return virtualEmulation;
    }

    /**
     * Linear search by id: 663 gives OPEN_E, and an id no constant holds, such as 600, returns
     * null. Ids are distinct, so at most one constant matches.
     */
    public static VirtualEmulationType getVirtualEmulationType(int id) {
        for (VirtualEmulationType value : values()) {
            if (value.getVirtualEmulationId() == id) {
                return value;
            }
        }
        return null;
    }
}
