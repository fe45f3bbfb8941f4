/*
 * Contract for looking up REST job resources, either one by id or a list, with lookups drawing on
 * the server context passed in.
 */
package com.elbelio.hscs.focus.rip.rest.handler.job;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.model.v1.Job;

import java.util.List;

public interface IJobCollector {
    public List<Job> getJobs(RipManagerContext ripContext) throws RipException;
    public Job getJob(RipManagerContext ripContext, long jobId) throws RipException;
}
