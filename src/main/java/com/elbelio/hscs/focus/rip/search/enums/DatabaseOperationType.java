package com.elbelio.hscs.focus.rip.search.enums;

/**
 * This enum is database operation type.
 *
 */
public enum DatabaseOperationType {
    /**
     * These are the kinds of change applied to database rows.
     */
    INSERT,
    UPDATE,
    DELETE;
}
