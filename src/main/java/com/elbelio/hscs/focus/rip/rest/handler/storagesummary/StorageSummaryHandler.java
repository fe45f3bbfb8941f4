/*
 * Serves the storage-summary REST resource, which supports only GET on a single-instance URI. The
 * constructor registers a StorageSummaryValidator under this handler's class and resource type.
 * Each GET creates a GetStorageSummaryLogic and passes it the shared RipManagerContext and the
 * query. The resulting StorageSummary is wrapped in an HTTP 200 result, and begin and end log
 * entries bracket the call.
 */
package com.elbelio.hscs.focus.rip.rest.handler.storagesummary;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.DefaultValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.storagesummary.logic.GetStorageSummaryLogic;
import com.elbelio.hscs.focus.rip.rest.handler.storagesummary.validator.StorageSummaryValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.StorageSummary;

public class StorageSummaryHandler extends DefaultObjectHandler {

    /**
     * Static, so one logger serves every handler instance.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(StorageSummaryHandler.class);


    public StorageSummaryHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.StorageSummary, rip);

        // setup methods
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET);

        // register validator
        validationManager.registerValidator(
                new ValidatorTypeInfo(StorageSummaryHandler.class,
                        resourceType),
                new StorageSummaryValidator());
    }


    @Override
    public HttpResult<StorageSummary> handleSingleGetMethodSync(RestQuery query)
            throws RipException {
        // The method name is kept in a local so the begin and end log entries carry the same
        // label.
        final String METHOD_NAME = "handleSingleGetMethodSync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // The finally block writes the end log entry even when the logic throws RipException.
        try {
            // A new logic object is built for each request, so no state carries over between
            // calls.
            GetStorageSummaryLogic logic = new GetStorageSummaryLogic();
            StorageSummary storageSummary = logic.getStorageSummary(rip, query);
            // Success always yields 200, and errors reach the caller as RipException.
            return new HttpResult<StorageSummary>(200, storageSummary);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    protected void registerValidationManager() {
        // The manager is keyed by the same resource type and handler class that the constructor's
        // ValidatorTypeInfo uses.
        validationManager = new DefaultValidationManager(
                resourceType, StorageSummaryHandler.class);
    }

}
