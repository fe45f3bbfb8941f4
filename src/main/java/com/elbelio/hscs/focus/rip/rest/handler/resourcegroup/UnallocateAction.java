/*
 * Runs the unallocate object action on a resource group. The REST object ID is taken as the
 * resource group name and the action body's parameters as an AllocateTemplate. Both go to an
 * UnallocateResourceGroupJob, which is returned inside an AsyncHttpResult, so the unallocation is
 * left to the job rather than done in this call.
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
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.AllocateTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.UnallocateResourceGroupJob;

public class UnallocateAction extends DefaultAction {


    private static ICommonLogger logger = CommonLoggerFactory.getLogger(UnallocateAction.class);

    public UnallocateAction(RipManagerContext rip, String resourceType) {
        super(RestActionDef.ObjectActions.Unallocate, rip, resourceType);
    }

    @Override
	public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
		final String METHOD_NAME = "invokeAsync";
		Object[] logParam = { "query=" + query };
		logger.beginHandlerMethod(METHOD_NAME, logParam);

        Authentication auth = query.getAuthentication();
		String resourceGroupName = query.getObjectId();
		
        final UnallocateResourceGroupJob job = new UnallocateResourceGroupJob(resourceType, rip, auth,query);
        // The body must be an ActionTemplateBodyModel whose parameters are an AllocateTemplate;
        // any other type fails these casts with a ClassCastException before setup.
        ActionTemplateBodyModel body = (ActionTemplateBodyModel)query.getBodyRootModel();
 		final AllocateTemplate template = (AllocateTemplate) body.getParameters();
        job.setup(resourceGroupName, template);
		logger.endMethod(METHOD_NAME);
		return new AsyncHttpResult(job);
    }

}
