package com.elbelio.hscs.focus.rip.rest.handler.hostgroup;

/**
 * ホストグループ定数クラス.<br>
 * <br>
 * ホストグループのバリデータで共通で使用する定数を定義します。
 */
public class HostGroupConstants {

    /** ホストグループ名 のキー名 */
    public static final String KEY_NAME_HOSTGROUPNAME = "hostGroupName";
    /** ホストグループ名最大長 */
    public static final int HOSTGROUPNAME_MAX_LENGTH = 64;
    /** iSCSI Target 名最大長 */
    public static final int ISCSITARGET_MAX_LENGTH = 32;
    /** ホストグループ名 パターン文字 */
    public static final String PATTERN_HOSTGROUP_NAME = "^[\\w.:@_\\\\][\\w-.:@_\\\\]{0,63}$";
    /** iSCSI Target Name パターン文字 */
    public static final String PATTERN_ISCSI_TARGET_NAME = "^[\\w.:@_\\\\][\\w-.:@_\\\\]{0,31}$";

    //ホストグループ詳細情報
    public static final int MAX_HOST_GROUP_ID = 254;
    /**
     * Name value that stands for a host group with no defined name.
     */
    public static final String UNDEFINED_HOST_GROUP_NAME = "-";
    /**
     * Query key for the host group number list, the same parameter HbaWwnValidatorUtil checks for
     * list requests.
     */
    public static final String QUERY_HOST_GROUP_NUMBER_LIST = "hostGroupNumberList";

    public static final int RESOURCE_GROUP_ID_MAX = 1023;

    //全ホストグループ詳細情報取得用
    /** コマンド引数 hgrp */
    public static final String RAIDCFG_HGRP = "hgrp";
    /** コマンド引数 -pport */
    public static final String RAIDCFG_PPORT = "-pport";
    /** コマンド引数 -pifc */
    public static final String RAIDCFG_PIFC = "-pifc";
    /** コマンド引数 -pifc値 */
    public static final String RAIDCFG_PIFC_Y = "y";
    /** コマンド引数 -pkey */
    public static final String RAIDCFG_PKEY = "-pkey";
    /** コマンド引数 -pkey値 */
    public static final String RAIDCFG_PKEY_HGRP = "hgrp";
    /** コマンド引数 -pkey値 */
    public static final String RAIDCFG_PKEY_DETAIL = "detail";

    //リソースグループ
    /** resourceGroupのGETリクエスト用 */
    public static final String HOST_GROUP_RESOURCE_GROUP = "resourceGroup";

    /**
     * The "(?i)" prefix makes a regex matching "resourceGroup" in any letter case.
     */
    public static final String HOST_GROUP_GET_DETAIL_TYPE = "(?i)" + HOST_GROUP_RESOURCE_GROUP;
}
