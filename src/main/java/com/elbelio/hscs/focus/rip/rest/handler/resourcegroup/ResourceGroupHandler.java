/*
 * Serves the REST object resource for resource groups: collection and single GET run
 * synchronously, POST and DELETE return asynchronous jobs, and add-resource and remove-resource
 * actions are registered on it. Each request first checks user-management permission roles through
 * UserManagementPermissionUtils, using getBitMap for reads and bitMap for writes. The GET paths
 * read resource groups over the CLI while holding the server lock sync object that LockController
 * gives for the caller's authentication. They push the groups' lock status back into
 * LockController and release that object, then add detail through new communication, RMI or CLI
 * data alone, depending on the storage. The write paths only check and set up
 * CreateResourceGroupJob or DeleteResourceGroupJob, leaving the work to the job.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.common.DkcLockStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliResourceGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroup;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.IResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.CreateResourceGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.DeleteResourceGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.GetResourceGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.ResourceGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.validator.ResourceGroupValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.validator.ResourceGroupValidator;
import com.elbelio.hscs.focus.rip.rest.lock.LockController;
import com.elbelio.hscs.focus.rip.rest.model.v1.ResourceGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ResourceGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;
import com.elbelio.hscs.focus.rip.rest.utils.SelfLockErrorMessageUtil;
import com.elbelio.hscs.focus.rip.rest.utils.UserManagementPermissionUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

/**
 * The GET methods keep a ResourceGroupLogic in an instance field, while POST and DELETE create
 * theirs as locals.
 */
public class ResourceGroupHandler extends DefaultObjectHandler {

	/**
	 * Builds the response models from the CLI results plus new-communication or RMI data; created
	 * once per handler and reused by every GET request.
	 */
	private final GetResourceGroupLogic logic = new GetResourceGroupLogic();
    /**
     * Replaced with a new ResourceGroupLogic at the start of each GET; used there for CLI reads,
     * lock-status conversion and RMI fetches.
     */
    private ResourceGroupLogic resourceGroupLogic;

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ResourceGroupHandler.class);

    //private static mapping of ResourceGroups bits
    private static Integer[] bitMap = new Integer[] { 36, 37 };

    // private static mapping of RoleResources bit
    private static Integer[] getBitMap = new Integer[] { 32 };

    
    /**
     * Registers GET and DELETE for a single resource group, GET and POST for the collection, and
     * the resource group validator and actions.
     */
    public ResourceGroupHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.ResourceGroup, rip);

        this.setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.DELETE);
        this.setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET, AllowMethod.POST);
        
        // The validator is keyed by this handler class together with this handler's resource type.
        this.validationManager.registerValidator(
        		new ValidatorTypeInfo(ResourceGroupHandler.class, this.resourceType),
        		new ResourceGroupValidator());
        
        this.registerAction(new AddResourceInvokeAction(rip, this.resourceType));
    	this.registerAction(new RemoveResourceInvokeAction(rip, this.resourceType));
    }

    /**
     * Returns the groups from getAllResourceGroups as a 200 collection. On non-X700 storage the
     * caller needs the getBitMap role, else 403; X700 storage skips that check. After the locked
     * CLI read, new communication is used if available, otherwise RMI for non-X700 storage,
     * otherwise CLI data alone.
     */
    @Override
    public HttpResult<? extends IResourceCollection> handleCollectionGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // Kept to choose the CLI-only branch after the new-communication check.
        Boolean isX700 = StorageModelUtil.checkIsX700Storage(query.getStorage().getModel());
        Authentication auth = query.getAuthentication();
        if(!StorageModelUtil.checkIsX700Storage(query.getStorage().getModel())) {
	        boolean retVal = UserManagementPermissionUtils.hasUserMangementPermissionRoles(auth, getBitMap, true);
	        if(retVal == false) {
	        	LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
	            throw new RestException(403, msg);
	        }
        }

        try {
        	resourceGroupLogic = new ResourceGroupLogic();
        	
            /**
            *Locking the server lock object for cross process synchronizing
            **/
			LockController lockController = LockController.getInstance();
			
			// Every get of the sync object is paired with the release in the finally below, which
			// runs even when the CLI read or syncLockStatus throws.
			Object LOCK = lockController.getServerLockSyncObject(auth);

			List<CliResourceGroup> cliResultList;
			try {
				// Reading the groups and syncing their lock status share one monitor, so the
				// status given to LockController comes from the list read under it.
				synchronized(LOCK) {
					//Get all resource group
					cliResultList = resourceGroupLogic.getAllResourceGroups(rip, auth);
			        

					// Converts the CLI list into DkcLockStatus entries, the form syncLockStatus
					// takes.
					List<DkcLockStatus> lockStatusList = resourceGroupLogic.toResourcelockStatusModel(cliResultList);
                
			        /**
			        *Synchronize the lock status of the resource groups.
			        **/
					LockController.getInstance().syncLockStatus(
							query.getRestAuthentication().getAuth(), lockStatusList);
					
				}
			} finally {
				lockController.releaseServerLockSyncObject(auth);
			}

            List<ResourceGroup> list = new ArrayList<>();
            /**
            *Check New Comm is Available. 
            **/
            if(InterfaceAnalyzer.getInstance().availableNewCommunication(query.getStorage())) {
            	// New communication path: the CLI list is combined with data fetched through rip
            	// and the query, with no RMI connection.
            	list = logic.getAllResourceGroupsByNC(rip, query, cliResultList);
            }else if (!isX700) {
                // try-with-resources closes the RMI connection only after
                // logic.getAllResourceGroups, which still uses it, has built the list.
                try (IRmiInterfaceConnection rmiConnection =
                		rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
                	List<RmiInterfaceResourceGroup> rmiResourceGroupInfo = resourceGroupLogic
                			.getAllResourceGroupsRmi(rip, rmiConnection, auth);
                	list = logic.getAllResourceGroups(cliResultList, rmiResourceGroupInfo, query, rmiConnection);
                }
            } else {
            	// X700 storage without new communication: the models are built from the CLI data
            	// only.
            	list = logic.getAllResourcegroupsCli(cliResultList, query);
            }
            //Setting the Http Result Data
            final ResourceCollection<ResourceGroup> ret = new ResourceCollection<>(list);
            return new HttpResult<>(200, ret);

        } catch (final RmiInvocationException ex) {
            // Only RmiInvocationException is translated here; other exceptions pass through, and
            // the finally still logs the method end.
            throw ErrorCodeAnalyserUtils.translateToRestException(ex);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Returns one resource group named by the ResourceGroupObjectIdModel. Unlike the collection
     * GET, the getBitMap role check applies to every storage model. Gives 404 when
     * DataCheckUtils.checkIsNull reports the CLI result, or on the RMI path when
     * getResourceGroupInfo() is null.
     */
    @Override
    public HttpResult<ResourceGroup> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        Authentication auth = query.getAuthentication();
        boolean retVal = UserManagementPermissionUtils.hasUserMangementPermissionRoles(auth, getBitMap, true);
        if(retVal == false) {
        	LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
            throw new RestException(403, msg);
        }

        final ResourceGroupObjectIdModel resourceGroupObject = (ResourceGroupObjectIdModel) query.getObjectIdModel();
        // Stays null on success; when a 404 is thrown it carries the message into logger.endMethod
        // in the finally.
        LogMsg msg = null;
        try {
        	resourceGroupLogic = new ResourceGroupLogic();
        	
            /**
            *Locking the server lock object for cross process synchronizing
            **/
			LockController lockController = LockController.getInstance();
			
			Object LOCK = lockController.getServerLockSyncObject(auth);

			CliResourceGroup cliResult;
			try {
				synchronized(LOCK) {
					// Get resourceGroup information
					cliResult = resourceGroupLogic
		                .getResourceGroupCli(rip, auth, resourceGroupObject);
			        if(DataCheckUtils.checkIsNull(cliResult)){
			        	msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
			            // Thrown while holding the monitor; leaving the synchronized block
			            // releases it, and the finally still calls releaseServerLockSyncObject.
			            throw new RestException(404, msg);
			        }
					DkcLockStatus lockStatus = null;
					// The single status is wrapped in a one-element list because syncLockStatus
					// takes a list, as in the collection GET.
					lockStatus = resourceGroupLogic.toResourcelockStatusModel(cliResult);
                
			        List<DkcLockStatus> lockStatusList = new ArrayList<>();

			        lockStatusList.add(lockStatus);
					
			        /**
			        *Synchronize the lock status of the resource group.
			        **/
					lockController.syncLockStatus(
							query.getRestAuthentication().getAuth(), lockStatusList);
			        
				}
			} finally {
				lockController.releaseServerLockSyncObject(auth);
			}
			
            /**
            *Check New Comm is Available. 
            **/
            if(InterfaceAnalyzer.getInstance().availableNewCommunication(query.getStorage())) {
            	// New communication returns here; there is no X700 CLI-only branch in this method,
            	// so any storage without new communication goes through RMI.
            	return new HttpResult<>(200, 
            			logic.getResourceGroupByNC(rip, query, cliResult));
            } else {
            	try (IRmiInterfaceConnection rmiConnection =
            			rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
            		RmiInterfaceResourceGroup rmiResourceGroupInfo = resourceGroupLogic
            				.getResourceGroupRmi(rip, rmiConnection, resourceGroupObject, auth);

            		// An RMI result with no resource group info is answered with 404, the same as
            		// a missing CLI result.
            		if(rmiResourceGroupInfo.getResourceGroupInfo()==null) {
            			msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
            			throw new RestException(404, msg);
            		}

            		//Setting the Http Result Data
            		final ResourceGroup ret = logic.getResourceGroup(cliResult, rmiResourceGroupInfo, resourceGroupObject, query);
            		return new HttpResult<>(200, ret);
            	}
            }
        } catch (final RmiInvocationException ex) {
            throw ErrorCodeAnalyserUtils.translateToRestException(ex);
        } finally {
            logger.endMethod(METHOD_NAME,msg);
        }
    }

    /**
     * Installs a ResourceGroupValidationManager for this resource type as the handler's
     * validationManager.
     */
    @Override
    protected void registerValidationManager() {
        this.validationManager = new ResourceGroupValidationManager(this.resourceType);
    }
    
    /**
     * Creates a resource group asynchronously. The caller needs the bitMap roles and must also
     * pass checkIsAllResourceGroup, else 403. The job is set up with the request body and
     * returned.
     */
    @Override
    public AsyncHttpResult handlePostMethodAsync(RestQuery query) throws RipException {
    	final String METHOD_NAME = "handlePostMethodAsync";
    	Object[] logParam = { "query=" + query };
    	logger.beginHandlerMethod(METHOD_NAME, logParam);
    	
    	try{
            Authentication auth = query.getAuthentication();
            
            // Writes check bitMap with false as the last argument, where reads pass getBitMap with
            // true; either failure gives 403.
            boolean retVal = UserManagementPermissionUtils.hasUserMangementPermissionRoles(auth, bitMap, false);
            if(retVal == false) {
            	LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
                throw new RestException(403, msg);
            }
		    // Passing the role check is not enough: checkIsAllResourceGroup must also hold, with
		    // the same 403 message.
		    retVal = UserManagementPermissionUtils.checkIsAllResourceGroup(auth);
		    if(retVal == false) {
		    	LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
		        throw new RestException(403, msg);
		    }
            
    		final ResourceGroup newResource = (ResourceGroup) query.getBodyRootModel();
    		boolean canRunIfResourceLocked;
    		
            // BooleanUtils.isTrue(null) is false, so a body without canRunIfResourceLocked goes
            // through the self-lock check; only an explicit true skips it.
            canRunIfResourceLocked = BooleanUtils.isTrue(newResource.getCanRunIfResourceLocked());
    		if(!canRunIfResourceLocked) {
    		    SelfLockErrorMessageUtil.checkIsSelfLock(query);
    		}
    		
    		// The job receives the body model in setup; the creation itself is left to the job.
    		final CreateResourceGroupJob job = new CreateResourceGroupJob(resourceType, rip, auth, query);
    		
    		job.setup(newResource);
    		return new AsyncHttpResult(job);
    	} finally {
    		logger.endMethod(METHOD_NAME);
    	}
    }
    
    /**
     * Deletes a resource group asynchronously. It has the same two 403 checks as POST, the
     * self-lock check always runs, and group ID 0 is refused with 412 before any storage access.
     * The CLI-channel branch resolves the group name; the other branch looks the group up over RMI
     * and passes its getVdkcBoxId() value.
     */
    @Override
    public AsyncHttpResult handleDeleteMethodAsync(RestQuery query) throws RipException {
    	final String METHOD_NAME = "handleDeleteMethodAsync";
    	Object[] logParam = { "query=" + query };
    	logger.beginHandlerMethod(METHOD_NAME, logParam);
    	
    	try{
            Authentication auth = query.getAuthentication();
            
            boolean retVal = UserManagementPermissionUtils.hasUserMangementPermissionRoles(auth, bitMap, false);
            if(retVal == false) {
            	LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
                throw new RestException(403, msg);
            }
		    retVal = UserManagementPermissionUtils.checkIsAllResourceGroup(auth);
		    if(retVal == false) {
		    	LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
		        throw new RestException(403, msg);
		    }
            
    		AsyncHttpResult result = null;
    		// Runs unconditionally for DELETE, unlike POST, where canRunIfResourceLocked can skip
    		// it.
    		SelfLockErrorMessageUtil.checkIsSelfLock(query);
    		final ResourceGroupObjectIdModel resourceGroup = 
    		        (ResourceGroupObjectIdModel) query.getObjectIdModel();
    		if(resourceGroup.getResourceGroupId() == 0) { // the default resource group cannot be deleted
    			LogMsg msg = RipMessage.get().REST_CANNOT_OPERATE_DEFAULT_OBJECT(query.getObjectId());
    			logger.put(METHOD_NAME, msg);
    			throw new RestException(412, msg);
    		}
    		// A compareReleaseDate result of 0 or more against HM850 takes the CLI channel branch;
    		// a negative result takes the RMI branch.
    		if(ArchitectureAnalyzer.getInstance().compareReleaseDate(query.getStorage().getModel().getSeries(), StorageSeries.HM850) >= 0){
    			try (IChannel session = RestUtil.openGeneralChannel( rip, auth)) {
    				ResourceGroupLogic resourceGroupLogic = new ResourceGroupLogic();
    				String resourceGroupName = null;
    				CliResourceGroup cliResult = resourceGroupLogic
    						.getSpecifiedCliResouceGroup(session, resourceGroup.getResourceGroupId(), null);
    				// A null group name from the CLI lookup is treated as a missing group and
    				// answered with 404.
    				resourceGroupName = cliResult.getRsGroup();
    				if(resourceGroupName == null) {
    	                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
    					throw new RestException(404, msg);
    	            }	
    				final DeleteResourceGroupJob job = new DeleteResourceGroupJob(resourceType, rip, auth, query);

    				// The CLI branch gives the job the name and a null box ID, and the RMI branch
    				// gives the box ID and a null name, so setup always receives exactly one of
    				// them.
    				job.setup(resourceGroup, null, resourceGroupName);
    				result = new AsyncHttpResult(job);
    			}
    			return result;
    		} else {
    			try (IRmiInterfaceConnection rmiConnection =
    					rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
    				ResourceGroupLogic logic = new ResourceGroupLogic();
    				RmiInterfaceResourceGroup rmiResource = logic.getResourceGroupRmi(rip, rmiConnection, resourceGroup, auth);
    				// Overwritten below once the info is known to be non-null, so this 0 never
    				// reaches setup.
    				int vDkcBoxId = 0;

    				if(rmiResource.getResourceGroupInfo() == null) {
    	                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
    					throw new RestException(404, msg);
    				}
    				vDkcBoxId = rmiResource.getResourceGroupInfo().getVdkcBoxId();
    				final DeleteResourceGroupJob job = new DeleteResourceGroupJob(resourceType, rip, auth, query);

    				job.setup(resourceGroup, vDkcBoxId, null);
    				result = new AsyncHttpResult(job);
    			}
    			return result;
    		}
    	} finally {
    		logger.endMethod(METHOD_NAME);
    	}
    }
}
