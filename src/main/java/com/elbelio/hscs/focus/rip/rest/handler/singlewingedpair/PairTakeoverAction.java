/*
 * Handles the REST takeover request for a remote copy pair the same way as the group action: the
 * query becomes a TakeoverJob, which is returned wrapped in an AsyncHttpResult. The constructor
 * ties the action to its RestActionDef entry through DefaultAction, and invokeAsync later uses the
 * inherited rip and resourceType.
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
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemoteCopyPairObjectIdModel;

public class PairTakeoverAction extends DefaultAction{
    
    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(PairTakeoverAction.class);
    
    /**
     * @param rip -- RipManagerContext
     * @param resourceType -- resource type handled by this action
     */
    public PairTakeoverAction(RipManagerContext rip, String resourceType)
    {
        // The superclass stores rip and resourceType, which invokeAsync passes on to the job.
        super(RestActionDef.ObjectActions.RemoteCopyPairTakeover, rip, resourceType);
    }

    /**
     * Starts the takeover of a remote copy pair as an asynchronous job.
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

        // The cast expects a pair object id model, so any other model type throws
        // ClassCastException.
        RemoteCopyPairObjectIdModel objectId = (RemoteCopyPairObjectIdModel) query.getObjectIdModel();
        // TakeoverJob is the same class the group action builds, so only the type of object id
        // differs.
        TakeoverJob takeoverJob = new TakeoverJob(this.resourceType, this.rip, query.getAuthentication(), query, objectId);
        return new AsyncHttpResult(takeoverJob);
    }

}
