/*
 * Runs a resource-group lock request as a sequential job that retries a lock through
 * LockController until a deadline set from the template's wait time. setup must be called before
 * executeJob, because executeJob reads the session, template and authentication that setup stores.
 * If the lock fails before the deadline, the job throws RestContinueException so the job framework
 * retries it. On success, an invalid-session error or an expired deadline, it ends the session's
 * entry in LockProcessingMonitor.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobStyle;
import com.elbelio.hscs.focus.rip.dmn.lock.LockOption;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestContinueException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.lock.LockController;
import com.elbelio.hscs.focus.rip.rest.lock.LockProcessingMonitor;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LockResourceGroupJob extends DefaultJob {
	private UserSession session;
	private LockTemplate template;

	private RestAuthentication restAuth;

	/**
	 * Deadline in epoch milliseconds. A value of 0 means it has not been computed yet, so it is
	 * fixed on the first call and kept across retries.
	 */
	private long endTimeMs = 0;

	public LockResourceGroupJob(String resoruceType, RipManagerContext rip, RestQuery query) {
		super(resoruceType, "resource-groups", rip, query);
		setStyle(JobStyle.SEQUENTIAL_JOB);
		setPriority(10);
	}

	public void setup(UserSession session, LockTemplate template, RestAuthentication restAuth) {
		this.session = session;
		this.template = template;
		this.restAuth = restAuth;
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		boolean isFinishedJob = true;
		try {
			if (this.endTimeMs == 0) {
				// A wait time of 30 puts the deadline 30000 ms after the first attempt. A wait
				// time of 0 puts it at the current time, so a failed lock is normally reported
				// without a retry.
				this.endTimeMs = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(template.getWaitTime());
			}

			LockController.getInstance().lock(this.session, new LockOption(), restAuth);
		} catch (RipException e) {
			// An invalid session cannot succeed on retry, so it is rethrown at once whatever the
			// deadline.
			if (e.getMsg() != null
					&& RipMessage.get().REST_INVALID_SESSION().getLogMsgDef().equals(e.getMsg().getLogMsgDef())) {
				throw e;
			}

			long currentTimeMs = System.currentTimeMillis();

			// Wait time not yet expired: ask the job framework to retry
			if (currentTimeMs < this.endTimeMs) {
				// Cleared before throwing so that the finally block leaves the monitor entry in
				// place for the retry.
				isFinishedJob = false;
				throw new RestContinueException(e.getMsg(), e);
			}

			throw e;
		} finally {
			if (isFinishedJob) {
				LockProcessingMonitor.getInstance().terminate(this.session);
			}
		}

		return Arrays.asList("");
	}

}
