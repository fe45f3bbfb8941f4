/*
 * Handles the AddResource action on a resource group by checking the request and building an
 * asynchronous AddResourceJob that does the work. invokeAsync rejects callers without the required
 * roles or without all-resource-group scope, and rejects resource group ID 0. Storage whose series
 * compares at or after HM850, and requests that set canRunIfResourceLocked, take the CLI channel
 * path with ResourceGroupLogic prechecks. Other storage takes the RMI path, where checkResources
 * rejects resources already in the group. getDataObject runs similar gatekeeping and confirms the
 * group exists before the action runs.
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
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.AddResourceJob;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.ResourceGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.ResourceGroupModifyTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.util.ResourceGroupUtils;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.validator.ResourceGroupValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.validator.ResourceGroupValidator;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ResourceGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.SelfLockErrorMessageUtil;
import com.elbelio.hscs.focus.rip.rest.utils.UserManagementPermissionUtils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.BooleanUtils;

/**
 * AddResource API
 */
public class AddResourceInvokeAction extends DefaultAction {

    /**
     * Shared by every instance; each public method brackets its work with beginHandlerMethod and
     * endMethod on it.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(AddResourceInvokeAction.class);
    /**
     * Role bits passed to hasUserMangementPermissionRoles by both invokeAsync and getDataObject,
     * so the two entry points apply the same role check.
     */
    private static Integer[] bitMap = {36, 37};

    public AddResourceInvokeAction(RipManagerContext rip, String resourceType) {
        super(RestActionDef.ObjectActions.AddResource, rip, resourceType);
        // Binds a ResourceGroupValidator to this handler class and resource type in
        // validationManager, which registerValidationManager below fills with a
        // ResourceGroupValidationManager.
        validationManager.registerValidator(new ValidatorTypeInfo(ResourceGroupHandler.class, resourceType),
                new ResourceGroupValidator());
        // Turns on locking for this action, as inherited from DefaultAction.
        this.enableLock();
    }

    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {

        final String METHOD_NAME = "invokeAsync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        try {

            Authentication auth = query.getAuthentication();
            // A caller is rejected with 403 if either test fails: lacking the role bits in bitMap,
            // or not being scoped to all resource groups.
            if (!UserManagementPermissionUtils.hasUserMangementPermissionRoles(auth, bitMap, false) ||
                    !UserManagementPermissionUtils.checkIsAllResourceGroup(auth)) {
                LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
                throw new RestException(HttpServletResponse.SC_FORBIDDEN, msg);
            }

            ResourceGroupModifyTemplate template = (ResourceGroupModifyTemplate) ((ActionTemplateBodyModel) query.getBodyRootModel()).getParameters();
            // The self-lock check is skipped only when canRunIfResourceLocked is exactly true;
            // null or false both run it.
            if (!BooleanUtils.isTrue(template.getCanRunIfResourceLocked())) {
                SelfLockErrorMessageUtil.checkIsSelfLock(query);
            }

            ResourceGroupObjectIdModel resourceGroupId = (ResourceGroupObjectIdModel) query.getObjectIdModel();
            // Resource group 0 is refused with 412 before any storage connection is opened.
            if (resourceGroupId.getResourceGroupId() == 0) {
                LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(query.getObjectId());
                throw new RestException(HttpServletResponse.SC_PRECONDITION_FAILED, msg);
            }

            // Picks the path: the CLI channel when the storage series compares at or after HM850
            // or the caller sets canRunIfResourceLocked, otherwise RMI.
            if ((ArchitectureAnalyzer.getInstance().compareReleaseDate(query.getStorage().getModel().getSeries(),
                    StorageSeries.HM850) >= 0) ||
                    (BooleanUtils.isTrue(template.getCanRunIfResourceLocked()))) {
                // try-with-resources closes the channel once the job is built and returned; the
                // job gets the prepared template, not this session.
                try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                    ResourceGroupLogic resourceGroupLogic = new ResourceGroupLogic();
                    /** precheck task preparation */
                    CliResourceGroupOpt cliResourceGroupOpt = resourceGroupLogic.getSpecifiedCliResouceGroupOpt(session, resourceGroupId.getResourceGroupId());
                    // Sets the VSM flag on the template only when the returned group matches the
                    // requested ID and its serial number differs from its virtual serial number.
                    if (cliResourceGroupOpt.getRgId().equals(resourceGroupId.getResourceGroupId()) &&
                            !cliResourceGroupOpt.getSerialNumber().equals(cliResourceGroupOpt.getVirtualSerialNumber())) {
                        template.setIsVSM(true);
                    }

                    // Fills the template with the group name and the LDEV list found through the
                    // session, because preCheckAddResource reads both.
                    template.setResourceGroupName(cliResourceGroupOpt.getRsGroup());
                    template.setLdevList(resourceGroupLogic.getLdevsForPreCheck(template, query, session, rip));
                    resourceGroupLogic.preCheckAddResource(session, rip, query, template);

                    RestHeader header = (RestHeader) query.getHeaderModel();
                    // The lock wait time comes from the request header and travels to the job
                    // inside the template.
                    template.setWaitTime(ResourceGroupUtils.calcLockWaitTime(header));
                    /** precheck task */
                    AddResourceJob job = new AddResourceJob(resourceType, rip, auth, query);
                    // setup must run before the job is wrapped in AsyncHttpResult, so the job
                    // holds the template when it starts.
                    job.setup(template);
                    return new AsyncHttpResult(job);
                }
            } else {
                try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
                    ResourceGroupLogic resourceGroupLogic = new ResourceGroupLogic();
                    RmiInterfaceResourceGroup rmiResource = resourceGroupLogic.getResourceGroupRmi(rip, rmiConnection, resourceGroupId, auth);
                    // A group with no resource group info counts as not found (404), and
                    // checkResources is never reached.
                    if (rmiResource.getResourceGroupInfo() == null) {
                        LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                        throw new RestException(HttpServletResponse.SC_NOT_FOUND, msg);
                    }
                    // On this path the duplicate check runs here, so a conflict fails the request
                    // with 412 before any job is created.
                    checkResources(rmiResource, template, query, rmiConnection);
                    AddResourceJob job = new AddResourceJob(resourceType, rip, auth, query);
                    job.setup(template);
                    return new AsyncHttpResult(job);
                }
            }

        } finally {
            // Runs on both the return and the throw paths, so every call logs its end.
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Check whether the requested resources are already in the resource group
     *
     * @param rmiResource
     * @param template
     * @param query
     * @param rmiConnection
     * @throws RestException
     * @throws RmiInvocationException 
     */
    private void checkResources(RmiInterfaceResourceGroup rmiResource, ResourceGroupModifyTemplate template, RestQuery query, IRmiInterfaceConnection rmiConnection)
            throws RestException, RmiInvocationException {

        // Both the requested list and the group's list must be non-null. Otherwise the check is
        // skipped and the request goes on.
        if (template.getLdevIds() != null && rmiResource.getLdevList() != null) {
            Integer[] ldevs = template.getLdevIds();
            List<String> ldevIds = new ArrayList<>();
            for (int i = 0; i < rmiResource.getLdevList().size(); i++) {
                RmiInterfaceLdevIndex rmiLdevInfo = rmiResource.getLdevList().get(i);
                short cuId = rmiLdevInfo.getCuId();
                short ldevInfo = rmiLdevInfo.getLdevId();
                // Builds a flat LDEV number from CU and LDEV. For example, cuId 1 and ldevId 5
                // give 256*1+5 = 261, stored as "261" to compare with the requested IDs as
                // strings.
                Integer calc = 256 * cuId + ldevInfo;
                ldevIds.add(calc.toString());
            }

            // The first requested LDEV already in the group stops the scan with 412.
            for (int i = 0; i < ldevs.length; i++) {
                if (ldevIds.contains(ldevs[i].toString())) {
                    LogMsg msg = RipMessage.get().REST_RMI_FAILED_ADD_RESOURCE_ALREADY_USED("LDEVS");
                    throw new RestException(HttpServletResponse.SC_PRECONDITION_FAILED, msg);
                }
            }
        }

        // Range form of the LDEV check. It runs only when both bounds are given, and it may run
        // alongside the explicit ldevIds check above.
        if (template.getStartLdevId() != null && template.getEndLdevId() != null && rmiResource.getLdevList() != null) {
            Integer startLdevId = template.getStartLdevId();
            Integer endLdevId = template.getEndLdevId();
            List<String> ldevIds = new ArrayList<>();
            for (int i = 0; i < rmiResource.getLdevList().size(); i++) {
                RmiInterfaceLdevIndex rmiLdevInfo = rmiResource.getLdevList().get(i);
                short cuId = rmiLdevInfo.getCuId();
                short ldevInfo = rmiLdevInfo.getLdevId();
                Integer calc = 256 * cuId + ldevInfo;
                ldevIds.add(calc.toString());
            }

            // Inclusive range. For example, start 10 and end 12 test 10, 11 and 12. If start is
            // greater than end, nothing is tested.
            for (Integer ldev = startLdevId; ldev <= endLdevId; ldev++) {
                if (ldevIds.contains(ldev.toString())) {
                    LogMsg msg = RipMessage.get().REST_RMI_FAILED_ADD_RESOURCE_ALREADY_USED("LDEVS");
                    throw new RestException(HttpServletResponse.SC_PRECONDITION_FAILED, msg);
                }
            }
        }

        if (template.getParityGroupIds() != null && rmiResource.getParityGroupList() != null) {
            String[] parity = template.getParityGroupIds();

            List<String> parityIds = new ArrayList<>();
            for (int i = 0; i < rmiResource.getParityGroupList().size(); i++) {
                RmiInterfaceParityGroupIndex rmiParityInfo = rmiResource.getParityGroupList().get(i);
                Integer functionId = rmiParityInfo.getFunctionBlockId();
                Integer parityId = rmiParityInfo.getParityGroupId();
                // Key is functionBlockId-parityGroupId. For example, block 1 and group 3 give
                // "1-3". Requested IDs must match this exact text, with no case folding.
                String parityGroupId = functionId.toString() + '-' + parityId.toString();
                parityIds.add(parityGroupId);
            }

            for (int i = 0; i < parity.length; i++) {
                if (parityIds.contains(parity[i])) {
                    LogMsg msg = RipMessage.get().REST_RMI_FAILED_ADD_RESOURCE_ALREADY_USED("parity groups");
                    throw new RestException(HttpServletResponse.SC_PRECONDITION_FAILED, msg);
                }
            }
        }

        // Checks external parity groups against the same parity group list used above, using a
        // different key.
        if (template.getExternalParityGroupIds() != null && rmiResource.getParityGroupList() != null) {
            String[] externalParity = template.getExternalParityGroupIds();

            List<String> externalParityIds = new ArrayList<>();
            for (int i = 0; i < rmiResource.getParityGroupList().size(); i++) {
                RmiInterfaceParityGroupIndex rmiExternalParityInfo = rmiResource.getParityGroupList().get(i);
                // Subtracts 100 from the function block ID. For example, block 101 and group 3
                // give "1-3".
                Integer functionId = rmiExternalParityInfo.getFunctionBlockId() - 100;
                Integer externalParityId = rmiExternalParityInfo.getParityGroupId();
                String externalParityGroupId = functionId.toString() + '-' + externalParityId.toString();
                externalParityIds.add(externalParityGroupId);
            }

            for (int i = 0; i < externalParity.length; i++) {
                if (externalParityIds.contains(externalParity[i])) {
                    LogMsg msg = RipMessage.get().REST_RMI_FAILED_ADD_RESOURCE_ALREADY_USED("external parity groups");
                    throw new RestException(HttpServletResponse.SC_PRECONDITION_FAILED, msg);
                }
            }
        }

        if (template.getPortIds() != null && rmiResource.getPortList() != null) {
            String[] port = template.getPortIds();
            List<String> portIds = new ArrayList<>();
            for (int i = 0; i < rmiResource.getPortList().size(); i++) {
                RmiInterfacePortIndex rmiPortInfo = rmiResource.getPortList().get(i);
                // Converts each group port ID to a port name for the storage model, because the
                // request gives port names.
                String portId = PortConvertUtil.convertPortIdToPortName(query.getStorage().getModel(), rmiPortInfo.getPortId());
                portIds.add(portId);
            }

            for (int i = 0; i < port.length; i++) {
                // Only the requested name is upper-cased, so a lowercase request still matches the
                // converted names.
                if (portIds.contains(port[i].toUpperCase())) {
                    LogMsg msg = RipMessage.get().REST_RMI_FAILED_ADD_RESOURCE_ALREADY_USED("ports");
                    throw new RestException(HttpServletResponse.SC_PRECONDITION_FAILED, msg);
                }
            }
        }

        if (template.getHostGroupIds() != null && rmiResource.getHostGroupList() != null) {
            String[] hostGroup = template.getHostGroupIds();
            List<String> hostGroupIds = new ArrayList<>();
            for (int i = 0; i < rmiResource.getHostGroupList().size(); i++) {
                RmiInterfaceHostGroupIndex rmiHostGroupInfo = rmiResource.getHostGroupList().get(i);
                String portId = PortConvertUtil.convertPortIdToPortName(query.getStorage().getModel(), rmiHostGroupInfo.getPortId());
                short hostNumber = rmiHostGroupInfo.getHostGroupId();
                // Key is portName,hostGroupNumber. For example, a port converted to P with host
                // group 5 gives "P,5". The requested value is upper-cased before comparison.
                String hostGroupId = portId + "," + String.valueOf(hostNumber);
                hostGroupIds.add(hostGroupId);
            }

            for (int i = 0; i < hostGroup.length; i++) {
                if (hostGroupIds.contains(hostGroup[i].toUpperCase())) {
                    LogMsg msg = RipMessage.get().REST_RMI_FAILED_ADD_RESOURCE_ALREADY_USED("host groups");
                    throw new RestException(HttpServletResponse.SC_PRECONDITION_FAILED, msg);
                }
            }
        }
    }

    @Override
    public ResourceGroupModifyTemplate getDataObject(RestQuery query) throws RipException {

        // The log label here differs from invokeAsync, so entries from this method can be told
        // apart.
        final String METHOD_NAME = "AddResourceGet";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        Authentication auth = query.getAuthentication();
        LogMsg msg = null;
        // X700 storage is refused with 404, with the request path, HTTP method and device ID in
        // the message.
        if (StorageModelUtil.checkIsX700Storage(query.getStorage().getModel())) {
            msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(query.getRequestData().getContext().getUriInfo().getPath(),
                    query.getContext().getOriginalHttpMethod(),
                    query.getStorage().getDevId());
            throw new RestException(HttpServletResponse.SC_NOT_FOUND, msg);
        }

        // Same role and scope test as invokeAsync, run before the object is produced.
        if (!UserManagementPermissionUtils.hasUserMangementPermissionRoles(auth, bitMap, false) ||
                !UserManagementPermissionUtils.checkIsAllResourceGroup(auth)) {
            msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
            throw new RestException(HttpServletResponse.SC_FORBIDDEN, msg);
        }
        
        // The returned template is new and empty. The lookup below only proves the group exists
        // and fills nothing in.
        ResourceGroupModifyTemplate template = new ResourceGroupModifyTemplate();

        ResourceGroupObjectIdModel resourceGroupId = (ResourceGroupObjectIdModel) query.getObjectIdModel();
        ResourceGroupLogic resourceGroupLogic = new ResourceGroupLogic();

        try {
            if (resourceGroupId.getResourceGroupId() == 0) {
                msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(query.getObjectId());
                throw new RestException(HttpServletResponse.SC_PRECONDITION_FAILED, msg);
            }
            CliResourceGroup cliResult = resourceGroupLogic.getResourceGroupCli(rip, auth, resourceGroupId);
            // A null CLI result means the group does not exist, so the request fails with 404.
            if (DataCheckUtils.checkIsNull(cliResult)) {
                msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                throw new RestException(HttpServletResponse.SC_NOT_FOUND, msg);
            }
        } catch (RipException ex) {
            throw ex;
        } finally {
            // Logs the message only for failures raised inside this try. Rejections above the try
            // throw before reaching it.
            if (null != msg) {
                logger.put(METHOD_NAME, msg);
            }
            logger.endMethod(METHOD_NAME);
        }

        return template;
    }

    @Override
    protected void registerValidationManager() {
        // Supplies the resource-group-specific validation manager that the constructor registers
        // its validator on.
        validationManager = new ResourceGroupValidationManager(resourceType);
    }
}
