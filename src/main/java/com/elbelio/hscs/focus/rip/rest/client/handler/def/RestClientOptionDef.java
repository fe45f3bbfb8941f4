/*
 * Holds string constants naming REST client options; it has no state or behaviour, and each
 * constant is just the literal text given.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler.def;

/**
 * REST Clientで指定するオプション定数を定義したもの。
 */
public class RestClientOptionDef {

    /**
     * Values are case-sensitive literals, so changing one changes the exact text wherever the
     * constant is referenced.
     */
    public static final String REST_ATTRIBUTES_LABEL = "attributes";

    public static final String REST_DETAIL_INFO_TYPE = "detailInfoType";

    public static final String REST_LDEV_OPTION_LABEL = "ldevOption";
    public static final String REST_HEAD_LDEV_ID_LABEL = "headLdevId";
    public static final String REST_COUNT_LABEL = "count";

    public static final String REST_DP_VOLUME = "dpVolume";
    public static final String REST_DEFINED = "defined";
    /**
     * REST_VIRTUAL_LDEV_ONLY is all lower case and REST_FMC all upper case, unlike the camel-case
     * values around them; their spelling is part of the value.
     */
    public static final String REST_VIRTUAL_LDEV_ONLY = "virtualldevonly";
    public static final String REST_PORT_ID_LABEL = "portId";
    public static final String REST_HOSTGROUP_LABEL = "hostGroupNumber";
    public static final String REST_HOSTGROUP_LIST_LABEL = "hostGroupNumberList";
    public static final String REST_DISPLAY_HOST_GROUP_NAME = "displayHostGroupName";
    public static final String REST_IS_UNDEFINED = "isUndefined";
    public static final String REST_IS_BASIC_LUN_INFORMATION = "isBasicLunInformation";

    public static final String REST_POOL_ID_LABEL = "poolId";
    public static final String REST_FMC = "FMC";
    public static final String REST_TIER_PHYSICAL_CAPACITY = "tierPhysicalCapacity";

    public static final String REST_PARITY_GROUP_ID_LABEL = "parityGroupId";

    public static final String REST_LDEV_IDS = "ldevIds";
    public static final String REST_HOSTGROUP_IDS = "hostGroupIds";

	/**
	 * Like the rest, this is a plain string key with no checks attached.
	 */
	public static final String REST_REMOTE_STORAGE_DEVICE_ID ="remoteStorageDeviceId";
}
