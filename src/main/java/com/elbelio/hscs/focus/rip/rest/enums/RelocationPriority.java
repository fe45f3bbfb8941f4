/*
 * Converts between an integer relocation priority code, 0 or 1, and its display string.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum RelocationPriority {
    DEFAULT(0, "Default"),
    PRIORITIZED(1, "Prioritized");

    private int rmiRelocationPriority;
    private String relocationPriorityString;

    private RelocationPriority(int rmiRelocationPriority, String relocationPriorityString) {
        this.rmiRelocationPriority = rmiRelocationPriority;
        this.relocationPriorityString = relocationPriorityString;
    }

    public int getRmiRelocationPriority() {
        return rmiRelocationPriority;
    }

    public String getRelocationPriorityString() {
        return relocationPriorityString;
    }

    /**
     * Returns the constant whose code equals the argument, so 1 gives PRIORITIZED; any value other
     * than 0 or 1 returns null rather than a default.
     */
    public static RelocationPriority convertRmiRelocationPriority(int rmiRelocationPriority) {
        for (RelocationPriority relocationPriority : RelocationPriority.values()) {
            if (relocationPriority.getRmiRelocationPriority() == rmiRelocationPriority) {
                return relocationPriority;
            }
        }

        return null;
    }
}
