/*
 * Serves GET on the FC-GS collection, filtered by an info type id given as a query parameter. Its
 * validation manager is an FcGsValidationManager, created in registerValidationManager, and the
 * constructor adds an FcGsValidator to it for this handler's resource type. A request passes
 * dynamic validation and the role check first. Then the info type id from the FcGsQueryModel goes
 * to FcGsGetLogic, whose list is returned as a ResourceCollection with status 200.
 */
package com.elbelio.hscs.focus.rip.rest.handler.fcgs;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.fcgs.logic.FcGsConstants;
import com.elbelio.hscs.focus.rip.rest.handler.fcgs.logic.FcGsGetLogic;
import com.elbelio.hscs.focus.rip.rest.handler.fcgs.validator.FcGsDynamicValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.handler.fcgs.validator.FcGsValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.fcgs.validator.FcGsValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.FcGs;
import com.elbelio.hscs.focus.rip.rest.query.v1.FcGsQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.UserManagementPermissionUtils;

import java.util.List;

/**
 *
 *  This class handle the FcGs API queries.
 *
 */
public class FcGsHandler extends DefaultObjectHandler {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(FcGsHandler.class);
    /**
     * One FcGsGetLogic instance is created in the constructor and reused for every request.
     */
    private FcGsGetLogic logic;

    /**
     * Constructor
     *
     * @param rip
     */
    public FcGsHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.FcGs, rip);
        logic = new FcGsGetLogic();

        // Only collection GET is enabled; this handler serves no single-instance URI.
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET);

        // The validator is keyed by this handler class and resource type, on the validationManager
        // that registerValidationManager assigns.
        validationManager.registerValidator(new ValidatorTypeInfo(FcGsHandler.class, resourceType), new FcGsValidator());
    }

    /*
     * (non-Javadoc)
     * @see com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler#registerValidationManager()
     */
    @Override
    protected void registerValidationManager() {
        // This override replaces the default validation manager with the FC-GS specific one for
        // this resource type.
        this.validationManager = new FcGsValidationManager(resourceType);
    }


    @Override
    public HttpResult<ResourceCollection<FcGs>> handleCollectionGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";
        logger.beginHandlerMethod(METHOD_NAME);
        try {
            // Validation comes before the role check, so invalid input is rejected first, whatever
            // the caller's role.
            FcGsDynamicValidatorUtil.validate(query);
            Authentication auth = query.getAuthentication();
            // The caller is checked against ROLE_BITMAP_REF_CONF with the flag true; without the
            // role the request ends with 403 before any data is read.
            if (!UserManagementPermissionUtils.hasUserMangementPermissionRoles(auth, FcGsConstants.ROLE_BITMAP_REF_CONF, true)) {
                LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
                throw new RestException(403, msg);
            }
            // The query model is cast to FcGsQueryModel, so the request data for this resource
            // must carry that type.
            FcGsQueryModel fcGsQueryModel = (FcGsQueryModel)query.getRequestData().getQueryModel();
            String fcInfoTypeId = fcGsQueryModel.getFcInfoTypeId();
            List<FcGs> fcGses = logic.getFcGses(auth , fcInfoTypeId);
            // The list from FcGsGetLogic is wrapped as it is, so an empty list yields an empty
            // collection with status 200.
            ResourceCollection<FcGs> ret = new ResourceCollection<>(fcGses);
            return new HttpResult<ResourceCollection<FcGs>>(200 , ret);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
