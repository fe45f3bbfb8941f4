/*
 * Maps numeric pair status codes onto status names, where one status may own several codes. A
 * static table built once from every constant's codes gives direct lookup by code.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum CopyPairStatus {

    SMPL(0x00),

    COPY(0x01),

    PAIR(0x02),

    /**
     * Split (Suspending)
     */
    PSUS(0x03, 0x04),

    SSUS(0x05),

    PSUE(0x06, 0x08, 0x09, 80),

    SSWS(-1);

    private int[] pairStatus;
    private CopyPairStatus(int... pairStatus) {
        this.pairStatus = pairStatus;
    }

    private static final Map<Integer, CopyPairStatus> COPY_PAIR_STATUS_MAP;
    static {
        Map<Integer, CopyPairStatus> copyPairStatusMap = new HashMap<Integer, CopyPairStatus>();
        for(CopyPairStatus copyPairStatus : CopyPairStatus.values()){
            for(int pairStatus : copyPairStatus.getPairStatus()){
                // Each code becomes its own key, so PSUS answers to both 0x03 and 0x04; a code
                // listed under two constants would keep the later one.
                copyPairStatusMap.put(pairStatus, copyPairStatus);
            }
        }
        COPY_PAIR_STATUS_MAP = Collections.unmodifiableMap(copyPairStatusMap);
    }

    public static CopyPairStatus convertCopyPairStatus(int pairStatus) {
        // Returns null for a code that no constant lists, such as 0x07.
        return COPY_PAIR_STATUS_MAP.get(pairStatus);
    }

    private int[] getPairStatus(){
        return this.pairStatus;
    }
}
