/*
 * Starts resource group allocation. invokeAsync uses the object ID from the URL as the resource
 * group name and passes it with the body parameters to an AllocateResourceGroupJob, which it
 * returns for asynchronous execution.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.AllocateResourceGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.AllocateTemplate;

public class AllocateAction extends DefaultAction {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(AllocateAction.class);

    public AllocateAction(RipManagerContext rip, String resourceType) {
        super(RestActionDef.ObjectActions.Allocate, rip, resourceType);
    }

    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        Authentication auth = query.getAuthentication();
        // The object ID is used directly as the group name, with no lookup or validation before
        // the job is created.
        String resourceGroupName = query.getObjectId();
        AllocateResourceGroupJob job = new AllocateResourceGroupJob(resourceType, rip, auth, query);
        AllocateTemplate template = (AllocateTemplate) ((ActionTemplateBodyModel) query.getBodyRootModel()).getParameters();
        // setup must come before wrapping, so the job holds the name and template when it runs.
        job.setup(resourceGroupName, template);

        logger.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);
    }

}
