/*
 * Handles the REST takeover request for a remote copy group by packing the request into a
 * TakeoverJob and returning it wrapped in an AsyncHttpResult, so the call yields a job rather than
 * a finished takeover. The constructor binds the action to its RestActionDef entry through
 * DefaultAction, and invokeAsync then reads the inherited rip and resourceType together with the
 * query's object id and authentication.
 */
package com.elbelio.hscs.focus.rip.rest.handler.singlewingedpair;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.singlewingedpair.logic.TakeoverJob;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemoteCopyGroupObjectIdModel;

public class GroupTakeoverAction extends DefaultAction {

    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(GroupTakeoverAction.class);

    /**
     * @param rip
     *            -- RipManagerContext
     * @param resourceType
     *            -- resource type handled by this action
     */
    public GroupTakeoverAction(RipManagerContext rip, String resourceType)
    {
        // The action constant is used as spelled in RestActionDef, and the superclass keeps rip
        // and resourceType for invokeAsync.
        super(RestActionDef.ObjectActions.RmoteCopyGroupTakeover, rip, resourceType);
    }

    /**
     * Starts the takeover of a remote copy group as an asynchronous job.
     * 
     * @param query、（ObjectIdModel、認証方式）
     * @return the asynchronous result wrapping the takeover job
     * @throws RipException
     */
    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException
    {
        final String METHOD_NAME = "invokeAsync";
        Object[] logParam = new Object[] { "query=" + query };
        LOGGER.beginHandlerMethod(METHOD_NAME, logParam);

        // The cast expects a group object id model, so any other model type makes it throw
        // ClassCastException.
        RemoteCopyGroupObjectIdModel objectId = (RemoteCopyGroupObjectIdModel) query.getObjectIdModel();
        TakeoverJob takeoverJob = new TakeoverJob(this.resourceType, this.rip, query.getAuthentication(), query, objectId);
        return new AsyncHttpResult(takeoverJob);

    }

}
