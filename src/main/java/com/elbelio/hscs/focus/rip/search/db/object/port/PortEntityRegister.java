/*
 * Builds one port-table row for each port in the REST port list, adds FCoE and iSCSI details taken
 * from RMI results, and syncs this storage device's stored port rows with that set.
 * generateRestObjectMap and generateRmiObjectMap put their results into the inherited
 * dataObjectMap. execute reads them back under the same enum key names, so both must have run
 * before it. For each port, execute finds the matching FCoE and iSCSI records, generatePortEntity
 * layers those sources onto one entity, and the inherited register helpers queue inserts, updates
 * and deletes before a single commit. Addresses that arrive as int arrays go through
 * convertIpAddressIntArrayToString, which reports illegal values through the inherited
 * existIllegalData flag.
 */
package com.elbelio.hscs.focus.rip.search.db.object.port;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.RmiDataConverter;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceFcoePortInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePortInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiAllPortAddress;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiDefaultGateway;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiIpv6GlobalAddress;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiIpv6LinkLocalAddress;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiPortAddress;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiPortIpv4;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiPortIpv6;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiPortNetworkConditions;
import com.elbelio.hscs.focus.rip.fw.base.NumberUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.enums.AddressingMode;
import com.elbelio.hscs.focus.rip.rest.enums.PortConnection;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ipv6GatewayGlobalAddress;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ipv6GlobalAddress;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ipv6LinkLocalAddress;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;
import com.elbelio.hscs.focus.rip.rest.model.v1.TcpOption;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.PortEntity;
import com.elbelio.hscs.focus.rip.search.db.object.EntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.InformationOfDevice;
import com.elbelio.hscs.focus.rip.search.db.object.RmDeviceInformationEnum;
import com.elbelio.hscs.focus.rip.search.db.object.RmiDeviceInformationEnum;
import com.elbelio.hscs.focus.rip.search.db.object.SearchDatabaseRegister;
import com.elbelio.hscs.focus.rip.search.db.util.EntityRegisterUtil;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetLdevObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRestObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRmiObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registration class of Port table
 *
 */
public class PortEntityRegister extends EntityRegister<PortEntity> {
    /** logger */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(PortEntityRegister.class);
    /** IPv4 */
    private static final String IPv4 = "IPv4";
    /** IPv6 */
    private static final String IPv6 = "IPv6";

    /**
     * Constructor
     *
     * @param srip
     *            manager context
     * @param storage
     *            storage entity
     * @param informationOfDevice
     *            information of device
     */
    public PortEntityRegister(SearchRipManagerContext srip, StorageEntity storage, InformationOfDevice informationOfDevice) {
        // Passing PortEntity.class ties the base register to the port table, and the storage
        // entity supplies the device id that generatePortEntity writes on every row.
        super(srip, storage, informationOfDevice, PortEntity.class);
    }

    /**
     * Execute the registration for Port table
     *
     * @param srip
     *            manager context
     *
     * @throws DbException
     *             The exception to be thrown when DB access failed.
     * @throws RestException
     */
    @Override
    public void execute(SearchRipManagerContext srip) throws DbException, RestException {
        String METHOD_NAME = "execute";
        logger.beginMethod(METHOD_NAME);
        RmiInterfaceFcoePortInfo fcoePortInfo = null;
        RmiInterfacePortInfoDetail relatedPort = null;
        // Only the association loop sets these two. They are nulled at the start of each port's
        // iteration, so a port with no iSCSI match gets nulls rather than the previous port's
        // records.
        RmiIscsiPortAddress iscsiPortAddress = null;
        RmiIscsiPortAddress iscsiPortNetworkCondition = null;
        // (1) Get database information
        dbEntityMap = getDbMapAllFromStorage();
        // (2) Get detection object
        List<Port> portList = (List<Port>) dataObjectMap.get(RmDeviceInformationEnum.PORT_LIST.getName());
        // These casts work only because generateRmiObjectMap stores lists of these element types
        // under these keys; the REST port list above comes from generateRestObjectMap the same
        // way.
        List<RmiInterfaceFcoePortInfo> fcoePortInfoList = (List<RmiInterfaceFcoePortInfo>) dataObjectMap.get(RmiDeviceInformationEnum.FCOE_PORT_INFO.getName());
        List<RmiInterfacePortInfoDetail> portInfoDetailList = (List<RmiInterfacePortInfoDetail>) dataObjectMap.get(RmiDeviceInformationEnum.PORT_INFO_DETAIL_LIST.getName());
        // Both iSCSI objects are dereferenced below without a null check, so they must be present
        // in dataObjectMap; an empty data payload only leaves the matching map empty.
        RmiIscsiPortNetworkConditions iscsiPortNetworkConditions = (RmiIscsiPortNetworkConditions) dataObjectMap.get(RmiDeviceInformationEnum.ISCSI_PORT_NETWORK_CONDITIONS.getName());
        RmiIscsiAllPortAddress rmiIscsiAllPortAddress = (RmiIscsiAllPortAddress) dataObjectMap.get(RmiDeviceInformationEnum.ISCSI_ALL_PORT_ADDRESS.getName());

        // (3) Table value registration process
        Map<String, RmiInterfaceFcoePortInfo> fcoePortInfoMap = generateDeviceInfoMap(fcoePortInfoList);
        // fcoePortInfoMap is looked up below by REST port id and portInfoDetailMaps by the iSCSI
        // record id string, so those are the keys generateDeviceInfoMap must produce for the
        // lookups to hit.
        Map<String, RmiInterfacePortInfoDetail> portInfoDetailMaps = generateDeviceInfoMap(portInfoDetailList);
        // Both iSCSI maps are keyed by the record id passed through String.valueOf (id 3 becomes
        // "3"). The same key links an address record to its network-condition record and to its
        // port detail.
        Map<String, RmiIscsiPortAddress> iscsiPortNetworkConditionMaps = new HashMap<String, RmiIscsiPortAddress>();
        Map<String, RmiIscsiPortAddress> iscsiAllPortAddressMap = new HashMap<String, RmiIscsiPortAddress>();
        // getIscsiPorts is read only when the payload is non-empty. If two records share an id,
        // the later one replaces the earlier one in the map.
        if (!iscsiPortNetworkConditions.getData().isEmpty()) {
            for (RmiIscsiPortAddress rmiIscsiPortAddress : iscsiPortNetworkConditions.getIscsiPorts()) {
                iscsiPortNetworkConditionMaps.put(String.valueOf(rmiIscsiPortAddress.getId()), rmiIscsiPortAddress);
            }
        }
        if (!rmiIscsiAllPortAddress.getData().isEmpty()) {
            for (RmiIscsiPortAddress rmiIscsiPortAddress : rmiIscsiAllPortAddress.getIscsiPorts()) {
                iscsiAllPortAddressMap.put(String.valueOf(rmiIscsiPortAddress.getId()), rmiIscsiPortAddress);
            }
        }

        // The outer try exists so that endMethod is logged even when registration throws; the
        // inner try-with-resources closes the database register on every path.
        try {
            //registration process
            try (SearchDatabaseRegister<PortEntity> databaseRegister = new SearchDatabaseRegister<PortEntity>(srip,
                    PortEntity.class)) {
                // Each REST port yields one entity and one update-or-insert request keyed by its
                // port id.
                for (Port port : portList) {
                    // FCoE info is matched directly on the port id. A port with no FCoE entry gets
                    // null, and the FCoE block in generatePortEntity is skipped.
                    fcoePortInfo = fcoePortInfoMap.get(port.getPortId());

                    // initialize iscsiPortAddress and iscsiPortNetworkCondition for each loop
                    iscsiPortAddress = null;
                    iscsiPortNetworkCondition = null;

                    //association process
                    for (Map.Entry<String, RmiIscsiPortAddress> entry : iscsiAllPortAddressMap.entrySet()) {
                        // The iSCSI tables are keyed by numeric id, not port name, so each id is
                        // resolved through the port detail map to a display name and compared to
                        // the REST port id, ignoring case. For example, if key "5" maps to a
                        // detail named "cl1-a" and the port id is "CL1-A", the address and
                        // network-condition records under "5" are taken. The scan stops at the
                        // first match, and HashMap iteration order is unspecified.
                        relatedPort=null;
                        relatedPort = portInfoDetailMaps.get(entry.getKey());
                        if (relatedPort != null && port.getPortId().equalsIgnoreCase(relatedPort.getPortDisplayName())) {
                            iscsiPortAddress= entry.getValue();
                            // A matched id may have no network-condition record, which leaves this
                            // null; generatePortEntity checks for that.
                            iscsiPortNetworkCondition=iscsiPortNetworkConditionMaps.get(entry.getKey());
                            break;
                        }
                    }

                    PortEntity portEntity = getPort(port, fcoePortInfo, iscsiPortAddress, iscsiPortNetworkCondition);
                    // The port id is the only key column used to match stored rows, so REST ports
                    // sharing an id would resolve to the same row.
                    String[] keyName = { portEntity.getPortId() };
                    // Queues the entity on databaseRegister, matched by keyName against the stored
                    // rows loaded into dbEntityMap from storage.
                    this.addDatabaseRecordForUpdateOrInsert(portEntity, this.dbEntityMap, databaseRegister,
                            keyName);
                }
                // (4) Delete unnecessary information on database
                this.addDatabaseRecordForDelete(this.dbEntityMap,
                        databaseRegister);

                // (5) Commit of database registration
                databaseRegister.commitDatabaseRecord();

            }
        } finally {
            // (6) Output log of execution result
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Delegates straight to generatePortEntity with the same four arguments.
     */
    private PortEntity getPort(Port port, RmiInterfaceFcoePortInfo fcoePortInfo, RmiIscsiPortAddress iscsiPortAddress,
            RmiIscsiPortAddress iscsiPortNetworkCondition) {
        return generatePortEntity(port, fcoePortInfo, iscsiPortAddress, iscsiPortNetworkCondition);
    }

    /**
     * Generate Port entity using input port and fcoePortInfo from restAllPortList
     *
     * @param port
     *            - Port from restAllPortList
     * @param fcoePortInfo
     *            - FcoePortInfo corresponding to specified port from rmiFcoePortInfoList
     * @return generated PortEntity corresponding to input port and fcoePortInfo
     */
    private PortEntity generatePortEntity(Port port, RmiInterfaceFcoePortInfo fcoePortInfo,
            RmiIscsiPortAddress iscsiPortAddress, RmiIscsiPortAddress iscsiPortNetworkCondition) {
        // Order matters here. REST values are written first, then FCoE values, then the iSCSI
        // address record overwrites the fields they share, and finally the network-condition
        // record supplies IPv6 statuses and auto-assigned addresses. Reordering these blocks
        // changes which source wins.
        PortEntity portEntity = new PortEntity();
        // Every row built in this run carries the same device id, taken from the register's
        // storage entity.
        portEntity.setStorageDeviceId(storage.getDevId());
        portEntity.setFabricMode(port.getFabricMode());

        portEntity.setIpv4Address(port.getIpv4Address());
        portEntity.setIpv4GatewayAddress(port.getIpv4GatewayAddress());
        portEntity.setIpv4Subnetmask(port.getIpv4Subnetmask());

        Ipv6LinkLocalAddress linkLocalAddr = port.getIpv6LinkLocalAddress();

        if (linkLocalAddr != null) {
            // Status and addressing mode are stored as enum constant names; the iSCSI blocks below
            // may later replace both with other text.
            portEntity.setIpv6LinkLocalAddress_status(linkLocalAddr.getStatus().name());
            portEntity.setIpv6LinkLocalAddress_addressingMode(linkLocalAddr.getAddressingMode().name());

            portEntity.setIpv6LinkLocalAddress_address(linkLocalAddr.getAddress());
        }

        Ipv6GlobalAddress globalAddr = port.getIpv6GlobalAddress();
        if (globalAddr != null) {
            portEntity.setIpv6GlobalAddress_status(globalAddr.getStatus().name());
            portEntity.setIpv6GlobalAddress_addressingMode(globalAddr.getAddressingMode().name());

            portEntity.setIpv6GlobalAddress_address(globalAddr.getAddress());
        }

        Ipv6GatewayGlobalAddress gwGlobalAddr = port.getIpv6GatewayGlobalAddress();
        if (gwGlobalAddr != null) {
            // Only status, address and current address are copied for the gateway. This object has
            // no addressing mode.
            portEntity.setIpv6GatewayGlobalAddress_status(gwGlobalAddr.getStatus().name());

            portEntity.setIpv6GatewayGlobalAddress_address(gwGlobalAddr.getAddress());
            portEntity.setIpv6GatewayGlobalAddress_currentAddress(gwGlobalAddr.getCurrentAddress());
        }

        portEntity.setIscsiWindowSize(port.getIscsiWindowSize());
        portEntity.setIsnsAddress(port.getIsnsAddress());
        portEntity.setIsnsPort(port.getIsnsPort());
        portEntity.setKeepAliveTimer(port.getKeepAliveTimer());
        portEntity.setLoopId(port.getLoopId());
        portEntity.setLunSecuritySetting(port.getLunSecuritySetting());
        portEntity.setPhysicalPortId(port.getPhysicalPortId());
        // A null connection is not written, so the new entity keeps its initial value for that
        // field.
        PortConnection portConnection = port.getPortConnection();
        if (portConnection != null) {
            portEntity.setPortConnection(portConnection);
        }
        portEntity.setPortId(port.getPortId());
        portEntity.setPortSpeed(port.getPortSpeed());
        portEntity.setPortType(port.getPortType());
        portEntity.setTcpMtu(port.getTcpMtu());
        // The TCP options are copied only when present. An iSCSI address record then overwrites
        // the delayed ACK, selective ACK and iSNS flags, and can also overwrite the IPv6 mode and
        // VLAN tag flags.
        TcpOption tcpOption = port.getTcpOption();
        if (tcpOption != null) {
            portEntity.setTcpOption_ipv6Mode(tcpOption.getIpv6Mode());
            portEntity.setTcpOption_selectiveAckMode(tcpOption.getSelectiveAckMode());
            portEntity.setTcpOption_delayedAckMode(tcpOption.getDelayedAckMode());
            portEntity.setTcpOption_isnsService(tcpOption.getIsnsService());
            portEntity.setTcpOption_tagVLan(tcpOption.getTagVLan());
        }
        portEntity.setTcpPort(port.getTcpPort());
        portEntity.setWwn(port.getWwn());
        portEntity.setPortAttributes(port.getPortAttributes());

        // FCoE only
        if (fcoePortInfo != null) {
            portEntity.setStaticMacAddress(fcoePortInfo.getENodeMacAddress());
            portEntity.setVirtualPortStatus(EntityRegisterUtil.convertVirtualPortStatus(fcoePortInfo.getVpStatus()));

            // The VP index is formatted by NumberUtil with width argument 2, and the VLAN id and
            // FCF index below with 4; String.valueOf turns each result into the stored text.
            portEntity.setVirtualPortId(String.valueOf(NumberUtil.convertToHexFormatNumber(fcoePortInfo.getVpIndex(), 2)));

            // If the matched iSCSI record reports VLAN tagging available, its VLAN id replaces
            // this FCoE-derived value.
            portEntity.setvLanId(String.valueOf(NumberUtil.convertToHexFormatNumber(fcoePortInfo.getVLanId(), 4)));

            portEntity.setDynamicMacAddress(fcoePortInfo.getFpma());
            portEntity.setFcoeSwitchControlId(String.valueOf(NumberUtil.convertToHexFormatNumber(fcoePortInfo.getFcfIndex(), 4)));
        }

        // These flags carry the address record's auto-mode choice into the network-condition
        // block. That block fills the IPv6 addresses only in auto mode; in manual mode the address
        // comes from the manual address set here.
        boolean isIpv6LinkLocalAddressAutoMode = false;
        boolean isIpv6GlobalAddressAutoMode = false;
        // only iscsiPortAddress is set
        if (iscsiPortAddress != null) {
            // Once a record has matched, its delayed and selective ACK flags replace the REST TCP
            // option values unconditionally.
            portEntity.setTcpOption_delayedAckMode(iscsiPortAddress.getAvailableDelayedAck());
        	portEntity.setTcpOption_selectiveAckMode(iscsiPortAddress.getAvailableSelectiveAck());
        	// The MTU is replaced only when the record carries an MTU object; otherwise the REST
        	// tcpMtu stays.
        	if( iscsiPortAddress.getEthernetMtuSize()!=null) {
        		portEntity.setTcpMtu(iscsiPortAddress.getEthernetMtuSize().getMtu());
        	}

        	// When the iSNS server is disabled, only the flag is written and the REST address and
        	// port stay. When it is enabled, ipType 0 selects the IPv4 array and any other value
        	// the IPv6 array; a port number of 3205, for example, becomes "3205".
        	if (iscsiPortAddress.getIsnsServer() != null) {
        		boolean isIsnsServerEnabled = iscsiPortAddress.getIsnsServer().getEnabled();
        		portEntity.setTcpOption_isnsService(isIsnsServerEnabled);
        		if (isIsnsServerEnabled) {
        			if (iscsiPortAddress.getIsnsServer().getIpType() == 0) {
        				portEntity.setIsnsAddress(convertIpAddressIntArrayToString(iscsiPortAddress.getIsnsServer().getIpv4Address(), IPv4));
        			} else {
        				portEntity.setIsnsAddress(convertIpAddressIntArrayToString(iscsiPortAddress.getIsnsServer().getIpv6Address(),IPv6));
        			}
        			portEntity.setIsnsPort(String.valueOf(iscsiPortAddress.getIsnsServer().getTcpPortNumber()));
        		}
        	}
        	portEntity.setKeepAliveTimer(iscsiPortAddress.getKeepAliveTimer());
        	// Unlike the optional blocks around them, the TCP port, keep-alive timer and window
        	// size are always taken from the record. A window size of 64 is stored as "64KB".
        	portEntity.setTcpPort(String.valueOf(iscsiPortAddress.getTcpPortNumber()));
        	portEntity.setIscsiWindowSize(String.valueOf(iscsiPortAddress.getTcpWindowSize()) + "KB");

        	// The VLAN id is overwritten only when tagging is available. Otherwise only the tag
        	// flag becomes false, and any FCoE-derived VLAN id stays.
        	if (iscsiPortAddress.getVlan() != null) {
        		boolean isVLanTaggingAvailable = iscsiPortAddress.getVlan().getAvailableTagging();
        		portEntity.setTcpOption_tagVLan(isVLanTaggingAvailable);
        		if (isVLanTaggingAvailable) {
        			portEntity.setvLanId(String.valueOf(iscsiPortAddress.getVlan().getId()));
        		}
        	}

        	// Each of the three IPv4 fields becomes null when the converter reports an illegal
        	// value.
        	if (iscsiPortAddress.getIscsiPortIpv4() != null) {
        		RmiIscsiPortIpv4 iscsiPortIpv4 = iscsiPortAddress.getIscsiPortIpv4();
        		portEntity.setIpv4Address(convertIpAddressIntArrayToString(iscsiPortIpv4.getIpAddress(),IPv4));
        		portEntity.setIpv4Subnetmask(convertIpAddressIntArrayToString(iscsiPortIpv4.getSubNetMask(),IPv4));
        		portEntity.setIpv4GatewayAddress(convertIpAddressIntArrayToString(iscsiPortIpv4.getDefaultGateway(),IPv4));
        	}

        	if (iscsiPortAddress.getIscsiPortIpv6() != null) {
        		RmiIscsiPortIpv6 iscsiPortIpv6 = iscsiPortAddress.getIscsiPortIpv6();
        		// The IPv6 mode flag mirrors the record's availability flag, even if the address
        		// sub-objects below are absent.
        		portEntity.setTcpOption_ipv6Mode(iscsiPortIpv6.getAvailable());

        		if (iscsiPortIpv6.getLinkLocalAddress() != null) {
        			RmiIscsiIpv6LinkLocalAddress ipv6LinkLocalAddress = iscsiPortIpv6.getLinkLocalAddress();
        			// Auto mode records AM and leaves the address to the network-condition auto
        			// address. Manual mode records MM with the configured manual address.
        			if (ipv6LinkLocalAddress.getAutoMode()) {
        				portEntity.setIpv6LinkLocalAddress_addressingMode(AddressingMode.AM.toString());
        				isIpv6LinkLocalAddressAutoMode = true;
        			} else {
        				portEntity.setIpv6LinkLocalAddress_addressingMode(AddressingMode.MM.toString());
        				portEntity.setIpv6LinkLocalAddress_address(convertIpAddressIntArrayToString(ipv6LinkLocalAddress.getManualAddress(),IPv6));
        			}
        		}

        		if (iscsiPortIpv6.getGlobalAddress() != null) {
        			RmiIscsiIpv6GlobalAddress iscsiIpv6GlobalAddress = iscsiPortIpv6.getGlobalAddress();
        			if (iscsiIpv6GlobalAddress.getAutoMode()) {
        				portEntity.setIpv6GlobalAddress_addressingMode(AddressingMode.AM.toString());
        				isIpv6GlobalAddressAutoMode = true;
        			} else {
        				portEntity.setIpv6GlobalAddress_addressingMode(AddressingMode.MM.toString());
        				portEntity.setIpv6GlobalAddress_address(convertIpAddressIntArrayToString(iscsiIpv6GlobalAddress.getManualAddress(),IPv6));
        			}
        		}

        		// Only the assigned gateway address is set here; the gateway status and current
        		// address come from the network-condition record.
        		RmiIscsiDefaultGateway iscsiDefaultGateway = iscsiPortIpv6.getDefaultGateway();
        		if (iscsiDefaultGateway != null) {
        			portEntity.setIpv6GatewayGlobalAddress_address(
        					convertIpAddressIntArrayToString(iscsiDefaultGateway.getAssignedAddress(),IPv6));
        		}
        	}
        }

        // include iscsiPortNetworkCondition information to entity
        if (iscsiPortNetworkCondition != null && iscsiPortNetworkCondition.getIscsiPortIpv6() != null) {
            // This block also runs when no address record matched. In that case both auto-mode
            // flags are false, so only the statuses, gateway status and gateway current address
            // change.
            RmiIscsiPortIpv6 iscsiPortIpv6 = iscsiPortNetworkCondition.getIscsiPortIpv6();
            if (iscsiPortIpv6.getLinkLocalAddress() != null) {
                RmiIscsiIpv6LinkLocalAddress iscsiIpv6LinkLocalAddress = iscsiPortIpv6.getLinkLocalAddress();

                // The numeric status code is turned into text by EntityRegisterUtil, replacing any
                // REST enum-name status.
                int statusCode = iscsiIpv6LinkLocalAddress.getStatusCode();
                portEntity.setIpv6LinkLocalAddress_status(EntityRegisterUtil.convertIpv6AddressStatus(statusCode));

                // The auto-assigned address is used only when the address record chose auto mode;
                // a manual address set earlier is left alone.
                if (isIpv6LinkLocalAddressAutoMode) {
                    portEntity.setIpv6LinkLocalAddress_address(
                            convertIpAddressIntArrayToString(iscsiIpv6LinkLocalAddress.getAutoAddress(),IPv6));
                }
            }

            if (iscsiPortIpv6.getGlobalAddress() != null) {
                RmiIscsiIpv6GlobalAddress iscsiIpv6GlobalAddress = iscsiPortIpv6.getGlobalAddress();

                int statusCode = iscsiIpv6GlobalAddress.getStatusCode();
                portEntity.setIpv6GlobalAddress_status(EntityRegisterUtil.convertIpv6AddressStatus(statusCode));

                if (isIpv6GlobalAddressAutoMode) {
                    portEntity.setIpv6GlobalAddress_address(
                            convertIpAddressIntArrayToString(iscsiIpv6GlobalAddress.getAutoAddress(),IPv6));
                }
            }

            // The gateway's status and current address both come from this record and override the
            // REST values.
            RmiIscsiDefaultGateway defaultGateway = iscsiPortIpv6.getDefaultGateway();
            if (defaultGateway != null) {
                int statusCode = defaultGateway.getStatusCode();
                portEntity.setIpv6GatewayGlobalAddress_status(
                        EntityRegisterUtil.convertIpv6AddressStatus(statusCode));
                portEntity.setIpv6GatewayGlobalAddress_currentAddress(
                        convertIpAddressIntArrayToString(defaultGateway.getCurrentAddress(),IPv6));
            }
        }
        return portEntity;
    }

    /**
     * The port table reads nothing from LDEV data, so no entries are added to dataObjectMap.
     */
    @Override
    protected void generateLdevObjectMap(GetLdevObject ldevObject) {
    }

    @Override
    protected void generateRestObjectMap(GetRestObject restObject) {
        // execute reads the port list back under this same key.
        dataObjectMap.put(RmDeviceInformationEnum.PORT_LIST.getName(), restObject.getPortList());
    }

    @Override
    public void generateRmiObjectMap(GetRmiObject rmiObject) {
        // execute casts these four entries to specific list and object types, so their types must
        // stay in step with those casts.
        dataObjectMap.put(RmiDeviceInformationEnum.FCOE_PORT_INFO.getName(), rmiObject.getFcoePortInfo());
        dataObjectMap.put(RmiDeviceInformationEnum.ISCSI_ALL_PORT_ADDRESS.getName(),rmiObject.getIscsiAllPortAddress());
        dataObjectMap.put(RmiDeviceInformationEnum.ISCSI_PORT_NETWORK_CONDITIONS.getName(),rmiObject.getIscsiPortNetworkConditions());
        dataObjectMap.put(RmiDeviceInformationEnum.PORT_INFO_DETAIL_LIST.getName(), rmiObject.getPortInfoDetailList());
    }

    /**
     * Convert IP address int array to String
     * @param intArrayIpAddress Ipv4 or Ipv6 address of Int Array
     * @param ipType specify ipv4/ipv6 type
     * @return IP String
     */
    private String convertIpAddressIntArrayToString(int[] intArrayIpAddress,String ipType){
        // A new converter is created for every address converted.
        RmiDataConverter dataconverter = new RmiDataConverter();
        String stringIpAddress=null;
        // Only the exact string IPv4 selects IPv4 conversion; any other value, including the IPv6
        // constant, goes to IPv6 conversion.
        if(ipType.equals(IPv4)){
        	stringIpAddress=dataconverter.convertRmiIPv4IntArrayToString(intArrayIpAddress);
        }else{
        	stringIpAddress=dataconverter.convertRmiIPv6IntArrayToString(intArrayIpAddress);
        }
        // When the converter returns the marker text, the inherited existIllegalData flag is set
        // and null is returned, so the entity field is stored as null rather than the marker. This
        // method never clears the flag.
        if(stringIpAddress.equals("Illegal value")){
            existIllegalData=true;
            return null;
        }
        return stringIpAddress;
    }
}
