package com.elbelio.hscs.focus.rip.dmn.notification.msg.base;

/**
 * リソースのID名の項目
 */
public enum ResourceIdKey {

    /**
     * LDEV_ID
     */
    LDEV_ID,
    /**
     * PORT_ID
     */
    PORT_ID,
    /**
     * HOSTGROUP_ID
     */
    HOSTGROUP_ID,
    /**
     * HOST_WWN_ID
     */
    HOST_WWN_ID,
    /**
     * LUN_ID
     */
    LUN_ID,
    /**
     * HOST_ISCSINAME_ID
     */
    HOST_ISCSINAME_ID,
    /**
     * POOL_ID
     */
    POOL_ID,
    /**
     * PG_ID
     */
    PG_ID,
    /**
     * RESOURCEGROUP_ID
     */
    RESOURCEGROUP_ID,
    /**
     * VIRTAL_STORAGE_SERIAL_NUMBER
     */
    VIRTAL_STORAGE_SERIAL_NUMBER,
    /**
     * NOTIFICATION_ID
     */
    NOTIFICATION_ID,;

}
