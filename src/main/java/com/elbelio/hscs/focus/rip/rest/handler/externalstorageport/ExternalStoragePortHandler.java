/*
 * Serves the external storage port resource, which is set up only for GET on the collection. The
 * constructor registers ExternalStoragePortValidator with validationManager under a key made of
 * this handler class and the resource type. registerValidationManager assigns validationManager an
 * ExternalStoragePortValidationManager. A GET builds the port list through GetExternalStoragePort
 * with the query's authentication and wraps it in a 200 result.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalstorageport;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.externalstorageport.logic.GetExternalStoragePort;
import com.elbelio.hscs.focus.rip.rest.handler.externalstorageport.validator.ExternalStoragePortValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.externalstorageport.validator.ExternalStoragePortValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalStoragePort;

import java.util.List;

/**
 * class for handle External Storage Port resource.
 *
 */
public class ExternalStoragePortHandler extends DefaultObjectHandler {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ExternalStoragePortHandler.class);

    public ExternalStoragePortHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.ExternalStoragePort, rip);
        // Only the collection URI with GET is set up here, so no single-instance URI or other
        // method is enabled by this constructor.
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET);
        // The key pairs this handler class with resourceType, so this validator is registered for
        // this resource.
        validationManager.registerValidator(
                new ValidatorTypeInfo(ExternalStoragePortHandler.class, resourceType),
                new ExternalStoragePortValidator());
    }

    @Override
    protected void registerValidationManager() {
        validationManager = new ExternalStoragePortValidationManager(resourceType);
    }

    @Override
    public HttpResult<ResourceCollection<ExternalStoragePort>>
        handleCollectionGetMethodSync(RestQuery query) throws RipException {
        String METHOD_NAME = "handleCollectionGetMethodSync";
        // The begin and end log calls are paired through the finally block, so the end is logged
        // even when the logic throws. Exceptions from the logic propagate unchanged.
        logger.beginHandlerMethod("handleCollectionGetMethodSync");

        try {
            Authentication auth = query.getAuthentication();
            // A new logic object is created for each request, so its CLI mapping field is not
            // shared between calls.
            GetExternalStoragePort getLogic = new GetExternalStoragePort();
            List<ExternalStoragePort> externalStoragePortList = getLogic.getExternalStoragePorts(rip, query, auth);
            // An empty list still produces a 200 with an empty collection.
            ResourceCollection<ExternalStoragePort> ret = new ResourceCollection<ExternalStoragePort>(externalStoragePortList);
            return new HttpResult<ResourceCollection<ExternalStoragePort>>(
                    200, ret);
        } finally {
            logger.endMethod("handleCollectionGetMethodSync");
        }
    }

}
