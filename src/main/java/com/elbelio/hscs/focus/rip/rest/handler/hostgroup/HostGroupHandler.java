/*
 * Serves the REST host group resource, with PUT, DELETE and GET on a single host group and GET and
 * POST on the collection; POST, DELETE and PUT run under a lock, and the constructor also
 * registers the releaseLuHostReserves action. POST, PUT and DELETE each fill a template from the
 * request body or the URL object id, hand it to a job, and return the job wrapped in an
 * AsyncHttpResult. Collection GET reads through one of three sources, in this order: an RMI
 * storage cache, the Salamander proxy, or a CLI channel. Single GET reads over a CLI channel and
 * answers 404 when nothing is found. Whether a collection GET needs login is decided per query by
 * determineLoginFromRestQuery.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hostgroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.RaidManagerController;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliHostGroup;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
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
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.client.handler.SalamanderHttpClient;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic.CreateHostGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic.CreateHostGroupTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic.DeleteHostGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic.DeleteHostGroupTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic.GetHostGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic.ModifyHostGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic.ModifyHostGroupTemplete;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic.RmiGetHostGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.validator.HostGroupValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.validator.HostGroupValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.HostGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

public class HostGroupHandler extends DefaultObjectHandler {

	// iSCSI Target Direction 
	private static final String iSCSI_TARGET_UNIDIRECTIONAL = "S"; // For REST, it is unidirectional
	/**
	 * PUT converts these request values into the CommandMutual flag: "S" gives "n" and "D" gives
	 * "y".
	 */
	private static final String iSCSI_TARGET_BIDIRECTIONAL = "D"; // For REST, it is bidirectional

	/**
	 * Used for CLI channel reads and for the Salamander read, and also handed to the create and
	 * modify jobs.
	 */
	private GetHostGroupLogic logic;
	/**
	 * Used only on the collection GET path that reads from the storage cache (see useRmi).
	 */
	private RmiGetHostGroupLogic rmiLogic;

	/**
	 * Built once in the constructor from CliHostGroup and passed to GetHostGroupLogic.
	 */
	private CliFieldMapping.CliJavaMapping<CliHostGroup> defs = null;
	
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(HostGroupHandler.class);

	public HostGroupHandler(RipManagerContext rip) {
		super(RestResourceDef.Objects.HostGroup, rip);
		this.defs = CliFieldMapping.createCliJavaMapping(CliHostGroup.class);
		this.logic = new GetHostGroupLogic(defs);
		this.rmiLogic = new RmiGetHostGroupLogic();
		// The URI type decides which HTTP methods are accepted: a single host group allows PUT,
		// DELETE and GET, and the collection allows GET and POST.
		setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.PUT, AllowMethod.DELETE, AllowMethod.GET);
		setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET, AllowMethod.POST);
		// The validator is keyed by this handler class and resourceType, in the validationManager
		// field that registerValidationManager sets.
		validationManager.registerValidator(new ValidatorTypeInfo(HostGroupHandler.class, resourceType), new HostGroupValidator());
		// Only the writing methods take the lock, so GET requests run without it.
		enableLock(AllowMethod.POST, AllowMethod.DELETE, AllowMethod.PUT);
		registerAction(new ReleaseLuHostReservesInvokeAction(rip, resourceType));
		
		// the login decision for collection GET depends on the query (see determineLoginFromRestQuery)
		determineLoginFromRestQueryMethods(NumOfInstance.COLLECTION, AllowMethod.GET);
	}
	
	/**
	 * 
	 * Determine whether the handling of REST query needs login.
	 * @param query RestQuery object
	 * @return true->need login false-> irrelevant for login
	 */
	@Override
	public boolean determineLoginFromRestQuery(RestQuery query) {
		// single('resources.hostgroups.{objectId}') -> need login
		// collection('resources.hostgroups') -> no login only when the storage supports the Salamander proxy
		//                                       and simpleMode is true
		if("GET".equalsIgnoreCase(query.getContext().getHttpMethod())) {
			// Only a GET without an object id, which is a collection request, can skip login, and
			// only when a query model is present.
			HostGroupObjectIdModel objectId = (HostGroupObjectIdModel)query.getObjectIdModel();
			if (objectId == null) {
				HostGroupQueryModel queryModel = (HostGroupQueryModel)query.getQueryModel();
				if (queryModel != null) {
					// Example: simpleMode=true on a storage model that supports the proxy returns
					// false, so no login is needed. If simpleMode is absent,
					// BooleanUtils.isTrue(null) is false and the method returns true.
					Boolean simpleMode = queryModel.isSimpleMode();
					// if storage supports Salamander proxy and simpleMode is true -> do not need login
					return !(SalamanderHttpClient.isSupportSalamanderProxy(query.getStorage().getModel()) && BooleanUtils.isTrue(simpleMode));
				}
			}
		}
		// Every other case needs login, including single GET, POST, PUT and DELETE.
		return true;
	}

	/**
	 * Decides whether collection GET goes through the Salamander proxy. The order of checks
	 * matters: "rm" overrides proxy support.
	 */
	private boolean shouldCallSalam(RestQuery query) {
		
		String operationType = query.getContext().getQueryParamAsString("_operationType", null);
		
		//If _operationType equals "rm", do not call Salamander
		if ("rm".equals(operationType)) {
			return false;
		}
		
		if (!SalamanderHttpClient.isSupportSalamanderProxy(query.getStorage().getModel())) {
			return false;
		}
		
		HostGroupQueryModel hostGroupQuery = (HostGroupQueryModel) query.getQueryModel();
		// The query model is cast and used without a null check, so this needs it to be present.
		// Example: with a portId given and simpleMode unset, the result is false and the CLI
		// channel is used.
		return BooleanUtils.isTrue(hostGroupQuery.isSimpleMode()) || hostGroupQuery.getPortId() == null;
	}
	
	@Override
	public AsyncHttpResult handlePostMethodAsync(RestQuery query) throws RipException {
		final String METHOD_NAME = "handlePostMethodAsync";
		
		try {
			Object[] logParam = {"query=" + query};
			logger.beginHandlerMethod(METHOD_NAME, logParam);
			
			Authentication auth = query.getAuthentication();
		
			HostGroup hostGroup = (HostGroup)query.getBodyRootModel();
			String portId = hostGroup.getPortId();
			Integer hostGroupNumber = hostGroup.getHostGroupNumber();
			String hostGroupName = hostGroup.getHostGroupName();
			String iSCSIName = hostGroup.getIscsiName(); 
			String quickCreating = hostGroup.getIsQuickCreating();
			String hostMode = hostGroup.getHostMode();
			Integer[] hostModeOpts = hostGroup.getHostModeOptions();
			
			if (null != iSCSIName) {
				// When an iSCSI name is given, the name is cut to its first 32 characters; a
				// 40-character name keeps characters 0–31. In that case hostGroupName must be
				// non-null.
				if (hostGroupName.length() > 32) {
					hostGroupName = hostGroupName.substring(0, 32);
				}
			}
			
			// Boolean.valueOf gives true only for "true" in any letter case; "yes" or "1" give
			// false, and an absent field leaves this false.
			Boolean isQuickCreating = false;
			
			if (null != quickCreating) {
				isQuickCreating = Boolean.valueOf(quickCreating);
			}
			
			// The create job takes a list, so this one template is wrapped in a list of one.
			List<CreateHostGroupTemplate> param = new ArrayList<CreateHostGroupTemplate>();
			CreateHostGroupTemplate template = new CreateHostGroupTemplate();
			template.setVarHostGrpName(hostGroupName);
			template.setVarPortId(portId);
			template.setVarHostGroupNumber(hostGroupNumber);
			template.setVarISCSIName(iSCSIName);
			template.setVarHostMode(hostMode);
			template.setVarHostModeOpts(hostModeOpts);
			template.setVarQuickCreating(isQuickCreating);
			param.add(template);

			RaidManagerController ctrl = this.rip.getRaidManagerCtrl();
			boolean hostgrpNumberalreadyExists = false;
			List<HostGroup> hostGroupAll = null;
			// The channel is opened with try-with-resources, so it is closed before the job result
			// is returned; the job itself does not receive this session.
			try (IChannel session = ctrl.openGeneralChannel(auth)) {
				// The duplicate-number check runs only when not quick-creating and a number was
				// given. It lists the port's host groups and compares with Integer.equals, so a
				// number of 5 that already exists on the port gives 409.
				if (!isQuickCreating) {
					if (null != hostGroupNumber) {
						hostGroupAll = logic.getHostGroupCheck(session, portId, query);
							for (HostGroup singleHostGroup : hostGroupAll) {
								if (singleHostGroup.getHostGroupNumber().equals(hostGroupNumber)) {
									hostgrpNumberalreadyExists = true;
									break;
								}
							}
					}								
				}

				if (hostgrpNumberalreadyExists) {
					LogMsg msg = RipMessage.get().REST_PROV_HOSTGROUP_CONFLICT(hostGroupNumber);
					throw new RestException(409, msg);
				} else {
					CreateHostGroupJob job = new CreateHostGroupJob(resourceType, rip, auth, query, logic);
					job.setup(param);
					return new AsyncHttpResult(job);
				}
			} catch (RipException ex) {
				throw ex;
			}
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	@Override
	public AsyncHttpResult handlePutMethodAsync(RestQuery query) throws RipException{
		final String METHOD_NAME = "handlePutMethodAsync";
		Object[] logParam = {"query=" + query};
		logger.beginHandlerMethod(METHOD_NAME, logParam);
		
		//get PortId and HostGroupNumber from Query Object Parameter
		HostGroupObjectIdModel hostGroupObjectIdModel = (HostGroupObjectIdModel)query.getObjectIdModel();
		// The port and number that identify the target come from the URL object id. The body
		// supplies only the values to change.
		String portId = hostGroupObjectIdModel.getPortId();
		Integer hostGroupNumber = hostGroupObjectIdModel.getHostGroupNumber();
		
		Authentication auth = query.getAuthentication();
		HostGroup newResource = (HostGroup) query.getBodyRootModel();
		
		//get HostMode and HostModeOptions from HTTP Request Body 
		String hostMode = newResource.getHostMode();
		Integer[] hostModeOpts = newResource.getHostModeOptions();
		
		//get AuthenticationMode, CommandMutual from HTTP Request Body 
		String authenticationMode = null;
		if ( newResource.getAuthenticationMode() != null) authenticationMode = newResource.getAuthenticationMode();
		String iSCSITargetDirection = newResource.getIscsiTargetDirection();
		String CommandMutual = null;

		//iSCSITargetDirection need to convert
		if ( null != iSCSITargetDirection ) { 
			// The match ignores letter case, so "s" works like "S". Any value other than S or D
			// leaves CommandMutual null, the same as an absent direction.
			if ( iSCSI_TARGET_UNIDIRECTIONAL.equalsIgnoreCase(iSCSITargetDirection) ) CommandMutual = "n"; 
			else if( iSCSI_TARGET_BIDIRECTIONAL.equalsIgnoreCase(iSCSITargetDirection) ) CommandMutual = "y"; 
		}
		
		ModifyHostGroupTemplete templete = new ModifyHostGroupTemplete();
		templete.setPort(portId);
		templete.setHostGroupNumber(hostGroupNumber);
		templete.setHostMode(hostMode);
		templete.setHostModeOpts(hostModeOpts);
		templete.setAuthenticationMode(authenticationMode);
		templete.setCommandMutual(CommandMutual);
		
		// The modify job shares the same GetHostGroupLogic as POST; the delete job below is built
		// without it.
		ModifyHostGroupJob job = new ModifyHostGroupJob(resourceType, rip, auth, query, logic);
		job.setup(templete);
		logger.endMethod(METHOD_NAME);
		return new AsyncHttpResult(job);
	}

	@Override
	public AsyncHttpResult handleDeleteMethodAsync(RestQuery query) throws RipException{
		final String METHOD_NAME = "handleDeleteMethodAsync";
		Object[] logParam = {"query=" + query};
		logger.beginHandlerMethod(METHOD_NAME, logParam);
		
		HostGroupObjectIdModel objectId = (HostGroupObjectIdModel)query.getObjectIdModel();
		String portId = objectId.getPortId();
		Integer hostGroupNumber = objectId.getHostGroupNumber();

		DeleteHostGroupTemplate param = new DeleteHostGroupTemplate();
		param.setVarPortId(portId);	
		// Calls toString on the number, so the object id must carry a non-null host group number.
		param.setVarHostGrpNumber(hostGroupNumber.toString());
		
		Authentication auth = query.getAuthentication();
		
		DeleteHostGroupJob job = new DeleteHostGroupJob(resourceType, rip, auth, query);
		// Arrays.asList wraps the single template in a fixed-size list of one for the job.
		job.setup(Arrays.asList(param));
		logger.endMethod(METHOD_NAME);
		return new AsyncHttpResult(job);
	}
	
	@Override
	public HttpResult<ResourceCollection<? extends ModelBase>> handleCollectionGetMethodSync(RestQuery query) throws RipException{
		final String METHOD_NAME = "handleCollectionGetMethodSync";
		try {
			Object[] logParam = {"query=" + query};
			logger.beginHandlerMethod(METHOD_NAME, logParam);
			
			HostGroupQueryModel hostgroupQueryModel = (HostGroupQueryModel) query.getQueryModel();		
			String portId = hostgroupQueryModel.getPortId();
			String isUndefined = hostgroupQueryModel.getIsUndefined();		
			// Parsed the same way as quickCreating in POST: only "true", in any letter case, gives
			// true.
			Boolean isUnDefinedVal = false;
			if(null != isUndefined){
				isUnDefinedVal = Boolean.valueOf(isUndefined);
			}

			Authentication auth = query.getAuthentication();
			List<HostGroup> hostGroups = null;

			//no port specified and accessMode = storageCache
			if (useRmi(portId, hostgroupQueryModel, query.getStorage())) {
				hostGroups = rmiLogic.getHostGroups(rip, auth, isUnDefinedVal);
			} else {
				if (shouldCallSalam(query)){
					// The proxy read returns its own HttpResult directly, skipping the
					// ResourceCollection wrapping below.
					return logic.getHostGroupFromSalamander(rip, query);
				} else {
					try (IChannel session = RestUtil.openGeneralChannel(this.rip, auth)) {
						hostGroups = logic.getHostGroup(session, portId, isUnDefinedVal, query);
					}
				}
			}
			
			// Both the RMI and CLI paths end here and return status 200 with the list.
			ResourceCollection<HostGroup> ret = new ResourceCollection<>(hostGroups);
			return new HttpResult<ResourceCollection<? extends ModelBase>>(200, ret);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * All four conditions must hold. The null check on accessMode comes before equalsIgnoreCase so
	 * an absent mode gives false instead of an exception. Example: no port, "StorageCache" on
	 * storage that supports both RMI methods gives true.
	 */
	private boolean useRmi(String portId, HostGroupQueryModel hostgroupQueryModel, StorageEntity storage) {
		if (portId == null 
				&& InterfaceAnalyzer.getInstance().availableRmiApiWithBothMethod(storage)
				&& hostgroupQueryModel.getAccessMode() != null
				&& hostgroupQueryModel.getAccessMode().equalsIgnoreCase("storageCache")){
			return true;
		}
		return false;
	}

	@Override
	public HttpResult<HostGroup> handleSingleGetMethodSync(RestQuery query) throws RipException{
		final String METHOD_NAME = "handleSingleGetMethodSync";
		Object[] logParam = {"query=" + query};
		logger.beginHandlerMethod(METHOD_NAME, logParam);
		
		Authentication auth = query.getAuthentication();
		HostGroupObjectIdModel hostGroupObjectIdModel = (HostGroupObjectIdModel)query.getObjectIdModel();
		
		try (IChannel session = RestUtil.openGeneralChannel(this.rip, auth)) {
			HostGroup hostGroup = logic.getSpecifiedHostGroup(session, hostGroupObjectIdModel, query, false);
		
			// When checkIsNull reports the result as null, the client gets 404 with the
			// invalid-argument message instead of a null body.
			if (DataCheckUtils.checkIsNull(hostGroup)) {
				LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
				throw new RestException(404, msg);
			} else {
				return new HttpResult<HostGroup>(200, hostGroup);
			}
		} catch (RipException rip) {
			throw rip;
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}
	
	@Override
	protected void registerValidationManager() {
		// Replaces validationManager with a HostGroupValidationManager for this resourceType; the
		// constructor registers the host group validator into this field.
		validationManager = new HostGroupValidationManager(resourceType);
	}
}
