/*
 * Handles the resource group lock service action through the caller's user session. invokeAsync
 * registers the session with LockProcessingMonitor and then returns a LockResourceGroupJob set up
 * with the session, the lock template and the REST authentication. revokeAsync ends that session's
 * processing through the same monitor, so the two methods share monitor state keyed by session.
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
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.LockResourceGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.LockTemplate;
import com.elbelio.hscs.focus.rip.rest.lock.LockProcessingMonitor;
import com.elbelio.hscs.focus.rip.rest.lock.LockUtil;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;

public class LockAction extends DefaultAction {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LockAction.class);

    public LockAction(RipManagerContext rip, String resourceType) {
        super(RestActionDef.ServiceActions.ResourceGroupLock, rip, resourceType);
    }

    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // The session is fetched before anything else, because both the monitor and the job key
        // their work on it.
        UserSession session = LockUtil.getSessionWithException(query);

        // Registers the session with the monitor before the job is created, so that revokeAsync
        // can later find and terminate it.
        LockProcessingMonitor.getInstance().accept(session, false);

        // The lock template comes from the query's template rather than the body parameters used
        // by the other actions.
        LockTemplate template = (LockTemplate) query.getTemplate();
        RestAuthentication restAuth = query.getRestAuthentication();

        LockResourceGroupJob job = new LockResourceGroupJob(resourceType, rip, query);
        job.setup(session, template, restAuth);
        logger.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);
    }

    @Override
    public void revokeAsync(RestQuery query) throws RipException {
        UserSession session = LockUtil.getSessionWithException(query);
        LockProcessingMonitor.getInstance().terminate(session);
    }

}
