/*
 * Lists the REST model classes handled for RM. Each constant pairs a class with a field-name key
 * and a name. Every key here is empty, so in generateDeviceInfoMap no accessor field name equals
 * it.
 */
package com.elbelio.hscs.focus.rip.search.db.object;

import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;
import com.elbelio.hscs.focus.rip.rest.model.v1.ResourceGroup;

/**
 * RM向けデバイス情報を保持する列挙型
 *
 */
public enum RmDeviceInformationEnum implements DeviceInformation{
    /** LdevList */
    LDEV_LIST(Ldev.class, "", "LdevList"),
    /** PortList */
    PORT_LIST(Port.class,"", "PortList"),
    /** HostIscsiList */
    HOST_ISCSI_LIST(HbaIscsi.class, "", "HbaIscsiList"),
    /** VirtualLdevList */
    VIRTUAL_LDEV_LIST(Ldev.class, "", "VirtualLdevListForRm"),
    /** ResourceGroupList */
    RESOURCE_GROUP_LIST(ResourceGroup.class, "", "ResourceGroupListForRm"),
    ;

    /**
     * Compared with == against an element's runtime class. Ldev.class appears in two constants, so
     * the class alone cannot tell LDEV_LIST from VIRTUAL_LDEV_LIST.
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
    RmDeviceInformationEnum(Class<?> clazz, String key, String name) {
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
        return key;
    }

    /* (非 Javadoc)
     * @see com.elbelio.hscs.focus.rip.search.db.object.DeviceInformation#getName()
     */
    @Override
    public String getName() {
        return name;
    }
}
