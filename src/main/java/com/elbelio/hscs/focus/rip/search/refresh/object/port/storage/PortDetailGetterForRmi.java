/*
 * Builds one PortEntity per REST Port by merging the REST values with storage data read over two
 * RMI channels. getStorageData first calls getInterfaceObject, which uses an interface connection
 * to load port detail (reused from refresh-scope storage data when already present) and FCoE port
 * info. It then calls getKeyValueObject, which uses a key-value connection to load iSCSI port
 * addresses and network conditions, unless that API is unavailable for the storage. These calls
 * fill the instance maps that the per-port loop reads. generatePortEntity copies the REST fields
 * first and then lets the RMI values overwrite them, so the order of its blocks decides which
 * source wins.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.port.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.RmiDataConverter;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetFcoePortInfoLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetPortInfoDetailLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.iscsi.GetIscsiAllPortAddressLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.iscsi.GetIscsiPortNetworkConditionsLogic;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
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
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.NumberUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.enums.AddressingMode;
import com.elbelio.hscs.focus.rip.rest.enums.PortConnection;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ipv6GatewayGlobalAddress;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ipv6GlobalAddress;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ipv6LinkLocalAddress;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;
import com.elbelio.hscs.focus.rip.rest.model.v1.TcpOption;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.PortEntity;
import com.elbelio.hscs.focus.rip.search.db.util.EntityRegisterUtil;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.StorageDataMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The four maps are filled or replaced by getInterfaceObject and getKeyValueObject and are only
 * read afterwards, by getStorageData.
 */
public class PortDetailGetterForRmi extends BaseStorageGetter<PortEntity> {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(PortDetailGetterForRmi.class);
	
	//For IP address convert
	private static final String IPv4 = "IPv4";
	/**
	 * Selectors for convertIpAddressIntArrayToString; any value other than IPv4 is converted as
	 * IPv6.
	 */
	private static final String IPv6 = "IPv6";
	
	/**
	 * REST ports to build entities for; getStorageData returns exactly one entity per element, in
	 * the same order.
	 */
	private List<Port> portList;
	
	/**
	 * Looked up directly by REST port id in getStorageData; getInterfaceObject replaces the whole
	 * map on each call.
	 */
	private Map<String, RmiInterfaceFcoePortInfo> fcoePortInfoMap = new HashMap<>();
	/**
	 * Looked up with the keys of the iSCSI maps; the display name of each entry is what links an
	 * iSCSI record back to a REST port id. After getInterfaceObject this may be the same map
	 * object held in refresh-scope storage data.
	 */
	private Map<String, RmiInterfacePortInfoDetail> portInfoDetailMaps = new HashMap<>();
	/**
	 * Keyed by String.valueOf of the RMI iSCSI port id, the same key as iscsiAllPortAddressMap;
	 * stays empty when the key-value RMI API is unavailable.
	 */
	private Map<String, RmiIscsiPortAddress> iscsiPortNetworkConditionMaps = new HashMap<>();
	/**
	 * Walked in full once per REST port to find the entry whose port detail display name matches
	 * that port.
	 */
	private Map<String, RmiIscsiPortAddress> iscsiAllPortAddressMap = new HashMap<>();

    
    /**
     * Constructor
     * @param  refreshCommonData
     * @param  portList
     */
    public PortDetailGetterForRmi(RefreshCommonData refreshCommonData, List<Port> portList) {
        super(refreshCommonData);
        
        // The list is stored by reference, so it must not be changed between construction and
        // getStorageData.
        this.portList = portList;
    }

    
    @Override
    protected List<PortEntity> getStorageData() throws RipException {
        String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME);

        // Get port info from interface
        getInterfaceObject();
        
        // Get port info from key-value
        getKeyValueObject();

        // Declared outside the loop, so each one must be reassigned or reset for every port to
        // avoid carrying data over from the previous port.
        RmiInterfaceFcoePortInfo fcoePortInfo = null;
        RmiInterfacePortInfoDetail relatedPort = null;
        RmiIscsiPortAddress iscsiPortAddress = null;
        RmiIscsiPortAddress iscsiPortNetworkCondition = null;
        List<PortEntity> result = new ArrayList<>();
        try {
            for(Port port : portList) {
                
                //Assign FCOE Port Information
                fcoePortInfo = fcoePortInfoMap.get(port.getPortId());

                //Get iScsi Port Address and iScsi Port Network Condition
                iscsiPortAddress = null;
                // Reset here because the scan below may find no match; without this, a port with
                // no iSCSI data would receive the previous port's values.
                iscsiPortNetworkCondition = null;
                
                // For each port, the iSCSI keys are mapped to port detail records and the display
                // name is compared to the REST port id, ignoring case. For example, an entry with
                // key "3" whose detail display name is "CL1-A" matches REST port id "cl1-a". The
                // cost is the number of ports times the number of iSCSI entries.
                for (Map.Entry<String, RmiIscsiPortAddress> entry : iscsiAllPortAddressMap.entrySet()) {                   
                    relatedPort = portInfoDetailMaps.get(entry.getKey());
                    // Entries with no port detail record under the same key are skipped, and the
                    // port then gets no iSCSI data from them.
                    if (relatedPort != null && port.getPortId().equalsIgnoreCase(relatedPort.getPortDisplayName())) {
                        //Assign iScsi Port Address
                        iscsiPortAddress = entry.getValue();

                        //Assign iScsi Port Network Condition
                        iscsiPortNetworkCondition = iscsiPortNetworkConditionMaps.get(entry.getKey());
                        // The first match in the map's iteration order wins, and the network
                        // condition is taken from the same key, so both values always describe the
                        // same RMI port.
                        break;
                    } 
                }

                //Generate new built PortEntity
                result.add(generatePortEntity(port, fcoePortInfo, iscsiPortAddress, iscsiPortNetworkCondition));
            }

            // The list has the same size and order as portList, because every port adds exactly
            // one entity, with or without RMI data.
            return result;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    protected List<PortEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {
        // Lookup by a single object id is not offered by this getter; every call throws whatever
        // Assert.unsupported returns.
        throw Assert.unsupported();
    }

    
    
    /**
     * Get port information via Interface RMI
     * @throws RipException
     */
    private void getInterfaceObject() throws RipException {

        SearchRipManagerContext srip = refreshCommonData.getContext();

        // Create Interface RMI connection
        try (IRmiInterfaceConnection rmiConnection =  srip.getRipManagerContext().getRmiApiCtrl()
                .openInterfaceConnection(refreshCommonData.getRestAuth().getAuth());) {

            // Get port info detail saved in refresh scope; fetch it via RMI if not yet set
        	portInfoDetailMaps = refreshCommonData.getAllRefreshData().getAllRefreshStorageData().getPortInfoDetailMaps();
        	// A null here means no earlier getter in this refresh has stored port detail, so it is
        	// fetched over RMI once and cached in refresh scope. Later getters that share
        	// refreshCommonData can then reuse it instead of calling RMI again.
        	if(portInfoDetailMaps == null) {
        		GetPortInfoDetailLogic getPortInfoDetailLogic = new GetPortInfoDetailLogic(srip.getRipManagerContext());
        		portInfoDetailMaps = StorageDataMapper.PORT_INFO_DETAIL.storageDataMap(getPortInfoDetailLogic.getPortInfoDetail(rmiConnection));

        		// set refresh scope data
	            refreshCommonData.getAllRefreshData().getAllRefreshStorageData().setPortList(
	            		getPortInfoDetailLogic.getPortIdList());
	            // Both the port id list, taken from the same logic instance after its
	            // getPortInfoDetail call, and the detail map are written into refresh-scope
	            // storage data.
	            refreshCommonData.getAllRefreshData().getAllRefreshStorageData().setPortInfoDetailMaps(
	            		portInfoDetailMaps);
        	}
        	
			// FCoE info is not cached and is fetched on every call over the same connection. The
			// connection is opened even when the port detail came from the cache, and
			// try-with-resources closes it after both reads.
			GetFcoePortInfoLogic getFcoePortInfoLogic = new GetFcoePortInfoLogic(srip.getRipManagerContext());
			fcoePortInfoMap = StorageDataMapper.FCOE_PORT_INFO.storageDataMap(getFcoePortInfoLogic.getFcoePortInfo(
					rmiConnection));
        }
    }

    /**
     * Get iSCSI common information via Key-Value RMI
     * @throws RipException
     */
    private void getKeyValueObject() throws RipException {
        // Skip when the key-value RMI API is not available for the storage
    	if(!InterfaceAnalyzer.getInstance().availableKeyValueRmiApi(
    			refreshCommonData.getRestAuth().getStorage())){
    		
        	// Returning here leaves both iSCSI maps empty, so generatePortEntity keeps the REST
        	// values for every iSCSI and IPv6 field.
        	return;
        }
    	
        // Create RMI connection
        SearchRipManagerContext srip = refreshCommonData.getContext();
        // Unlike the interface connection, the key-value connection is opened with backend access
        // info and the storage model and serial number, not with the REST authentication object
        // itself.
        Authentication auth = refreshCommonData.getRestAuth().getAuth();
		StorageInfo storageInfo = new StorageInfo(auth.getStorage().getModel(), auth.getStorage().getSerialNumber());
        AccessInfo accessInfo = RmiUtils.getBackendAccessInfo(auth.getStorage(), srip.getRipManagerContext());
        try (IRmiKeyValueConnection rmiConnection = srip.getRipManagerContext().getRmiApiCtrl()
                .openKeyValueConnection(accessInfo, storageInfo);) {

            // This logic instance is kept because its getPortIdList feeds the network-condition
            // request below, so the address fetch must run first.
            GetIscsiAllPortAddressLogic getIscsiAllPortAddressLogic = new GetIscsiAllPortAddressLogic(
                    srip.getRipManagerContext());
            RmiIscsiAllPortAddress iscsiAllPortAddress = getIscsiAllPortAddressLogic.getIscsiAllPortAddress(rmiConnection);
            // When the response carries no data the address map stays empty, and no REST port will
            // then match any iSCSI entry.
            if (! iscsiAllPortAddress.getData().isEmpty()) {
                for (RmiIscsiPortAddress rmiIscsiPortAddress : iscsiAllPortAddress.getIscsiPorts()) {
                    // The numeric id is turned into its decimal string, for example 5 becomes "5";
                    // getStorageData uses the same string to look up portInfoDetailMaps.
                    iscsiAllPortAddressMap.put(String.valueOf(rmiIscsiPortAddress.getId()), rmiIscsiPortAddress);
                }
            }
            
			GetIscsiPortNetworkConditionsLogic getIscsiPortNetworkConditionsLogic = new GetIscsiPortNetworkConditionsLogic(
					srip.getRipManagerContext());
			// Network conditions are requested only for the port ids reported by the address
			// fetch, so the two maps end up keyed by the same ids.
			RmiIscsiPortNetworkConditions iscsiPortNetworkConditions = getIscsiPortNetworkConditionsLogic
					.getIscsiPortNetworkConditions(rmiConnection, getIscsiAllPortAddressLogic.getPortIdList());
            if (! iscsiPortNetworkConditions.getData().isEmpty()) {
                for (RmiIscsiPortAddress rmiIscsiPortAddress : iscsiPortNetworkConditions.getIscsiPorts()) {
                    iscsiPortNetworkConditionMaps.put(String.valueOf(rmiIscsiPortAddress.getId()), rmiIscsiPortAddress);
                }
            }
        }
    }

    /**
     * Generate port entity from the get data
     * @param  port
     * @param  fcoePortInfo
     * @param  iscsiPortAddress
     * @param  iscsiPortNetworkCondition
     * @return generated port entity
     */
    private PortEntity generatePortEntity(Port port, RmiInterfaceFcoePortInfo fcoePortInfo,
            RmiIscsiPortAddress iscsiPortAddress, RmiIscsiPortAddress iscsiPortNetworkCondition){
            
        //Generate data from REST
        PortEntity portEntity = new PortEntity();
        // Every entity is tagged with the device id of the authenticated storage, not with a value
        // from the port.
        portEntity.setStorageDeviceId(refreshCommonData.getRestAuth().getStorage().getDevId());
        
        // Basic port information
        portEntity.setFabricMode(port.getFabricMode());
        portEntity.setIpv4Address(port.getIpv4Address());
        portEntity.setIpv4GatewayAddress(port.getIpv4GatewayAddress());
        portEntity.setIpv4Subnetmask(port.getIpv4Subnetmask());
        
        // Ipv6 information - LinkLocalAddress
        Ipv6LinkLocalAddress linkLocalAddr = port.getIpv6LinkLocalAddress();
        // Each IPv6 group is copied only when REST supplies it; its status and addressing mode
        // enums are stored by name().
        if (linkLocalAddr != null) {
            portEntity.setIpv6LinkLocalAddress_status(linkLocalAddr.getStatus().name());
            portEntity.setIpv6LinkLocalAddress_addressingMode(linkLocalAddr.getAddressingMode().name());
            portEntity.setIpv6LinkLocalAddress_address(linkLocalAddr.getAddress());
        }
        
        // Ipv6 information - GlobalAddress
        Ipv6GlobalAddress globalAddr = port.getIpv6GlobalAddress();
        if (globalAddr != null) {
            portEntity.setIpv6GlobalAddress_status(globalAddr.getStatus().name());
            portEntity.setIpv6GlobalAddress_addressingMode(globalAddr.getAddressingMode().name());
            portEntity.setIpv6GlobalAddress_address(globalAddr.getAddress());
        }
        
        // Ipv6 information - GatewayGlobalAddress
        Ipv6GatewayGlobalAddress gwGlobalAddr = port.getIpv6GatewayGlobalAddress();
        if (gwGlobalAddr != null) {
            portEntity.setIpv6GatewayGlobalAddress_status(gwGlobalAddr.getStatus().name());
            portEntity.setIpv6GatewayGlobalAddress_address(gwGlobalAddr.getAddress());
            portEntity.setIpv6GatewayGlobalAddress_currentAddress(gwGlobalAddr.getCurrentAddress());
        }
        
        //iSCSI information from REST
        portEntity.setIscsiWindowSize(port.getIscsiWindowSize());
        portEntity.setIsnsAddress(port.getIsnsAddress());
        portEntity.setIsnsPort(port.getIsnsPort());
        portEntity.setKeepAliveTimer(port.getKeepAliveTimer());

        // General information set
        portEntity.setLoopId(port.getLoopId());
        portEntity.setLunSecuritySetting(port.getLunSecuritySetting());
        portEntity.setPhysicalPortId(port.getPhysicalPortId());
        
        //Port connection is set only when present
        PortConnection portConnection = port.getPortConnection();
        // Setting this only when present keeps the PortEntity default value for ports that have no
        // connection type.
        if (portConnection != null) portEntity.setPortConnection(portConnection);
        
        portEntity.setPortId(port.getPortId());
        portEntity.setPortSpeed(port.getPortSpeed());
        portEntity.setPortType(port.getPortType());
        portEntity.setTcpMtu(port.getTcpMtu());
        
        //TCP Option is set only when present
        TcpOption tcpOption = port.getTcpOption();
        // When REST gives no TCP option, these fields stay at their defaults unless the iSCSI
        // block below fills some of them.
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
        
        //Generate FCOE port information
        if (fcoePortInfo != null) {
            // FCoE values are formatted through NumberUtil.convertToHexFormatNumber, with width 2
            // for the VP index and width 4 for the VLAN and FCF indexes, and then stored via
            // String.valueOf.
            portEntity.setStaticMacAddress(fcoePortInfo.getENodeMacAddress());
            portEntity.setVirtualPortStatus(EntityRegisterUtil.convertVirtualPortStatus(fcoePortInfo.getVpStatus()));
            portEntity.setVirtualPortId(String.valueOf(
                    NumberUtil.convertToHexFormatNumber(fcoePortInfo.getVpIndex(), 2)));
            portEntity.setvLanId(String.valueOf(
            		NumberUtil.convertToHexFormatNumber(fcoePortInfo.getVLanId(), 4)));
            portEntity.setDynamicMacAddress(fcoePortInfo.getFpma());
            portEntity.setFcoeSwitchControlId(String.valueOf(
            		NumberUtil.convertToHexFormatNumber(fcoePortInfo.getFcfIndex(), 4)));
        }

        //Whether IPv6 addresses use auto mode; auto addresses are taken from the network condition
        boolean isIpv6LinkLocalAddressAutoMode = false;
        // These flags become true only when the iSCSI address data marks an IPv6 address as auto
        // mode. They tell the network-condition block below whether it may write the auto-assigned
        // address.
        boolean isIpv6GlobalAddressAutoMode = false;

        //iScsi Port Address information
        if (iscsiPortAddress != null) {
            // This block runs after the REST copy, so every value set here overwrites the REST
            // value for the same field.
            portEntity.setTcpOption_delayedAckMode(iscsiPortAddress.getAvailableDelayedAck());
            portEntity.setTcpOption_selectiveAckMode(iscsiPortAddress.getAvailableSelectiveAck());
            
            if (iscsiPortAddress.getEthernetMtuSize() != null) {
                portEntity.setTcpMtu(iscsiPortAddress.getEthernetMtuSize().getMtu());
            }
            
            if (iscsiPortAddress.getIsnsServer() != null) {
                // When iSNS is disabled, only the service flag is updated and the iSNS address and
                // port keep their REST values.
                boolean isIsnsServerEnabled = iscsiPortAddress.getIsnsServer().getEnabled();
                portEntity.setTcpOption_isnsService(isIsnsServerEnabled);
                if (isIsnsServerEnabled) {
                    // An IP type of 0 selects the IPv4 address array; any other value selects the
                    // IPv6 array.
                    if (iscsiPortAddress.getIsnsServer().getIpType() == 0) {
                        // Ipv4
                        portEntity.setIsnsAddress(convertIpAddressIntArrayToString(
                                iscsiPortAddress.getIsnsServer().getIpv4Address(), IPv4));
                    } else {
                        // Ipv6
                        portEntity.setIsnsAddress(convertIpAddressIntArrayToString(
                                iscsiPortAddress.getIsnsServer().getIpv6Address(), IPv6));
                    }
                    portEntity.setIsnsPort(String.valueOf(iscsiPortAddress.getIsnsServer().getTcpPortNumber()));
                }
            }
            
            portEntity.setKeepAliveTimer(iscsiPortAddress.getKeepAliveTimer());
            portEntity.setTcpPort(String.valueOf(iscsiPortAddress.getTcpPortNumber()));
            // The RMI window size is a number, while the entity stores text with a unit; for
            // example, 64 becomes "64KB".
            portEntity.setIscsiWindowSize(String.valueOf(iscsiPortAddress.getTcpWindowSize()) + "KB");
            
            if (iscsiPortAddress.getVlan() != null) {
                boolean isVLanTaggingAvailable = iscsiPortAddress.getVlan().getAvailableTagging();
                portEntity.setTcpOption_tagVLan(isVLanTaggingAvailable);
                if (isVLanTaggingAvailable) {
                    // When tagging is available, this overwrites any FCoE VLAN id set above, and
                    // the new value is in plain decimal rather than in the NumberUtil hex format.
                    portEntity.setvLanId(String.valueOf(iscsiPortAddress.getVlan().getId()));
                }
            }
            
            if (iscsiPortAddress.getIscsiPortIpv4() != null) {
                RmiIscsiPortIpv4 iscsiPortIpv4  = iscsiPortAddress.getIscsiPortIpv4();
                // Each converted address may be null when the RMI value is illegal; the setter
                // then clears the REST value that was copied earlier.
                portEntity.setIpv4Address(convertIpAddressIntArrayToString(iscsiPortIpv4.getIpAddress(), IPv4));
                portEntity.setIpv4Subnetmask(convertIpAddressIntArrayToString(iscsiPortIpv4.getSubNetMask(), IPv4));
                portEntity.setIpv4GatewayAddress(convertIpAddressIntArrayToString(iscsiPortIpv4.getDefaultGateway(), IPv4));
            }
            
            if (iscsiPortAddress.getIscsiPortIpv6() != null) {
                RmiIscsiPortIpv6 iscsiPortIpv6 = iscsiPortAddress.getIscsiPortIpv6();
                portEntity.setTcpOption_ipv6Mode(iscsiPortIpv6.getAvailable());
                
                if (iscsiPortIpv6.getLinkLocalAddress() != null) {
                    RmiIscsiIpv6LinkLocalAddress ipv6LinkLocalAddress = iscsiPortIpv6.getLinkLocalAddress();
                    // In auto mode the address itself is not known here, so it is filled later
                    // from the network condition; in manual mode the configured address is written
                    // at once.
                    if (ipv6LinkLocalAddress.getAutoMode()) {
                        portEntity.setIpv6LinkLocalAddress_addressingMode(AddressingMode.AM.toString());
                        isIpv6LinkLocalAddressAutoMode = true;
                    } else {
                        portEntity.setIpv6LinkLocalAddress_addressingMode(AddressingMode.MM.toString());
                        portEntity.setIpv6LinkLocalAddress_address(convertIpAddressIntArrayToString(
                                ipv6LinkLocalAddress.getManualAddress(), IPv6));
                    }
                }
                
                if (iscsiPortIpv6.getGlobalAddress() != null) {
                    RmiIscsiIpv6GlobalAddress iscsiIpv6GlobalAddress = iscsiPortIpv6.getGlobalAddress();
                    if (iscsiIpv6GlobalAddress.getAutoMode()) {
                        portEntity.setIpv6GlobalAddress_addressingMode(AddressingMode.AM.toString());
                        isIpv6GlobalAddressAutoMode = true;
                    } else {
                        portEntity.setIpv6GlobalAddress_addressingMode(AddressingMode.MM.toString());
                        portEntity.setIpv6GlobalAddress_address(convertIpAddressIntArrayToString(
                                iscsiIpv6GlobalAddress.getManualAddress(), IPv6));
                    }
                }
                
                // Only the assigned gateway address is set here; its status and current address
                // come from the network condition.
                RmiIscsiDefaultGateway iscsiDefaultGateway = iscsiPortIpv6.getDefaultGateway();
                if (iscsiDefaultGateway != null) {
                    portEntity.setIpv6GatewayGlobalAddress_address(convertIpAddressIntArrayToString(
                            iscsiDefaultGateway.getAssignedAddress(), IPv6));
                }
            }
        }

        //iScsi Port Network Condition information
        if (iscsiPortNetworkCondition != null && iscsiPortNetworkCondition.getIscsiPortIpv6() != null) {
            // Network-condition data supplies the live status of each IPv6 address and its
            // auto-assigned address. It is applied only where the address data above set auto
            // mode, so a manual address is never overwritten.
            RmiIscsiPortIpv6 iscsiPortIpv6 = iscsiPortNetworkCondition.getIscsiPortIpv6();

            if (iscsiPortIpv6.getLinkLocalAddress() != null) {
                RmiIscsiIpv6LinkLocalAddress iscsiIpv6LinkLocalAddress = iscsiPortIpv6.getLinkLocalAddress();
                // The raw status code is mapped to the entity's status text by EntityRegisterUtil
                // and replaces the REST status name.
                int statusCode = iscsiIpv6LinkLocalAddress.getStatusCode();
                portEntity.setIpv6LinkLocalAddress_status(EntityRegisterUtil.convertIpv6AddressStatus(statusCode));
                if (isIpv6LinkLocalAddressAutoMode) {
                    portEntity.setIpv6LinkLocalAddress_address(convertIpAddressIntArrayToString(
                            iscsiIpv6LinkLocalAddress.getAutoAddress(), IPv6));
                }
            }

            if (iscsiPortIpv6.getGlobalAddress() != null) {
                RmiIscsiIpv6GlobalAddress iscsiIpv6GlobalAddress = iscsiPortIpv6.getGlobalAddress();
                int statusCode = iscsiIpv6GlobalAddress.getStatusCode();
                portEntity.setIpv6GlobalAddress_status(EntityRegisterUtil.convertIpv6AddressStatus(statusCode));
                if (isIpv6GlobalAddressAutoMode) {
                    portEntity.setIpv6GlobalAddress_address(convertIpAddressIntArrayToString(
                            iscsiIpv6GlobalAddress.getAutoAddress(), IPv6));
                }
            }

            // The gateway's current address and status overwrite the values copied from REST,
            // whatever addressing mode was set above.
            RmiIscsiDefaultGateway defaultGateway = iscsiPortIpv6.getDefaultGateway();
            if (defaultGateway != null) {
                int statusCode = defaultGateway.getStatusCode();
                portEntity.setIpv6GatewayGlobalAddress_status(EntityRegisterUtil.convertIpv6AddressStatus(statusCode));
                portEntity.setIpv6GatewayGlobalAddress_currentAddress(convertIpAddressIntArrayToString(
                        defaultGateway.getCurrentAddress(), IPv6));
            }
        }
        // The entity is always returned, even when no RMI data matched; it then holds only the
        // REST values.
        return portEntity;
    }

	/**
	 * Convert an RMI IP address given as an int array to its string form (IPv4 or IPv6).
	 * On an illegal value the convert error is flagged and null is returned.
	 * @param intArrayIpAddress   <code>int[]</code>
	 * @param ipType "IPv4" /"IPv6"
	 * @return converted address, or null on an illegal value
	 */
	private String convertIpAddressIntArrayToString(int[] intArrayIpAddress, String ipType) {

		// A new converter is created on every call, so no converter state is shared between
		// addresses.
		RmiDataConverter dataconverter = new RmiDataConverter();

		String stringIpAddress = null;
		// The type must equal "IPv4" exactly; any other string, including a different case, is
		// converted as IPv6.
		if (ipType.equals(IPv4)){
			stringIpAddress = dataconverter.convertRmiIPv4IntArrayToString(intArrayIpAddress);
		} else {
			stringIpAddress = dataconverter.convertRmiIPv6IntArrayToString(intArrayIpAddress);
		}
		// The converter reports a bad address by returning this marker text rather than by
		// throwing.
		if (stringIpAddress.equals("Illegal value")) {
			// The error is flagged on the shared refresh data, and returning null makes the
			// caller's setter clear that field instead of storing the marker text.
			refreshCommonData.getAllRefreshData().setConvertError();
			return null;
		} else {
			return stringIpAddress;
		}
	}
}
