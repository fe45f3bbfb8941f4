package com.elbelio.hscs.focus.rip.dmn.ext.rest.objectid;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToLong;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;

/**
 * The ObjectIdModel of a job: its job ID, converted to a long.
 */
public class RestJobObjectIdModel extends ObjectIdModelBase {

    /**
     * jobId
     */
    @ObjectIdMapKey(order = 1)
    @MapCvt(type = 1, value = ToLong.class)
    private Long jobId;

    public Long getJobId() {
        return jobId;
    }

    /**
     * Set from the object ID key marked order 1, after ToLong conversion. It is boxed, so it may
     * be null.
     */
    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }
}
