package com.elbelio.hscs.focus.rip.rest.enums;

/**
 * This enum class is handling 'SPM Priority'.
 *
 *
 */
public enum SpmPriority {

    /**
     * Unknown is a declared constant that callers can use when a priority is not known.
     */
    Prioritize, NonPrioritize, Unknown;
}
