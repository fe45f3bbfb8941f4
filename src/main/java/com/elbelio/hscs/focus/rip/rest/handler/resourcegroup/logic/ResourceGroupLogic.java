/*
 * Reads and changes storage resource groups through a RAID manager command channel or an RMI
 * interface, and checks requests to add or remove resources before the change commands run.
 * Listing methods open or take an IChannel, run an 'rsgrp' query and parse its output into
 * CliResourceGroup rows, which the lookup and lock-status helpers then filter or convert. A change
 * request goes through preCheckAddResource or preCheckRemoveResource first. These query what the
 * target group already holds and throw a RestException on a conflict. Then executeAddResourceRMCLI
 * or executeRemoveResourceRMCLI issues the register or delete command. The target group for every
 * check comes from the query's object ID model, and getLdevsForPreCheck gathers LDEV details in
 * the shape preCheckLdevs takes.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.common.DkcLockStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping.CliJavaMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerAnalyzeException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.parser.RaidcomResourceGroupOptParser;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliExternalParityGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliHostGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliLun;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliParityGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPort;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliResourceGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliResourceGroupOpt;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.RmiInterfaceResourceGroupMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic.GetHostGroupResultParser;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.GetLdevLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.CliSpaceResultParser;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.model.LdevForResouceGroupLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ResourceGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * Holds no per-request state. The only instance field is a column mapping that is reused for every
 * resource group query, so one instance can serve several calls in turn.
 */
public class ResourceGroupLogic {

	/**
	 * Shared by all instances. In the methods that log, beginMethod and endMethod are paired
	 * through finally blocks, so a method end is logged on both return and exception.
	 */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ResourceGroupLogic.class);
	
	/**
	 * Column-to-field mapping for CliResourceGroup, built once per instance and handed to each
	 * RaidcomResourceGroupParser so that 'rsgrp' output rows land in CliResourceGroup fields.
	 */
	private final CliJavaMapping<CliResourceGroup> defs = CliFieldMapping.createCliJavaMapping(CliResourceGroup.class);
	
    /**
     * Pairs each kind of resource with the raidcom option flag that names it on the command line
     * and the plural noun put into precondition-failure messages. LDEV and START_END_LDEV share
     * -pldev, and PORT and HOST_GROUP share -pport, so within each pair only the message text
     * differs.
     */
    public static enum RaidcomResourceOptionByObjectTypeEnum {
    	
        LDEV("-pldev","LDEVS"),
        START_END_LDEV("-pldev","startLdevId,endLdevId"),
        PARITY_GROUP("-prgrp","parity groups"),
        EXTERNAL_GROUP("-pegrp","external parity groups"),
        PORT("-pport","ports"),
        HOST_GROUP("-pport","host groups");
        private final String objectType;
        private final String errorMessageType;
        RaidcomResourceOptionByObjectTypeEnum(String objectType, String errorMessageType){
            this.objectType = objectType;
            this.errorMessageType = errorMessageType;
        }
        
        /**
         * Returns the option flag, for example -prgrp for PARITY_GROUP, which is placed right
         * before the object ID in register and delete commands.
         */
        public String getObjectType(){
            return this.objectType;
        }
        /**
         * Returns the noun phrase that throwExistCheckResourceException puts into the 'already
         * used' or 'non-existing' message, for example 'ports' for PORT.
         */
        public String getErrorMessageType(){
            return this.errorMessageType;
        }
    }
    
	/**
	 * Acquire all resource information
	 * @param rip
	 * @param auth
	 * @return List<CliResourceGroup> 
	 * @throws RipException
	 */
	public List<CliResourceGroup> getAllResourceGroups(RipManagerContext rip, Authentication auth) throws RipException{
		final String METHOD_NAME = "getAllResourceGroups";
		
        logger.beginMethod(METHOD_NAME);
        
        // The channel opened from the authentication is closed by try-with-resources once the list
        // is returned or an exception leaves, so the caller never holds it.
        try (IChannel channel = RestUtil.openGeneralChannel(rip, auth)) {
            return getAllResourceGroups(channel);
		} catch (RipException ex) {
			// RipException is rethrown unchanged, and the finally block logs the method end in
			// either case.
			throw ex;

		} finally {
		
            logger.endMethod(METHOD_NAME);
            
		}
		
	}
	
	/**
	 * Same as the Authentication overload, but the channel is opened for a given storage entity
	 * instead. The listing itself is shared through getAllResourceGroups(IChannel).
	 */
	public List<CliResourceGroup> getAllResourceGroups(RipManagerContext rip, StorageEntity storage) throws RipException{
        final String METHOD_NAME = "getAllResourceGroups";

        logger.beginMethod(METHOD_NAME);

        try (IChannel channel = RestUtil.openGeneralChannel(rip, storage)) {
            return getAllResourceGroups(channel);
        } catch (RipException ex) {
            throw ex;

        } finally {

            logger.endMethod(METHOD_NAME);

        }

    }
	
	/**
	 * Runs the 'rsgrp' query on a channel the caller owns and leaves that channel open, so several
	 * queries can share one session. Only RaidManagerAnalyzeException is turned into a
	 * RestException with the resource-group message; any other exception from the query propagates
	 * as thrown.
	 */
	public List<CliResourceGroup> getAllResourceGroups(IChannel channel) throws RipException {
	    RaidcomResourceGroupParser stdout = new RaidcomResourceGroupParser(defs);
	    try {
	        
            channel.createRaidCfg().query("rsgrp")
                    .execute(stdout, new int[] { 0 });
        } catch (RaidManagerAnalyzeException e) {
            throw new RestException(RipMessage.get().REST_CANNOT_GET_RESOURCE_GROUP_BY_ANALYZE_ERROR(), e);
        }
	    
	    return stdout.getResources();
	    
	}
	
    /**
     * Runs the 'rsgrp' query with '-pkey opt' and parses the rows into CliResourceGroupOpt, using
     * a mapping built fresh on each call rather than the shared field. Any RaidManagerException is
     * handed to RestExceptionUtil.throwException for conversion.
     */
    public List<CliResourceGroupOpt> getAllResourceGroupsKeyOpt(IChannel channel) throws RipException {

        RaidcomResourceGroupOptParser stdout = new RaidcomResourceGroupOptParser(CliFieldMapping.createCliJavaMapping(CliResourceGroupOpt.class));

        try {
            channel.createRaidCfg().query("rsgrp", "-pkey", "opt").execute(stdout, new int[] { 0 });

        } catch (RaidManagerException e) {
            RestExceptionUtil.throwException(e);
        }

        return stdout.getResources();
    }
	
	/**
	 * Basic resource information acquired by end user 
	 * @param resourceGroupList
	 * @return List<DkcLockStatus>
	 */
	public List<DkcLockStatus> toResourcelockStatusModel(List<CliResourceGroup> resourceGroupList){
		
		// Builds one DkcLockStatus per input row, in the same order. An empty input list gives an
		// empty result list.
		List<DkcLockStatus> lockStatusList = new ArrayList<>();
		final String LOCKED = "Locked";
		
		/* Create a list of DkcLockStatus from the List<CliResourceGroup> */
        for (CliResourceGroup resourceGroup : resourceGroupList) {
		
        	boolean locked = false;
			
			// The status is matched against 'Locked' ignoring case, so 'LOCKED' and 'locked' both
			// count as locked and any other value counts as unlocked. A null status makes
			// compareToIgnoreCase throw NullPointerException.
			if(LOCKED.compareToIgnoreCase(resourceGroup.getStat()) == 0){
				locked = true;
			}
			
			DkcLockStatus lockStatusModel = new DkcLockStatus();
			lockStatusModel.setResourceGroupID(resourceGroup.getRgId());
			lockStatusModel.setLocked(locked);
			// Owner and host are copied even when the group is unlocked, so they hold whatever the
			// CLI row reported.
			lockStatusModel.setUserName(resourceGroup.getLockOwner());
			lockStatusModel.setHostName(resourceGroup.getLockHost());
			lockStatusList.add(lockStatusModel);
		}
        
		return lockStatusList;
	}
	
    /**
     * Single-row form of the list conversion above, with the same case-insensitive 'Locked' rule,
     * for callers that already hold one group.
     */
    public DkcLockStatus toResourcelockStatusModel(CliResourceGroup cliResourceGroup) {
        final String LOCKED = "Locked";
        boolean locked = false;
        if (LOCKED.compareToIgnoreCase(cliResourceGroup.getStat()) == 0) {
            locked = true;
        }
        
        DkcLockStatus lockStatusModel = new DkcLockStatus();
        lockStatusModel.setResourceGroupID(cliResourceGroup.getRgId());
        lockStatusModel.setLocked(locked);
        lockStatusModel.setUserName(cliResourceGroup.getLockOwner());
        lockStatusModel.setHostName(cliResourceGroup.getLockHost());
        
        return lockStatusModel;
    }
	
	/**
	 * Gets all resource group for RMI interface
	 * @param rip
	 * @param rmiConnection
	 * @param auth
	 * @return List<RmiInterfaceResourceGroup>
	 * @throws RipException
	 */
	public List<RmiInterfaceResourceGroup> getAllResourceGroupsRmi(RipManagerContext rip , IRmiInterfaceConnection rmiConnection , Authentication auth) throws RipException {
		
		final String METHOD_NAME = "getAllResourceGroupsRmi";
        logger.beginMethod(METHOD_NAME);
        
		// Returns the whole RSGgetRsgsEx result without filtering. Any RipException from the RMI
		// call is converted by translateToRestExceptionForRmi before it leaves.
		try {
			// Retrieve resource groups and uses it for building model
			return rip.getRmiApiCtrl().invoke(rmiConnection,
					RmiInterfaceResourceGroupMeta.RSGgetRsgsEx, RmiInterfaceResourceGroup.class);
		} catch (RipException ex) {
			throw RestExceptionUtil.translateToRestExceptionForRmi(ex);

		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}
	
	/**
	 * Gets a specific resource group for RMI interface
	 * @param rip
	 * @param rmiConnection
	 * @param resourceGroupObject
	 * @param auth
	 * @return RmiInterfaceResourceGroup
	 * @throws RipException
	 */
    public RmiInterfaceResourceGroup getResourceGroupRmi(RipManagerContext rip,
            IRmiInterfaceConnection rmiConnection, ResourceGroupObjectIdModel resourceGroupObject, Authentication auth)
            throws RipException {
		final String METHOD_NAME = "getResourceGroupRmi";
		logger.beginMethod(METHOD_NAME);
		try {

			// Invoking to RMI Interface
			List<RmiInterfaceResourceGroup> rmiResourceGroupList = rip.getRmiApiCtrl()
					.invoke(rmiConnection, RmiInterfaceResourceGroupMeta.RSGgetRsgsEx,
							RmiInterfaceResourceGroup.class);
			// Starts from an empty group, so an ID that is not found yields an empty
			// RmiInterfaceResourceGroup rather than null. Callers have to tell the two apart by
			// its contents.
			RmiInterfaceResourceGroup rmiResourceGroup = new RmiInterfaceResourceGroup();
			// Retrive only input object ID from RMI output
			for (RmiInterfaceResourceGroup rmiResourceGrp : rmiResourceGroupList) {
				RmiInterfaceResourceGroupInfo resourceGrpInfo = rmiResourceGrp.getResourceGroupInfo();
				// The loop has no break, so when several entries carry the requested ID the last
				// one is returned. The requested ID is the receiver of equals, so a null ID in the
				// request throws NullPointerException.
				if (resourceGroupObject.getResourceGroupId().equals(resourceGrpInfo.getResourceGroupId())) {
					rmiResourceGroup = rmiResourceGrp;
				}
			}

			return rmiResourceGroup;

		} catch (RipException ex) {
			throw RestExceptionUtil.translateToRestExceptionForRmi(ex);

		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}
	
	/**
	 * Getting the resource group info by Cli
	 * @param rip
	 * @param auth
	 * @param resourceGroupObject
	 * @return CliResourceGroup
	 * @throws RipException
	 */
    public CliResourceGroup getResourceGroupCli(RipManagerContext rip, Authentication auth,
            ResourceGroupObjectIdModel resourceGroupObject) throws RipException {

        final String METHOD_NAME = "getResourceGroupCli";

        logger.beginMethod(METHOD_NAME);
        
        // Opens its own channel from the authentication and closes it before returning, running
        // the same 'rsgrp' listing that getAllResourceGroups uses.
        try (IChannel channel = RestUtil.openGeneralChannel(rip, auth)) {
            List<CliResourceGroup> cliResourceGroupList = getAllResourceGroups(channel);
            // An unmatched ID returns this empty CliResourceGroup instead of null. With duplicate
            // IDs the last match wins, because the loop does not break.
            CliResourceGroup cliResult = new CliResourceGroup();
            // Retrive only input object ID from sub-components output
            for (CliResourceGroup cliResourceGroup : cliResourceGroupList) {
                if (resourceGroupObject.getResourceGroupId().equals(cliResourceGroup.getRgId())) {
                    cliResult = cliResourceGroup;
                }
            }
            
            return cliResult;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
	/**
	 * Add resource for resource group 
	 * @param session
	 * @param resourceGroupName
	 * @param raidcomResourceOptionByObjectType object ID kind
	 * @param objectId resource to Add
	 * @throws RestException
	 */
	public void executeAddResourceRMCLI(IChannel session, String resourceGroupName,
	        RaidcomResourceOptionByObjectTypeEnum raidcomResourceOptionByObjectType, String objectId) throws RestException {
        
		List<String> commandList = new ArrayList<>();
		
		// All three arguments are required, and Assert.fail is reached for any null.
		if(resourceGroupName == null || raidcomResourceOptionByObjectType == null || objectId == null) {
		    Assert.fail();
		}else if(!(raidcomResourceOptionByObjectType instanceof RaidcomResourceOptionByObjectTypeEnum)) {
		    Assert.fail();
		}
        
		// The arguments form '-pname <group> <flag> <objectId>'. For example, group 'rg1', PORT
		// and 'CL1-A' give '-pname rg1 -pport CL1-A' for the rsgrp register command.
		commandList.add("-pname");
		commandList.add(resourceGroupName);
		commandList.add(raidcomResourceOptionByObjectType.getObjectType());
		commandList.add(objectId);
		
		try {
            // Any RaidManagerException from the command is reported with one generic 'cannot be
            // performed' message, and the original is kept as the cause.
            session.createRaidCfg().register("rsgrp", commandList.toArray()).execute(new int[] { 0 });
        } catch (RaidManagerException e) {
            final LogMsg msg = RipMessage.get().DMN_EXT_RMI_PROCESS_CANNOT_BE_PERFORMED();
            throw new RestException(msg, e);
        }
	}
	
	/**
	 * Remove resource for resource group RMCLI
	 * @param session
	 * @param resourceGroupName
	 * @param raidcomResourceOptionByObjectType
	 * @param objectId
	 * @throws RestException
	 */
	public void executeRemoveResourceRMCLI(IChannel session, String resourceGroupName,
	        RaidcomResourceOptionByObjectTypeEnum raidcomResourceOptionByObjectType, String objectId) throws RestException {
        
        // Builds exactly the same argument list as executeAddResourceRMCLI. Only the subcommand
        // differs, delete instead of register, so the two argument layouts have to stay in step.
        List<String> commandList = new ArrayList<>();
        
        if(resourceGroupName == null || raidcomResourceOptionByObjectType == null || objectId == null) {
            Assert.fail();
        }else if(!(raidcomResourceOptionByObjectType instanceof RaidcomResourceOptionByObjectTypeEnum)) {
            Assert.fail();
        }
        
        commandList.add("-pname");
        commandList.add(resourceGroupName);
        commandList.add(raidcomResourceOptionByObjectType.getObjectType());
        commandList.add(objectId);
        
        try {
            // As with adding, every RaidManagerException becomes the same generic RestException,
            // with the original kept as the cause.
            session.createRaidCfg().delete("rsgrp", commandList.toArray()).execute(new int[] { 0 });
        } catch (RaidManagerException e) {
            final LogMsg msg = RipMessage.get().DMN_EXT_RMI_PROCESS_CANNOT_BE_PERFORMED();
            throw new RestException(msg, e);
        }
	}
	
    /**
     * Runs every check that applies to the template with isAddResource true, so no specified
     * resource may already belong to the target group. ldevIds takes precedence over a start LDEV
     * ID. The other kinds are checked independently in the order LDEVs, parity groups, external
     * groups, ports and host groups, and the first failing check throws, so later checks do not
     * run.
     */
    public void preCheckAddResource(IChannel session, RipManagerContext rip, RestQuery query,
        ResourceGroupModifyTemplate template) throws RipException {
    	
        // isVSM turns on the extra virtual-LDEV check in preCheckLdevs and the LUN check in
        // preCheckHostGroup.
        boolean isVSM = template.getIsVSM();
        
        // The last flag tells preCheckLdevs whether the LDEVs came as an ID list or as a start/end
        // range. It only changes which noun the error message uses.
        if(template.getLdevIds() != null){
            preCheckLdevs(session, template.getLdevList(), query, rip, isVSM, true, true);
        }else if(template.getStartLdevId() != null){
            preCheckLdevs(session, template.getLdevList(), query, rip, isVSM, true, false);
        }
        if(template.getParityGroupIds() != null){
            String[] parityGroupIds = template.getParityGroupIds();
            preCheckParityGroup(session, query, parityGroupIds ,true);
        }
        if(template.getExternalParityGroupIds() != null){
            String[] externalParityGroupIds = template.getExternalParityGroupIds();
            preCheckExternalGroup(session, query, externalParityGroupIds, true);
        }
        if(template.getPortIds() != null){
            String[] portIds = template.getPortIds();
            preCheckPort(session, query, portIds, true);
        }
        if(template.getHostGroupIds() != null){
            String[] hostGroupIds = template.getHostGroupIds();
            preCheckHostGroup(session, query, hostGroupIds, isVSM, true);
        }
    }
    
    /**
     * Mirror of preCheckAddResource with isAddResource false. Here each specified resource must
     * already belong to the target group, or a 412 is thrown.
     */
    public void preCheckRemoveResource(IChannel session, RipManagerContext rip, RestQuery query,        
            ResourceGroupModifyTemplate template) throws RipException{
    
        boolean isVSM = template.getIsVSM();
        
        if(template.getLdevIds() != null){
            preCheckLdevs(session, template.getLdevList(), query, rip, isVSM, false, true);
        }else if(template.getStartLdevId() != null){
            preCheckLdevs(session, template.getLdevList(), query, rip, isVSM, false, false);
        }
        if(template.getParityGroupIds() != null){
            String[] parityGroupIds = template.getParityGroupIds();
            preCheckParityGroup(session, query, parityGroupIds, false);
        }
        if(template.getExternalParityGroupIds() != null){
            String[] externalParityGroupIds = template.getExternalParityGroupIds();
            preCheckExternalGroup(session, query, externalParityGroupIds, false);
        }
        if(template.getPortIds() != null){
            String[] portIds = template.getPortIds();
            preCheckPort(session, query, portIds, false);
        }
        if(template.getHostGroupIds() != null){
            String[] hostGroupIds = template.getHostGroupIds();
            preCheckHostGroup(session, query, hostGroupIds, isVSM, false);
        }
    }
    
    /**
     * Validates LDEV entries against the target group from the query. With isVSM, each entry first
     * needs a virtual LDEV ID of 65534 or 65535 and no ports, or the request fails with 400. Then
     * each entry that has a resource group ID is compared with the target: adding fails with 412
     * when the LDEV is already in the target, and removing fails when it is in another group.
     * Entries without a resource group ID are not compared.
     */
    public void preCheckLdevs(IChannel session, List<LdevForResouceGroupLogic> ldevList, RestQuery query, RipManagerContext rip,
            boolean isVSM, boolean isAddResource, boolean isSpecifiedByList) throws RipException {

        ResourceGroupObjectIdModel resourceGroup = new ResourceGroupObjectIdModel();
        // The object ID model has to be a ResourceGroupObjectIdModel, otherwise the cast throws
        // ClassCastException.
        resourceGroup = (ResourceGroupObjectIdModel) query.getObjectIdModel();
        RaidcomResourceOptionByObjectTypeEnum raidcomResourceOptionByObjectTypeEnum;

        // START_END_LDEV and LDEV share -pldev, so this choice only changes the message noun:
        // 'startLdevId,endLdevId' versus 'LDEVS'.
        if (isSpecifiedByList) {
            raidcomResourceOptionByObjectTypeEnum = RaidcomResourceOptionByObjectTypeEnum.LDEV;
        } else {
            raidcomResourceOptionByObjectTypeEnum = RaidcomResourceOptionByObjectTypeEnum.START_END_LDEV;
        }
        if (!ldevList.isEmpty()) {
            for (LdevForResouceGroupLogic ldev : ldevList) {
                if (isVSM) {
                    if (ldev.getVirtualLdevId() != null) {
                        // A null virtual ID is rejected in the else branch further down, with the
                        // same message as any value other than 65534 or 65535.
                        if (ldev.getVirtualLdevId().equals(65534) || ldev.getVirtualLdevId().equals(65535)) {
                        } else {
                            final LogMsg msg = RipMessage.get().REST_RSG_VLDEVID_SPECIFIED();
                            throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                        }
                        // A null or zero port count passes. For example, an LDEV with 2 ports
                        // gives 400 with the migrate-status message.
                        if (ldev.getNumOfPorts() == null || ldev.getNumOfPorts().equals(0)) {
                        } else {
                            final LogMsg msg = RipMessage.get().REST_RSG_INVALID_MIGRATE_LDEV_HG_STATUS();
                            throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                        }
                    } else {
                        final LogMsg msg = RipMessage.get().REST_RSG_VLDEVID_SPECIFIED();
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                }
                /**
                 * Executes resource exists checking
                 * 
                 */
                if (ldev.getResourceGroupId() != null) {
                    /**
                     * Excecute registry
                     * 
                     */
                    if (isAddResource) {
                        // Adding: an LDEV already in the target fails, for example target 3 and
                        // LDEV group 3 gives 412. An LDEV in group 0 is skipped and passes.
                        if (ldev.getResourceGroupId().equals(resourceGroup.getResourceGroupId())) {
                            throwExistCheckResourceException(raidcomResourceOptionByObjectTypeEnum, isAddResource);
                        } else {
                            continue;
                        }
                    }
                    /**
                     * Excecute delete
                     * 
                     */
                    else {
                        // Removing: the LDEV must sit in the target group. LDEV group 0 with
                        // target 3 fails with 412.
                        if (ldev.getResourceGroupId().equals(resourceGroup.getResourceGroupId())) {
                            continue;
                        } else {
                            throwExistCheckResourceException(raidcomResourceOptionByObjectTypeEnum, isAddResource);
                        }
                    }
                }
            }
        } else {
            
            // An empty list passes when adding but fails when removing, since there is nothing to
            // remove.
            if(!isAddResource) {
                throwExistCheckResourceException(raidcomResourceOptionByObjectTypeEnum, isAddResource);
            }
        }    
    }
    
    
    /**
     * Lists the parity groups already in the target group with an 'rgrp' query filtered by
     * '-setrgid', then compares each specified ID by exact string equality. Adding fails with 412
     * on the first specified ID found, and removing fails on the first one not found. Errors from
     * the query itself propagate as RaidManagerException.
     */
    private void preCheckParityGroup(IChannel session, RestQuery query, String[] specifiedParityGroupIds , boolean isAddResource) throws RaidManagerException, RestException {
        
        ResourceGroupObjectIdModel resourceGroup = new ResourceGroupObjectIdModel();
        resourceGroup = (ResourceGroupObjectIdModel) query.getObjectIdModel();
        boolean isContains = false;
        
        CliJavaMapping<CliParityGroup> def = CliFieldMapping.createCliJavaMapping(CliParityGroup.class);
        CliGridResultParser<CliParityGroup> stdout = new CliGridResultParser<>(def);
        session.createRaidCfg().query("rgrp", "-setrgid", resourceGroup.getResourceGroupId())
                                                        .execute(stdout, new int[] { 0 });
        // When the target holds no parity groups, every add passes and every remove fails, even
        // for an empty ID array.
        if(!stdout.getResources().isEmpty()){
            for (String specifiedParityGroupId : specifiedParityGroupIds) {
                // Reset for each specified ID, so a match for one ID does not count for the next.
                isContains = false;
                for (CliParityGroup cli : stdout.getResources()) {
                    if (specifiedParityGroupId.equals(cli.getParityGroupId())) {
                        if (isAddResource) {
                            throwExistCheckResourceException(RaidcomResourceOptionByObjectTypeEnum.PARITY_GROUP,
                                    isAddResource);
                        } 
                        isContains = true;
                    }
                }
                // Example for removing, with the target holding '1-1' and '1-2': specified '1-2'
                // passes, while '2-1' throws 412.
                if (!isAddResource) {
                    if (!isContains) {
                        throwExistCheckResourceException(RaidcomResourceOptionByObjectTypeEnum.PARITY_GROUP,
                                        isAddResource);
                    }
                }
            }
        }else{
            if(!isAddResource){
                throwExistCheckResourceException(RaidcomResourceOptionByObjectTypeEnum.PARITY_GROUP, isAddResource);
            }
        }
    }
    /**
     * Same flow as the parity group check, but it queries 'egrp' for the target group, matches on
     * external parity group IDs, and uses EXTERNAL_GROUP for the message noun.
     */
    private void preCheckExternalGroup(IChannel session, RestQuery query, String[] specifiedExternalGroupIds,
            boolean isAddResource) throws RaidManagerException, RestException {
    
        ResourceGroupObjectIdModel resourceGroup = new ResourceGroupObjectIdModel();
        resourceGroup = (ResourceGroupObjectIdModel) query.getObjectIdModel();
        boolean isContains = false;
        
        CliJavaMapping<CliExternalParityGroup> def = CliFieldMapping.createCliJavaMapping(CliExternalParityGroup.class);
        CliGridResultParser<CliExternalParityGroup> stdout = new CliGridResultParser<>(def);
        session.createRaidCfg().query("egrp", "-setrgid", resourceGroup.getResourceGroupId())
                                                        .execute(stdout, new int[] { 0 });
        if(!stdout.getResources().isEmpty()){
            for (String specifiedExternalGroupId : specifiedExternalGroupIds) {
                isContains = false;
                for (CliExternalParityGroup cli : stdout.getResources()) {
                    if (specifiedExternalGroupId.equals(cli.getExternalParityGroupId())) {
                        if (isAddResource) {
                            throwExistCheckResourceException(RaidcomResourceOptionByObjectTypeEnum.EXTERNAL_GROUP,
                                    isAddResource);
                        } 
                        isContains = true;
                    }
                }
                // On removal, every specified ID must be found in the query output, not just one
                // of them.
                if (!isAddResource) {
                    if (!isContains) {
                        throwExistCheckResourceException(RaidcomResourceOptionByObjectTypeEnum.EXTERNAL_GROUP,
                                        isAddResource);
                    }
                }
            }
        }else{
            if(!isAddResource){
                throwExistCheckResourceException(RaidcomResourceOptionByObjectTypeEnum.EXTERNAL_GROUP, isAddResource);
            }
        }
    }
    /**
     * Same flow for ports: a 'port' query limited to the target group, matched on port ID, with
     * 'ports' as the message noun.
     */
    private void preCheckPort(IChannel session, RestQuery query, String[] specifiedPortIds , boolean isAddResource) throws RaidManagerException, RestException {
        
        ResourceGroupObjectIdModel resourceGroup = new ResourceGroupObjectIdModel();
        resourceGroup = (ResourceGroupObjectIdModel) query.getObjectIdModel();
        boolean isContains = false;
        
        CliJavaMapping<CliPort> def = CliFieldMapping.createCliJavaMapping(CliPort.class);
        CliGridResultParser<CliPort> stdout = new CliGridResultParser<>(def);
        session.createRaidCfg().query("port",  "-setrgid" , resourceGroup.getResourceGroupId())
                                                        .execute(stdout, new int[] { 0 });
        // Empty output means the target owns no ports, so adding always passes here and removing
        // always fails.
        if(!stdout.getResources().isEmpty()){
            for (String specifiedPortId : specifiedPortIds) {
                isContains = false;
                for (CliPort cli : stdout.getResources()) {
                    if (specifiedPortId.equals(cli.getPortId())) {
                        if (isAddResource) {
                            throwExistCheckResourceException(RaidcomResourceOptionByObjectTypeEnum.PORT,
                                    isAddResource);
                        } 
                        isContains = true;
                    }
                }
                if (!isAddResource) {
                    if (!isContains) {
                        throwExistCheckResourceException(RaidcomResourceOptionByObjectTypeEnum.PORT,
                                        isAddResource);
                    }
                }
            }
        }else{
            if(!isAddResource){
                throwExistCheckResourceException(RaidcomResourceOptionByObjectTypeEnum.PORT, isAddResource);
            }
        }

    }
    /**
     * Checks host groups given as 'port,number' strings against the 'hgrp' output for the target
     * group, with the same add and remove rules as the other resource checks. The parser also
     * receives the storage serial number edited for the RAID manager from the query's storage
     * model. With isVSM, any LUN row under a specified host group whose getNum value is not 0
     * fails with 400.
     */
    private void preCheckHostGroup(IChannel session,RestQuery query, String[] specifiedHostGroupIds, boolean isVSM ,boolean isAddResource) throws RaidManagerException, RestException {
        
        ResourceGroupObjectIdModel resourceGroup = new ResourceGroupObjectIdModel();
        resourceGroup = (ResourceGroupObjectIdModel) query.getObjectIdModel();
        boolean isContains = false;
        
        CliJavaMapping<CliHostGroup> def = CliFieldMapping.createCliJavaMapping(CliHostGroup.class);
        GetHostGroupResultParser<CliHostGroup> stdout = new GetHostGroupResultParser<>(def , 
        		StorageModelUtil.editSerialNumberForRaidManager(query.getStorage().getModel(),query.getStorage().getSerialNumber()));
        session.createRaidCfg().query("hgrp", "-pifc", "y", "-pkey", "hgrp",  "-setrgid" , resourceGroup.getResourceGroupId())
                                                        .execute(stdout, new int[] { 0 });
        
        if(!stdout.getResources().isEmpty()){
            for (String specifiedHostGroupId : specifiedHostGroupIds) {
                // Each ID must contain a comma. 'CL1-A,5' splits into port 'CL1-A' and number '5',
                // while an ID without a comma throws ArrayIndexOutOfBoundsException at index 1
                // whenever the output is non-empty.
                String[] hostGroupIdsplit = specifiedHostGroupId.split(",");
                isContains = false;
                for (CliHostGroup cli : stdout.getResources()) {
                    // The host group number is compared as text through toString, so a specified
                    // '05' does not match number 5.
                    if (hostGroupIdsplit[0].equals(cli.getPortId()) && hostGroupIdsplit[1].equals(cli.getHostGroupNumber().toString())) {
                        if (isAddResource) {
                            throwExistCheckResourceException(RaidcomResourceOptionByObjectTypeEnum.HOST_GROUP,
                                    isAddResource);
                        } 
                        isContains = true;
                    }
                }
                if (!isAddResource) {
                    if (!isContains) {
                        throwExistCheckResourceException(RaidcomResourceOptionByObjectTypeEnum.HOST_GROUP,
                                        isAddResource);
                    }
                }
            }
        }else{
            if(!isAddResource){
                throwExistCheckResourceException(RaidcomResourceOptionByObjectTypeEnum.HOST_GROUP, isAddResource);
            }
        }
        
        // The LUN check runs only after the membership checks above have passed, and it runs for
        // adding and removing alike.
        if (isVSM) {
        	CliJavaMapping<CliLun> defLun = CliFieldMapping.createCliJavaMapping(CliLun.class);
        	CliSpaceResultParser<CliLun> stdoutLun = new CliSpaceResultParser<>(defLun , 
        			StorageModelUtil.editSerialNumberForRaidManager(query.getStorage().getModel(),query.getStorage().getSerialNumber()));
            
            for(int i = 0; i <specifiedHostGroupIds.length; i++){
                String hostGroupIdsplitted = specifiedHostGroupIds[i];
                // The lun query takes port and number joined by a hyphen, so 'CL1-A,5' becomes
                // 'CL1-A-5'.
                String hostGroupIdReplaced = hostGroupIdsplitted.replace(",", "-");
                session.createRaidCfg().query("lun", "-pport", hostGroupIdReplaced)
                .execute(stdoutLun, new int[] { 0 });
        
                for (CliLun cli : stdoutLun.getResources()) {
                    if (cli.getNum() != 0) {
                        final LogMsg msg = RipMessage.get().REST_RSG_INVALID_MIGRATE_LDEV_HG_STATUS();
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                }
            }
        }
       
    }

    
    /**
     * Always throws a RestException with HTTP 412. Adding gets the 'already used' message and
     * removing gets the 'non-existing resource' message, each filled with the enum's noun, for
     * example 'host groups' for HOST_GROUP. A null enum throws NullPointerException on the first
     * line.
     */
    private void throwExistCheckResourceException(
            RaidcomResourceOptionByObjectTypeEnum raidcomResourceOptionByObjectTypeEnum, boolean isAddResource) throws RestException {

        String messageResourceName = raidcomResourceOptionByObjectTypeEnum.getErrorMessageType();
        
        if(!(raidcomResourceOptionByObjectTypeEnum instanceof RaidcomResourceOptionByObjectTypeEnum)) {
            Assert.fail();
        }
        
        /**
         * Excecute registry
         * 
         */

        if (isAddResource) {
            LogMsg msg = RipMessage.get().REST_RMI_FAILED_ADD_RESOURCE_ALREADY_USED(messageResourceName);
            throw new RestException(HttpServletResponse.SC_PRECONDITION_FAILED, msg);
        }
        /**
         * Excecute delete
         * 
         */
        else {
            LogMsg msg = RipMessage.get().REST_RMI_FAILED_REMOVE_NON_EXISTING_RESOURCE(messageResourceName);
            throw new RestException(HttpServletResponse.SC_PRECONDITION_FAILED, msg);
        }
    }
    
    /**
     * Getting specified CliResourceGroupOpt model
     * 
     * @param session
     * @param specifiedResourceGroupId
     * @return CliResourceGroupOpt
     * @throws RipException
     */
    public CliResourceGroupOpt getSpecifiedCliResouceGroupOpt(IChannel session, Integer specifiedResourceGroupId)
            throws RipException {
        
        boolean isExist = false;
        // Takes the first row whose group ID equals the requested one. A missing ID ends in 404,
        // so unlike getResourceGroupCli this never returns an empty object.
        CliResourceGroupOpt cliResouceGroupOpt = new CliResourceGroupOpt();
        List<CliResourceGroupOpt> cliResourceGroupList = getAllResourceGroupsKeyOpt(session);
        for (CliResourceGroupOpt cliResult : cliResourceGroupList) {
            if (cliResult.getRgId().equals(specifiedResourceGroupId)) {
                isExist = true;
                cliResouceGroupOpt = cliResult;
                break;
            }
        }

        if (!isExist) {
            LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
            throw new RestException(HttpServletResponse.SC_NOT_FOUND, msg);
        } 
        
        return cliResouceGroupOpt;
    }
    
    /**
     * Getting specified CliResourceGroup model
     * 
     * @param session
     * @param specifiedResourceGroupId nullable
     * @param specifiedResourceGroupName nullable
     * @return CliResourceGroup
     * @throws RipException
     */
    public CliResourceGroup getSpecifiedCliResouceGroup(IChannel session, Integer specifiedResourceGroupId, String specifiedResourceGroupName)
            throws RipException {

        CliResourceGroup cliResouceGroup = new CliResourceGroup();
        List<CliResourceGroup> cliResourceGroupList = getAllResourceGroups(session);
        
        // At least one of ID and name is required, and Assert.fail is reached when both are null.
        if(specifiedResourceGroupId == null && specifiedResourceGroupName == null) {
            Assert.fail();
        }
        
        // Each row is tested by ID and then by name, and the first row matching either one ends
        // the search. Given ID 5 and name 'rgA', a row named 'rgA' that comes before the row with
        // ID 5 is returned. When nothing matches, an empty CliResourceGroup is returned.
        for (CliResourceGroup cliResult : cliResourceGroupList) {
            if (specifiedResourceGroupId != null) {
                if(cliResult.getRgId().equals(specifiedResourceGroupId)) {
                     cliResouceGroup = cliResult;
                     break;
                }
            }
            if(specifiedResourceGroupName != null) {
                if(cliResult.getRsGroup().equals(specifiedResourceGroupName)) {
                    cliResouceGroup = cliResult;
                    break;
                }
            }
        }
        
        return cliResouceGroup;
    }
    
    /**
     * Collects LdevForResouceGroupLogic entries for the template's LDEVs through GetLdevLogic. It
     * does one lookup per ID when an ID list is given, or paged range queries when both start and
     * end IDs are set. Without either, the returned list stays empty.
     */
    public List<LdevForResouceGroupLogic> getLdevsForPreCheck(ResourceGroupModifyTemplate template, RestQuery query,
            IChannel session, RipManagerContext rip) throws RipException {
    	
        GetLdevLogic ldevLogic = new GetLdevLogic();
        StringBuffer commandType = new StringBuffer("CountAndOffset");
        List<Ldev> fullLdevList = new ArrayList<>();
        List<LdevForResouceGroupLogic> ldevList = new ArrayList<>();
        
        // The page size comes from the configured LDEV get-count threshold.
        int ldevMaxCount = rip.getEnv().getRestEnv().getObjectLdevGetCountThreshold();
        
        /*
         * Paging is needed for collecting more ldevs than the configured threshold
         * from GET /ldev with parameters.
         * Acquires all ldev to check whether specified value is in use
         */
        if (template.getLdevIds() != null) {
            Integer[] ldevIds = template.getLdevIds(); 
            Integer countNum = 1;
            for(Integer ldevId : ldevIds){
                Ldev getLdev = ldevLogic.getLdev(query.getStorage() , session, ldevId.toString(), false, false);
                 // Since it will return null if value that doesn't exist is specified for ldevIds, makes it possible to evaluate
                 // in the callers side
                 if(getLdev != null) {
                     ldevList.add(createLdevForResouceGroupLogic(getLdev));
                 }
            }
        } else if (template.getStartLdevId() != null && template.getEndLdevId() != null) {
            // The range is inclusive, so start 100 and end 2599 give a count of 2500. With a
            // threshold of 1000, the loop runs twice at offsets 100 and 1100 for 1000 LDEVs each,
            // and the remainder block fetches 500 from 2100.
            Integer count = template.getEndLdevId() - template.getStartLdevId() + 1;
            for (int i = 0; i < (count / ldevMaxCount); i++) {
                fullLdevList = ldevLogic.getLdevs(query.getStorage(), session, commandType, template.getStartLdevId() + i * ldevMaxCount,
                		ldevMaxCount, null, null, null, null, null, // Collect get ldev list in CountAndOffset mode
                        false, null, null, null, rip, query.getAuthentication());
                
                for(Ldev ldev : fullLdevList){
                    ldevList.add(createLdevForResouceGroupLogic(ldev));
                }
            }
            // Fetches the last partial page, if there is one, starting just after the full pages.
            // It is skipped when the count is an exact multiple of the page size.
            if (count % ldevMaxCount != 0) {
                fullLdevList = ldevLogic.getLdevs(query.getStorage(), session, commandType, template.getStartLdevId() + (count / ldevMaxCount) * ldevMaxCount,
                        count % ldevMaxCount, null, null, null, null, null, // Collect get ldev list in CountAndOffset mode
                        false, null, null, null, rip, query.getAuthentication());
                
                for(Ldev ldev : fullLdevList){
                    ldevList.add(createLdevForResouceGroupLogic(ldev));
                }
            }
        }

    	return ldevList;
    }
    
    /**
     * Copies only the LDEV ID, port count, resource group ID and virtual LDEV ID, each only when
     * non-null, so a null in the Ldev leaves that field as the new object holds it. preCheckLdevs
     * skips the group comparison for an entry without a resource group ID, and with isVSM it
     * rejects one without a virtual LDEV ID.
     */
    private LdevForResouceGroupLogic createLdevForResouceGroupLogic(Ldev ldev){
    	
    	LdevForResouceGroupLogic ldevForResouceGroupLogic = new LdevForResouceGroupLogic();
    	if(ldev.getLdevId()!= null){
    		ldevForResouceGroupLogic.setLdevId(ldev.getLdevId());
    	}
        if(ldev.getNumOfPorts()!= null){
        	ldevForResouceGroupLogic.setNumOfPorts(ldev.getNumOfPorts());
    	}
        if(ldev.getResourceGroupId()!= null){
        	ldevForResouceGroupLogic.setResourceGroupId(ldev.getResourceGroupId());
    	}
        if(ldev.getVirtualLdevId()!= null){
        	ldevForResouceGroupLogic.setVirtualLdevId(ldev.getVirtualLdevId());
    	}
		return ldevForResouceGroupLogic;
    }
	
}
