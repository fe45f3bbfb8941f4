/*
 * Starts a change of LUN asymmetric access state as an asynchronous job. invokeAsync takes the
 * template the framework has already bound from the request and gives it, with the caller's
 * authentication and the query, to a ChangeAsymmetricAccessStateJob. It returns the job wrapped in
 * an AsyncHttpResult, so no storage work happens inside this method.
 */
package com.elbelio.hscs.focus.rip.rest.handler.lun;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.lun.logic.ChangeAsymmetricAccessStateJob;
import com.elbelio.hscs.focus.rip.rest.handler.lun.logic.ChangeAsymmetricAccessStateTemplate;

import java.util.Arrays;

public class ChangeAsymmetricAccessStateAction extends DefaultAction {
    private static ICommonLogger logger =
            CommonLoggerFactory.getLogger(ChangeAsymmetricAccessStateAction.class);

    public ChangeAsymmetricAccessStateAction(RipManagerContext rip, String resourceType) {

        super(RestActionDef.ServiceActions.LunChangeAsymmetricAccessState, rip, resourceType);
    }

    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        logger.beginHandlerMethod(METHOD_NAME);

        try {
            // The cast expects the request to be bound to a ChangeAsymmetricAccessStateTemplate; a
            // template of any other type throws ClassCastException.
            ChangeAsymmetricAccessStateTemplate template = (ChangeAsymmetricAccessStateTemplate) query.getTemplate();
            Authentication auth = query.getAuthentication();
            ChangeAsymmetricAccessStateJob job = new ChangeAsymmetricAccessStateJob(resourceType,
                    rip,
                    auth,
                    query);

            // The job accepts a list of templates; this action always submits exactly one.
            job.setup(Arrays.asList(template));

            return new AsyncHttpResult(job);
        } finally {
            logger.endMethod(METHOD_NAME);
        }

    }
}
