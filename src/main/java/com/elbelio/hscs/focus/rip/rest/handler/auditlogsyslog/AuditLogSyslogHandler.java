/*
 * Serves the one audit log syslog settings object of the caller's storage over REST. The
 * constructor registers the send-test action and the resource validator on the validation manager
 * that registerValidationManager creates. GET checks that the storage series is supported, picks
 * RMI or JSON read logic from the storage architecture, and returns the settings with status 200.
 * PUT runs the same series check, then the dynamic validator and the role check, and hands the
 * request body to a modify job that is returned as an asynchronous result instead of the updated
 * settings. Both methods take the storage from the query's authentication, and each one logs its
 * begin and end under the same method name.
 */
package com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog;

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
import com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog.logic.AuditLogSyslogGetLogic;
import com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog.logic.AuditLogSyslogGetLogicRmi;
import com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog.logic.AuditLogSyslogModifyJob;
import com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog.logic.IAuditLogSyslogGetLogic;
import com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog.validator.AuditLogSyslogDynamicValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog.validator.AuditLogSyslogValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog.validator.AuditLogSyslogValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.AuditLogSetting;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserManagementUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

/**
 * REST handler for the single audit log syslog settings object; only GET and PUT are allowed, plus
 * the send-test action.
 */
public class AuditLogSyslogHandler extends DefaultObjectHandler {
    /**
     * Static logger shared by every handler instance; each method pairs beginHandlerMethod with
     * endMethod in a finally block.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(AuditLogSyslogHandler.class);

    public AuditLogSyslogHandler(RipManagerContext rip) {
        // The resource definition goes to the superclass, and the inherited resourceType field
        // used later in this constructor and in the methods comes from there.
        super(RestResourceDef.Objects.AuditlogSyslog, rip);
        // The URI type is single-instance and only GET and PUT are set up for it, so this resource
        // has no collection listing, POST or DELETE.
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.PUT);
        // The action gets this handler's resourceType, which attaches the send-test action to this
        // resource.
        registerAction(new AuditLogSyslogSendTestAction(rip, resourceType));
        // The validator is registered on the manager built by registerValidationManager.
        validationManager.registerValidator(new ValidatorTypeInfo(AuditLogSyslogHandler.class, resourceType),
                new AuditLogSyslogValidator());
    }

    /**
     * Replaces the default validation manager so the audit log syslog validation is applied to
     * this resource.
     */
    @Override
    protected void registerValidationManager() {
        validationManager = new AuditLogSyslogValidationManager(resourceType);
    }

    @Override
    public HttpResult<AuditLogSetting> handleSingleGetMethodSync(RestQuery query) throws RipException {
        // The same name is passed to both begin and end, so the two log entries can be matched.
        final String METHOD_NAME = "handleSingleGetMethodSync";
        logger.beginHandlerMethod(METHOD_NAME);
        try {
            final Authentication auth = query.getAuthentication();
            // The target storage comes from the authenticated session, not from the request path.
            final StorageEntity storage = auth.getStorage();
            // The storage-support check runs before any backend call.
            if (AuditLogSyslogValidator.isUnsupportedStorage(storage.getModel().getSeries())) {
                RestExceptionUtil.throwUnsupporetedStorageException(query);
            }
            // RAID-series storages are read through RMI; all others through JSON.
            IAuditLogSyslogGetLogic logic = ArchitectureAnalyzer.getInstance().isRaidSeries(storage)
                    ? new AuditLogSyslogGetLogicRmi(rip.getRmiApiCtrl())
                    : new AuditLogSyslogGetLogic();
            // Both logic variants read the settings from the auth alone; only the RMI variant also
            // needs the controller taken from rip.
            AuditLogSetting auditLogSetting = logic.getAuditLogSetting(auth);
            // Status 200 is returned only on success; failures leave this method as RipException
            // after the finally block has logged the end.
            return new HttpResult<AuditLogSetting>(200, auditLogSetting);
        } finally {
            // Runs on success and on exception alike, so every begin entry gets an end entry.
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Returns an asynchronous job instead of applying the change inline.
     */
    @Override
    public AsyncHttpResult handlePutMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePutMethodAsync";
        // The query is logged through its string form.
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        try {
            final Authentication auth = query.getAuthentication();
            final StorageEntity storage = auth.getStorage();
            if (AuditLogSyslogValidator.isUnsupportedStorage(storage.getModel().getSeries())) {
                RestExceptionUtil.throwUnsupporetedStorageException(query);
            }
            // RAID-series storages released on or after R900 are skipped by the static validator
            // and checked here.
            AuditLogSyslogDynamicValidatorUtil.validatePUT(query);
            // Changing settings needs the initial-setting role; GET skips this check.
            RestUserManagementUtils.hasInitialSettingRole(auth);

            // The cast assumes that the body for this resource is parsed as AuditLogSetting; any
            // other body type would raise ClassCastException here.
            final AuditLogSetting auditLogSetting = (AuditLogSetting) query.getBodyRootModel();
            AuditLogSyslogModifyJob job = new AuditLogSyslogModifyJob(resourceType, rip, auth, query);
            // setup gives the job the requested settings and the object ID from the query before
            // the job is wrapped and returned.
            job.setup(auditLogSetting, query.getObjectId());
            // The response carries the job, not the applied settings.
            return new AsyncHttpResult(job);
        } finally {
            // Closes the log entry opened at method start, including when a check above throws.
            logger.endMethod(METHOD_NAME);
        }
    }
}
