/*
 * Handles the gather action on the FC-GS gather-status resource: it checks the request and starts
 * a background job rather than doing the work itself. invokeAsync validates the query and checks
 * the caller's role. It then builds an FcGsGatherStatusGatherJob, gives it the caller's storage
 * and the requested info type id, and returns it wrapped in an AsyncHttpResult, so the caller gets
 * a result before gathering begins.
 */
package com.elbelio.hscs.focus.rip.rest.handler.fcgs;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.fcgs.logic.FcGsConstants;
import com.elbelio.hscs.focus.rip.rest.handler.fcgs.logic.FcGsGatherStatusGatherJob;
import com.elbelio.hscs.focus.rip.rest.handler.fcgs.validator.FcGsDynamicValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.FcGsGatherStatusObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.UserManagementPermissionUtils;

/**
 *
 *  This class handle the FcGsGatherInvokeAction queries.
 *
 */
public class FcGsGatherInvokeAction extends DefaultAction {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(FcGsGatherInvokeAction.class);

    /**
     * Constructor
     *
     * @param rip
     * @param resoruceType
     */
    public FcGsGatherInvokeAction(RipManagerContext rip, String resoruceType) {
        // The action is registered under the FcGsGatherStatuses object action. Its resource type
        // comes from the handler that registers it, which is FcGsGatherStatusesHandler.
        super(RestActionDef.ObjectActions.FcGsGatherStatuses, rip, resoruceType);
    }

    /* (non-Javadoc)
     * @see com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction#invokeAsync(com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery)
     */
    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        logger.beginHandlerMethod(METHOD_NAME, "query=" + query);

        Authentication auth = query.getAuthentication();
        // The cast works only when the action sits on a resource whose object id model is
        // FcGsGatherStatusObjectIdModel, which is how FcGsGatherStatusesHandler registers it.
        FcGsGatherStatusObjectIdModel fcGsGatherStatusObjectIdModel = (FcGsGatherStatusObjectIdModel)query.getObjectIdModel();
        String fcInfoTypeId = fcGsGatherStatusObjectIdModel.getFcInfoTypeId();
        try {
            // Validation runs before the role check, so a malformed query fails validation even
            // for a caller without the role, instead of getting 403.
            FcGsDynamicValidatorUtil.validate(query);
            if (!UserManagementPermissionUtils.hasUserMangementPermissionRoles(auth, FcGsConstants.ROLE_BITMAP_REF_CONF, true)) {
                LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
                throw new RestException(403, msg);
            }
            // setup must run before the job executes, because executeJob reads the storage and
            // info type id that setup stores.
            FcGsGatherStatusGatherJob job = new FcGsGatherStatusGatherJob(resourceType, rip, auth, query);
            StorageEntity storage = auth.getStorage();
            job.setup(storage, fcInfoTypeId);
            // Nothing has been sent to the storage yet; the gather requests happen later in the
            // job's executeJob.
            return new AsyncHttpResult(job);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
