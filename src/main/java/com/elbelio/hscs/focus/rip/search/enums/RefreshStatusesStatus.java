package com.elbelio.hscs.focus.rip.search.enums;

/**
 * Flow status definition type of object information.
 */
public enum RefreshStatusesStatus{
    /**
     * Constant names keep their mixed case and may appear as status text.
     */
    Queued,
    Started,
    Succeeded,
    Failed,
    PartiallyNotUpdated;
}
