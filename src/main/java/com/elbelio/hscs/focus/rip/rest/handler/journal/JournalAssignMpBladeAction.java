/*
 * Handles the journal assign-MP-blade action by wrapping a JournalAssignMpBladeJob, built from the
 * resource type, manager context and query, in an AsyncHttpResult. The action does no lookup or
 * parameter copying of its own.
 */
package com.elbelio.hscs.focus.rip.rest.handler.journal;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.journal.logic.JournalAssignMpBladeJob;

public class JournalAssignMpBladeAction extends DefaultAction {
 
    private static final ICommonLogger  logger             = CommonLoggerFactory.getLogger(JournalAssignMpBladeAction.class);

    /**
     * Binds the action to the JournalAssginMpBlade definition and enables locking; unlike the
     * expand action, it registers no validator here.
     */
    public JournalAssignMpBladeAction(RipManagerContext rip, String resourceType) {
        super(RestActionDef.ObjectActions.JournalAssginMpBlade, rip, resourceType);
        enableLock();
    }

    /**
     * The job is created from the query alone, with no setup call and no separate authentication
     * argument, unlike the expand, create, modify and delete jobs.
     */
    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String methodName = "invokeAsync";
        logger.beginHandlerMethod(methodName);
        DefaultJob job = new JournalAssignMpBladeJob (resourceType, rip, query);
        logger.endMethod(methodName);
        return new AsyncHttpResult(job);
    }

}
