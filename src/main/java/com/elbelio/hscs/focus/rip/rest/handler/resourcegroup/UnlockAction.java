/*
 * Runs the resource group unlock service action. invokeAsync looks up the caller's UserSession
 * from the query, registers it with LockProcessingMonitor and returns an UnlockResourceGroupJob
 * set up with that session. revokeAsync resolves the session again from its query and terminates
 * it in LockProcessingMonitor, so the two calls must be given queries that resolve to the same
 * session.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.UnlockResourceGroupJob;
import com.elbelio.hscs.focus.rip.rest.lock.LockProcessingMonitor;
import com.elbelio.hscs.focus.rip.rest.lock.LockUtil;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;

public class UnlockAction extends DefaultAction {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(UnlockAction.class);

	public UnlockAction(RipManagerContext rip, String resourceType) {
		super(RestActionDef.ServiceActions.ResourceGroupUnlock, rip, resourceType);
	}

	@Override
	public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
		final String METHOD_NAME = "invokeAsync";
		logger.beginHandlerMethod(METHOD_NAME);
		UserSession session;

		try {
			session = LockUtil.getSessionWithException(query);

			// Registration happens before the job is built, so an exception here leaves no job
			// created.
			LockProcessingMonitor.getInstance().accept(session, false);

			UnlockResourceGroupJob job = new UnlockResourceGroupJob(resourceType, this.rip, query);

			job.setup(session);

			return new AsyncHttpResult(job);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	@Override
	public void revokeAsync(RestQuery query) throws RipException {
		UserSession session;
		// The session is looked up again rather than stored, because the action keeps no
		// per-request state.
		session = LockUtil.getSessionWithException(query);
		LockProcessingMonitor.getInstance().terminate(session);
	}

}
