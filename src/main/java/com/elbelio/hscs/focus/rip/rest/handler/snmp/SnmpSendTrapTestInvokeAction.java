/*
 * Implements the SNMP send-trap-test action that SnmpHandler registers for its resource type.
 * invokeAsync first rejects storage series that SnmpValidator marks as unsupported for the test.
 * It then checks the caller's initial-setting role. Finally it returns an asynchronous result
 * wrapping a SnmpSendTrapTestJob built from the resource type, manager context, authentication and
 * query.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snmp;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.snmp.logic.SnmpSendTrapTestJob;
import com.elbelio.hscs.focus.rip.rest.handler.snmp.validator.SnmpValidator;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserManagementUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

public class SnmpSendTrapTestInvokeAction extends DefaultAction {

    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(SnmpSendTrapTestInvokeAction.class);

    /**
     * The resoruceType argument goes straight to DefaultAction, and invokeAsync later reads it
     * back as resourceType when it builds the job.
     */
    public SnmpSendTrapTestInvokeAction(RipManagerContext rip, String resoruceType) {
        super(RestActionDef.ObjectActions.SnmpSendTrapTest, rip, resoruceType);
    }

    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        try {
            final Authentication auth = query.getAuthentication();
            StorageSeries storageSeries = auth.getStorage().getModel().getSeries();
            // The series check comes before the role check, so an unsupported storage is reported
            // through the unsupported-storage path even when the caller also lacks the role.
            if (SnmpValidator.isSendTestUnsupportedStorage(storageSeries)) {
                RestExceptionUtil.throwUnsupporetedStorageException(query);
            }
            RestUserManagementUtils.hasInitialSettingRole(auth);
            // The job gets the whole query along with the authentication, so anything it needs
            // from the request comes from those two objects.
            SnmpSendTrapTestJob job = new SnmpSendTrapTestJob(resourceType, rip, auth, query);
            return new AsyncHttpResult(job);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

}
