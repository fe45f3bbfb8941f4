/*
 * Handles the remove-user-group action on one user. Both entry points first answer 404 for storage
 * models that StorageModelUtil.checkIsX700Storage matches. They then require the roles in bitMap
 * together with checkIsAllResourceGroup, and answer 403 if either fails. For an accepted request,
 * invokeAsync confirms the target user exists through GetUserLogic and copies the URI user name
 * and the body's group names into a fresh RemoveUserGroupTemplate. It returns a RemoveUserGroupJob
 * wrapped in an AsyncHttpResult. getDataObject makes the same checks and lookup but returns a
 * template with no values taken from the request.
 */
package com.elbelio.hscs.focus.rip.rest.handler.user;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.user.logic.GetUserLogic;
import com.elbelio.hscs.focus.rip.rest.handler.user.logic.RemoveUserGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.user.logic.RemoveUserGroupTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.user.validator.UserValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.user.validator.UserValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.User;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.UserObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.SelfLockErrorMessageUtil;
import com.elbelio.hscs.focus.rip.rest.utils.UserManagementPermissionUtils;

public class RemoveUserGroupInvokeAction extends DefaultAction {

    /**
     * Used by both invokeAsync and getDataObject to look up the target user before anything else
     * is built.
     */
    private GetUserLogic logic = new GetUserLogic();

    private static ICommonLogger logger = CommonLoggerFactory.getLogger( RemoveUserGroupInvokeAction.class );
    /**
     * Role list passed, with true, to hasUserMangementPermissionRoles by both entry points;
     * UserHandler uses the same one-entry list for its write methods.
     */
    private static Integer[] bitMap = { 17 };

    public RemoveUserGroupInvokeAction( RipManagerContext rip , String resourceType ) {

        super( RestActionDef.ObjectActions.RemoveUserGroup, rip, resourceType );
        // Registers UserValidator under the same UserHandler class and resource type key that
        // UserHandler itself registers.
        validationManager.registerValidator( new ValidatorTypeInfo( UserHandler.class, resourceType ), new UserValidator() );

        // Puts this action under the resource lock, as UserHandler does for its own write methods.
        enableLock();
    }

    @Override
    public AsyncHttpResult invokeAsync( RestQuery query ) throws RipException {
        final String METHOD_NAME = "invokeAsync";

        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod( METHOD_NAME, logParam );
        Authentication auth = query.getAuthentication();
        // The storage model check runs before the role check, so an unsupported model yields 404
        // even for a caller without roles.
        if( StorageModelUtil.checkIsX700Storage( query.getStorage().getModel() ) ) {
            LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                    query.getRequestData().getContext().getUriInfo().getPath().toString(),
                    query.getContext().getOriginalHttpMethod(),
                    query.getStorage().getDevId() );
            throw new RestException( 404, msg );
        }
        if( UserManagementPermissionUtils.hasUserMangementPermissionRoles( auth, bitMap, true ) && UserManagementPermissionUtils.checkIsAllResourceGroup( auth ) ) {
            // Called before the target user is looked up or any template or job is built.
            SelfLockErrorMessageUtil.checkIsSelfLock( query );
            try {
                // The casts assume the object ID was parsed as a UserObjectIdModel and the body as
                // an ActionTemplateBodyModel whose parameters are a RemoveUserGroupTemplate; any
                // other shape throws ClassCastException.
                UserObjectIdModel userModel = (UserObjectIdModel) query.getObjectIdModel();
                String userName = userModel.getUserName();
                RemoveUserGroupTemplate userBody = (RemoveUserGroupTemplate) ( (ActionTemplateBodyModel) query.getBodyRootModel() ).getParameters();
                String[] userGroupNames = userBody.getUserGroupNames();
                // Serves only as an existence check: a user reported null ends in 404 and no job
                // is created, and the returned User is not used afterwards.
                User user = logic.getUserInfo( query, rip, auth, userName );
                if( DataCheckUtils.checkIsNull( user ) ) {
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException( 404, msg );
                }
                // The name comes from the URI and the groups from the body; for a path naming u1
                // and a body listing g1 and g2, the job gets varUserName u1 and groups [g1, g2].
                RemoveUserGroupTemplate temp = new RemoveUserGroupTemplate();
                temp.setVarUserName( userName );
                temp.setUserGroupNames( userGroupNames );
                RemoveUserGroupJob job = new RemoveUserGroupJob( this.resourceType, this.rip, auth, query );
                job.setup( temp, query );
                return new AsyncHttpResult( job );
            } finally {
                // Runs on the return and on any exception thrown inside the try, closing the log
                // bracket opened above.
                logger.endMethod( METHOD_NAME );
            }
        }
        // Reached only when the role check or the resource-group check fails.
        LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
        throw new RestException( 403, msg );
    }

    @Override
    protected void registerValidationManager() {
        // UserValidator registration in the constructor goes through validationManager, which this
        // sets to a UserValidationManager for the resource type.
        validationManager = new UserValidationManager( this.resourceType );
    }

    @Override
    public RemoveUserGroupTemplate getDataObject( RestQuery query ) throws RipException {
        final String METHOD_NAME = "getDataObject";

        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod( METHOD_NAME, logParam );
        Authentication auth = query.getAuthentication();
        if( StorageModelUtil.checkIsX700Storage( query.getStorage().getModel() ) ) {
            LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                    query.getRequestData().getContext().getUriInfo().getPath().toString(),
                    query.getContext().getOriginalHttpMethod(),
                    query.getStorage().getDevId() );
            throw new RestException( 404, msg );
        }
        if( UserManagementPermissionUtils.hasUserMangementPermissionRoles( auth, bitMap, true ) && UserManagementPermissionUtils.checkIsAllResourceGroup( auth ) ) {
            UserObjectIdModel userModel = (UserObjectIdModel) query.getObjectIdModel();
            String userName = userModel.getUserName();
            RemoveUserGroupTemplate template = new RemoveUserGroupTemplate();
            try {
                User user = logic.getUserInfo( query, this.rip, auth, userName );
                if( DataCheckUtils.checkIsNull( user ) ) {
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException( 404, msg );
                }
                // Group names are left explicitly null rather than copied from the request.
                template.setUserGroupNames( null );
                return template;
            } catch( RipException rip ) {
                throw rip;
            } finally {
                logger.endMethod( METHOD_NAME );
            }
        } else {
            LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
            throw new RestException( 403, msg );
        }
    }
}
