/*
 * Runs the release-host-reservation action on a LUN as an asynchronous job with locking enabled.
 * invokeAsync first has LunUtil check that the target storage supports reservation release, which
 * can throw before any job exists. It then builds a ReleaseLuHostReserveJob from the query and its
 * authentication and wraps it in an AsyncHttpResult. LunHandler registers this as one of its
 * object actions.
 */
package com.elbelio.hscs.focus.rip.rest.handler.lun;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.lun.logic.ReleaseLuHostReserveJob;
import com.elbelio.hscs.focus.rip.rest.handler.lun.util.LunUtil;

public class ReleaseLuHostReserveInvokeAction extends DefaultAction {
    private static ICommonLogger logger =
            CommonLoggerFactory.getLogger(ReleaseLuHostReserveInvokeAction.class);

    public ReleaseLuHostReserveInvokeAction(RipManagerContext rip, String resoruceType) {
        super(RestActionDef.ObjectActions.releaseLuHostReserve, rip, resoruceType);

        // The lock is enabled for every invocation of this action, as it is for POST and DELETE on
        // LunHandler.
        this.enableLock();
    }

    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        try {
            LunUtil.checkReservationReleaseSupportStorage(query);
            // No template setup call is made here; the job receives only the resource type,
            // context, authentication and query.
            ReleaseLuHostReserveJob job = new ReleaseLuHostReserveJob(
                    this.resourceType, this.rip, query.getAuthentication(), query);

            return new AsyncHttpResult(job);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
