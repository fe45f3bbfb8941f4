package com.elbelio.hscs.focus.rip.search.enums;

/**
 * Access limit mode used when the refresh of the search database reads the storage through
 * Salamander. The name is the value of the property
 * "rest.view.performance.improvement.salamander.limit.mode".
 */
public enum SalamanderLimitMode {

    /**
     * The limited Salamander access is used.
     */
    DEFAULT("Default"),

    /**
     * Salamander is not used at all.
     */
    ALL_LIMIT("AllLimit"),

    /**
     * Salamander is used without limit.
     */
    NONE("None");

    /**
     * This is the property value, not the constant name, so valueOf would not match "AllLimit";
     * use getSalamanderLimitModeByName.
     */
    private String name;

    SalamanderLimitMode(String name) {
        this.name = name;
    }

    /**
     * get SalamanderLimitMode by name
     *
     * @param name string
     * @return SalamanderLimitMode, or null when no mode has this name
     */
    public static SalamanderLimitMode getSalamanderLimitModeByName(String name) {
        // Matching ignores case, so "alllimit" and "ALLLIMIT" both give ALL_LIMIT.
        for (SalamanderLimitMode mode : SalamanderLimitMode.values()) {
            // equalsIgnoreCase is false for null, so a null name falls through to the null result.
            if (mode.getName().equalsIgnoreCase(name)) {
                return mode;
            }
        }
        // Callers must handle null for a missing or unknown property value.
        return null;
    }

    public String getName() {
        return name;
    }
}
