/*
 * Accepts a request to take resources out of one resource group and, after checks, hands the work
 * to a RemoveResourceJob that is returned wrapped in an AsyncHttpResult. invokeAsync checks the
 * caller's roles, the self-lock state and the group id, then picks one of two paths. On a storage
 * series at or after HM850, or when the request allows running while resources are locked, it
 * opens a CLI channel, enriches the template and runs the logic-layer pre-checks. Otherwise it
 * opens an RMI connection and checkResources confirms that each requested item belongs to the
 * group. getDataObject runs similar role and id checks and confirms the group exists before
 * returning an empty template.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliResourceGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliResourceGroupOpt;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceHostGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceParityGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfacePortIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroup;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.utils.PortConvertUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.model.RestHeader;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.RemoveResourceJob;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.ResourceGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.ResourceGroupModifyTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.util.ResourceGroupUtils;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.validator.ResourceGroupValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.validator.ResourceGroupValidator;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ResourceGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.SelfLockErrorMessageUtil;
import com.elbelio.hscs.focus.rip.rest.utils.UserManagementPermissionUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

public class RemoveResourceInvokeAction extends DefaultAction {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RemoveResourceInvokeAction.class);    
    
    /**
     * Role bits passed to the user-management permission check. invokeAsync and getDataObject both
     * use the same array, so they demand the same roles.
     */
    private static Integer[] bitMap = { 36, 37 };
	

    /**
     * Registers the resource-group validator under ResourceGroupHandler and this resource type,
     * and turns on locking for the action through DefaultAction.
     */
    public RemoveResourceInvokeAction(final RipManagerContext rip, final String resourceType) {
        super(RestActionDef.ObjectActions.RemoveResource, rip, resourceType);
        this.validationManager.registerValidator(new ValidatorTypeInfo(ResourceGroupHandler.class, resourceType),
                new ResourceGroupValidator());
        this.enableLock();
    }

    @Override
    public AsyncHttpResult invokeAsync(final RestQuery query) throws RipException {
        final String METHOD_NAME = "RemoveResourceInvoke";
        final Object[] logParam = new Object[] { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        try {
			//check permission
			Authentication auth = query.getAuthentication();
			// The caller needs the roles in bitMap and must also pass checkIsAllResourceGroup;
			// failing either one yields 403 before the body is read.
			if (!UserManagementPermissionUtils.hasUserMangementPermissionRoles(auth, bitMap, false)
					|| !UserManagementPermissionUtils.checkIsAllResourceGroup(auth)) {
				LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
				throw new RestException(HttpURLConnection.HTTP_FORBIDDEN, msg);
			}
	        // The body is cast to an action template whose parameters are expected to be a
	        // ResourceGroupModifyTemplate; any other shape fails the cast.
	        final ActionTemplateBodyModel bodyData = (ActionTemplateBodyModel) query.getBodyRootModel();
	        final ResourceGroupModifyTemplate template = (ResourceGroupModifyTemplate) bodyData.getParameters();
            
            // isTrue treats null as false, so the self-lock check runs unless the flag is
            // explicitly true.
            if (!BooleanUtils.isTrue(template.getCanRunIfResourceLocked())) {
                SelfLockErrorMessageUtil.checkIsSelfLock(query);
            }

            // 412 error if resource group 0 is specified
	        ResourceGroupObjectIdModel resourceGroupId = (ResourceGroupObjectIdModel) query.getObjectIdModel();

            // Group 0 is refused with 412 on both paths, before any channel or connection is
            // opened.
            if (resourceGroupId.getResourceGroupId() == 0) {
                LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(query.getObjectId());
                throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
            }
            // Either condition sends the request down the CLI path, so a true lock-override flag
            // reaches it even on series older than HM850; every other request takes the RMI path
            // below.
            if (ArchitectureAnalyzer.getInstance().compareReleaseDate(query.getStorage().getModel().getSeries(), StorageSeries.HM850) >= 0 || BooleanUtils.isTrue(template.getCanRunIfResourceLocked())) {
				// The channel is closed when this block exits, including after the job is
				// returned, so all channel reads happen before then.
				try (IChannel session = RestUtil.openGeneralChannel(this.rip, auth)) {
					
					ResourceGroupLogic resourceGroupLogic = new ResourceGroupLogic();
					CliResourceGroupOpt cliResourceGroupOpt = resourceGroupLogic.getSpecifiedCliResouceGroupOpt(session, resourceGroupId.getResourceGroupId());
					// Marks the template as VSM only when the returned group has the requested id
					// and its serial number differs from its virtual serial number.
					if (cliResourceGroupOpt.getRgId().equals(resourceGroupId.getResourceGroupId()) && !cliResourceGroupOpt.getSerialNumber().equals(cliResourceGroupOpt.getVirtualSerialNumber())) {
						template.setIsVSM(true);
					}
					template.setResourceGroupName(cliResourceGroupOpt.getRsGroup());

	                // The LDEV list is stored on the template first because preCheckRemoveResource
	                // receives the same template and works from its contents.
	                template.setLdevList(resourceGroupLogic.getLdevsForPreCheck(template, query, session, rip));
					resourceGroupLogic.preCheckRemoveResource(session, rip, query, template);
					RestHeader header = (RestHeader) query.getHeaderModel();
					// The lock wait time comes from the request header, so the job can use it
					// later.
					template.setWaitTime(ResourceGroupUtils.calcLockWaitTime(header));

					// jobQueue
					RemoveResourceJob job = new RemoveResourceJob(this.resourceType, this.rip, auth, query);
					// setup runs last, after the VSM flag, group name, LDEV list and wait time
					// have all been written to the template.
					job.setup(template);

					return new AsyncHttpResult(job);
				}
			} else {
				// The RMI path; the connection is closed when the block exits.
				try (IRmiInterfaceConnection rmiConnection = this.rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
					ResourceGroupLogic resourceGroupLogic = new ResourceGroupLogic();
					//select target resource group
					RmiInterfaceResourceGroup rmiResource = resourceGroupLogic.getResourceGroupRmi(rip, rmiConnection, resourceGroupId, auth);
					// A group with no info is reported as 404, and the job is never built.
					if(rmiResource.getResourceGroupInfo() == null) {
						LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
						throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
					}
					//check existing resource
					checkResources(rmiResource, template, query, rmiConnection);
					//jobQueue
					RemoveResourceJob job = new RemoveResourceJob(this.resourceType, this.rip, auth, query);
					job.setup(template);
		    		return new AsyncHttpResult(job);
				}
			}
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        
	}
	
	/**
	 * Confirms that each resource named in the template is present in the group. For each kind it
	 * builds string keys from the group's list and throws 412 on the first requested id with no
	 * match. A kind is skipped when either the request or the group's list for it is null.
	 */
	private void checkResources(RmiInterfaceResourceGroup rmiResource, ResourceGroupModifyTemplate template, RestQuery query, IRmiInterfaceConnection rmiConnection) throws RestException, RmiInvocationException {
		
		//ldev
		if (template.getLdevIds() != null && rmiResource.getLdevList() != null) {
			Integer[] ldevs = template.getLdevIds();
			List<String> ldevIds = new ArrayList<>();
			for (int i = 0; i < rmiResource.getLdevList().size(); i++) {
				RmiInterfaceLdevIndex rmiLdevInfo = rmiResource.getLdevList().get(i);
				short cuId = rmiLdevInfo.getCuId();
				short ldevInfo = rmiLdevInfo.getLdevId();
				// Flattens CU and LDEV into one number; for example CU 1 and LDEV 5 give 256 * 1 +
				// 5 = 261. Keys are stored as strings, so a requested id 261 matches "261".
				Integer calc = 256 * cuId + ldevInfo;
				ldevIds.add(calc.toString());
			}
			// The first missing LDEV stops the check; the ids that follow it are not examined.
			for (int i = 0; i < ldevs.length; i++) {
				if (!ldevIds.contains(ldevs[i].toString()) ) {
					LogMsg msg = RipMessage.get().REST_RMI_FAILED_REMOVE_NON_EXISTING_RESOURCE("LDEVS");
					throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
				}
			}
		}

		//ldevgroup
		if (template.getStartLdevId() != null && template.getEndLdevId() != null && rmiResource.getLdevList() != null) {
			Integer startLdevId = template.getStartLdevId();
	        Integer endLdevId = template.getEndLdevId();

			// Get ldev list of the resource group
			List<String> ldevIds = new ArrayList<>();
			for (int i = 0; i < rmiResource.getLdevList().size(); i++) {
				RmiInterfaceLdevIndex rmiLdevInfo = rmiResource.getLdevList().get(i);
				short cuId = rmiLdevInfo.getCuId();
				short ldevInfo = rmiLdevInfo.getLdevId();
				Integer calc = 256 * cuId + ldevInfo;
				ldevIds.add(calc.toString());
			}
			// Inclusive range: start 10 and end 12 check 10, 11 and 12. If start is greater than
			// end, the loop does not run and nothing is rejected.
			for (Integer ldev = startLdevId; ldev <= endLdevId; ldev++) {
				if (!ldevIds.contains(ldev.toString())) {
					LogMsg msg = RipMessage.get().REST_RMI_FAILED_REMOVE_NON_EXISTING_RESOURCE("LDEVS");
					throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
				}
			}	
		}

		//parity
		if (template.getParityGroupIds() != null && rmiResource.getParityGroupList() != null) {
			String [] parity = template.getParityGroupIds();
			List<String> parityIds = new ArrayList<>();
			for (int i = 0; i < rmiResource.getParityGroupList().size(); i++) {
				RmiInterfaceParityGroupIndex rmiParityInfo = rmiResource.getParityGroupList().get(i);
				Integer functionId = rmiParityInfo.getFunctionBlockId();
				Integer parityId = rmiParityInfo.getParityGroupId();
				// Key is "functionBlock-parityGroup"; for example block 1 and group 3 give "1-3".
				// Requested ids must match this text exactly.
				String parityGroupId = functionId.toString() + "-" + parityId.toString();
				parityIds.add(parityGroupId);
			}
			for(int i = 0; i < parity.length; i++) {
				if (!parityIds.contains(parity[i])) {
					LogMsg msg = RipMessage.get().REST_RMI_FAILED_REMOVE_NON_EXISTING_RESOURCE("parity groups");
					throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
				}
			}	
		}

		//external parity
		if (template.getExternalParityGroupIds() != null && rmiResource.getParityGroupList() != null) {
			String [] externalParity = template.getExternalParityGroupIds();
			List<String> externalParityIds = new ArrayList<>();
			// Scans the same parity group list as the plain parity check, but with the shifted
			// block id. For example block 101 and group 2 give "1-2".
			for (int i = 0; i < rmiResource.getParityGroupList().size(); i++) {
				RmiInterfaceParityGroupIndex rmiExternalParityInfo = rmiResource.getParityGroupList().get(i);
				Integer functionId = rmiExternalParityInfo.getFunctionBlockId() - 100; // external function block ids are offset by 100
				Integer externalParityId = rmiExternalParityInfo.getParityGroupId();
				String externalParityGroupId = functionId.toString() + "-" + externalParityId.toString();
				externalParityIds.add(externalParityGroupId);
			}
			for(int i = 0; i < externalParity.length; i++) {
				if (!externalParityIds.contains(externalParity[i])) {
					LogMsg msg = RipMessage.get().REST_RMI_FAILED_REMOVE_NON_EXISTING_RESOURCE("external parity groups");
					throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
				}
			}	
		}
		
		//port
		if (template.getPortIds() != null && rmiResource.getPortList() != null) {
			String[] port = template.getPortIds();
			List<String> portIds = new ArrayList<>();
			for (int i = 0; i < rmiResource.getPortList().size(); i++) {
				RmiInterfacePortIndex rmiPortInfo = rmiResource.getPortList().get(i);
				// Port ids from the group are turned into port names for the storage's model, so
				// the requested ids are compared as names.
				String portId = PortConvertUtil.convertPortIdToPortName(query.getStorage().getModel(), rmiPortInfo.getPortId());
				portIds.add(portId);
			}

			for (int i = 0; i < port.length; i++) {
				// The requested port id is upper-cased before the lookup; the converted names are
				// used as they are.
				if (!portIds.contains(port[i].toUpperCase())) {
					LogMsg msg = RipMessage.get().REST_RMI_FAILED_REMOVE_NON_EXISTING_RESOURCE("ports");
					throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
				}
			}
		}
			
        //hostgroup
        if (template.getHostGroupIds() != null && rmiResource.getHostGroupList() != null) {
            String[] hostGroup = template.getHostGroupIds();
            List<String> hostGroupIds = new ArrayList<>();
			for (int i = 0; i < rmiResource.getHostGroupList().size(); i++) {
				RmiInterfaceHostGroupIndex rmiHostGroupInfo = rmiResource.getHostGroupList().get(i);
				String portId = PortConvertUtil.convertPortIdToPortName(query.getStorage().getModel(), rmiHostGroupInfo.getPortId());
				short hostNumber = rmiHostGroupInfo.getHostGroupId();
				// Key is the converted port name, a comma, then the host group number, for example
				// "<port>,3".
				String hostGroupId = portId + "," + String.valueOf(hostNumber);
				hostGroupIds.add(hostGroupId);
			}
            for (int i = 0; i < hostGroup.length; i++) {
				// check existing hostgroup
				if (!hostGroupIds.contains(hostGroup[i].toUpperCase())) {
					LogMsg msg = RipMessage.get().REST_RMI_FAILED_REMOVE_NON_EXISTING_RESOURCE("host groups");
					throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
				}
            }
            
        }	
	
	}

    @Override
    public ResourceGroupModifyTemplate getDataObject(final RestQuery query) throws RipException {
        final String METHOD_NAME = "RemoveResourceGet";
        final Object[] logParam = new Object[] { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        
        // validate
        final Authentication auth = query.getAuthentication();
        // msg is set on every rejection path after this point, so the finally block can log it.
        LogMsg msg = null;
        //X700Check
        if (StorageModelUtil.checkIsX700Storage(query.getStorage().getModel())) {
			// The error message includes the request path, the original HTTP method and the
			// storage device id.
			msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(query.getRequestData().getContext().getUriInfo().getPath(),query.getContext().getOriginalHttpMethod(),query.getStorage().getDevId());
			throw new RestException(HttpURLConnection.HTTP_NOT_FOUND,msg);
		}
        //check user management permission
        if (!UserManagementPermissionUtils.hasUserMangementPermissionRoles(auth, bitMap, false)
                || !UserManagementPermissionUtils.checkIsAllResourceGroup(auth)) {
            msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
            throw new RestException(HttpURLConnection.HTTP_FORBIDDEN, msg);
        }
        ResourceGroupModifyTemplate template = new ResourceGroupModifyTemplate();
	    ResourceGroupObjectIdModel resourceGroupId = (ResourceGroupObjectIdModel) query.getObjectIdModel();

        try {
        	
            if (resourceGroupId.getResourceGroupId() == 0) {
                msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(query.getObjectId());
                throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
            }
            	
			ResourceGroupLogic resourceGroupLogic = new ResourceGroupLogic();

            // get ResourceGroup from rmcli
            CliResourceGroup cliResult = resourceGroupLogic.getResourceGroupCli(rip, auth, resourceGroupId);
            if (DataCheckUtils.checkIsNull(cliResult)) {
                msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
            }
            // Nothing from cliResult is copied into the template.
            return template;
        } catch (RipException ex) {
            // RipException and its subclasses such as RestException are rethrown unchanged; the
            // catch exists so the finally block always runs.
            throw ex;
        } finally {
            // A non-null msg means a rejection occurred, so it is logged before the method end is
            // recorded.
            if (msg != null) {
                logger.put(METHOD_NAME, msg);
            }

            logger.endMethod(METHOD_NAME);
        }
    }
    @Override
    protected void registerValidationManager() {
        // Installs the resource-group validation manager for this resource type on the field that
        // the constructor's registerValidator call uses.
        this.validationManager = new ResourceGroupValidationManager(this.resourceType);
    }

}
