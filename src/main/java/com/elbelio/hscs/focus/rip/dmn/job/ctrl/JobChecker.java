package com.elbelio.hscs.focus.rip.dmn.job.ctrl;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * JobChecker checks Job
 * </p>
 */
public class JobChecker {

    /**
     * Process-wide singleton tracking job ids whose database update failed or whose state is
     * untrusted; entries stay until removed explicitly.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(JobChecker.class);

    private JobChecker() {
    }

    private static JobChecker instance = new JobChecker();

    /**
     * <p>
     * return instance.
     * </p>
     * 
     * @return instance
     */
    public static JobChecker getInstance() {
        return instance;
    }

    /**
     * Writes and reads lock the set itself.
     */
    private Set<Long> failedJobIds = new HashSet<Long>();

    private Set<Long> untrustedJobIds = new HashSet<Long>();

    /**
     * <p>
     * put job id of update failure.
     * </p>
     * 
     * @param failedJobId
     *            job id of update failure.
     */
    public void putFailedJobId(long failedJobId) {
        final String METHOD_NAME = "putFailedJobId";
        // Logged before the add, so the trace appears even for an id that is already present.
        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR("Cannot update job DB information. jobid = " + failedJobId);
        logger.put(METHOD_NAME, msg);
        synchronized (this.failedJobIds) {
            this.failedJobIds.add(failedJobId);
        }
    }

    /**
     * <p>
     * delete job id of update failure.
     * </p>
     * 
     * @param failedJobId
     *            job id of update failure.
     */
    public void delFailedJobId(long failedJobId) {
        final String METHOD_NAME = "delFailedJobId";
        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Delete information. jobid = " + failedJobId);
        logger.put(METHOD_NAME, msg);
        synchronized (this.failedJobIds) {
            this.failedJobIds.remove(failedJobId);
        }
    }

    /**
     * <p>
     * judge job id of update failure.
     * </p>
     * 
     * @param jobId
     *            job id.
     * @return judge value of job id of update failure.
     */
    public boolean isFailedJobId(long jobId) {
        // Locked read of a HashSet that other threads may be modifying.
        synchronized (this.failedJobIds) {
            return this.failedJobIds.contains(jobId);
        }
    }

    /**
     * <p>
     * judge whether any job id of update failure exists.
     * </p>
     * 
     * @return true if any job id of update failure exists.
     */
    public boolean existsFailedJobIds() {
        // Locked read; the result may still be stale by the time the caller acts on it.
        synchronized (this.failedJobIds) {
            if (this.failedJobIds.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * <p>
     * put job id of untrusted status.
     * </p>
     * 
     * @param untrustedJobId
     *            job id of untrusted status.
     */
    public void putUntrustedJobIds(long untrustedJobId) {
        final String METHOD_NAME = "putUntrustedJobIds";
        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR("Job Status is Untrusted. jobid = " + untrustedJobId);
        logger.put(METHOD_NAME, msg);
        synchronized (this.untrustedJobIds) {
            this.untrustedJobIds.add(untrustedJobId);
        }
    }

    /**
     * <p>
     * delete job id of untrusted status.
     * </p>
     * 
     * @param untrustedJobId
     *            job id of untrusted status.
     */
    public void delUntrustedJobId(long untrustedJobId) {
        final String METHOD_NAME = "delUntrustedJobId";
        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Delete information. jobid = " + untrustedJobId);
        logger.put(METHOD_NAME, msg);
        synchronized (this.untrustedJobIds) {
            this.untrustedJobIds.remove(untrustedJobId);
        }
    }

    /**
     * <p>
     * judge job id of untrusted status.
     * </p>
     * 
     * @param jobId
     *            job id.
     * @return judge value of job id of untrusted status.
     */
    public boolean isUntrustedJobId(long jobId) {
        // Locked read, as with isFailedJobId.
        synchronized (this.untrustedJobIds) {
            return this.untrustedJobIds.contains(jobId);
        }
    }

}
