/*
 * Rebuilds the stored host group rows of one storage device from RMI data. generateRmiObjectMap
 * copies the host group, port and iSCSI results into dataObjectMap, and execute later reads them
 * back. It builds one HostGroupEntity per host group and per iSCSI target whose port already has a
 * PortEntity row, and hands each one to the base-class insert-or-update helper. All writes go
 * through one SearchDatabaseRegister, so they run under its shared lock and in one transaction.
 * That transaction is committed only after the delete pass, and an exception before that point
 * leaves it to be rolled back on close.
 */
package com.elbelio.hscs.focus.rip.search.db.object.hostgroup;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.RmiDataConverter;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceHostGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceHostGroupInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePortInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiAllIscsiPorts;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiAllPortIscsiAuthInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiIscsiPort;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiIscsiTarget;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.HostGroupObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.rest.utils.ConversionUtil;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PortEntity;
import com.elbelio.hscs.focus.rip.search.db.object.EntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.InformationOfDevice;
import com.elbelio.hscs.focus.rip.search.db.object.RmiDeviceInformationEnum;
import com.elbelio.hscs.focus.rip.search.db.object.SearchDatabaseRegister;
import com.elbelio.hscs.focus.rip.search.db.util.EntityRegisterUtil;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetLdevObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRestObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRmiObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HostGroupEntityRegister extends EntityRegister<HostGroupEntity> {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(HostGroupEntityRegister .class);

	public HostGroupEntityRegister(SearchRipManagerContext srip, StorageEntity storage,
			InformationOfDevice informationOfDevice) {
		super(srip, storage, informationOfDevice, HostGroupEntity.class);
	}

	/**
	 * Port rows are loaded first so that each host group can be linked to an existing port row; a
	 * host group whose port has no row is skipped, not inserted.
	 */
	@Override
	protected void execute(SearchRipManagerContext srip) throws DbException, RestException {
		final String METHOD_NAME = "execute";
		logger.beginMethod(METHOD_NAME);

		HostGroupEntity hostGroupEntity = null;
		PortEntity dbPortEntity = null;
		RmiInterfacePortInfoDetail relatedPort = null;
		RmiIscsiPort iscsiPort = null;

		String portId = null;
		String portIdKey = null;
		// The current rows for this storage are kept in the inherited dbEntityMap, and the
		// insert-or-update and delete helpers below are given that map.
		dbEntityMap = getDbMapAllFromStorage();

		Map<String, PortEntity> dbPortEntityMap = getDbMapAllFromStorage(PortEntity.class);

		// The dataObjectMap values are plain objects stored by generateRmiObjectMap, so each cast
		// here must match the type stored under the same name there.
		@SuppressWarnings("unchecked")
		List<RmiInterfaceHostGroupInfoDetail> hostGroupInfoDetailList = (List<RmiInterfaceHostGroupInfoDetail>) dataObjectMap
				.get(RmiDeviceInformationEnum.HOST_GROUP_INFO_DETAIL.getName());
		@SuppressWarnings("unchecked")
		List<RmiInterfacePortInfoDetail> portInfoDetailList = (List<RmiInterfacePortInfoDetail>) dataObjectMap.get(
				RmiDeviceInformationEnum.PORT_INFO_DETAIL_LIST.getName());
		RmiAllIscsiPorts allIscsiPorts = (RmiAllIscsiPorts) dataObjectMap.get(RmiDeviceInformationEnum.ALL_ISCSI_PORT.getName());
		RmiAllPortIscsiAuthInfo allPortIscsiAuthInfo = (RmiAllPortIscsiAuthInfo) dataObjectMap
				.get(RmiDeviceInformationEnum.ALL_PORT_ISCSI_AUTH_INFO.getName());

		Map<String, RmiInterfaceHostGroupInfoDetail> hostGroupInfoDetailMaps = generateDeviceInfoMap(hostGroupInfoDetailList);
		Map<String, RmiInterfacePortInfoDetail> portInfoDetailMaps = generateDeviceInfoMap(portInfoDetailList);
		Map<String, RmiIscsiPort> iscsiPortMaps = new HashMap<String, RmiIscsiPort>();
		// The map is keyed by the port's numeric id as a string, so port id 5 is stored as "5".
		// When the data is empty the map stays empty and the iSCSI loop below does nothing.
		if (!allIscsiPorts.getData().isEmpty()) {
			for (RmiIscsiPort iscsi : allIscsiPorts.getIscsiPorts()) {
				iscsiPortMaps.put(String.valueOf(iscsi.getId()), iscsi);
			}
		}
		Map<String, RmiIscsiTarget> authInfoMap = new HashMap<String, RmiIscsiTarget>();
		if (!allPortIscsiAuthInfo.getData().isEmpty()) {
			for (RmiIscsiPort iscsi : allPortIscsiAuthInfo.getIscsiPorts()) {
				for (RmiIscsiTarget iscsiTarget : iscsi.getIscsiTargets()) {
					// The key is target id, then a colon, then port id, so target 3 on port 5 is
					// stored as "3:5". The lookup in the iSCSI loop rebuilds the same key from the
					// target id and the iscsiPortMaps key.
					authInfoMap.put(String.valueOf(iscsiTarget.getId()) + ":" + String.valueOf(iscsi.getId()), iscsiTarget);
				}
			}
		}

		// The constructor waits up to the registration timeout for a lock keyed by the register's
		// class name, and opens an accessor with auto-commit off. Closing it rolls back anything
		// not yet committed, restores auto-commit and releases the lock, including when the loops
		// throw.
		try (SearchDatabaseRegister<HostGroupEntity> databaseRegister = new SearchDatabaseRegister<HostGroupEntity>(srip,
				HostGroupEntity.class)) {
			for (Map.Entry<String, RmiInterfaceHostGroupInfoDetail> hostGroupEntry : hostGroupInfoDetailMaps
					.entrySet()) {
				RmiInterfaceHostGroupInfoDetail hostGroupInfoDetails = hostGroupEntry.getValue();
				portIdKey = hostGroupEntry.getKey();
				// generateRmiObjectMap stored each port detail under the PORT_INFO_DETAIL name
				// plus its port ID. A port is found here only if this map key equals that port ID
				// string.
				relatedPort = (RmiInterfacePortInfoDetail) dataObjectMap
						.get(RmiDeviceInformationEnum.PORT_INFO_DETAIL.getName() + portIdKey);
				if (relatedPort == null) {
					continue;
				}
				portId = relatedPort.getPortDisplayName();
				// The port's display name is the key of dbPortEntityMap.
				dbPortEntity = dbPortEntityMap.get(portId);
				if (dbPortEntity == null) {
					continue;
				}
				for (RmiInterfaceHostGroup rmiHostGroup : hostGroupInfoDetails.getHostGroupList()) {
					// A null iSCSI target makes generateHostGroupEntity take its non-iSCSI branch,
					// which reads the host group instead.
					hostGroupEntity = getHostGroup(dbPortEntity, rmiHostGroup, null, portId, null);
					// Port ID plus host group number are the key parts passed with dbEntityMap to
					// the helper.
					String[] keyName = { hostGroupEntity.getPortId(),
							hostGroupEntity.getHostGroupNumber().toString() };
					addDatabaseRecordForUpdateOrInsert(hostGroupEntity, dbEntityMap, databaseRegister, keyName);
				}
			}
			for (Map.Entry<String, RmiIscsiPort> iscsiPortEntry : iscsiPortMaps.entrySet()) {
				iscsiPort = iscsiPortEntry.getValue();
				portIdKey = iscsiPortEntry.getKey();
				List<RmiIscsiTarget> iscsiTargetList = iscsiPort.getIscsiTargets();
				// Here the port is looked up in portInfoDetailMaps by the iSCSI port's id, not
				// through the per-port dataObjectMap entries.
				relatedPort = portInfoDetailMaps.get(portIdKey);
				if (relatedPort == null) {
					continue;
				}
				portId = relatedPort.getPortDisplayName();
				dbPortEntity = dbPortEntityMap.get(portId);
				if (dbPortEntity == null) {
					continue;
				}
				for(RmiIscsiTarget rmiIscsiTarget:iscsiTargetList) {
					RmiIscsiTarget authInfoData = authInfoMap.get(String.valueOf(rmiIscsiTarget.getId()) + ":" + portIdKey);
					// A non-null target selects the iSCSI branch. authInfoData is null when no
					// auth record exists for this target and port pair.
					hostGroupEntity = getHostGroup(dbPortEntity, null, rmiIscsiTarget, portId, authInfoData);
					String[] keyName = { hostGroupEntity.getPortId(),
							hostGroupEntity.getHostGroupNumber().toString() };
					addDatabaseRecordForUpdateOrInsert(hostGroupEntity, dbEntityMap, databaseRegister, keyName);
				}
			}

			// The delete pass comes after both loops have fed every entity built from device data
			// to the helper. commitDatabaseRecord then writes the remaining pending records and
			// commits.
			addDatabaseRecordForDelete(dbEntityMap, databaseRegister);
			databaseRegister.commitDatabaseRecord();
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	private HostGroupEntity getHostGroup(PortEntity dbPortEntity, RmiInterfaceHostGroup hostGroup, RmiIscsiTarget iscsiTarget,
			String portId, RmiIscsiTarget authInfoData) throws RestException {
		return generateHostGroupEntity(dbPortEntity, hostGroup, iscsiTarget, portId, authInfoData);
	}

	/**
	 * generate HostGroupEntity
	 *
	 * @param dbPortEntity
	 * @param hostGroup
	 * @param iscsiTarget
	 * @param portId
	 * @param authInfoData
	 * @return
	 * @throws RestException
	 */
	private HostGroupEntity generateHostGroupEntity(PortEntity dbPortEntity, RmiInterfaceHostGroup hostGroup,
			RmiIscsiTarget iscsiTarget, String portId, RmiIscsiTarget authInfoData) throws RestException {
		HostGroupEntity hostGroupEntity = new HostGroupEntity();
		RmiDataConverter dataConverter = new RmiDataConverter();

		HostGroup hostgroup = new HostGroup();
		hostGroupEntity.setStorageDeviceId(storage.getDevId());

		// With no port row, portUk is set to -1 and portId stays unset.
		if (dbPortEntity == null) {
			hostGroupEntity.setPortUk(-1L);
		} else {
			hostGroupEntity.setPortUk(dbPortEntity.getUk());
			hostGroupEntity.setPortId(dbPortEntity.getPortId());
		}

		// Exactly one of iscsiTarget and hostGroup is expected to be non-null; the iSCSI target
		// wins if it is present.
		if (iscsiTarget != null) {
			hostgroup.setPortId(portId);
			hostgroup.setHostGroupNumber(iscsiTarget.getId());
			HostGroupObjectIdUtil.makeObjectIdForHostGroup(hostgroup);
			hostGroupEntity.setHostGroupId(HostGroupObjectIdUtil.makeObjectIdForHostGroup(hostgroup));
			hostGroupEntity.setHostGroupNumber(iscsiTarget.getId());
			hostGroupEntity.setHostGroupName(iscsiTarget.getAlias());
			hostGroupEntity.setIscsiName(iscsiTarget.getName());
			hostGroupEntity.setHostMode(ConversionUtil.getHostMode(iscsiTarget.getHostModeId()));
			if (iscsiTarget.getHostModeOption() != null) {
				hostGroupEntity
						.setHostModeOptions(dataConverter.convertHostModeOptionToArray(iscsiTarget.getHostModeOption()));
			} else {
				// A missing host mode option sets the inherited existIllegalData flag. The entity
				// is still returned, with its host mode options unset.
				existIllegalData = true;
			}
			if (authInfoData != null) {
				hostGroupEntity.setAuthenticationMode(
						EntityRegisterUtil.convertAuthenticationMode(authInfoData.getUserAuthSwitch()));
				hostGroupEntity.setIscsiTargetDirection(EntityRegisterUtil.convertTargetDirection(authInfoData.getAuthMode()));
			} else {
				// Without an auth record, both auth fields are set to null explicitly.
				hostGroupEntity.setAuthenticationMode(null);
				hostGroupEntity.setIscsiTargetDirection(null);
			}
		} else {
			hostgroup.setPortId(portId);
			// The host group id is narrowed to int, and that value serves both as the host group
			// number and in the object ID.
			hostgroup.setHostGroupNumber((int) hostGroup.getHostGroupId());
			hostGroupEntity.setHostGroupId(HostGroupObjectIdUtil.makeObjectIdForHostGroup(hostgroup));
			hostGroupEntity.setHostGroupNumber((int) hostGroup.getHostGroupId());
			hostGroupEntity.setHostGroupName(hostGroup.getHostGroupNickName());
			// Host groups from this branch carry no iSCSI name and no auth fields.
			hostGroupEntity.setIscsiName(null);
			hostGroupEntity.setHostMode(ConversionUtil.getHostMode(hostGroup.getHostMode()));
			if (hostGroup.getHostModeOption() != null) {
				hostGroupEntity
						.setHostModeOptions(dataConverter.convertHostModeOptionToArray(hostGroup.getHostModeOption()));
			} else {
				existIllegalData = true;
			}
		}
		return hostGroupEntity;
	}

	/**
	 * This register uses only RMI data, so the LDEV and REST hooks are left empty.
	 */
	@Override
	protected void generateLdevObjectMap(GetLdevObject ldevObject) {

	}

	@Override
	protected void generateRestObjectMap(GetRestObject restObject) {

	}

	/**
	 * Stores everything execute reads. Port details are also stored one by one under the
	 * PORT_INFO_DETAIL name plus their port ID, so that execute can find a port's details from a
	 * port ID string.
	 */
	@Override
	protected void generateRmiObjectMap(GetRmiObject rmiObject) {
		dataObjectMap.put(RmiDeviceInformationEnum.HOST_GROUP_INFO_DETAIL.getName(),
				rmiObject.getHostGroupInfoDetail());
		dataObjectMap.put(RmiDeviceInformationEnum.PORT_INFO_DETAIL_LIST.getName(),
				rmiObject.getPortInfoDetailList());
		dataObjectMap.put(RmiDeviceInformationEnum.ALL_ISCSI_PORT.getName(),
				rmiObject.getAllIscsiPort());
		for (RmiInterfacePortInfoDetail portInfoDetail : rmiObject.getPortInfoDetailList()) {
			dataObjectMap.put(RmiDeviceInformationEnum.PORT_INFO_DETAIL.getName() + portInfoDetail.getPortId(),portInfoDetail);
		}
		dataObjectMap.put(RmiDeviceInformationEnum.ALL_PORT_ISCSI_AUTH_INFO.getName(),
				rmiObject.getAllPortIscsiAuthInfo());
	}
}
