/*
 * Removes LDEVs, parity groups, external parity groups, ports and host groups from the resource
 * group in the template, using either one RMI call or RAID Manager CLI commands. setup must supply
 * the template before executeJob runs. Storage whose series was released before HM850 uses
 * removeResourceByRMI, unless the template allows running while resources are locked. That path
 * sends one migrate request in which every listed resource sits under resource group id 0. All
 * other cases use removeResourceByRM, which issues one remove command per resource. It takes the
 * rsgrp lock itself when the query does not already hold it. The job returns the resource group id
 * from the query's object id model.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.RmiInterfaceResourceGroupMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceHostGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceParityGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfacePortIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroupMigrate;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.utils.PortConvertUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ResourceGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.SelfLockErrorMessageUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

public class RemoveResourceJob extends DefaultJob {

	private ResourceGroupModifyTemplate template;
	private final RestQuery query;
	private final Authentication auth;
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RemoveResourceJob.class);

	public RemoveResourceJob(String resourceType, RipManagerContext rip, Authentication auth, RestQuery query) {
		super(resourceType, rip, auth, query);
		this.query = query;
		this.auth = auth;
	}

	public void setup(ResourceGroupModifyTemplate template) {
		this.template = template;
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		final String METHOD_NAME = "executeJob";
		Object[] logParam = { "context=" + context };
		logger.beginMethod(METHOD_NAME, logParam);

		// When locked resources are not allowed, the query's self-lock check runs before either
		// removal path touches storage.
		if (BooleanUtils.isTrue(template.getCanRunIfResourceLocked()) == false) {
			SelfLockErrorMessageUtil.checkIsSelfLock(query);
		}

		List<String> ret = new ArrayList<>();
		// The fresh instance is replaced at once by the query's object id model. The cast requires
		// that the query was built for a resource group.
		ResourceGroupObjectIdModel resourceGroupId = new ResourceGroupObjectIdModel();
		resourceGroupId = (ResourceGroupObjectIdModel) query.getObjectIdModel();
		try {
			// Storage older than HM850 uses the RMI API unless locked resources are allowed
			if (ArchitectureAnalyzer.getInstance().compareReleaseDate(query.getStorage().getModel().getSeries(),
					StorageSeries.HM850) < 0
					&& BooleanUtils.isTrue(template.getCanRunIfResourceLocked()) == false) {
				removeResourceByRMI();
			} else {
				removeResourceByRM();
			}

		} finally {
			// Runs even when removal throws. The exception still propagates, so ret is returned
			// only on success.
			ret.add(resourceGroupId.getResourceGroupId().toString());
			logger.endMethod(METHOD_NAME);
		}
		return ret;
	}

	/**
	 * Splits a flat LDEV number into a control unit and an index, 256 per unit: LDEV 1000 gives CU
	 * 3 and LDEV id 232. Short.parseShort throws NumberFormatException for a value outside the
	 * short range.
	 */
	private RmiInterfaceLdevIndex getLdevInfo(Integer ldev) {
		Integer cuId = ldev / 256;
		Integer ldevId = ldev % 256;
		RmiInterfaceLdevIndex ldevInfo = new RmiInterfaceLdevIndex();
		ldevInfo.setCuId(Short.parseShort(cuId.toString()));
		ldevInfo.setLdevId(Short.parseShort(ldevId.toString()));
		return ldevInfo;
	}

	private void removeResourceByRMI() throws RipException {
		RmiInterfaceResourceGroupInfo resourceGroupInfo = new RmiInterfaceResourceGroupInfo();
		RmiInterfaceResourceGroup resourceGroup = new RmiInterfaceResourceGroup();
		RmiInterfaceResourceGroupMigrate resourceGroupMigrate = new RmiInterfaceResourceGroupMigrate();
		List<RmiInterfaceResourceGroup> resourceGroupList = new ArrayList<>();

		// Every resource below goes into this single RmiInterfaceResourceGroup with id 0, which is
		// sent as the only entry of the migrate request.
		resourceGroupInfo.setResourceGroupId(0);
		resourceGroup.setResourceGroupInfo(resourceGroupInfo);

		// setLdevList
		List<RmiInterfaceLdevIndex> rmiLdevInfoList = new ArrayList<>();
		// An explicit LDEV list takes precedence. The start and end range is used only when there
		// is no list and both bounds are set; with neither, an empty LDEV list is sent.
		if (template.getLdevIds() != null) {
			Integer[] ldevIds = template.getLdevIds();
			for (int i = 0; i < ldevIds.length; i++) {
				RmiInterfaceLdevIndex rmiLdevInfo = getLdevInfo(ldevIds[i]);
				rmiLdevInfo.setLdkcNumber((short) 0);
				rmiLdevInfoList.add(rmiLdevInfo);
			}
		} else if (template.getStartLdevId() != null && template.getEndLdevId() != null) {
			Integer startLdevId = template.getStartLdevId();
			Integer endLdevId = template.getEndLdevId();
			// The range is inclusive: start 10 and end 12 add LDEVs 10, 11 and 12, while a start
			// above the end adds nothing.
			for (Integer ldev = startLdevId; ldev <= endLdevId; ++ldev) {
				RmiInterfaceLdevIndex rmiLdevInfo = getLdevInfo(ldev);
				rmiLdevInfo.setLdkcNumber((short) 0);
				rmiLdevInfoList.add(rmiLdevInfo);
			}
		}
		resourceGroup.setLdevList(rmiLdevInfoList);

		// setParityGroupList
		List<RmiInterfaceParityGroupIndex> rmiParityInfoList = new ArrayList<>();
		if (template.getParityGroupIds() != null) {
			String[] parityGroupIds = template.getParityGroupIds();
			for (int i = 0; i < parityGroupIds.length; i++) {
				RmiInterfaceParityGroupIndex rmiParityInfo = new RmiInterfaceParityGroupIndex();

				// Each id must be two numbers joined by a hyphen: "1-3" gives function block 1 and
				// parity group 3. A missing part throws ArrayIndexOutOfBoundsException and a
				// non-number throws NumberFormatException.
				String[] parity = parityGroupIds[i].split("-");
				int functionBlockId = Integer.parseInt(parity[0]);
				int parityGroupId = Integer.parseInt(parity[1]);

				rmiParityInfo.setFunctionBlockId(functionBlockId);
				rmiParityInfo.setParityGroupId(parityGroupId);
				rmiParityInfoList.add(rmiParityInfo);
			}
		}

		if (template.getExternalParityGroupIds() != null) {
			String[] externalParityGroupIds = template.getExternalParityGroupIds();
			for (int i = 0; i < externalParityGroupIds.length; i++) {
				RmiInterfaceParityGroupIndex rmiExternalParityInfo = new RmiInterfaceParityGroupIndex();

				String[] externalParity = externalParityGroupIds[i].split("-");
				// Plus 100 , for external parity group
				int functionBlockId = Integer.parseInt(externalParity[0]) + 100;
				int externalParityGroupId = Integer.parseInt(externalParity[1]);

				rmiExternalParityInfo.setFunctionBlockId(functionBlockId);
				rmiExternalParityInfo.setParityGroupId(externalParityGroupId);
				rmiParityInfoList.add(rmiExternalParityInfo);
			}
		}
		resourceGroup.setParityGroupList(rmiParityInfoList);

		// setPortList
		List<RmiInterfacePortIndex> rmiPortInfoList = new ArrayList<>();
		if (template.getPortIds() != null) {
			String[] portIds = template.getPortIds();
			for (int i = 0; i < portIds.length; i++) {
				RmiInterfacePortIndex rmiPortInfo = new RmiInterfacePortIndex();
				// Port names are upper-cased before conversion, so "cl1-a" and "CL1-A" map to the
				// same numeric id for the storage model.
				Integer id = PortConvertUtil.convertPortNameToPortId(query.getStorage().getModel(),
						portIds[i].toUpperCase());
				short portNumber = Short.parseShort(id.toString());
				rmiPortInfo.setPortId(portNumber);
				rmiPortInfoList.add(rmiPortInfo);
			}
		}
		resourceGroup.setPortList(rmiPortInfoList);

		// setHostGroupList
		List<RmiInterfaceHostGroupIndex> rmiHostGroupInfoList = new ArrayList<>();
		if (template.getHostGroupIds() != null) {
			String[] hostGroupIds = template.getHostGroupIds();
			for (int i = 0; i < hostGroupIds.length; i++) {
				RmiInterfaceHostGroupIndex rmiHostGroupInfo = new RmiInterfaceHostGroupIndex();
				// Host group ids take the form "port,number": "CL1-A,5" gives host group 5 on the
				// port converted from CL1-A.
				String[] hostGroupId = hostGroupIds[i].split(",");
				short hostGroupNumber = Short.parseShort(hostGroupId[1]);
				rmiHostGroupInfo.setHostGroupId(hostGroupNumber);
				Integer id = PortConvertUtil.convertPortNameToPortId(query.getStorage().getModel(),
						hostGroupId[0].toUpperCase());
				short portNumber = Short.parseShort(id.toString());
				rmiHostGroupInfo.setPortId(portNumber);
				rmiHostGroupInfoList.add(rmiHostGroupInfo);
			}
		}
		resourceGroup.setHostGroupList(rmiHostGroupInfoList);

		// setResourceGroupList
		resourceGroupList.add(resourceGroup);
		resourceGroupMigrate.setResourceGroupList(resourceGroupList);

		// The connection is closed by try-with-resources after the single invoke. An RMI
		// invocation error is replaced by the exception that ErrorCodeAnalyserUtils returns for
		// it.
		try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
			rip.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceResourceGroupMeta.RSGsetMigrateRsc,
					new RmiInterfaceResourceGroupMigrate[] { resourceGroupMigrate });
		} catch (RmiInvocationException rmi) {
			throw ErrorCodeAnalyserUtils.translateInternalError(rmi);
		}
	}

	private void removeResourceByRM() throws RipException {
		ResourceGroupLogic resourceGroupLogic = new ResourceGroupLogic();
		String resourceGroupName = template.getResourceGroupName();
		// True only when this method takes the rsgrp lock itself. Only then does the finally block
		// unlock, so a lock already held by the query is left in place.
		boolean isLocalLock = false;
		try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
			try {
				if (!SelfLockErrorMessageUtil.isSelfLock(query)) {
					isLocalLock = true;
					// Passes the template's wait time as the -ptime argument and is done before
					// any remove command runs.
					session.createRaidCfg().lock("rsgrp", "-ptime", template.getWaitTime()).execute(0);
				}
				// Same precedence as the RMI path: explicit LDEV ids first, otherwise the
				// inclusive start and end range.
				List<Integer> ldevIds = new ArrayList<>();
				if (template.getLdevIds() != null) {
					for (Integer LdevId : template.getLdevIds()) {
						ldevIds.add(LdevId);
					}
				} else if (template.getStartLdevId() != null && template.getEndLdevId() != null) {
					Integer startLdevId = template.getStartLdevId();
					Integer endLdevId = template.getEndLdevId();
					for (Integer ldev = startLdevId; ldev <= endLdevId; ++ldev) {
						ldevIds.add(ldev);
					}
				}
				// Each LDEV is removed by its own CLI command, in list order, with its number
				// passed as a decimal string.
				if (ldevIds != null && !ldevIds.isEmpty()) {
					for (int i = 0; i < ldevIds.size(); i++) {
						resourceGroupLogic.executeRemoveResourceRMCLI(session, resourceGroupName, ResourceGroupLogic.RaidcomResourceOptionByObjectTypeEnum.LDEV, ldevIds.get(i).toString());
					}
				}
				if (template.getParityGroupIds() != null) {
					String[] parityGroupIds = template.getParityGroupIds();
					// Parity and external group ids are passed unchanged, so they keep their
					// hyphenated form.
					for (String parityGroupId : parityGroupIds) {
						resourceGroupLogic.executeRemoveResourceRMCLI(session, resourceGroupName, ResourceGroupLogic.RaidcomResourceOptionByObjectTypeEnum.PARITY_GROUP, parityGroupId);
					}
				}
				if (template.getExternalParityGroupIds() != null) {
					String[] externalParityGroupIds = template.getExternalParityGroupIds();
					for (String externalParityGroupId : externalParityGroupIds) {
						resourceGroupLogic.executeRemoveResourceRMCLI(session, resourceGroupName, ResourceGroupLogic.RaidcomResourceOptionByObjectTypeEnum.EXTERNAL_GROUP, externalParityGroupId);
					}
				}
				if (template.getPortIds() != null) {
					String[] portIds = template.getPortIds();
					for (String portId : portIds) {
						resourceGroupLogic.executeRemoveResourceRMCLI(session, resourceGroupName, ResourceGroupLogic.RaidcomResourceOptionByObjectTypeEnum.PORT, portId);
					}
				}
				if (template.getHostGroupIds() != null) {
					String[] hostGroupIds = template.getHostGroupIds();
					for (String hostGroupId : hostGroupIds) {
						resourceGroupLogic.executeRemoveResourceRMCLI(session, resourceGroupName, ResourceGroupLogic.RaidcomResourceOptionByObjectTypeEnum.HOST_GROUP,
								hostGroupId.replace(",", "-"));
					}
				}
			} finally {
				// Runs whether removal succeeded or failed, and before the channel is closed, so a
				// lock taken here is released on the same channel.
				if (isLocalLock) {
					session.createRaidCfg().unlock("rsgrp").execute(0);
				}
			}
		} catch (RaidManagerException e) {
			SsbCode ssbCode = e.getSsbCode();
			// An EX_EACCES code from any command here, lock and unlock included, is rethrown as
			// DMN_EXT_STORAGE_LOCK_FAILED with the original process result, SSB code and cause.
			// Other RAID Manager errors go through RestExceptionUtil.
			if (ssbCode != null && ssbCode.isSameCodeAs("EX_EACCES")) {
				LogMsg msg = RipMessage.get().DMN_EXT_STORAGE_LOCK_FAILED();
				throw new RaidManagerException(msg, e.getProcessResult(), e.getSsbCode(), e);
			} else {
				RestExceptionUtil.throwException(e);
			}
		}
	}
}
