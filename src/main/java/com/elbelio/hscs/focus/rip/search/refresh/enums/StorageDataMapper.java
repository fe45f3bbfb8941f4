/*
 * Each constant pairs a storage-information model class with the name of a field used as a map
 * key, plus a name string. storageDataMap turns a mixed list into a map keyed by that field's
 * value, but only for elements whose class is exactly this constant's class. For constants whose
 * key is "", storageDataMap always returns an empty map, because no Java field has an empty name.
 */
package com.elbelio.hscs.focus.rip.search.refresh.enums;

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
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ストレージ情報クラスと、それを Map に格納する際にキーとして使用するフィールド名のマッピングを行う。
 */
public enum StorageDataMapper {
    HOST_GROUP_INFO_DETAIL(RmiInterfaceHostGroupInfoDetail.class, "portId", "HostGroupInfoDetai"),
    HOST_GROUP_LIST(RmiInterfaceHostGroup.class, "hostGroupId", "HostGroupList"),
    ISCSI_PORT(RmiIscsiPort.class, "", "IscsiPort"),
    ISCSI_TARGET(RmiIscsiTarget.class, "", "iscsiTarget"),
    PORT_INFO_DETAIL(RmiInterfacePortInfoDetail.class, "portId", "PortInfoDetail"),
    PORT_INFO_DETAIL_LIST(RmiInterfacePortInfoDetail.class, "", "PortInfoDetailList"),
    PORT_ATTRIBUTE_LIST(RmiInterfacePortAttribute.class, "", "PortAttributeList"),
    LU_PATH_INDEX(RmiInterfaceLUPathIndex.class, "", "LUPathIndex"),
    LOGIN_WWN_STATUS(RmiInterfaceLoginWwnStatus.class, "", "LoginWwnStatus"),
    ISCSI_PORT_NETWORK_CONDITIONS(RmiIscsiPortNetworkConditions.class, "", "IscsiPortNetworkConditions"),
    ISCSI_ALL_PORT_ADDRESS(RmiIscsiAllPortAddress.class, "", "IscsiAllPortAddress"),
    FCOE_PORT_INFO(RmiInterfaceFcoePortInfo.class, "portDisplayName", "FcoePortInfo"),
    ALL_PORT_ISCSI_AUTH_INFO(RmiAllPortIscsiAuthInfo.class, "", "AllPortIscsiAuthInfo"),
    ALL_ISCSI_PORT(RmiAllIscsiPorts.class, "", "AllIscsiPort"),
    VIRTUAL_LDEV_LIST(RmiInterfaceVirtualLdev.class, "", "VirtualLdevListForRmi"),
    RESOURCE_GROUP_LIST(RmiInterfaceResourceGroup.class, "", "ResourceGroupListForRmi"),
    ;

    /**
     * Only list elements whose runtime class equals this exact class are mapped. Subclass
     * instances are ignored.
     */
    private Class<?> clazz;
    /**
     * This is compared with each accessor's field name to choose the key field. PORT_INFO_DETAIL
     * and PORT_INFO_DETAIL_LIST share a class but differ here, so only the first one produces
     * entries.
     */
    private String key;
    /**
     * This is a label string; storageDataMap does not read it.
     */
    private String name;

    private StorageDataMapper(Class<?> clazz, String key, String name) {
        this.clazz = clazz;
        this.key = key;
        this.name = name;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /**
     * clazz に一致するストレージ情報を、key で指定したフィールドの値を文字列化したものをキーとして Map に格納する。
     *
     * @param storageDataList ストレージ情報のリスト
     * @return キーのフィールド値とストレージ情報の Map
     */
    public <T> Map<String, T> storageDataMap(List<T> storageDataList) {
        Map<String, T> resultMap = new HashMap<String, T>();
        // An empty list returns at once without fetching accessors. A null list throws
        // NullPointerException here.
        if (storageDataList.isEmpty()) return resultMap;
        // Accessors are fetched once from clazz and reused for every element of that class.
        Map<String, BeanUtil.Accessor> deviceInfoAccessors = BeanUtil.fetchAccessors(this.clazz);
        for (T deviceInfo : storageDataList) {
            // Because this is an identity comparison of classes, one list can hold several model
            // types and each mapper picks out its own.
            if (deviceInfo.getClass() != this.clazz) continue;
            for (BeanUtil.Accessor accessor : deviceInfoAccessors.values()) {
                // Null accessors are skipped. Only the first accessor whose field name equals key
                // is used, and break stops further scanning for that element.
                if (accessor == null || !this.key.equals(accessor.getField().getName())) continue;
                // String.valueOf turns a null field value into the key "null". Equal keys
                // overwrite earlier entries: two host groups both with hostGroupId 3 leave one
                // entry "3" holding the later element.
                resultMap.put(String.valueOf(accessor.getValue(deviceInfo)), deviceInfo);
                break;
            }
        }
        return resultMap;
    }
}
