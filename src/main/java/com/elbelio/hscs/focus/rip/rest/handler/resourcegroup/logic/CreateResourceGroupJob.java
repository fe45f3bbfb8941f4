/*
 * Creates a resource group on a storage system and returns a one-element list with the new group's
 * id as a string. executeJob first checks for a self lock unless the template allows running while
 * locked. It then picks one of two paths. The RMI interface path is used only for series that
 * compare earlier than HM850, when no virtual model or virtual storage device id is given and
 * running while locked is not requested. Every other request goes through a RAID manager raidcfg
 * command, which may then take the lock again. setup must supply the template before executeJob
 * runs.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.NewCommunicationClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_vid_vdkcboxmngt;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliResourceGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliResourceGroupOpt;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.RmiInterfaceResourceGroupMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceVdkcBox;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceVdkcBoxInfo;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.lock.LockOption;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.enums.VirtualStorageModelEnum;
import com.elbelio.hscs.focus.rip.rest.lock.LockController;
import com.elbelio.hscs.focus.rip.rest.lock.LockUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.ResourceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.VirtualStorage;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.SelfLockErrorMessageUtil;
import com.elbelio.hscs.focus.rip.rest.utils.VirtualStorageInfoUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

public class CreateResourceGroupJob extends DefaultJob {

    /**
     * Holds the request passed to the constructor; the lock checks and the storage series and
     * vendor lookups read it.
     */
    RestQuery query;

    public CreateResourceGroupJob(String resourceType, RipManagerContext rip, Authentication auth, RestQuery query){
        super(resourceType, rip, auth, query);
        this.query = query;
    }

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(CreateResourceGroupJob.class);
    private ResourceGroup template;

    public void setup(ResourceGroup template){
        this.template = template;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        Object[] logParam = {"context=" + context};
        logger.beginMethod(METHOD_NAME, logParam);
        List<String> ret = new ArrayList<String>();
        try {

            // BooleanUtils.isTrue treats null as false, so the self-lock check runs unless the
            // flag is explicitly true.
            if (!BooleanUtils.isTrue(template.getCanRunIfResourceLocked())) {
                SelfLockErrorMessageUtil.checkIsSelfLock(this.query);

            }
            // All three conditions must hold for the RMI path. For example, an HM850-or-later
            // series, a virtual model in the template, or canRunIfResourceLocked=true each send
            // the request to the RAID manager path.
            if(ArchitectureAnalyzer.getInstance()
                    .compareReleaseDate(query.getStorage().getModel().getSeries(), StorageSeries.HM850) < 0 &&
                    (template.getVirtualModel() == null && template.getVirtualStorageDeviceId() == null ) &&
                    (!BooleanUtils.isTrue(template.getCanRunIfResourceLocked()))){
                // rip use RMI to create resource group
                ret = createResouceGroupByRMI();
            }else{
                // rip use RM to create resource group
                ret = createResouceGroupByRM();
                // After a RAID manager creation, if the query is under a self lock, the lock is
                // acquired again for the caller's user session with a wait time of 180.
                if (SelfLockErrorMessageUtil.isSelfLock(this.query) ){
                    try {
                        UserSession userSession = LockUtil.getSessionWithException(this.query);
                        RestAuthentication restAuth = this.query.getRestAuthentication();
                        LockOption lockOption = new LockOption();
                        lockOption.setWaitTime(180);
                        LockController.getInstance().lock(userSession,lockOption, restAuth);
                    } catch (RaidManagerException e) {
                        LogMsg msg = RipMessage.get().REST_RSG_CREATED_RESOURCE_GROUP_LOCK_ERROR_OCCURRED(ErrorUtil.getMessage(e.getMsg(), this.query.getJobQueryData()));
                        throw new RestException(msg);
                    }
                }

            }

           return ret;
        }finally {
            logger.endMethod(METHOD_NAME);
        }
      }

    /**
     * Sends a single set operation (operation code 2) carrying one resource group entry, with the
     * requested name as nickname and the virtual storage id as box id. It then finds the created
     * group's id by matching the name in the returned boxes. If the call returns null or no entry
     * has that nickname, the result is an empty list and no error is raised.
     */
    private List<String> createResouceGroupByRMI() throws RipException{
        String resourceGroupName = null;
        List<String> ret = new ArrayList<String>();
        RmiInterfaceVdkcBoxInfo vdkcBoxInfo = new RmiInterfaceVdkcBoxInfo();
        List<RmiInterfaceResourceGroupInfo> resourceGroupList = new ArrayList<RmiInterfaceResourceGroupInfo>();
        RmiInterfaceResourceGroupInfo resourceGroupInfo = new RmiInterfaceResourceGroupInfo();
        RmiInterfaceVdkcBox vdkcBox = new RmiInterfaceVdkcBox();
        // A missing virtual storage id leaves the box id at 0.
        int vdkcId = 0;
        resourceGroupName = template.getResourceGroupName();
        if(template.getVirtualStorageId() != null){
            vdkcId = template.getVirtualStorageId();
        }
        resourceGroupInfo.setNickname(resourceGroupName);
        resourceGroupInfo.setVdkcBoxId(vdkcId);
        resourceGroupList.add(resourceGroupInfo);
        vdkcBox.setResourceGroupList(resourceGroupList);
        vdkcBoxInfo.setOperation(2);
        vdkcBoxInfo.setVdkcBox(vdkcBox);
        List<RmiInterfaceVdkcBoxInfo> resultVdkcInfo = null;
        // The connection is opened in try-with-resources so it is closed once the invocation
        // returns or fails.
        try(IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth);) {
            resultVdkcInfo = rip.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceResourceGroupMeta.HUVMsetOperation, vdkcBoxInfo);
        } catch (RmiInvocationException rmi) {
            // RMI failures are translated into the module's error type, so callers only see
            // RipException subtypes.
            throw ErrorCodeAnalyserUtils.translateInternalError(rmi);
        }

        // isFound breaks out of both loops, so only the first matching nickname is added, even if
        // several boxes report the same name.
        boolean isFound = false;
        if(resultVdkcInfo != null){
            for (RmiInterfaceVdkcBoxInfo resultVdkc : resultVdkcInfo) {
                List<RmiInterfaceResourceGroupInfo> resultList = resultVdkc.getVdkcBox().getResourceGroupList();
                if(resultList != null){
                    for (RmiInterfaceResourceGroupInfo result : resultList){
                        if(resourceGroupName.equals(result.getNickname())){
                            ret.add(String.valueOf(result.getResourceGroupId()));
                            isFound = true;
                            break;
                        }
                    }
                }
                if (isFound){
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Builds a raidcfg "register rsgrp" command by name and then reads the group back by name to
     * get its id. The virtual storage type and serial for the -pcuf option come from the first
     * source that applies, in this order. The first is a positive virtual storage id looked up in
     * the vdkcboxmngt configuration table. The second is a virtual storage device id matched
     * against the existing resource groups. The third is an explicit virtual model and serial
     * number in the template. If none applies, both values stay null and the group is registered
     * without -pcuf.
     */
    private List<String> createResouceGroupByRM() throws RipException{
        final String METHOD_NAME = "createResouceGroupByRM";
        String resourceGroupName = null;
        List<String> ret = new ArrayList<String>();
        String vdkcType = null;
        String vdkcSerial = null;
        // The default of -1 and the test for a positive id mean that a virtual storage id of 0
        // behaves like no id and falls through to the later branches.
        int vdkcId = -1;
        resourceGroupName = template.getResourceGroupName();

        if(template.getVirtualStorageId() != null){
            vdkcId = template.getVirtualStorageId();
        }

        // The client is closed by try-with-resources; the entry used is the table row indexed by
        // the virtual storage id.
        if (vdkcId > 0) { //VDKC ID is existing.
            try (NewCommunicationClient client = new NewCommunicationClient(auth)) {
                rcft_vid_vdkcboxmngt vdkcboxmngt = new rcft_vid_vdkcboxmngt();
                try {
                    vdkcboxmngt.initialize();
                    client.readConfigurationTable(vdkcboxmngt);
                    // Type and serial are derived only when the template gives no virtual model;
                    // otherwise both stay null and the check below rejects the request.
                    if (template.getVirtualModel() == null){
                        // The table's model string is mapped to a RAID manager type through a
                        // constant map; a model missing from the map yields a null type and so the
                        // not-exist error below.
                        vdkcType = ResourceGroupConstants.raidcfgVirtualIdNewCommunicationVdkcMap.get(vdkcboxmngt.vid_vdkcboxindmr[vdkcId].getV_modelByString());
                        // The table's serial is parsed as an integer and converted into RAID
                        // manager serial form for the model found from the same model string.
                        Integer serial = StorageModelUtil.editSerialNumberForRaidManagerFromNewCommunication(
                                StorageModelUtil.findByNewCommunicationVmodelc(vdkcboxmngt.vid_vdkcboxindmr[vdkcId].getV_modelByString()),
                                Integer.parseInt(vdkcboxmngt.vid_vdkcboxindmr[vdkcId].v_dkcsrl.toString()));
                        vdkcSerial = serial.toString();
                    }

                    if(vdkcType == null || vdkcSerial == null){
                        LogMsg msg = RipMessage.get().REST_VIRTUAL_STORAGE_NOT_EXIST();
                        throw new RestException(msg);
                    }
                } catch (UnsupportedEncodingException e) {
                    LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                    throw new RestException(msg);
                } catch (JsonInvocationException e) {
                    throw RestExceptionUtil.changeJsonErrorToRestException(e, false, auth.getStorage().getVendorType());
                } catch (InvocationTargetException e) {
                    LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                    throw new RestException(msg);
                }
            }
        }else if (template.getVirtualStorageDeviceId() != null ) {
            List<CliResourceGroupOpt> resourceGroups;
            try(IChannel session = RestUtil.openGeneralChannel(rip, query.getAuthentication())) {
                ResourceGroupLogic resourceGroupLogic = new ResourceGroupLogic();
                resourceGroups =resourceGroupLogic.getAllResourceGroupsKeyOpt(session);
            }

            List<VirtualStorage> virtualStorages = VirtualStorageInfoUtil.createVirtualStoragesFromCliResult(resourceGroups, query.getStorage().getVendorType(), false);
            VirtualStorage createVSM = null;

            for (VirtualStorage storage : virtualStorages ) {
                if (storage.getVirtualStorageDeviceId().equals(template.getVirtualStorageDeviceId())){
                    createVSM = storage;
                }
            }
            // An unknown device id is a client error, so the request fails with HTTP 400 before
            // any command is sent.
            if (createVSM == null) {
                LogMsg msg = RipMessage.get().REST_VIRTUAL_STORAGE_NOT_EXIST();
                logger.put(METHOD_NAME, msg);
                throw new RestException(400, msg);
            }

            // The virtual storage's display model is resolved per vendor to an enum. That enum
            // supplies the RAID manager type id and the storage model used to convert the parsed
            // serial number.
            VirtualStorageModelEnum model = VirtualStorageModelEnum.getEnumByDisplayName(createVSM.getVirtualModel(), query.getStorage().getVendorType());
            vdkcType = model.getRaidManagerVirtualTypeIdForInput();
            int serial = StorageModelUtil.editSerialNumberForRaidManager(
                    model.getStorageModel(),
            Integer.parseInt(createVSM.getVirtualSerialNumber()));
            vdkcSerial = String.valueOf(serial);
            if (vdkcType == null || vdkcSerial == null) {
                LogMsg msg = RipMessage.get().REST_VIRTUAL_STORAGE_NOT_EXIST();
                logger.put(METHOD_NAME, msg);
                throw new RestException(400, msg);
            }
        }else if (template.getVirtualModel() != null && template.getVirtualSerialNumber() != null){
            vdkcType = template.getVirtualModel();
            vdkcSerial = template.getVirtualSerialNumber();
        }


        try(IChannel session = RestUtil.openGeneralChannel(rip, auth))
        {
            List<String> commandList = new ArrayList<String>();
            commandList.add("-pname");
            commandList.add(resourceGroupName);
            // -pcuf is appended only when both serial and type are known, followed by the serial,
            // the type and a fixed "0".
            if (vdkcSerial != null && vdkcType != null){
                commandList.add("-pcuf");
                commandList.add(vdkcSerial);
                commandList.add(vdkcType);
                commandList.add("0");
            }
            session.createRaidCfg().register("rsgrp", commandList.toArray()).execute(0);
            ResourceGroupLogic resourceGroupLogic = new ResourceGroupLogic();
            // The new id is found by querying the group back by name, so the name must identify
            // the group just registered.
            CliResourceGroup cliResult = resourceGroupLogic.getSpecifiedCliResouceGroup(session, null, resourceGroupName);
            ret.add(cliResult.getRgId().toString());
        } catch (RaidManagerException e) {
            RestExceptionUtil.throwException(e);
        }

        return ret;
    }
}
