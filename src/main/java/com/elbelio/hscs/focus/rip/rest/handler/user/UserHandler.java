/*
 * Serves the user resource: GET, PUT and DELETE on one user, and GET and POST on the collection.
 * It also registers the add-group and remove-group actions. Each HTTP handler requires
 * checkIsAllResourceGroup and user-management roles and answers 403 otherwise. The two GETs pass
 * the two-entry getBitMap; PUT, POST and DELETE pass the one-entry bitMap. Reads call GetUserLogic
 * synchronously and return 200. Writes check self-lock, copy request values into a template or
 * user name, and hand a DeleteUserJob, CreateUserJob or ModifyUserJob to the framework inside an
 * AsyncHttpResult.
 */
package com.elbelio.hscs.focus.rip.rest.handler.user;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.JobEntity;
import com.elbelio.hscs.focus.rip.dmn.job.JobState;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.user.logic.ChangeSecretLogic;
import com.elbelio.hscs.focus.rip.rest.handler.user.logic.CreateUserJob;
import com.elbelio.hscs.focus.rip.rest.handler.user.logic.CreateUserTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.user.logic.DeleteUserJob;
import com.elbelio.hscs.focus.rip.rest.handler.user.logic.GetUserLogic;
import com.elbelio.hscs.focus.rip.rest.handler.user.logic.ModifyUserJob;
import com.elbelio.hscs.focus.rip.rest.handler.user.validator.UserValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.user.validator.UserValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.User;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.UserObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.SelfLockErrorMessageUtil;
import com.elbelio.hscs.focus.rip.rest.utils.UserManagementPermissionUtils;

import java.util.Arrays;
import java.util.List;

/**
 * A handler for user resource.
 */
public class UserHandler extends DefaultObjectHandler {

	/** A logic for get user information */
	 private GetUserLogic logic = new GetUserLogic();


	/** Logger of this handler */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger( UserHandler.class );

    /** BitMap for permission verification */
	private static Integer[] bitMap = { 17 };
	/**
	 * Role list passed only by the two GET handlers; it holds the single entry of bitMap plus one
	 * more, while the write handlers pass bitMap alone.
	 */
	private static Integer[] getBitMap = { 16, 17 };

    /**
     * Creates an {@code UserHandler} with specific RipManagerContext.
     * @param rip Instance of RipManagerContext.
     */
    public UserHandler( RipManagerContext rip ) {

        super( RestResourceDef.Objects.User, rip );

        // Single-instance URIs accept GET, PUT and DELETE, which handleSingleGetMethodSync,
        // handlePutMethodAsync and handleDeleteMethodAsync serve.
        this.setupMethods( new UriType( NumOfInstance.SINGLE ),
                           AllowMethod.GET,
                           AllowMethod.PUT,
                           AllowMethod.DELETE );

        // Collection URIs accept only GET and POST, which handleCollectionGetMethodSync and
        // handlePostMethodAsync serve.
        this.setupMethods( new UriType( NumOfInstance.COLLECTION ),
                           AllowMethod.GET,
                           AllowMethod.POST );

        // Both actions receive this handler's resource type, so their validator keys match the one
        // registered on the next line.
        this.registerAction( new AddUserGroupInvokeAction( rip, this.resourceType ) );
        this.registerAction( new RemoveUserGroupInvokeAction( rip, this.resourceType ) );
        validationManager.registerValidator( new ValidatorTypeInfo( UserHandler.class, this.resourceType ), new UserValidator() );

        // Only the three write methods take the lock; the GET handlers run without it.
        enableLock( AllowMethod.POST, AllowMethod.DELETE, AllowMethod.PUT );
    }
	
	/**
     * Handles single-get method in synchronous.<br>
     * Returns the information of the specified user.
     *
     * @param query An evaluated query for resource operation.
     * @return instance of {@code HttpResult<User>} class.
     * @throws RipException Raises when error occurs.
     */
	@Override
	public HttpResult<User> handleSingleGetMethodSync( RestQuery query ) throws RipException {
		final String METHOD_NAME = "handleSingleGetMethodSync";

		Object[] logParam = { "query=" + query };
		logger.beginHandlerMethod( METHOD_NAME, logParam );
		Authentication auth = query.getAuthentication();
		// A failure of either the getBitMap role check or the resource-group check goes to the 403
		// branch at the end.
		if( UserManagementPermissionUtils.hasUserMangementPermissionRoles( auth, getBitMap, true ) && UserManagementPermissionUtils.checkIsAllResourceGroup( auth ) ) {
			
			UserObjectIdModel userObjectIdModel = (UserObjectIdModel) query.getObjectIdModel();
			String userName = userObjectIdModel.getUserName();
			
		try {
			// When DataCheckUtils.checkIsNull reports the user as null, for example on a GET for a
			// name that does not exist, the result is 404; otherwise the User becomes the 200
			// body.
			User user = logic.getUserInfo( query, this.rip, auth, userName );
			if( DataCheckUtils.checkIsNull( user ) ) {
                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                throw new RestException( 404, msg );
            }
			
			return new HttpResult<User>( 200, user );
		} catch( RipException rip ) {
			throw rip;
		} finally {
			// Runs on the 200 return and on the 404 or any other exception, closing the log
			// bracket opened above.
			logger.endMethod( METHOD_NAME );
		}
		}

		else {
			LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE ();
			throw new RestException ( 403, msg );
		}
	}
	
	/**
     * Handles DELETE method in asynchronous.<br>
     * Deletes the specified user.
     *
     * @param query An evaluated query for resource operation.
     * @return instance of {@code AsyncHttpResult} class.
     * @throws RipException RipException Raises when error occurs.
     */
	 
	@Override
	public AsyncHttpResult handleDeleteMethodAsync( RestQuery query ) throws RipException {
        final String METHOD_NAME = "handleDeleteMethodAsync";

        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod( METHOD_NAME, logParam );
        
        Authentication auth = query.getAuthentication();
        // Deletion needs the write role list bitMap together with the resource-group check.
        if( UserManagementPermissionUtils.hasUserMangementPermissionRoles( auth, bitMap, true ) && UserManagementPermissionUtils.checkIsAllResourceGroup( auth ) ) {
        
        
        // Called before the user name is read and before any job is built.
        SelfLockErrorMessageUtil.checkIsSelfLock( query );
        UserObjectIdModel userObjectIdModel = (UserObjectIdModel) query.getObjectIdModel();

        String userName = userObjectIdModel.getUserName();
        // Only the URI user name reaches the job; unlike GET, no lookup confirms here that the
        // user exists.
        DeleteUserJob job = new DeleteUserJob( this.resourceType, this.rip, auth, query );
        job.setup( userName, query );
        logger.endMethod( METHOD_NAME );
        return new AsyncHttpResult( job );
        }
        else{
			LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE ();
			throw new RestException ( 403, msg );
		}
    }
	
	/**
     * Handles POST method in asynchronous.<br>
     * Creates a user.
     *
     * @param query An evaluated query for resource operation.
     * @return instance of {@code AsyncHttpResult} class.
     * @throws RipException RipException Raises when error occurs.
     */
	
	@Override
    public AsyncHttpResult handlePostMethodAsync( RestQuery query ) throws RestException, RipException {

       final String METHOD_NAME = "handlePostMethodAsync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod( METHOD_NAME, logParam );
      
        Authentication auth = query.getAuthentication();
        // Creation uses the same write role list and resource-group check as PUT and DELETE.
        if( UserManagementPermissionUtils.hasUserMangementPermissionRoles( auth, bitMap, true ) && UserManagementPermissionUtils.checkIsAllResourceGroup( auth ) ) {
        SelfLockErrorMessageUtil.checkIsSelfLock( query );

        // The cast requires the POST body to have been parsed into the User model.
        User requestBody = (User) ( query.getBodyRootModel() );
        
        // The new user's name comes from the body's userId, since a collection POST has no user in
        // its URI.
        String userName = requestBody.getUserId();
        String authentication = requestBody.getAuthentication();
        
        String password = requestBody.getUserPassword();
        String[] userGroupNames = requestBody.getUserGroupNames();
        CreateUserTemplate param = new CreateUserTemplate();
        param.setUserName( userName );
        param.setPassword( password );
        // Group names and the authentication value are copied from the body without further checks
        // in this method.
        param.setUserGroupName( userGroupNames );
        param.setAuthentication( authentication );
        

        CreateUserJob job = new CreateUserJob( this.resourceType, this.rip, auth, query );
        // CreateUserJob.setup takes a list of templates, so a single-element list wraps the one
        // template built from this request.
        job.setup( Arrays.asList( new CreateUserTemplate[] { param } ), query );
        logger.endMethod( METHOD_NAME );
        return new AsyncHttpResult( job );
    }
        else{
			LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE ();
			throw new RestException ( 403, msg );

        }
    }
	
	/**
     * Handles PUT method in asynchronous.<br>
     * Modifies user information of specified user.
     *
     * @param query An evaluated query for resource operation.
     * @return instance of {@code AsyncHttpResult} class.
     * @throws RipException RipException Raises when error occurs.
     */
	@Override
    public AsyncHttpResult handlePutMethodAsync ( RestQuery query ) throws RestException, RipException {
        final String METHOD_NAME = "handlePutMethodAsync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod( METHOD_NAME, logParam );

        Authentication auth = query.getAuthentication();

        // PUT uses bitMap, so changing a user needs the same roles as creating or deleting one.
        if( UserManagementPermissionUtils.hasUserMangementPermissionRoles( auth, bitMap, true ) && UserManagementPermissionUtils.checkIsAllResourceGroup( auth ) ) {
       
        SelfLockErrorMessageUtil.checkIsSelfLock( query );
        UserObjectIdModel userObjectIdModel = (UserObjectIdModel) query.getObjectIdModel();
        String userName = userObjectIdModel.getUserName();

        // Stays null unless the caller is changing their own account.
        List<JobEntity> jobList = null;

        // A user cannot modify itself while own jobs are still queued.
        if ( auth.getUserId().equals( userName ) ) {
            // try-with-resources closes the accessor even when the 412 is thrown inside the block.
            try ( EntityAccessor<JobEntity> ea = this.rip.getDbCtrl().openAccessor( JobEntity.class ) ) {
                // The positional parameters bind userName to user_Id and JobState.Queued to state,
                // so jobs in other states do not block the PUT.
                jobList = ea.find( "where user_Id = ? AND state = ?", userName, JobState.Queued );
                // A null result and an empty list both mean there are no blocking jobs.
                if( jobList != null && jobList.size() > 0 ) {
                    LogMsg msg = RipMessage.get().REST_SAME_USER_JOBS_ARE_IN_A_QUEUE();
                    throw new RestException( 412, msg );
                }
            } catch( RipException e ) {
                throw e;
            }
        }

        // Only the password, the device-list password flag and the HTTPS port are read from the
        // body; the user name comes from the URI, and the body's userId is not read here.
        User requestBody = (User) ( query.getBodyRootModel() );

        String password = requestBody.getUserPassword();
        CreateUserTemplate param = new CreateUserTemplate();
        param.setUserName( userName );
        param.setPassword( password );
        // The body's boolean flag goes through
        // ChangeSecretLogic.convertChangesStorageDeviceListPassword before it is stored on the
        // template.
        param.setChangesStorageDeviceListPassword( ChangeSecretLogic.convertChangesStorageDeviceListPassword(requestBody.isChangesStorageDeviceListPassword() ) );
        param.setMappWebServerHttpsPort (requestBody.getMappWebServerHttpsPort() );
        // ModifyUserJob takes CreateUserTemplate as its parameter type, the same one POST uses.
        ModifyUserJob job = new ModifyUserJob(this.resourceType, this.rip, auth, query);
        job.setup( param, query );
        logger.endMethod( METHOD_NAME );
        return new AsyncHttpResult( job );
        }
            else {
            LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE ();
            throw new RestException ( 403, msg );
            }
    }

	/**
	 * Returns the list from GetUserLogic.getAllUserInfo wrapped in a ResourceCollection, guarded
	 * by the same getBitMap and resource-group checks as the single GET.
	 */
	@Override
    public HttpResult<ResourceCollection<User>> handleCollectionGetMethodSync( RestQuery query ) throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod( METHOD_NAME, logParam );
        Authentication auth = query.getAuthentication();
        if( UserManagementPermissionUtils.hasUserMangementPermissionRoles( auth, getBitMap, true ) && UserManagementPermissionUtils.checkIsAllResourceGroup( auth ) ) {
            try {

                List<User> allUserInformation = logic.getAllUserInfo( query, this.rip, auth );

                // The list is not checked, so an empty result still gives 200 with an empty
                // collection, unlike the single GET's 404 for a missing user.
                ResourceCollection<User> ret = new ResourceCollection<User>( allUserInformation );
                return new HttpResult<>( 200, ret );
            } catch( RipException rip ) {
                throw rip;
            } finally {
                // Closes the log bracket on both the 200 return and any RipException rethrown
                // above.
                logger.endMethod( METHOD_NAME );
            }
        } else {
            LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
            throw new RestException( 403, msg );
        }
    }

	@Override
	protected void registerValidationManager() {
		// The constructor's UserValidator registration goes through validationManager, which this
		// sets to a UserValidationManager for the User resource type.
		validationManager = new UserValidationManager( this.resourceType );
	}

}
