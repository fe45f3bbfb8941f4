/*
 * Copies one REST Port into a new PortEntity for the search database and tags it with the owning
 * storage device's ID. Most fields are copied one to one. The TCP option and the three IPv6
 * address groups are nested objects, and each is flattened into prefixed columns only when that
 * nested object is present.
 */
package com.elbelio.hscs.focus.rip.search.db.object.port;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;
import com.elbelio.hscs.focus.rip.search.db.model.PortEntity;

/**
 * REST APIから取得されたPort情報からPortEntityオブジェクトを生成するためのUtilityクラス。
 *
 */
public class PortEntityUtil {

	/**
	 * REST API から取得された構成情報PortからPortEntityを生成する。
	 *
	 * @param storage
	 * @param port
	 * @return PortEntity
	 */
	public static PortEntity portToPortEntityForPutOperation(StorageEntity storage, Port port) {
		PortEntity portEntity = new PortEntity();
		// The device ID is taken from the caller's StorageEntity rather than from the port.
		portEntity.setStorageDeviceId(storage.getDevId());
		portEntity.setPortId(port.getPortId());
		portEntity.setPortType(port.getPortType());
		portEntity.setPortAttributes(port.getPortAttributes());
		portEntity.setPortSpeed(port.getPortSpeed());
		portEntity.setLoopId(port.getLoopId());
		portEntity.setFabricMode(port.getFabricMode());
		portEntity.setPortConnection(port.getPortConnection());
		portEntity.setLunSecuritySetting(port.getLunSecuritySetting());
		portEntity.setWwn(port.getWwn());
		portEntity.setPhysicalPortId(port.getPhysicalPortId());
		portEntity.setStaticMacAddress(port.getStaticMacAddress());
		portEntity.setvLanId(port.getvLanId());
		portEntity.setDynamicMacAddress(port.getDynamicMacAddress());
		portEntity.setVirtualPortStatus(port.getVirtualPortStatus());
		portEntity.setVirtualPortId(port.getVirtualPortId());
		portEntity.setFcoeSwitchControlId(port.getFcoeSwitchControlId());
		// When the port has no TCP option, the five tcpOption_ fields are left unset instead of
		// the nested getters failing with a NullPointerException.
		if (port.getTcpOption() != null) {
			portEntity.setTcpOption_ipv6Mode(port.getTcpOption().getIpv6Mode());
			portEntity.setTcpOption_selectiveAckMode(port.getTcpOption().getSelectiveAckMode());
			portEntity.setTcpOption_delayedAckMode(port.getTcpOption().getDelayedAckMode());
			portEntity.setTcpOption_isnsService(port.getTcpOption().getIsnsService());
			portEntity.setTcpOption_tagVLan(port.getTcpOption().getTagVLan());
		}
		portEntity.setTcpMtu(port.getTcpMtu());
		portEntity.setIscsiWindowSize(port.getIscsiWindowSize());
		portEntity.setKeepAliveTimer(port.getKeepAliveTimer());
		portEntity.setTcpPort(port.getTcpPort());
		portEntity.setIpv4Address(port.getIpv4Address());
		portEntity.setIpv4Subnetmask(port.getIpv4Subnetmask());
		portEntity.setIpv4GatewayAddress(port.getIpv4GatewayAddress());
		if (port.getIpv6LinkLocalAddress() != null) {
			// Status and addressing mode are stored as text through toString(), so both must be
			// non-null whenever the link-local address object exists. The address itself is copied
			// as returned.
			portEntity.setIpv6LinkLocalAddress_status(port.getIpv6LinkLocalAddress().getStatus().toString());
			portEntity.setIpv6LinkLocalAddress_addressingMode(port.getIpv6LinkLocalAddress().getAddressingMode().toString());
			portEntity.setIpv6LinkLocalAddress_address(port.getIpv6LinkLocalAddress().getAddress());
		}
		if (port.getIpv6GlobalAddress() != null) {
			portEntity.setIpv6GlobalAddress_status(port.getIpv6GlobalAddress().getStatus().toString());
			portEntity.setIpv6GlobalAddress_addressingMode(port.getIpv6GlobalAddress().getAddressingMode().toString());
			portEntity.setIpv6GlobalAddress_address(port.getIpv6GlobalAddress().getAddress());
		}
		if (port.getIpv6GatewayGlobalAddress() != null) {
			portEntity.setIpv6GatewayGlobalAddress_status(port.getIpv6GatewayGlobalAddress().getStatus().toString());
			// Unlike the other two IPv6 groups, this one stores status, address and current
			// address, with no addressing mode. Its address is converted with toString(), so it
			// must be non-null when the group is present.
			portEntity.setIpv6GatewayGlobalAddress_address(port.getIpv6GatewayGlobalAddress().getAddress().toString());
			portEntity.setIpv6GatewayGlobalAddress_currentAddress(port.getIpv6GatewayGlobalAddress().getCurrentAddress());
		}
		portEntity.setIsnsPort(port.getIsnsPort());
		portEntity.setIsnsAddress(port.getIsnsAddress());
		return portEntity;
	}
}
