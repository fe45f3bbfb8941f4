/*
 * Five levels whose getDisplayName returns a boxed Integer from 1 to 5 rather than a string.
 */
package com.elbelio.hscs.focus.rip.dmn.enums;

public enum SystemOptionCacheT {

    LEVEL1(1),
    LEVEL2(2),
    LEVEL3(3),
    LEVEL4(4),
    LEVEL5(5);

    private Integer displayName;

    SystemOptionCacheT(Integer displayName) {
        this.displayName = displayName;
    }

    public Integer getDisplayName() {
        return displayName;
    }
}
