/*
 * Serves GET on a single FC-GS gather-status object and attaches the gather action to the same
 * resource. handleSingleGetMethodSync validates the query and requires the same role bitmap as the
 * other FC-GS entry points. It then reads the info type id from the object id and asks
 * FcGsGatherStatusGetLogic for the status of that type. The result is returned with status 200.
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
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.fcgs.logic.FcGsConstants;
import com.elbelio.hscs.focus.rip.rest.handler.fcgs.logic.FcGsGatherStatusGetLogic;
import com.elbelio.hscs.focus.rip.rest.handler.fcgs.validator.FcGsDynamicValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.FcGsGatherStatus;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.FcGsGatherStatusObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.UserManagementPermissionUtils;

/**
 *
 *  This class handle the FcGsGatherStatus API queries.
 *
 */
public class FcGsGatherStatusesHandler extends DefaultObjectHandler {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(FcGsGatherStatusesHandler.class);

    /**
     * Created once in the constructor and shared by every GET this handler serves.
     */
    private FcGsGatherStatusGetLogic logic;

    /**
     * Constructor
     *
     * @param rip
     */
    public FcGsGatherStatusesHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.FcGsGatherStatus, rip);
        logic = new FcGsGatherStatusGetLogic();

        // Only GET on a single instance is enabled; no collection URI is set up here.
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET);
        // resourceType is set by the superclass constructor, so the action is bound to this
        // handler's resource type.
        registerAction(new FcGsGatherInvokeAction(rip, resourceType));
    }


    @Override
    public HttpResult<FcGsGatherStatus> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        logger.beginHandlerMethod(METHOD_NAME);
        try {
            // The query is validated before authorization, in the same order as
            // FcGsGatherInvokeAction and FcGsHandler.
            FcGsDynamicValidatorUtil.validate(query);
            Authentication auth = query.getAuthentication();
            if (!UserManagementPermissionUtils.hasUserMangementPermissionRoles(auth, FcGsConstants.ROLE_BITMAP_REF_CONF, true)) {
                LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
                throw new RestException(403, msg);
            }
            // The info type id comes from the object id in the URI, not from query parameters as
            // in FcGsHandler.
            FcGsGatherStatusObjectIdModel fcGsObjectIdModel = (FcGsGatherStatusObjectIdModel)query.getObjectIdModel();
            String fcInfoTypeId = fcGsObjectIdModel.getFcInfoTypeId();
            FcGsGatherStatus fcGsGatherStatus = logic.getFcGsGatherStatus(auth , fcInfoTypeId);
            // Any failure from the logic call propagates as an exception, so 200 is the only
            // status this method builds itself.
            return new HttpResult<FcGsGatherStatus>(200 , fcGsGatherStatus);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

}
