/*
 * Holds the query parameters of a GET on jobs: a row count, a creation time window, and filters on
 * job status and state. Each field is tied by @RestRequestMapKey to the request key of the same
 * name. The count uses ToInt, and the two filters use ToEnum with the target enum named in
 * genericType.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.dmn.job.JobState;
import com.elbelio.hscs.focus.rip.dmn.job.JobStatus;
import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToEnum;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;

/**
 * <p>GET /jobs請求のクエリモデル</p>
 */
public class JobQueryModel extends QueryModelBase {

    @RestRequestMapKey("count")
    @MapCvt(value = ToInt.class, type = 1)
    private Integer count;

    @RestRequestMapKey("startCreatedTime")
    private String startCreatedTime;

    @RestRequestMapKey("endCreatedTime")
    private String endCreatedTime;

    /**
     * genericType tells ToEnum which enum to produce. The state field below follows the same
     * pattern with JobState.
     */
    @RestRequestMapKey("status")
    @MapCvt(value = ToEnum.class, type = 1, genericType = JobStatus.class)
    private JobStatus status;

    @RestRequestMapKey("state")
    @MapCvt(value = ToEnum.class, type = 1, genericType = JobState.class)
    private JobState state;

    /**
     * Overrides the getter of QueryModelBase, so code that reads the count through the base type
     * gets this class's field. The field is null until it is set.
     */
    @Override
    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getStartCreatedTime() {
        return startCreatedTime;
    }

    public void setStartCreatedTime(String startCreatedTime) {
        this.startCreatedTime = startCreatedTime;
    }

    public String getEndCreatedTime() {
        return endCreatedTime;
    }

    public void setEndCreatedTime(String endCreatedTime) {
        this.endCreatedTime = endCreatedTime;
    }

    public JobStatus getStatus() {
        return status;
    }

    public void setStatus(JobStatus status) {
        this.status = status;
    }

    public JobState getState() {
        return state;
    }

    public void setState(JobState state) {
        this.state = state;
    }
}
