/*
 * Wraps the job produced by an asynchronous action so that invoke can hand it on for enqueueing.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler;

import com.elbelio.hscs.focus.rip.dmn.job.ctrl.IJob;

public class AsyncHttpResult {
    private IJob job;

    public AsyncHttpResult(IJob job) {
        this.job = job;
    }

    public IJob getJob() {
        return this.job;
    }
}
