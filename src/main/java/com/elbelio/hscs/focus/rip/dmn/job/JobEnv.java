package com.elbelio.hscs.focus.rip.dmn.job;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.base.environment.EnvironmentBase;
import com.elbelio.hscs.focus.rip.fw.base.environment.EnvironmentPropertyInt;
import com.elbelio.hscs.focus.rip.fw.base.environment.EnvironmentPropertyLong;

import java.util.Date;

/**
 * <p>
 * Defines job environment parameters.
 * </p>
 */
public class JobEnv extends EnvironmentBase {

    /**
     * Filled from "job.maxThread" by the environment base, default 7; no setter exists, so it only
     * comes from configuration.
     */
    @EnvironmentPropertyInt(property = "job.maxThread", def = 7)
    private int maxThread;
    /**
     * The fields from here to pairInstancePerDkc carry no property annotation and are set only
     * through their setters.
     */
    private int threadPerDkc;
    private int maxQueue;
    /**
     * Used by the controller as the time of day for the first retention cleanup run.
     */
    private Date cleanupTime;
    /**
     * Read in hours: the controller multiplies it by 60 to get the cleanup interval in minutes, so
     * 24 gives 1440 minutes.
     */
    private int cleanupPeriod;
    private int retentionCount;
    private JobWaitConfigurationChangeMode jobWaitConfigurationChangeMode;
    private int pairInstancePerDkc;

    /**
     * Wait between job inspections in milliseconds, clamped to 100..60000, default 500.
     */
    @EnvironmentPropertyLong(property = "job.thread.interval", def = 500, min = 100, max = 60000)
    private long jobThreadWaitInterval;

    /**
     * Interval for the sequential executor, 100..300000, default 5000.
     */
    @EnvironmentPropertyLong(property = "job.thread.sequential.interval", def = 5000, min = 100, max = 300000)
    private long jobThreadSequentialInterval;

    /**
     * Limit on the sequential queue, 10..10000, default 20.
     */
    @EnvironmentPropertyInt(property = "job.thread.sequential.maxcount", def = 20, min = 10, max = 10000)
    private int jobThreadSequentialMaxCount;

    /**
     * @return the maxThread
     */
    public int getMaxThread() {
        return maxThread;
    }

    /**
     * @return the threadPerDkc
     */
    public int getThreadPerDkc() {
        return threadPerDkc;
    }

    /**
     * @param threadPerDkc
     *            the threadPerDkc to set
     */
    public void setThreadPerDkc(int threadPerDkc) {
        this.threadPerDkc = threadPerDkc;
    }

    /**
     * @return the maxQueue
     */
    public int getMaxQueue() {
        return maxQueue;
    }

    /**
     * @param maxQueue
     *            the maxQueue to set
     */
    public void setMaxQueue(int maxQueue) {
        this.maxQueue = maxQueue;
    }

    /**
     * @return the cleanupTime
     */
    public Date getCleanupTime() {
        return cleanupTime;
    }

    /**
     * @param cleanupTime
     *            the cleanupTime to set
     */
    public void setCleanupTime(Date cleanupTime) {
        this.cleanupTime = cleanupTime;
    }

    /**
     * @return the cleanupPeriod
     */
    public int getCleanupPeriod() {
        return cleanupPeriod;
    }

    /**
     * @param cleanupPeriod
     *            the cleanupPeriod to set
     */
    public void setCleanupPeriod(int cleanupPeriod) {
        this.cleanupPeriod = cleanupPeriod;
    }

    /**
     * @return the retentionCount
     */
    public int getRetentionCount() {
        return retentionCount;
    }

    /**
     * @param retentionCount
     *            the retentionCount to set
     */
    public void setRetentionCount(int retentionCount) {
        this.retentionCount = retentionCount;
    }

    /**
     * @return the jobWaitConfigurationChangeMode
     */
    public JobWaitConfigurationChangeMode getJobWaitConfigurationChangeMode() {
        return jobWaitConfigurationChangeMode;
    }

    /**
     * @param jobWaitConfigurationChangeMode
     *            the jobWaitConfigurationChangeMode to set
     */
    public void setJobWaitConfigurationChangeMode(JobWaitConfigurationChangeMode jobWaitConfigurationChangeMode) {
        this.jobWaitConfigurationChangeMode = jobWaitConfigurationChangeMode;
    }

    /**
     * @return the pairInstancePerDkc
     */
    public int getPairInstancePerDkc() {
        return pairInstancePerDkc;
    }

    /**
     * @param pairInstancePerDkc
     *            the pairInstancePerDkc to set
     */
    public void setPairInstancePerDkc(int pairInstancePerDkc) {
        this.pairInstancePerDkc = pairInstancePerDkc;
    }

    /**
     * @return Time to wait till the next inspection time of job
     */
    public long getJobThreadWaitInterval() {
        return jobThreadWaitInterval;
    }

    /**
     * @return Job thread interval
     */
    public long getJobThreadSequentialInterval() {
        return jobThreadSequentialInterval;
    }

    /**
     * @return Maximum limit queue capacity
     */
    public int getJobThreadSequentialMaxCount() {
        return jobThreadSequentialMaxCount;
    }

    @Override
    public String toString() {
        return StringUtil.toString(this);
    }

}
