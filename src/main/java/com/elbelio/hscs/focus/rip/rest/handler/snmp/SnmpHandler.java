/*
 * Serves the single-instance SNMP settings resource over REST, allowing only GET and PUT, and
 * registers a send-trap-test action and an SNMP validator. Each request takes the storage from the
 * caller's authentication and checks that its series is supported. It then picks one of two paths:
 * RAID-series storage uses the RMI-based logic or job, and any other storage uses the JSON-based
 * one. GET returns the setting synchronously with status 200. PUT checks the initial-setting role
 * and returns a modify job wrapped in an asynchronous result.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snmp;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.snmp.logic.SnmpGetLogicForJson;
import com.elbelio.hscs.focus.rip.rest.handler.snmp.logic.SnmpGetLogicForRmi;
import com.elbelio.hscs.focus.rip.rest.handler.snmp.logic.SnmpModifyJobForJson;
import com.elbelio.hscs.focus.rip.rest.handler.snmp.logic.SnmpModifyJobForRmi;
import com.elbelio.hscs.focus.rip.rest.handler.snmp.validator.SnmpValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.snmp.validator.SnmpValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnmpSetting;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserManagementUtils;

public class SnmpHandler extends DefaultObjectHandler {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SnmpHandler.class);

    /**
     * Both get helpers are created once per handler instance and shared by every request it
     * serves. The JSON logic covers non-RAID storage and the RMI logic covers RAID storage.
     */
    private SnmpGetLogicForJson logic = new SnmpGetLogicForJson();
    private SnmpGetLogicForRmi logicForRmi = new SnmpGetLogicForRmi();

    public SnmpHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.Snmp, rip);
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.PUT);
        registerAction(new SnmpSendTrapTestInvokeAction(rip, resourceType));
        validationManager.registerValidator(new ValidatorTypeInfo(SnmpHandler.class, resourceType),
                new SnmpValidator());
    }

    /**
     * Overrides the base hook so that validator registrations, such as the one in the constructor,
     * go to an SNMP-specific manager built for this resource type.
     */
    @Override
    protected void registerValidationManager() {
        validationManager = new SnmpValidationManager(resourceType);
    }

    @Override
    public HttpResult<SnmpSetting> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        logger.beginHandlerMethod(METHOD_NAME);
        try {
            final Authentication auth = query.getAuthentication();
            final StorageEntity storage = auth.getStorage();
            // This check runs before the RAID branch, so storage with an unsupported series never
            // reaches either get logic.
            SnmpValidator.validateSupportedStorage(storage.getModel().getSeries(), query);
            SnmpSetting snmpSetting;
            // The RMI logic also needs the manager context, while the JSON logic works from the
            // authentication alone.
            if (ArchitectureAnalyzer.getInstance().isRaidSeries(storage)) {
                snmpSetting = logicForRmi.getSnmpSetting(rip, auth);
            } else {
                snmpSetting = logic.getSnmpSetting(auth);
            }
            return new HttpResult<SnmpSetting>(200, snmpSetting);
        } finally {
            // Runs in finally so the method's end is logged even when validation or the get logic
            // throws.
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    public AsyncHttpResult handlePutMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePutMethodAsync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        try {
            final Authentication auth = query.getAuthentication();
            final StorageEntity storage = auth.getStorage();
            // The body is cast to SnmpSetting before the storage check, so a body of another type
            // fails here with a ClassCastException.
            final SnmpSetting snmpSetting = (SnmpSetting) query.getBodyRootModel();
            SnmpValidator.validateSupportedStorage(storage.getModel().getSeries(), query);
            // Both branches check the initial-setting role, build a job, set it up with the body
            // and the query's object id, and wrap it in an AsyncHttpResult. They differ only in
            // the job class: RMI for RAID series, JSON otherwise.
            if (ArchitectureAnalyzer.getInstance().isRaidSeries(storage)) {
                RestUserManagementUtils.hasInitialSettingRole(auth);
                SnmpModifyJobForRmi job = new SnmpModifyJobForRmi(resourceType, rip, auth, query);
                job.setup(snmpSetting, query.getObjectId());
                return new AsyncHttpResult(job);
            } else {
                RestUserManagementUtils.hasInitialSettingRole(auth);
                SnmpModifyJobForJson job = new SnmpModifyJobForJson(resourceType, rip, auth, query);
                job.setup(snmpSetting, query.getObjectId());
                return new AsyncHttpResult(job);
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
