/*
 * Coarse job phases with order ranks 0, 1 and 9; JobState groups its states under them.
 */
package com.elbelio.hscs.focus.rip.dmn.job;

/**
 * <p>
 * Represents job status.
 * </p>
 */
public enum JobStatus {

    Initializing(0),
    Running(1),
    Completed(9);

    private int order;

    JobStatus(int order) {
        this.order = order;
    }

    public int order() {
        return order;
    }

    /**
     * Case-insensitive lookup like JobState.getByName; unmatched names give null.
     */
    public static JobStatus getByName(String name) {
        for (JobStatus status : JobStatus.values()) {
            if (name.equalsIgnoreCase(status.name())) {
                return status;
            }
        }
        return null;
    }

}
