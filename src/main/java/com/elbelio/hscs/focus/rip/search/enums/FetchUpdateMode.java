package com.elbelio.hscs.focus.rip.search.enums;

/**
 * Fetch update mode definition type.
 */
public enum FetchUpdateMode{
    /**
     * Chosen per task in SearchListener from the resource type, method and changed data.
     */
    REFRESH_DATABASE,
    DELETE_DATABASE,
    PARTIAL_UPDATE_WITH_STORAGE_ACCESS,
    PARTIAL_UPDATE_WITHOUT_STORAGE_ACCESS,
    PARTIAL_DELETE;
}
