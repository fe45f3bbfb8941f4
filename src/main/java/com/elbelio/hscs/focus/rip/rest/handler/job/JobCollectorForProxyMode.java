/*
 * Serves job requests in proxy mode, where this server answers only for jobs kept in its own
 * database above the low block. If the storage is itself in reverse proxy mode, nothing is served:
 * single lookups give 404 and lists come back empty. For single lookups, low ids, and third-block
 * ids when the platform runs on MApp for SVP-less, are reported as not found instead of being
 * read.
 */
package com.elbelio.hscs.focus.rip.rest.handler.job;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.model.v1.Job;

import java.util.ArrayList;
import java.util.List;

/**
 * Job collector used for requests in proxy mode.
 */

public class JobCollectorForProxyMode extends JobCollector implements IJobCollector {

    JobCollectorForProxyMode(RestQuery query) {
        super(query);
    }

    @Override
    public Job getJob(RipManagerContext ripContext, long jobId) throws RipException {
        Job job = null;
        if (DmnUtil.isReverseProxyMode(query.getStorage())) {
            LogMsg errorMsg = RipMessage.get().REST_OBJECT_NOT_EXIST(String.valueOf(jobId));
            throw new RestException(404, errorMsg);
        }

        // Low ids are not kept on this server in proxy mode, so they fail with 404 without a
        // database read.
        if (isLowNumber(jobId)) {
            LogMsg errorMsg = RipMessage.get().REST_OBJECT_NOT_EXIST(String.valueOf(jobId));
            throw new RestException(404, errorMsg);
        } else if ((ArchitectureAnalyzer.getInstance().isPfOnMAppForSvpLess(query.getStorage()))
                        && isThirdBlockNumber(jobId)) {
            LogMsg errorMsg = RipMessage.get().REST_OBJECT_NOT_EXIST(String.valueOf(jobId));
            throw new RestException(404, errorMsg);
        } else {
            job = getJobFromLocalServer(jobId, query, ripContext);
        }
        return job;
    }

    @Override
    public List<Job> getJobs(RipManagerContext ripContext) throws RipException {
        List<Job> jobs = null;
        if (DmnUtil.isReverseProxyMode(query.getStorage())) {
            jobs = new ArrayList<Job>();
        } else {  // direct mode
            // Lists hold only local jobs with uk above Long.MAX_VALUE >> 1, which matches the ids
            // this mode accepts for single lookups.
            jobs = getJobsFromLocalServer(query, "where uk > ?", 4611686018427387903L, ripContext);
        }
        return jobs;
    }
}
