/*
 * Groups raw universal replicator pair-status codes into named statuses, where several codes can
 * share one status; for example, codes 3 through 7 all map to PSUS. It can also give the
 * secondary-volume name for a status code.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.universalreplicator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum UrPairStatus {
    SMPL(0),
    COPY(1),
    PAIR(2),
    PSUS(3, 4, 5, 6, 7),
    PSUE(8, 9, 80, 98,99);
    
    private List<Integer> pairStatusList;
    
    private UrPairStatus(Integer... pairStatus) {
        this.pairStatusList = Collections.unmodifiableList(Arrays.asList(pairStatus));
    }

    /**
     * Linear search over the constants, with the int boxed for the contains check. A code in no
     * list, such as 10, returns null.
     */
    public static UrPairStatus convertUrPairStatus(int pairStatus) {
        for (UrPairStatus urPairStatus : values()) {
            if(urPairStatus.pairStatusList.contains(pairStatus)) {
                return urPairStatus;
            }
        }
        
        return null;
    }
    
    // PSUS/PSUE become SSUS/SSUE on the S-VOL side; other statuses keep their name
    public static String convertToSvolStatus(int pairStatus) {
        UrPairStatus pvolStatus = convertUrPairStatus(pairStatus);
        // Stays null when the code matches no status, so callers get null for unknown codes.
        String hostPairStatus = null;
        
        if(pvolStatus != null) {
            switch(pvolStatus) {
                case PSUS: 
                case PSUE: 
                    // replaceFirst changes only the leading P, so PSUS becomes SSUS and PSUE
                    // becomes SSUE.
                    hostPairStatus = pvolStatus.name().replaceFirst("P", "S");
                    break;
                default: 
                    hostPairStatus = pvolStatus.name();
                    break;
            }
        }
        
        return hostPairStatus;
    }
}
