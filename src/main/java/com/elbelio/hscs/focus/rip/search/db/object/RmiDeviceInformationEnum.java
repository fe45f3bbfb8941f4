/*
 * Lists the RMI model classes and, for some of them, the field whose value keys an element in
 * EntityRegister.generateDeviceInfoMap. Four constants carry a key: HOST_GROUP_INFO_DETAIL and
 * PORT_INFO_DETAIL use portId, HOST_GROUP_LIST uses hostGroupId, and FCOE_PORT_INFO uses
 * portDisplayName. The rest have an empty key, so they name no field and add nothing to that map.
 * RmiInterfacePortInfoDetail appears in two constants, and only PORT_INFO_DETAIL names a field.
 */
package com.elbelio.hscs.focus.rip.search.db.object;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceVirtualLdev;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceFcoePortInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceHostGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceHostGroupInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLUPathIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePortAttribute;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePortInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.lunmanager.RmiInterfaceLoginWwnStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiAllPortAddress;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiPortNetworkConditions;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiAllIscsiPorts;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiAllPortIscsiAuthInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiIscsiPort;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiIscsiTarget;

/**
 * RMI向けデバイス情報を保持する列挙型
 *
 */
public enum RmiDeviceInformationEnum implements DeviceInformation{
    /** HostGroupInfoDetail */
    HOST_GROUP_INFO_DETAIL(RmiInterfaceHostGroupInfoDetail.class, "portId", "HostGroupInfoDetai"),
    /** HostGroupList */
    HOST_GROUP_LIST(RmiInterfaceHostGroup.class, "hostGroupId", "HostGroupList"),
    /** IscsiPort */
    ISCSI_PORT(RmiIscsiPort.class, "", "IscsiPort"),
    /** IscsiTarget */
    ISCSI_TARGET(RmiIscsiTarget.class, "", "iscsiTarget"),
    /** PortInfoDetail */
    PORT_INFO_DETAIL(RmiInterfacePortInfoDetail.class, "portId", "PortInfoDetail"),
    /** PortInfoDetailList */
    PORT_INFO_DETAIL_LIST(RmiInterfacePortInfoDetail.class, "", "PortInfoDetailList"),
    /** PortAttributeList */
    PORT_ATTRIBUTE_LIST(RmiInterfacePortAttribute.class, "", "PortAttributeList"),
    /** LUPathIndex */
    LU_PATH_INDEX(RmiInterfaceLUPathIndex.class, "", "LUPathIndex"),
    /** LoginWwnStatus */
    LOGIN_WWN_STATUS(RmiInterfaceLoginWwnStatus.class, "", "LoginWwnStatus"),
    /** IscsiPortNetworkConditions */
    ISCSI_PORT_NETWORK_CONDITIONS(RmiIscsiPortNetworkConditions.class, "", "IscsiPortNetworkConditions"),
    /** IscsiAllPortAddress */
    ISCSI_ALL_PORT_ADDRESS(RmiIscsiAllPortAddress.class, "", "IscsiAllPortAddress"),
    /** FcoePortInfo */
    FCOE_PORT_INFO(RmiInterfaceFcoePortInfo.class, "portDisplayName", "FcoePortInfo"),
    /** AllPortIscsiAuthInfo */
    ALL_PORT_ISCSI_AUTH_INFO(RmiAllPortIscsiAuthInfo.class, "", "AllPortIscsiAuthInfo"),
    /** AllIscsiPort */
    ALL_ISCSI_PORT(RmiAllIscsiPorts.class, "", "AllIscsiPort"),
    /** VirtualLdevList */
    VIRTUAL_LDEV_LIST(RmiInterfaceVirtualLdev.class, "", "VirtualLdevListForRmi"),
    /** ResourceGroupList */
    RESOURCE_GROUP_LIST(RmiInterfaceResourceGroup.class, "", "ResourceGroupListForRmi"),
    /**
     * values() returns the constants in this declaration order, which is the order in which
     * generateDeviceInfoMap tries them.
     */
    ;

    /**
     * Must be the exact runtime class of an element, since matching uses == on getClass().
     */
    private Class<?> clazz;
    private String key;
    private String name;
    /**
     * 
     * @param clazz
     * @param key
     * @param name
     */
    RmiDeviceInformationEnum(Class<?> clazz, String key, String name) {
        // Stores the values as given.
        this.clazz = clazz;
        this.key = key;
        this.name = name;
    }
    /* (非 Javadoc)
     * @see com.elbelio.hscs.focus.rip.search.db.object.DeviceInformation#getClazz()
     */
    @Override
    public Class<?> getClazz() {
        return clazz;
    }

    /* (非 Javadoc)
     * @see com.elbelio.hscs.focus.rip.search.db.object.DeviceInformation#getKey()
     */
    @Override
    public String getKey() {
        // Compared case-sensitively with equals against the declared field names of the element's
        // class.
        return key;
    }

    /* (非 Javadoc)
     * @see com.elbelio.hscs.focus.rip.search.db.object.DeviceInformation#getName()
     */
    @Override
    public String getName() {
        // Each constant has a distinct name, so the name tells apart constants that share a class,
        // such as PORT_INFO_DETAIL and PORT_INFO_DETAIL_LIST.
        return name;
    }
}
