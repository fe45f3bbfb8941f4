/*
 * Serves GET on the single configuration-information resource of one storage. ValidationUtil first
 * checks the storage series against HM850. It then builds the body through
 * ConfigurationInformationLogic, which reports the shared modify-information counter for the
 * caller's authentication, and returns it with status 200. Entry and exit of the call are logged
 * around the work, including when it throws.
 */
package com.elbelio.hscs.focus.rip.rest.handler.configurationinformation;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.configurationinformation.logic.ConfigurationInformationLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.ConfigurationInformation;
import com.elbelio.hscs.focus.rip.rest.utils.ValidationUtil;

public class ConfigurationInformationHandler extends DefaultObjectHandler {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ConfigurationInformationHandler.class);

    public ConfigurationInformationHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.ConfigurationInformation, rip);
        // Only GET on a single-instance URI is set up for this resource.
        this.setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET);
    }

    @Override
    public HttpResult<ConfigurationInformation> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";
        logger.beginHandlerMethod(METHOD_NAME, new Object[] { "query=" + query });
        try {
            // Validation runs first, so an unsupported storage fails before the logic is created
            // or the counter is read.
            ValidationUtil.storageValidationIsReleasedAfterSpecifiedSeries(query, StorageSeries.HM850);

            // A new logic object per request is enough because the counter state lives in the
            // ModifyInformationCounter singleton.
            ConfigurationInformationLogic logic = new ConfigurationInformationLogic();
            ConfigurationInformation information = logic.getConfTableVersion(query.getAuthentication());
            return new HttpResult<ConfigurationInformation>(200, information);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
