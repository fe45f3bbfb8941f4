/*
 * Job states, each tied to a coarser JobStatus and an order rank; the three terminal states share
 * Completed and rank 99.
 */
package com.elbelio.hscs.focus.rip.dmn.job;

/**
 * <p>
 * Represents job state.
 * </p>
 */
public enum JobState {

    Queued(JobStatus.Initializing, 0),
    Started(JobStatus.Running, 10),
    StorageAccepted(JobStatus.Running, 11),
    Failed(JobStatus.Completed, 99),
    Succeeded(JobStatus.Completed, 99),
    Unknown(JobStatus.Completed, 99);

    private JobStatus status;
    private int order;

    JobState(JobStatus status, int order) {
        this.status = status;
        this.order = order;
    }

    public JobStatus status() {
        return status;
    }

    public int order() {
        return order;
    }

    /**
     * Case-insensitive name lookup: "queued" gives Queued, an unmatched name gives null, and name
     * must not be null.
     */
    public static JobState getByName(String name) {
        for (JobState state : JobState.values()) {
            if (name.equalsIgnoreCase(state.name())) {
                return state;
            }
        }
        return null;
    }

}
