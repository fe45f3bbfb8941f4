/*
 * Handles the LDEV QoS setting action. invokeAsync takes the LdevSetQosTemplate from
 * query.getTemplate() rather than from the body parameters. It passes the template and the
 * authentication to the LdevSetQosJob constructor and returns the job in an AsyncHttpResult. No
 * LDEV lookup or precondition check happens in this class, and request validation goes through the
 * LdevValidator registered in the constructor.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.LdevSetQosJob;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.LdevSetQosTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.validator.LdevValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.validator.LdevValidator;

public class LdevQosInvokeAction extends DefaultAction{
	
    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(
            LdevQosInvokeAction.class);

    /**
     * Registers LdevValidator for LdevHandler requests of this resource type, then enables the
     * inherited lock.
     */
    public LdevQosInvokeAction(RipManagerContext rip, String resoruceType) {
        super(RestActionDef.ObjectActions.LdevSetQos, rip, resoruceType);
        validationManager.registerValidator(new ValidatorTypeInfo(LdevHandler.class, resourceType),
                new LdevValidator());
    	enableLock();
    }

    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        Object[] logParam = { "query=" + query };
        LOGGER.beginHandlerMethod(METHOD_NAME, logParam);

        Authentication auth = query.getAuthentication();
        LdevSetQosTemplate template = (LdevSetQosTemplate)query.getTemplate();
        
        // The template is given at construction, with no separate setup call as in the expand and
        // format actions.
        LdevSetQosJob job =  new LdevSetQosJob(resourceType, rip, auth, query, template);
        LOGGER.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);
    }
    
    @Override
    protected void registerValidationManager() {
        // Supplies an LdevValidationManager for this resource type as the action's validation
        // manager.
        validationManager = new LdevValidationManager(resourceType);
    }

}
