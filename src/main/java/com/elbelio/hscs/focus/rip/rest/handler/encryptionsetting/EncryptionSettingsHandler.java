/*
 * Serves the single encryption-settings resource over REST. The constructor registers one
 * single-instance URI that allows GET and PUT. Both methods first check the target storage with a
 * ValidationUtil storage check, then require the CAP_KMIP_SERVER_SET authority. GET reads the
 * settings synchronously through GetEncryptionSettings and answers 200 with the result. PUT does
 * not change anything itself: it wraps the parsed body in an EncryptionSettingsJob and returns an
 * AsyncHttpResult. The storage change happens only when that job's executeJob runs. Each method
 * logs its entry and, in a finally block, its exit, so the exit is logged even when a check
 * throws.
 */
package com.elbelio.hscs.focus.rip.rest.handler.encryptionsetting;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.encryptionsetting.logic.EncryptionSettingsJob;
import com.elbelio.hscs.focus.rip.rest.handler.encryptionsetting.logic.GetEncryptionSettings;
import com.elbelio.hscs.focus.rip.rest.model.v1.EncryptionEnvironment;
import com.elbelio.hscs.focus.rip.rest.utils.OperationAuthority;
import com.elbelio.hscs.focus.rip.rest.utils.ValidationUtil;

public class EncryptionSettingsHandler extends DefaultObjectHandler {

    private static final ICommonLogger logger = CommonLoggerFactory.getLogger(EncryptionSettingsHandler.class);

    public EncryptionSettingsHandler(RipManagerContext rip) {
        // Binds this handler to the EncryptionSettings resource definition and the shared manager
        // context, which are passed on to each PUT job.
        super(RestResourceDef.Objects.EncryptionSettings, rip);
        this.setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.PUT);
    }

    @Override
    public HttpResult<EncryptionEnvironment> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        logger.beginHandlerMethod(METHOD_NAME, new Object[] {"query=" + query});
        try {
            // Runs before the authority check, so an unsupported storage is rejected regardless of
            // the caller's rights.
            ValidationUtil.storageValidationIsHM850HM900(query);

            final Authentication auth = query.getAuthentication();
            // The same authority guards both reading and writing the settings.
            OperationAuthority.CAP_KMIP_SERVER_SET.throwIfUnauthorized(auth);
            final GetEncryptionSettings getLogic = new GetEncryptionSettings();
            final EncryptionEnvironment env = getLogic.getEncryptionSettings(query);
            return new HttpResult<EncryptionEnvironment>(200, env);
        }finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    public AsyncHttpResult handlePutMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePutMethodAsync";
        logger.beginHandlerMethod(METHOD_NAME, new Object[] {"query=" + query});
        try {
            ValidationUtil.storageValidationIsHM850HM900(query);
            final Authentication auth = query.getAuthentication();
            OperationAuthority.CAP_KMIP_SERVER_SET.throwIfUnauthorized(auth);
            // The body root model is cast to EncryptionEnvironment, so PUT requires the body to be
            // bound to that model.
            final EncryptionEnvironment env = (EncryptionEnvironment)query.getBodyRootModel();
            final EncryptionSettingsJob job = new EncryptionSettingsJob(resourceType, rip, auth, query, env);
            return new AsyncHttpResult(job);
        }finally {
            logger.endMethod(METHOD_NAME);
        }
    }

}
