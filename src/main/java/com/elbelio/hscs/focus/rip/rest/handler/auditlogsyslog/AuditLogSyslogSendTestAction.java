/*
 * Starts a test send to the configured syslog servers for the caller's storage and returns it as
 * an asynchronous job. Before the job is built it checks the storage series and the caller's
 * initial-setting role. The audit log syslog handler registers it with that handler's resource
 * type. Unlike the modify job, this job gets no setup call, so it works only from the resource
 * type, rip, auth and query.
 */
package com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog.logic.AuditLogSyslogSendTestJob;
import com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog.validator.AuditLogSyslogValidator;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserManagementUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

/**
 * Action that sends a test message to the configured syslog servers as an asynchronous job.
 */
public class AuditLogSyslogSendTestAction extends DefaultAction {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(AuditLogSyslogSendTestAction.class);

    public AuditLogSyslogSendTestAction(RipManagerContext rip, String resourceType) {
        // The action definition together with the handler's resourceType ties this action to the
        // audit log syslog resource.
        super(RestActionDef.ObjectActions.AuditLogSendTest, rip, resourceType);
    }

    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        try {
            final Authentication auth = query.getAuthentication();
            // Unsupported series are rejected before the role check.
            if (AuditLogSyslogValidator.isUnsupportedStorage(auth.getStorage().getModel().getSeries())) {
                RestExceptionUtil.throwUnsupporetedStorageException(query);
            }
            // The same role check as the settings PUT, so reading settings is open to more users
            // than sending a test.
            RestUserManagementUtils.hasInitialSettingRole(auth);
            AuditLogSyslogSendTestJob job = new AuditLogSyslogSendTestJob(resourceType, rip, auth, query);
            // The caller receives the job instead of a send result.
            return new AsyncHttpResult(job);
        } finally {
            // Pairs with beginHandlerMethod on every exit path.
            logger.endMethod(METHOD_NAME);
        }
    }
}
