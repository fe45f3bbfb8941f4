package com.elbelio.hscs.focus.rip.dmn.job.ctrl;

/**
 * <p>
 * Processing style of an {@link IJob}: which executor runs it.
 * </p>
 */
public enum JobStyle {
    /** Run by the thread executor, in parallel with other jobs. */
    NORMAL_JOB,
    /** Run by the sequential executor, one job after another. */
    SEQUENTIAL_JOB;
}
