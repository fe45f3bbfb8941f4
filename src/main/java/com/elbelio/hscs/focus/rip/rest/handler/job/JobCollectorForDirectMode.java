/*
 * Serves job requests in direct mode, choosing between the local database, the proxy server and an
 * SVP target based on the storage's proxy setup and the numeric block of the job id. In reverse
 * proxy mode the local store holds ids above the low block and the proxy holds low ids, while in
 * plain direct mode the local store holds low ids. List requests query each source in turn and
 * merge the results by creation time, keeping only the requested count after each merge.
 */
package com.elbelio.hscs.focus.rip.rest.handler.job;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.client.enums.TargetPlatformRest;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Job;
import com.elbelio.hscs.focus.rip.rest.query.v1.JobQueryModel;

import java.util.List;

/**
 * Job collector used for requests in direct mode.
 */

public class JobCollectorForDirectMode extends JobCollector implements IJobCollector {

    JobCollectorForDirectMode(RestQuery query) {
        super(query);
    }

    @Override
    public Job getJob(RipManagerContext ripContext, long jobId) throws RipException {
        Job job = null;
        // In reverse proxy mode, low ids belong to the proxy server. Fourth-block ids go to the
        // SVP target only when the SVP-less setup uses SVP, and everything else is read locally.
        if (DmnUtil.isReverseProxyMode(query.getStorage())) { // proxy mode
            if (isLowNumber(jobId)) {
                job = getJobFromProxyServer(query);
            } else if (
                    (ArchitectureAnalyzer.getInstance().isSvpLessUsesSVP(query.getStorage()))
                            && isFourthBlockNumber(jobId)
            ) {
                job = getJobFromProxyServerWithErrorHandling(query, TargetPlatformRest.SVP_MAPP);
            } else {
                job = getJobFromLocalServer(jobId, query, ripContext);
            }

        } else { // direct mode
            // In direct mode, low ids are local. A higher id is a 404 unless the storage needs
            // proxy REST communication, in which case the proxy server is asked.
            if (isLowNumber(jobId)) {
                job = getJobFromLocalServer(jobId, query, ripContext);
            } else if (!RestUtil.needsProxyRestCommunication(query.getStorage())) {
                LogMsg errorMsg = RipMessage.get().REST_OBJECT_NOT_EXIST(String.valueOf(jobId));
                throw new RestException(404, errorMsg);
            } else {
                job = getJobFromProxyServer(query);
            }
        }
        return job;
    }

    @Override
    public List<Job> getJobs(RipManagerContext ripContext) throws RipException {
        List<Job> jobs = null;
        // Local jobs above the low block are merged with the proxy's jobs; when the SVP-less setup
        // uses SVP, SVP jobs are merged into that result too. Each merge trims to the count again,
        // so the newest count jobs across all sources remain.
        if (DmnUtil.isReverseProxyMode(query.getStorage())) {   // proxy mode
            // higherJobs: uk > 4611686018427387903 (Long.MAX_VALUE >> 1)
            List<Job> higherJobs = getJobsFromLocalServer(query, "where uk > ?", 4611686018427387903L, ripContext);

            // jobs from the proxy server
            ResourceCollection<Job> proxyResult = getJobsFromProxyServer(query);

            // merge
            JobQueryModel jobQueryModel = (JobQueryModel) query.getRequestData().getQueryModel();
            jobs = mergeJobs(higherJobs, proxyResult.getData(), jobQueryModel);

            if (ArchitectureAnalyzer.getInstance().isSvpLessUsesSVP(query.getStorage())) {
                List<Job> svpJobs = getJobsFromProxyServerWithErrorHandling(query, TargetPlatformRest.SVP_MAPP).getData();
                jobs = mergeJobs(jobs, svpJobs, jobQueryModel);
            }

        } else { // direct mode
            // Without proxy communication only low-block local jobs are returned; with it, the
            // proxy's jobs are merged in and trimmed to count.
            if (!RestUtil.needsProxyRestCommunication(query.getStorage())) {
                // non-proxy mode
                jobs = getJobsFromLocalServer(query, "where uk <= ?", 4611686018427387903L, ripContext);
            } else {
                // lowerJobs: uk <= 4611686018427387903 (Long.MAX_VALUE >> 1)
                List<Job> lowerJobs = getJobsFromLocalServer(query, "where uk <= ?", 4611686018427387903L, ripContext);

                // jobs from the proxy server
                ResourceCollection<Job> proxyResult = getJobsFromProxyServer(query);

                // merge
                JobQueryModel jobQueryModel = (JobQueryModel) query.getRequestData().getQueryModel();
                jobs = mergeJobs(lowerJobs, proxyResult.getData(), jobQueryModel);
            }
        }
        return jobs;
    }
}
