package com.elbelio.hscs.focus.rip.dmn.job.ctrl;

import com.elbelio.hscs.focus.rip.fw.base.RipException;

/**
 * <p>Job interface.</p>
 */
public interface IJob {
    /** The min limit of job priority. */
    int LIMIT_JOB_MIN_PRIORITY = 10;

    /**
     * @return The getter method for JobRequest, which contains parameters of the job.
     */
    JobRequest getRequest();

    /**
     * Processes the job.
     * @param contxt Job context.
     * @throws RipException The type of the occurred exception.
     */
    void execute(JobContext contxt) throws RipException;

    /**
     * @return The job processing style.
     */
    JobStyle getStyle();

    /**
     * @return The priority of the job.
     */
    int getPriority();

}
