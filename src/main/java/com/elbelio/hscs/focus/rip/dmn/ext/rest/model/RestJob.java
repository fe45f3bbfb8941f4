/*
 * Carries the record of one asynchronous job as returned in a REST body: its numeric ID and self
 * link, the user, status and state, three timestamps, the request that started it, the resources
 * it changed and, on failure, the error. Every member is a plain field with a getter and setter,
 * and nothing is checked or derived. Keeping status, state, completedTime and error consistent is
 * left to whoever fills the object.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rest.model;

import com.elbelio.hscs.focus.rip.dmn.job.JobState;
import com.elbelio.hscs.focus.rip.dmn.job.JobStatus;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;

import java.util.Date;

/**
 * The model class for Job: the record of an asynchronous request, as a REST server returns it.
 */
public class RestJob extends BodyRootModelBase {

    /**
     * Primitive, so a job whose ID was never set reads 0 rather than null.
     */
    private long jobId;
    private String self;
    private String userId;
    private JobStatus status;
    private JobState state;
    /**
     * The three Date fields are stored and returned as the same objects passed in, so changing a
     * returned Date changes this job as well.
     */
    private Date createdTime;
    private Date updatedTime;
    /**
     * Null while the job has not completed.
     */
    private Date completedTime;
    /**
     * Nested model holding the URL, method and body of the request that created the job.
     */
    private RestJobRequest request;
    /**
     * URLs of the resources the job changed; the array is stored and returned by reference.
     */
    private String[] affectedResources;
    /**
     * Set only when the job failed.
     */
    private RestError error;

    public long getJobId() {
        return this.jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public String getSelf() {
        return this.self;
    }

    public void setSelf(String self) {
        this.self = self;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public JobStatus getStatus() {
        return this.status;
    }

    public void setStatus(JobStatus status) {
        this.status = status;
    }

    public JobState getState() {
        return this.state;
    }

    public void setState(JobState state) {
        this.state = state;
    }

    public Date getCreatedTime() {
        return this.createdTime;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public Date getUpdatedTime() {
        return this.updatedTime;
    }

    public void setUpdatedTime(Date updatedTime) {
        this.updatedTime = updatedTime;
    }

    public Date getCompletedTime() {
        return this.completedTime;
    }

    public void setCompletedTime(Date completedTime) {
        this.completedTime = completedTime;
    }

    public RestJobRequest getRequest() {
        return this.request;
    }

    public void setRequest(RestJobRequest request) {
        this.request = request;
    }

    public String[] getAffectedResources() {
        return this.affectedResources;
    }

    public void setAffectedResources(String[] affectedResources) {
        this.affectedResources = affectedResources;
    }

    public RestError getError() {
        return this.error;
    }

    public void setError(RestError error) {
        this.error = error;
    }
}
