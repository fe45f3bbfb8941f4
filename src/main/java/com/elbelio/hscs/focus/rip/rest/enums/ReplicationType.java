package com.elbelio.hscs.focus.rip.rest.enums;

/**
 * This enum class is handling 'Replication Type'.
 *
 */
public enum ReplicationType {

    TRUE_COPY("TC", "CAS"), UNIVERSAL_REPLICATOR("UR", "CAJ"),  GROBAL_ACTIVE_DEVICE(
            "GAD", "HA"), UNDEFINED("Undefined", "Undefined"),
    OLD_THIN_IMAGE("TI", "FS"), NEW_THIN_IMAGE("TI", "FS");

    private String displayName;
    private String oemDisplayName;

    private ReplicationType(String displayName, String oemDisplayName) {
        this.displayName = displayName;
        this.oemDisplayName = oemDisplayName;
    }

    /**
     * Convert into an enum object from a String value.
     *
     *
     * @param targetName
     *            : "TI", "FS", "TC", "CAS", "UR", "CAJ", "GAD", "HA",
     *            "Undefined"
     * @return Enum object
     */
    public static ReplicationType convertTo(String targetName) {

        // Constants are scanned in declaration order, so OLD_THIN_IMAGE always wins over
        // NEW_THIN_IMAGE for "TI" or "FS"; NEW_THIN_IMAGE is never returned.
        for (ReplicationType type : ReplicationType.values()) {
            // Matching ignores case, so "tc" and "Cas" both map to TRUE_COPY. A null name matches
            // nothing and falls through.
            if (type.getDisplayName().equalsIgnoreCase(targetName)
                    || type.getOemDisplayName().equalsIgnoreCase(targetName)) {
                return type;
            }
        }
        // Unknown or null names yield UNDEFINED, never null.
        return UNDEFINED;

    }

    public String getDisplayName() {
        return displayName;
    }

    public String getOemDisplayName() {
        return oemDisplayName;
    }
}
