/*
 * Lists the keys that rows of the replacement word file may name.
 */
package com.elbelio.hscs.focus.rip.dmn.msg;

public enum ReplacementKey {
    CCI,
    TI,
    StorageNavigator,
    UR,
    GAD;
    

    /**
     * Matches the exact, case-sensitive constant name and returns null when nothing matches; a
     * null name throws NullPointerException.
     */
    public static ReplacementKey getByName(String name) {
        final ReplacementKey[] keyArray = ReplacementKey.values();
        for (ReplacementKey key : keyArray) {
            if (name.equals(key.name())) {
                return key;
            }
        }
        
        return null;
    }
}
